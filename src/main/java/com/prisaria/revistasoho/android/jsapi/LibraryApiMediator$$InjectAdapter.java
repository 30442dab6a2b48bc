/*
 * Dagger members injector for LibraryApiMediator. attach looks up one binding per injected service
 * field, plus the members binding of JsApiMediator. injectMembers then fills each field from its
 * binding and finally runs the supertype injection, which sets _threadUtils. attach must run
 * before injectMembers, since every binding field is null until then.
 */
package com.prisaria.revistasoho.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link LibraryApiMediator}.
 *
 */
public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator> implements MembersInjector<LibraryApiMediator> {

    // Bindings for the fields annotated with @Inject and the supertype's members
    private Binding<AuthenticationApi> _authenticationApi;
    private Binding<LibraryApi> _libraryApi;
    private Binding<TransactionApi> _transactionApi;
    private Binding<DialogApi> _dialogApi;
    private Binding<DeviceApi> _deviceApi;
    private Binding<SettingsApi> _settingsApi;
    private Binding<ConfigurationApi> _configurationApi;
    private Binding<AnalyticsApi> _analyticsApi;
    /**
     * Injects the fields declared in JsApiMediator. A "members/" key asks for that class's field
     * injector rather than a way to construct it.
     */
    private Binding<JsApiMediator> supertype;

    public LibraryApiMediator$$InjectAdapter() {
        // The null provide key means the graph can inject an existing LibraryApiMediator but never
        // construct one. false marks it as not singleton, unlike LibraryApi's adapter, which
        // passes true.
        super(null, "members/com.prisaria.revistasoho.android.jsapi.LibraryApiMediator", false,
                LibraryApiMediator.class);
    }

    // Request the bindings of the injectable fields; the first parameter is the binding key.
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the fully qualified class name of the field type. The mediator class is
        // passed as the requester for that dependency.
        _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("com.prisaria." +
                "revistasoho.android.jsapi.AuthenticationApi", LibraryApiMediator.class);
        _libraryApi = (Binding<LibraryApi>) linker.requestBinding("com.prisaria.revistasoho." +
                "android.jsapi.LibraryApi", LibraryApiMediator.class);
        _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.prisaria." +
                "revistasoho.android.jsapi.TransactionApi", LibraryApiMediator.class);
        _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.prisaria.revistasoho." +
                "android.jsapi.DialogApi", LibraryApiMediator.class);
        _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.prisaria.revistasoho." +
                "android.jsapi.DeviceApi", LibraryApiMediator.class);
        _settingsApi = (Binding<SettingsApi>) linker.requestBinding("com.prisaria.revistasoho." +
                "android.jsapi.SettingsApi", LibraryApiMediator.class);
        _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.prisaria." +
                "revistasoho.android.jsapi.ConfigurationApi", LibraryApiMediator.class);
        _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.prisaria.revistasoho." +
                "android.jsapi.AnalyticsApi", LibraryApiMediator.class);
        supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.prisaria." +
                "revistasoho.android.jsapi.JsApiMediator", LibraryApiMediator.class, false, true);
    }

    // Inject the linked bindings into the respective fields, then the supertype's members.
    @Override
    public void injectMembers(LibraryApiMediator object) {
        object._authenticationApi = _authenticationApi.get();
        // LibraryApi is annotated @Singleton, so within one graph every mediator receives the same
        // instance. This is why JsApiService keeps a set of mediators.
        object._libraryApi = _libraryApi.get();
        object._transactionApi = _transactionApi.get();
        object._dialogApi = _dialogApi.get();
        object._deviceApi = _deviceApi.get();
        object._settingsApi = _settingsApi.get();
        object._configurationApi = _configurationApi.get();
        object._analyticsApi = _analyticsApi.get();
        // The supertype runs last, after this class's own fields are set.
        supertype.injectMembers(object);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // Every dependency is reported as a members-injection dependency and none as a get
        // dependency, because instances are never built through the graph.
        injectMembersBindings.add(_authenticationApi);
        injectMembersBindings.add(_libraryApi);
        injectMembersBindings.add(_transactionApi);
        injectMembersBindings.add(_dialogApi);
        injectMembersBindings.add(_deviceApi);
        injectMembersBindings.add(_settingsApi);
        injectMembersBindings.add(_configurationApi);
        injectMembersBindings.add(_analyticsApi);
        injectMembersBindings.add(supertype);
    }


}
