package com.prisaria.revistasoho.android.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Mediator that exposes the reading service to the JS client.
 */
public class ReadingApiMediator extends JsApiMediator {

    /**
     * Set during super(), so it must have no initializer.
     */
    @Inject ReadingApi _readingApi;

    public ReadingApiMediator(WebView target) {
        super(target);

        _services.put(_readingApi.getName(), _readingApi);
    }

    @Override
    protected String getJsApiReadyEventType() {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType() {
        return "ReadingAPIActions";
    }
}
