/*
 * Robolectric tests of app launch and of the app's dependency graph, with the TestLibrary rule
 * applied around each test. The first test seeds one folio, starts the library activity, and
 * checks the web view's bridge, the page it loaded, and that the library model ends up holding the
 * seeded title. The second test reads bindings straight out of the application graph through
 * bound, checking which instance each key yields, which bindings return the same object on
 * repeated lookups, and how the scheduler and image cache are configured.
 */
package com.prisaria.revistasoho.android;

import static com.prisaria.revistasoho.android.TestLibrary.app;
import static com.prisaria.revistasoho.android.TestLibrary.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisaria.revistasoho.android.configuration.SettingsService;
import com.prisaria.revistasoho.android.distribution.DistributionService;
import com.prisaria.revistasoho.android.entitlement.EntitlementService;
import com.prisaria.revistasoho.android.jsapi.LibraryApiMediator;
import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.library.operation.StackDownloadManager;
import com.prisaria.revistasoho.android.persistence.ApplicationOpenHelper;

import dagger.ObjectGraph;
import dagger.internal.Linker;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A JUnit rule, so it runs around every test in this class.
     */
    @Rule public final TestLibrary library = new TestLibrary();

    @Test
    public void launcherShowsTheLibraryPageAndUpdatesTheLibrary() throws Exception {
        // Seeds a single folio with id "a" and title "A", which the final assertion expects to
        // find in the model.
        library.writeFolios("[{\"id\": \"a\", \"title\": \"A\"}]", 1);
        // The application behind app() must be the one Robolectric created for this test.
        assertSame(RuntimeEnvironment.getApplication(), app());

        // setupActivity drives the activity through creation, start and resume before returning
        // it.
        final LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);

        // The web view is expected as the first child of the activity's content frame.
        final WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The page's script reaches the app through the object registered under the name
        // libraryBridge.
        assertTrue(shadowOf(webView).getJavascriptInterface("libraryBridge") instanceof LibraryApiMediator);
        assertEquals("http://localhost:18087/library.html", shadowOf(webView).getLastLoadedUrl());
        final LibraryModel model = get(LibraryModel.class);
        // The test waits on the model before reading from it, so the title is not checked until
        // the model is idle.
        TestLibrary.awaitIdle(model);
        // "A" can only come from the seeded data, so this shows the library picked up the seeded
        // folio.
        assertEquals("A", model.getFolios().get("a").getTitle());
    }

    @Test
    public void moduleBindsTheAppsServices() throws Exception {
        // Keys are fully qualified type names; one application object must back all three of these
        // keys.
        assertSame(app(), bound("android.app.Application"));
        assertSame(app(), bound("com.prisaria.revistasoho.android.MainApplication"));
        assertSame(app(), bound("android.content.Context"));
        assertSame(app().getResources(), bound("android.content.res.Resources"));
        // The graph binds itself, so classes can inject the graph to fill objects they create.
        assertSame(app().getApplicationGraph(), bound("dagger.ObjectGraph"));

        // The graph's helper must be the same object that OpenHelperManager hands out.
        final Object helper = bound("com.prisaria.revistasoho.android.persistence.ApplicationOpenHelper");
        assertSame(helper, get(ApplicationOpenHelper.class));
        assertSame(helper, OpenHelperManager.getHelper(app(), ApplicationOpenHelper.class));
        // getHelper takes a reference to the helper, and this call gives it back.
        OpenHelperManager.releaseHelper();

        // The key is the interface, and the type bound to it is StackDownloadManager.
        final Object downloadManager = bound("com.prisaria.revistasoho.android.library.operation.DownloadManager");
        assertTrue(downloadManager instanceof StackDownloadManager);
        // A second lookup must return the same object, so the binding yields a single instance.
        assertSame(downloadManager, bound("com.prisaria.revistasoho.android.library.operation.DownloadManager"));
        // Two lookups of this key must also return one shared instance.
        assertSame(bound("com.prisaria.revistasoho.android.content.overlays.AnimatorSetFactory"),
                bound("com.prisaria.revistasoho.android.content.overlays.AnimatorSetFactory"));
        // The connectivity binding must be the platform's own system service object.
        assertSame(app().getSystemService(Context.CONNECTIVITY_SERVICE), bound("android.net.ConnectivityManager"));

        // The authentication provider key must resolve to the graph's EntitlementService.
        assertSame(get(EntitlementService.class), bound("com.prisaria.revistasoho.android.auth.AuthenticationProvider"));
        // A settings stub whose one override returns true.
        final SettingsService contentViewer = new SettingsService() {
            @Override
            public boolean isAdobeContentViewer() {
                return true;
            }
        };
        // Called directly on a new module with the stub, the provider method must return the
        // graph's DistributionService.
        assertSame(get(DistributionService.class), new ApplicationModule(app()).provideAuthenticationProvider(contentViewer));

        final ImageLoader imageLoader = (ImageLoader) bound("com.nostra13.universalimageloader.core.ImageLoader");
        // URLs that differ only in the w query value must share one cache file. Example:
        // cover.jpg?w=200 and cover.jpg?w=400 map to the same file.
        assertEquals(imageLoader.getDiscCache().get("http://localhost/cover.jpg?w=200"), imageLoader.getDiscCache().get("http://localhost/cover.jpg?w=400"));
        // Different paths must still map to different files.
        assertNotEquals(imageLoader.getDiscCache().get("http://localhost/cover.jpg"), imageLoader.getDiscCache().get("http://localhost/back.jpg"));

        final ScheduledThreadPoolExecutor scheduler = (ScheduledThreadPoolExecutor) bound("java.util.concurrent.ScheduledExecutorService");
        // Six core threads, and the thread names show the named thread factory is in use.
        assertEquals(6, scheduler.getCorePoolSize());
        // Runs a task on the pool and reads the name of the thread that ran it.
        assertTrue(scheduler.submit(() -> Thread.currentThread().getName()).get().startsWith("ScheduledExecutor"));
    }

    /**
     * What the app's graph binds to a key, found as the graph's own lookups find it.
     */
    private static Object bound(String key) throws ReflectiveOperationException {
        final ObjectGraph graph = app().getApplicationGraph();
        // Reads the graph's private linker field by reflection, so this relies on the graph class
        // declaring a field with that name.
        final Field field = graph.getClass().getDeclaredField("linker");
        field.setAccessible(true);
        final Linker linker = (Linker) field.get(graph);
        // The linker's own monitor is held while the request, the link and the read happen.
        synchronized (linker) {
            // The first request may return a binding that is not linked yet; linkRequested links
            // all pending requests, and the repeated request's get supplies the instance.
            linker.requestBinding(key, AppTest.class, AppTest.class.getClassLoader(), false, true);
            linker.linkRequested();
            return linker.requestBinding(key, AppTest.class, AppTest.class.getClassLoader(), false, true).get();
        }
    }
}
