/*
 * Starts a PublisherServer on the port of the app's configured server URL, serving
 * stubs/publisher/data. It then launches LibraryActivity through Robolectric and prints the URL
 * the library WebView loaded and the folios the model holds after its state-changing operation.
 * The finally block stops the server and releases ORMLite's helper even if the launch or the wait
 * throws.
 */
package com.prisaria.revistasoho.android;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.model.Folio;

import java.io.File;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import publisher.PublisherServer;

/**
 * The README's run: the server stand-in serving stubs/publisher/data, then the app launched as a
 * device would launch it. Not one of the tests (its name is outside surefire's patterns).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        final MainApplication app = MainApplication.getApplication();
        // Only the port is read from server_url. URI.getPort() returns -1 when the URL names no
        // port.
        final PublisherServer server = new PublisherServer(URI.create(app.getString(R.string.server_url)).getPort(), new File("stubs/publisher/data"));
        try {
            final LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
            // The WebView is taken to be the first child of the content view, so this cast fails
            // if the layout puts anything else first.
            final WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("Library page: " + shadowOf(webView).getLastLoadedUrl());

            final LibraryModel model = app.getApplicationGraph().get(LibraryModel.class);
            // awaitIdle polls for at most 200 × 25 ms = 5 s and returns quietly on timeout, so the
            // folios printed may predate the update.
            TestLibrary.awaitIdle(model);
            System.out.println("Folios after the update:");
            for (Folio folio : model.getFolios().values()) {
                System.out.println("  " + folio.getId() + ": " + folio.getTitle());
            }
        } finally {
            server.stop();
            OpenHelperManager.releaseHelper();
        }
    }
}
