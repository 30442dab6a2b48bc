package com.prisaria.revistasoho.android.jsapi;

import com.prisaria.revistasoho.android.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link JsApiMediator}.
 *
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {

    // Binding for the field annotated with @Inject
    private Binding<ThreadUtils> _threadUtils;

    public JsApiMediator$$InjectAdapter() {
        // The provide key is null and the singleton flag is false. This binding only injects
        // members and never constructs a mediator, which needs a WebView.
        super(null, "members/com.prisaria.revistasoho.android.jsapi.JsApiMediator", false,
                JsApiMediator.class);
    }

    // Request the bindings of the injectable fields; the first parameter is the binding key.
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        _threadUtils =
                (Binding<ThreadUtils>) linker.requestBinding("com.prisaria.revistasoho.android." +
                        "utils.concurrent.ThreadUtils", JsApiMediator.class);
    }

    // Inject the linked bindings into the respective fields.
    @Override
    public void injectMembers(JsApiMediator object) {
        object._threadUtils = _threadUtils.get();
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // Listing the field binding here lets the graph check that ThreadUtils can be provided.
        injectMembersBindings.add(_threadUtils);
    }
}
