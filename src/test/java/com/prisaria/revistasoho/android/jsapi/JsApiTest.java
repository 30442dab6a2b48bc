/*
 * Exercises the JavaScript bridge mediators against a Robolectric WebView. Each test posts JSON
 * events to a mediator's out method as the page would, runs the main looper, and decodes the app's
 * reply from the last javascript: URL loaded. Every test first runs the handshake in ready and
 * then checks one area: the initial service list, how model changes become _update messages, when
 * a folio stops being watched, or how the declared API version decides partial input. The
 * TestLibrary rule sets up the application around each test.
 */
package com.prisaria.revistasoho.android.jsapi;

import static com.prisaria.revistasoho.android.TestLibrary.app;
import static com.prisaria.revistasoho.android.TestLibrary.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.prisaria.revistasoho.android.TestLibrary;
import com.prisaria.revistasoho.android.folioview.model.FolioViewModel;
import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.utils.ModificationKey;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the page's side: messages go to the mediator's out, and what the app sends is read from
 * the javascript: URL the WebView was given.
 */
@RunWith(RobolectricTestRunner.class)
public class JsApiTest {
    @Rule public final TestLibrary library = new TestLibrary();

    /**
     * A single WebView is shared by every mediator a test creates, so sentUrl reads the last URL
     * loaded by any of them.
     */
    private final WebView _webView = new WebView(app());

    @Test
    public void libraryPageGetsItsServicesAndActionsReachThem() throws Exception {
        final LibraryModel model = get(LibraryModel.class);
        // The folio is added before the handshake, so it appears in the _initialize snapshot
        // rather than in an _update.
        model.addFolios(TestLibrary.takeKey(model), Collections.singletonList(new Folio("a")));
        final LibraryApiMediator mediator = new LibraryApiMediator(_webView);

        final JSONArray services = ready(mediator, "LibraryAPIReady", "1.0", "_initialize");
        final List<String> paths = new ArrayList<String>();
        for (int i = 0; i < services.length(); ++i) {
            paths.add(services.getJSONObject(i).getString("path"));
        }
        // The services arrive in this fixed order, which is what lets the next lines read
        // libraryService at index 1 and authenticationService at index 0.
        assertEquals(List.of("authenticationService", "libraryService", "transactionService", "dialogService",
                "deviceService", "configurationService", "analyticsService", "settingsService"), paths);
        assertEquals("a", services.getJSONObject(1).getJSONObject("update").getJSONArray("folioMap").getJSONObject(0).getString("id"));
        // In this state, authenticationService's initial update is an empty object.
        assertEquals("{}", services.getJSONObject(0).getJSONObject("update").toString());

        mediator.out("{\"event\": {\"type\": \"LibraryAPIActions\", \"actions\": ["
                + "{\"destination\": \"libraryService\", \"action\": \"call\"},"
                + "{\"destination\": \"libraryService\", \"action\": \"sing\"},"
                + "{\"destination\": \"nowhere\", \"action\": \"dance\"}]}}");
        // An unknown action on a known destination is logged. "call" is handled, and an unknown
        // destination produces no such log line.
        assertTrue(logged("Unknown JS action: sing"));
        assertFalse(logged("Unknown JS action: call"));
        assertFalse(logged("Unknown JS action: dance"));

        final String sent = sentUrl();
        // For truncated JSON the mediator logs the raw text and sends nothing, so the last loaded
        // URL does not change.
        mediator.out("{\"event\": ");
        assertTrue(logged("Can't parse JSON data from bridge: {\"event\": "));
        assertEquals(sent, sentUrl());
    }

    @Test
    public void libraryServiceSendsFolioChanges() throws Exception {
        final LibraryModel model = get(LibraryModel.class);
        // Taking the key first registers an operation that holds the model, so the test can then
        // add and remove folios directly.
        final ModificationKey key = TestLibrary.takeKey(model);
        ready(new LibraryApiMediator(_webView), "LibraryAPIReady", "1.0", "_initialize");

        final Folio folio = new Folio("a");
        model.addFolios(key, Collections.singletonList(folio));
        // A new folio reaches the page as an add on the folioMap path. Later edits to it go to its
        // own keyed path.
        JSONObject update = sent("_update").getJSONObject(0);
        assertEquals("libraryService.folioMap", update.getString("path"));
        assertEquals("a", update.getJSONArray("add").getJSONObject(0).getString("id"));

        folio.setTitle("A");
        update = sent("_update").getJSONObject(0);
        assertEquals("libraryService.folioMap['a']", update.getString("path"));
        assertEquals("A", update.getJSONObject("update").getString("title"));

        model.removeFolios(key, Collections.singletonList(folio));
        assertEquals("[\"a\"]", sent("_update").getJSONObject(0).getJSONArray("remove").toString());
        // After removal the folio is no longer watched, so a title change loads no new URL.
        final String sent = sentUrl();
        folio.setTitle("Unwatched");
        assertEquals(sent, sentUrl());
    }

    @Test
    public void readingPageFollowsTheCurrentFolio() throws Exception {
        final FolioViewModel viewModel = get(FolioViewModel.class);
        final JSONArray init = ready(new ReadingApiMediator(_webView), "ReadingAPIReady", "1.0", "_initialize");
        assertEquals("readingService", init.getJSONObject(0).getString("path"));
        // Before any folio is chosen, currentFolio is sent as JSON null.
        assertTrue(init.getJSONObject(0).getJSONObject("update").isNull("currentFolio"));

        final Folio first = new Folio("first");
        viewModel.setCurrentFolio(first);
        assertEquals("first", sent("_update").getJSONObject(0).getJSONObject("update").getJSONObject("currentFolio").getString("id"));
        first.setTitle("First");
        assertEquals("readingService.currentFolio", sent("_update").getJSONObject(0).getString("path"));

        final Folio second = new Folio("second");
        viewModel.setCurrentFolio(second);
        // Switching folios sends an _update for the new one. After that, edits to the first folio
        // send nothing, while the second's title is sent.
        sent("_update");
        final String sent = sentUrl();
        first.setTitle("Unwatched");
        assertEquals(sent, sentUrl());
        second.setTitle("Second");
        assertEquals("Second", sent("_update").getJSONObject(0).getJSONObject("update").getString("title"));
    }

    @Test
    public void partialInputOnlyAfterVersionOneZeroButMessagesGoWhole() throws Exception {
        final int chunkSize = JsApiMediator.MESSAGE_CHUNK_SIZE;
        // A chunk size of 1 makes every message exceed the limit, yet both versions receive all
        // eight services in one _initialize, so messages still go whole. The static field is
        // shared by all mediators, so finally restores it.
        JsApiMediator.MESSAGE_CHUNK_SIZE = 1;
        try {
            final LibraryApiMediator older = new LibraryApiMediator(_webView);
            assertEquals(8, ready(older, "LibraryAPIReady", "1.0", "_initialize").length());
            final LibraryApiMediator newer = new LibraryApiMediator(_webView);
            assertEquals(8, ready(newer, "LibraryAPIReady", "1.1", "_initialize").length());

            // canSendPartialInput is private, so it is reached by reflection. Version 1.0 gives
            // false and 1.1 gives true.
            final Method canSendPartialInput = JsApiMediator.class.getDeclaredMethod("canSendPartialInput");
            canSendPartialInput.setAccessible(true);
            assertEquals(false, canSendPartialInput.invoke(older));
            assertEquals(true, canSendPartialInput.invoke(newer));
        } finally {
            JsApiMediator.MESSAGE_CHUNK_SIZE = chunkSize;
        }
    }

    private JSONArray ready(JsApiMediator mediator, String type, String version, String method) throws Exception {
        // BridgeInitialized names the page object, which becomes the window.bridge prefix of every
        // javascript: URL. The API-ready event then carries the version, and the reply is read at
        // once.
        mediator.out("{\"event\": {\"type\": \"BridgeInitialized\", \"bridgeLocation\": \"window.bridge\"}}");
        mediator.out("{\"event\": {\"type\": \"" + type + "\", \"version\": \"" + version + "\", \"id\": \"page\"}}");
        return sent(method);
    }

    /**
     * The message array of the last javascript: URL, which must call the given bridge method.
     */
    private JSONArray sent(String method) throws Exception {
        // For example, "javascript:window.bridge.input([...],'_update')" yields the [...] array.
        // Any other prefix or bridge method fails the assertion, with the URL as its message.
        final String url = sentUrl();
        final String prefix = "javascript:window.bridge.input(";
        final String suffix = ",'" + method + "')";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
        return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
    }

    private String sentUrl() {
        // The app's sends can be queued on the main looper, so the looper is run until idle before
        // the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(_webView).getLastLoadedUrl();
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }
}
