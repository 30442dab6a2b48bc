/*
 * Exposes eight injected services to the JS client under the event types "LibraryAPIReady" and
 * "LibraryAPIActions", keyed in _services by each service's own name.
 */
package com.prisaria.revistasoho.android.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Mediator that exposes the library services to the JS client.
 *
 */
public class LibraryApiMediator extends JsApiMediator {

    @Inject AuthenticationApi _authenticationApi;
    @Inject DialogApi _dialogApi;
    @Inject LibraryApi _libraryApi;
    @Inject TransactionApi _transactionApi;
    @Inject DeviceApi _deviceApi;
    @Inject ConfigurationApi _configurationApi;
    @Inject AnalyticsApi _analyticsApi;
    @Inject SettingsApi _settingsApi;

    public LibraryApiMediator(WebView target) {
        super(target);

        // The fields are already set here by the graph call in the JsApiMediator constructor.
        // Insertion order is the order the services are activated and appear in the _initialize
        // batch. A second service with the same name would replace the first.
        _services.put(_authenticationApi.getName(), _authenticationApi);
        _services.put(_libraryApi.getName(), _libraryApi);
        _services.put(_transactionApi.getName(), _transactionApi);
        _services.put(_dialogApi.getName(), _dialogApi);
        _services.put(_deviceApi.getName(), _deviceApi);
        _services.put(_configurationApi.getName(), _configurationApi);
        _services.put(_analyticsApi.getName(), _analyticsApi);
        _services.put(_settingsApi.getName(), _settingsApi);
    }

    @Override
     protected String getJsApiReadyEventType() {
        return "LibraryAPIReady";
    }

    @Override
     protected String getJsApiActionsEventType() {
        return "LibraryAPIActions";
    }
}
