/*
 * Runs LibraryModel's operations against the server that TestLibrary starts: folio updates from
 * folios.json, sign-in and sign-out against accounts.properties, and subscribing with a purchase
 * response. Operations the model starts itself are awaited through their futures. Operations built
 * through OperationFactory can instead be started on _holdingExecutor, which only queues their
 * work. This lets a test check how the model behaves while an operation holds it, then run that
 * work by hand.
 */
package com.prisaria.revistasoho.android.library.operation;

import static com.prisaria.revistasoho.android.TestLibrary.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prisaria.revistasoho.android.TestLibrary;
import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.model.Subscription;
import com.prisaria.revistasoho.android.purchasing.PurchasingService.PurchaseResponse;
import com.prisaria.revistasoho.android.utils.concurrent.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationsTest {
    @Rule public final TestLibrary library = new TestLibrary();

    private LibraryModel _model;
    private List<String> _changes;
    /**
     * Holds started work until the test runs it.
     */
    private final List<Runnable> _held = new ArrayList<Runnable>();
    /**
     * Runs nothing itself. Each test removes the queued Runnable and runs it on the test thread.
     */
    private final BackgroundExecutor _holdingExecutor = new BackgroundExecutor() {
        @Override
        public void execute(Runnable runnable) {
            _held.add(runnable);
        }
    };

    @Before
    public void setUp() {
        _model = get(LibraryModel.class);
        _changes = TestLibrary.recordChanges(_model);
    }

    @Test
    public void updateFollowsTheServersFolioList() throws Exception {
        // An installed folio (version 3) that the server list never names must survive every
        // update.
        TestLibrary.insertFolio("installed", "Installed", false, 3);
        library.writeFolios("[{\"id\": \"a\", \"title\": \"A\"}, {\"id\": \"b\", \"title\": \"B\"}]", 1);
        _model.update().get();
        assertEquals("A", _model.getFolios().get("a").getTitle());
        assertEquals("B", Folio.getDao().queryForId("b").getTitle());
        assertEquals("Tue, 14 Nov 2023 22:13:21 GMT", _model.getServerLastModifiedDate());

        // The file is rewritten but keeps the same timestamp, and its new contents are ignored:
        // the title stays A and b stays.
        library.writeFolios("[{\"id\": \"a\", \"title\": \"Unseen\"}]", 1);
        _model.update().get();
        assertEquals("A", _model.getFolios().get("a").getTitle());
        assertTrue(_model.getFolios().containsKey("b"));

        final List<String> titles = new ArrayList<String>();
        final Folio a = _model.getFolios().get("a");
        a.getChangedSignal().add(changes -> titles.add((String) changes.get(0).getNewValue()));
        // A timestamp one second later makes the update apply. Folio a is changed in place, so its
        // own signal fires once with A2. b is removed from both the map and the database, the
        // installed folio stays, and the stored date moves on by one second.
        library.writeFolios("[{\"id\": \"a\", \"title\": \"A2\"}]", 2);
        _model.update().get();
        assertEquals(Collections.singletonList("A2"), titles);
        assertFalse(_model.getFolios().containsKey("b"));
        assertNull(Folio.getDao().queryForId("b"));
        assertTrue(_model.getFolios().containsKey("installed"));
        assertEquals("Tue, 14 Nov 2023 22:13:22 GMT", _model.getServerLastModifiedDate());
    }

    @Test
    public void signInSucceedsOnlyForAnAccountTheServerHolds() throws Exception {
        // A wrong password fails the operation's future with ExecutionException and leaves the
        // model signed out.
        final SignIn refused = _model.signIn("reader", "wrong");
        assertThrows(ExecutionException.class, refused::get);
        assertFalse(_model.isSignedIn());

        _model.signIn("reader", "secret").get();
        assertTrue(_model.isSignedIn());
        assertTrue(_changes.contains("isSignedIn=true"));
    }

    @Test
    public void signOutSignsOut() throws Exception {
        _model.signIn("reader", "secret").get();
        _model.signOut().get();
        assertFalse(_model.isSignedIn());
        assertTrue(_changes.contains("isSignedIn=false"));
    }

    @Test
    public void signOutCancelsARunningUpdateAndFollowsIt() throws Exception {
        _model.signIn("reader", "secret").get();
        library.writeFolios("[{\"id\": \"a\", \"title\": \"A\"}]", 1);
        // Created through the factory and started on the holding executor, the update holds the
        // model without having run yet.
        final LibraryUpdate update = get(OperationFactory.class).createUpdate(_model);
        update.start(_holdingExecutor);

        // signOut returns null while the update holds the model. Once the held update runs, the
        // model still ends signed out and with no folios.
        assertNull(_model.signOut());
        assertTrue(_model.isSignedIn());
        _held.remove(0).run();
        TestLibrary.awaitIdle(_model);
        assertFalse(_model.isSignedIn());
        assertTrue(_model.getFolios().isEmpty());
    }

    @Test
    public void signOutWaitsForNoOtherOperation() throws Exception {
        get(OperationFactory.class).createSignIn("reader", "secret", null).start(_holdingExecutor);
        // A held sign-in also makes signOut return null. Here no sign-out follows once the sign-in
        // runs, so the model ends signed in.
        assertNull(_model.signOut());
        _held.remove(0).run();
        TestLibrary.awaitIdle(_model);
        assertTrue(_model.isSignedIn());
    }

    @Test
    public void aCompletedPurchaseBecomesTheActiveSubscription() throws Exception {
        // A response built with false fails the operation and stores no subscription. One built
        // with true stores exactly one subscription and makes the model subscribed.
        assertThrows(ExecutionException.class, () -> _model.subscribe("ttl", new PurchaseResponse("monthly", false)).get());
        assertFalse(_model.isCurrentlySubscribed());
        assertEquals(0, Subscription.getDao().countOf());

        _model.subscribe("ttl", new PurchaseResponse("monthly", true)).get();
        assertTrue(_model.isCurrentlySubscribed());
        assertEquals(1, Subscription.getDao().countOf());
    }

    @Test
    public void oneStateChangingOperationAtATimeEachStartedOnce() throws Exception {
        final LibraryUpdate update = get(OperationFactory.class).createUpdate(_model);
        update.start(_holdingExecutor);
        // Starting the same operation a second time throws DoubleStartException.
        assertThrows(Operation.DoubleStartException.class, () -> update.start(_holdingExecutor));

        // While the update holds the model, update, signIn and subscribe each return null instead
        // of an operation. Once the held work has run, a new update can start and finish.
        assertNull(_model.update());
        assertNull(_model.signIn("reader", "secret"));
        assertNull(_model.subscribe("ttl", new PurchaseResponse("monthly", true)));
        _held.remove(0).run();
        _model.update().get();
    }
}
