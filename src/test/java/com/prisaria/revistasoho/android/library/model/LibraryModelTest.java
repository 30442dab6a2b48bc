/*
 * Tests the LibraryModel from the application graph: loading folios from the database, the
 * ModificationKey that guards folio, subscription and date changes, the isCurrentlySubscribed
 * property, the single state-changing operation, and what persist writes. setUp attaches
 * recordChanges before each test, so property changes show up in _changes as "name=value" strings.
 * Rows seeded through insertFolio must be written before the first getFolios call, because the
 * model loads folios only once.
 */
package com.prisaria.revistasoho.android.library.model;

import static com.prisaria.revistasoho.android.TestLibrary.get;
import static com.prisaria.revistasoho.android.TestLibrary.insertFolio;
import static com.prisaria.revistasoho.android.TestLibrary.takeKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prisaria.revistasoho.android.TestLibrary;
import com.prisaria.revistasoho.android.entitlement.EntitlementService;
import com.prisaria.revistasoho.android.library.operation.Operation;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.model.Subscription;
import com.prisaria.revistasoho.android.signal.SignalFactory;
import com.prisaria.revistasoho.android.utils.ModificationKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryModelTest {
    @Rule public final TestLibrary library = new TestLibrary();

    private LibraryModel _model;
    private List<String> _changes;

    @Before
    public void setUp() {
        _model = get(LibraryModel.class);
        _changes = TestLibrary.recordChanges(_model);
    }

    @Test
    public void foliosLoadOnceKeepingThoseToPersistOrInstalled() throws Exception {
        // The three rows are: marked to persist, installed at version 2, and neither. Only the
        // third must be dropped.
        insertFolio("kept", "Kept", true, -1);
        insertFolio("installed", "Installed", false, 2);
        insertFolio("dropped", "Dropped", false, -1);

        assertEquals(new HashSet<String>(Arrays.asList("kept", "installed")), _model.getFolios().keySet());
        // Loading deletes the dropped row from the database as well as leaving it out of the map.
        assertNull(Folio.getDao().queryForId("dropped"));

        insertFolio("late", "Late", true, -1);
        // The first getFolios call already loaded the list, so a row written afterwards is not
        // picked up.
        assertFalse(_model.getFolios().containsKey("late"));
    }

    @Test
    public void foliosChangeOnlyWithTheKeyAndSignalIt() {
        final List<List<Folio>> added = new ArrayList<List<Folio>>();
        final List<List<Folio>> removed = new ArrayList<List<Folio>>();
        _model.getFolios().getAddSignal().add(added::add);
        _model.getFolios().getRemoveSignal().add(removed::add);
        final Folio first = new Folio("f");

        // A key the model did not hand out is refused with IllegalArgumentException, and nothing
        // is added.
        assertThrows(IllegalArgumentException.class, () -> _model.addFolios(new ModificationKey(), Collections.singletonList(first)));
        assertTrue(_model.getFolios().isEmpty());

        final ModificationKey key = takeKey(_model);
        _model.addFolios(key, Collections.singletonList(first));
        final Folio second = new Folio("f");
        // A second folio with the same id replaces the first. This is signalled as a removal of
        // the old folio and an add of the new one.
        _model.addFolios(key, Collections.singletonList(second));
        assertSame(second, _model.getFolios().get("f"));
        assertEquals(Arrays.asList(Collections.singletonList(first), Collections.singletonList(second)), added);
        assertEquals(Collections.singletonList(Collections.singletonList(first)), removed);

        assertThrows(IllegalArgumentException.class, () -> _model.removeFolios(new ModificationKey(), Collections.singletonList(second)));
        assertSame(second, _model.getFolios().get("f"));
        _model.removeFolios(key, Collections.singletonList(second));
        assertTrue(_model.getFolios().isEmpty());
        assertEquals(Collections.singletonList(second), removed.get(1));
    }

    @Test
    public void subscribedWhileTheFirstOpenEndedSubscriptionLasts() throws Exception {
        // This subscription is persisted before the model reads subscriptions. It ended (start
        // 1000, end 2000), so the model starts unsubscribed.
        final Subscription ended = new Subscription("old", new Date(1000));
        ended.setEndDate(new Date(2000));
        ended.persist();

        assertFalse(_model.isCurrentlySubscribed());
        final ModificationKey key = takeKey(_model);
        // Cleared so that only later changes are recorded; taking the key itself records a
        // currentStateChangingOperation change.
        _changes.clear();

        final Subscription open = new Subscription("monthly", new Date(3000));
        _model.addSubscriptions(key, Collections.singletonList(open));
        assertTrue(_model.isCurrentlySubscribed());
        // An already-ended subscription added later leaves the answer unchanged, so only one
        // change is recorded.
        final Subscription alsoEnded = new Subscription("other", new Date(4000));
        alsoEnded.setEndDate(new Date(4500));
        _model.addSubscriptions(key, Collections.singletonList(alsoEnded));
        assertEquals(Collections.singletonList("isCurrentlySubscribed=true"), _changes);

        // Ending the open subscription flips the property to false, through the model's listener
        // on that subscription.
        open.setEndDate(new Date(5000));
        assertFalse(_model.isCurrentlySubscribed());
        assertEquals(Arrays.asList("isCurrentlySubscribed=true", "isCurrentlySubscribed=false"), _changes);
        // The model no longer listens to a subscription that stopped being the active one.
        open.setEndDate(null);
        assertEquals(2, _changes.size());
    }

    @Test
    public void oneStateChangingOperationHoldsTheKeyUntilItCompletes() {
        final ModificationKey key = takeKey(_model);
        final Operation<?> operation = _model.getCurrentStateChangingOperation();
        assertTrue(_model.validateKey(key));
        // A second takeKey fails while the first operation still holds the model.
        assertThrows(IllegalArgumentException.class, () -> takeKey(_model));

        // Completing the operation invalidates its key and clears currentStateChangingOperation,
        // and both changes are recorded.
        _model.operationComplete(operation);
        assertFalse(_model.validateKey(key));
        assertNull(_model.getCurrentStateChangingOperation());
        assertEquals(Arrays.asList("currentStateChangingOperation=" + operation, "currentStateChangingOperation=null"), _changes);
    }

    @Test
    public void persistSavesWhatAFreshLoadFinds() throws Exception {
        insertFolio("installed", "Old", false, 1);
        final ModificationKey key = takeKey(_model);
        // Setting the server date is guarded by the key too.
        assertThrows(IllegalArgumentException.class, () -> _model.setServerLastModifiedDate(new ModificationKey(), "then"));
        _model.setServerLastModifiedDate(key, "now");
        assertEquals("now", _model.getServerLastModifiedDate());

        _model.getFolios().get("installed").setTitle("New");
        _model.addSubscriptions(key, Collections.singletonList(new Subscription("monthly", new Date())));
        _model.persist();

        // A second LibraryModel built on the same services reads the database afresh. It therefore
        // sees what persist wrote: the edited title and the new open subscription.
        final LibraryModel fresh = new LibraryModel(get(SignalFactory.class), get(EntitlementService.class));
        assertEquals("New", fresh.getFolios().get("installed").getTitle());
        assertTrue(fresh.isCurrentlySubscribed());
    }
}
