package com.prisaria.revistasoho.android.jsapi;

import com.prisaria.revistasoho.android.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs and injects {@link ReadingApi}.
 *
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {

    // Bindings for the constructor parameter and the supertype's members
    private Binding<FolioViewModel> folioViewModel;
    private Binding<FolioApiService> supertype;

    public ReadingApi$$InjectAdapter() {
        // Both a provide key and a members key are given. The singleton flag is true, so the graph
        // builds one ReadingApi, matching @Singleton.
        super("com.prisaria.revistasoho.android.jsapi.ReadingApi", "members/com.prisaria.revistasoho." +
                "android.jsapi.ReadingApi", true, ReadingApi.class);
    }

    // Request the bindings of the dependencies; the first parameter is the binding key.
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        folioViewModel =
                (Binding<FolioViewModel>) linker.requestBinding("com.prisaria.revistasoho." +
                        "android.folioview.model.FolioViewModel", ReadingApi.class);
        // This injects the fields declared in FolioApiService. The false flag means that supertype
        // need not have any injected fields.
        supertype =
                (Binding<FolioApiService>) linker.requestBinding("members/com.prisaria." +
                        "revistasoho.android.jsapi.FolioApiService", ReadingApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // The view model is needed for construction, and the supertype binding only for member
        // injection.
        getBindings.add(folioViewModel);
        injectMembersBindings.add(supertype);
    }

    // Construct the instance with the injected constructor parameter, then inject its members
    @Override
    public ReadingApi get() {
        // Supertype fields are set only after construction, so the ReadingApi constructor must not
        // use them.
        ReadingApi result = new ReadingApi(folioViewModel.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ReadingApi object) {
        supertype.injectMembers(object);
    }
}
