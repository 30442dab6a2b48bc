package com.prisaria.revistasoho.android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.prisaria.revistasoho.android.configuration.SettingsService;
import com.prisaria.revistasoho.android.jsapi.LibraryApiMediator;
import com.prisaria.revistasoho.android.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * The launcher: shows the HTML library, whose JavaScript reaches the app through the
 * "libraryBridge" interface, and brings the library up to date.
 */
public class LibraryActivity extends Activity {
    @Inject LibraryModel _libraryModel;
    @Inject SettingsService _settingsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getApplication().getApplicationGraph().inject(this);

        final WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new LibraryApiMediator(webView), "libraryBridge");
        setContentView(webView);

        webView.loadUrl(_settingsService.getServerUrl() + "library.html");
        _libraryModel.update();
    }
}
