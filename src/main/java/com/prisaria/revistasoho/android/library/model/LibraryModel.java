/*
 * Holds the library state: folios by id and subscriptions by hash key, both loaded lazily from the
 * database on first access, plus the operations currently running. update, signIn, sign-out and
 * subscribe start only when no state-changing operation is active. registerOperation hands that
 * one operation the current ModificationKey, and the mutators check it by identity, so only the
 * running operation can change folios, subscriptions or the server date. When it completes the key
 * is replaced, which locks out its copy. Changes to the active operation, sign-in state and
 * subscription status are published through one changed signal.
 */
package com.prisaria.revistasoho.android.library.model;

import com.prisaria.revistasoho.android.auth.AuthenticationProvider;
import com.prisaria.revistasoho.android.configuration.SettingsService;
import com.prisaria.revistasoho.android.debug.log.DpsLog;
import com.prisaria.revistasoho.android.debug.log.DpsLogCategory;
import com.prisaria.revistasoho.android.library.operation.LibraryUpdate;
import com.prisaria.revistasoho.android.library.operation.Operation;
import com.prisaria.revistasoho.android.library.operation.OperationFactory;
import com.prisaria.revistasoho.android.library.operation.OperationOwner;
import com.prisaria.revistasoho.android.library.operation.SignIn;
import com.prisaria.revistasoho.android.library.operation.SignOut;
import com.prisaria.revistasoho.android.library.operation.Subscribe;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.model.FolioFactory;
import com.prisaria.revistasoho.android.model.PropertyChange;
import com.prisaria.revistasoho.android.model.Subscription;
import com.prisaria.revistasoho.android.persistence.PersistenceManager;
import com.prisaria.revistasoho.android.purchasing.PurchasingService;
import com.prisaria.revistasoho.android.signal.Signal;
import com.prisaria.revistasoho.android.signal.SignalFactory;
import com.prisaria.revistasoho.android.signal.collection.SignalingHashMap;
import com.prisaria.revistasoho.android.signal.collection.SignalingMap;
import com.prisaria.revistasoho.android.utils.AssetUtils;
import com.prisaria.revistasoho.android.utils.ModificationKey;
import com.prisaria.revistasoho.android.utils.concurrent.BackgroundExecutor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LibraryModel implements OperationOwner {
    @Inject PersistenceManager _persistenceManager;
    @Inject OperationFactory _operationFactory;
    @Inject BackgroundExecutor _executor;
    /**
     * Compared by reference in validateKey; replaced with a fresh instance whenever the
     * state-changing operation completes.
     */
    protected ModificationKey _modificationKey = new ModificationKey();
    /**
     * Every registered operation by its id, state-changing or not; entries leave in
     * operationComplete.
     */
    protected final SignalingHashMap<String, Operation<?>> _currentOperations = new SignalingHashMap<String, Operation<?>>();
    /**
     * At most one at a time; registerOperation throws if a second state-changing operation is
     * added.
     */
    protected Operation<?> _currentStateChangingOperation = null;
    @Inject SignalFactory _signalFactory;
    /**
     * Doubles as the lock for the one-time folio load; it is set before loading, so a failed load
     * is not retried.
     */
    private AtomicBoolean _haveLoadedFolios = new AtomicBoolean(false);
    protected AtomicBoolean _haveLoadedSubscriptions = new AtomicBoolean(false);
    private final SignalingHashMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();
    private final SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> _subscriptions = new SignalingHashMap<>();
    /**
     * Only the key holder can set it; it is read and written under this object's monitor.
     */
    private String _serverLastModifiedDate = null;
    @Inject FolioFactory _folioFactory;
    @Inject AssetUtils _assetUtils;
    @Inject SettingsService _settingsService;
    /**
     * The first subscription with no end date found by refreshIsCurrentlySubscribed, or null when
     * there is none; only this subscription carries _subscriptionChangedHandler.
     */
    private Subscription _activeSubscription = null;

    public SignalingMap<String, Folio> getFolios() {
        // Returns the map even when loading fails, so callers get whatever has been loaded so far,
        // possibly nothing.
        try {
            return _getFolios();
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
        }
        return _folios;
    }

    private SignalingHashMap<String, Folio> _getFolios() throws SQLException {
        synchronized (_haveLoadedFolios) {
            // getAndSet flips the flag in the same step that reads it, so only the first caller
            // loads; later callers wait on the lock and then return the map.
            if(!_haveLoadedFolios.getAndSet(true)) {
                synchronized (this) {
                    try {
                        for(final Folio folio : Folio.getDao())
                        {
                            // A folio is kept if it is marked for persistence or installed. For
                            // example, shouldPersist false with installed version -1 is dropped,
                            // while installed version 0 is kept.
                            if(folio.shouldPersist() || folio.getInstalledVersion() > -1) {
                                _folios.put(folio.getId(), folio);
                            }
                            else {
                                // neither kept nor installed, so drop it from storage
                                folio.unpersist();
                            }
                        }
                    } catch (SQLException e) {
                        DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
                    }
                }
            }
        }
        return _folios;
    }

    public SignalingMap<Subscription.SubscriptionHashKey, Subscription> getSubscriptions() {
        return _getSubscriptions();
    }

    private SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> _getSubscriptions() {
        synchronized (_haveLoadedSubscriptions) {
            // Same one-shot pattern as for folios; because the flag is set first,
            // refreshIsCurrentlySubscribed can call back into this method without reloading.
            if(!_haveLoadedSubscriptions.getAndSet(true)) {
                try {
                    synchronized (this) {
                        for(final Subscription subscription : Subscription.getDao())
                        {
                            _subscriptions.put(subscription.getHashKey(), subscription);
                        }
                        // Picks the active subscription once the stored ones are in the map.
                        refreshIsCurrentlySubscribed();
                    }
                } catch (SQLException e) {
                    DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
                }
            }
        }
        return _subscriptions;
    }

    /**
     * Carries every property change this model publishes; assigned in the constructor.
     */
    private final SignalFactory.SignalImpl<List<PropertyChange<LibraryModel>>> _changedSignal;

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
        return _changedSignal;
    }

    public void addFolios(final ModificationKey modificationKey, final List<Folio> newFolios) {
        if(!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }

        try {
            // Collecting into a map first collapses duplicate ids, and the later folio wins: for a
            // list of two folios that both have id a, only the second is stored.
            final Map<String, Folio> newMap = new HashMap<String, Folio>();
            for(final Folio f : newFolios) {
                newMap.put(f.getId(), f);
            }

            // The lazy load is triggered before merging, so the new folios are not later
            // overwritten by database copies.
            final SignalingHashMap<String, Folio> folios = _getFolios();
            synchronized (this) {
                folios.putAll(newMap);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
        }
    }

    public void removeFolios(final ModificationKey modificationKey, final List<Folio> oldFolios) {
        boolean isValid = validateKey(modificationKey);
        if(!isValid) {
            // every folio must accept the key; an empty list stays invalid
            for(final Folio f : oldFolios) {
                isValid = f.validateKey(modificationKey);
                if(!isValid) {
                    break;
                }
            }
        }

        if(!isValid) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }

        try {
            final List<String> ids = new ArrayList<String>();
            // Only the ids are collected, since the folio map is keyed by id.
            for(final Folio f : oldFolios) {
                ids.add(f.getId());
            }

            final SignalingHashMap<String, Folio> folios = _getFolios();
            synchronized (this) {
                folios.removeAll(ids);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "There was a problem accessing the Database");
        }
    }

    public void addSubscriptions(final ModificationKey modificationKey, final List<Subscription> newSubscriptions) {
        if(!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }

        // Duplicate hash keys collapse to the last subscription in the list.
        final Map<Subscription.SubscriptionHashKey, Subscription> newMap = new HashMap<>();
        for(final Subscription s : newSubscriptions) {
            newMap.put(s.getHashKey(), s);
        }

        final SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> subscriptions = _getSubscriptions();
        synchronized (this) {
            subscriptions.putAll(newMap);
            // Re-evaluated after every add, so a new open-ended subscription becomes active and
            // listeners are notified.
            refreshIsCurrentlySubscribed();
        }
    }

    public void removeSubscriptions(ModificationKey modificationKey, List<Subscription> oldSubscriptions) {
        if(!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }

        final List<Subscription.SubscriptionHashKey> hashKeys = new ArrayList<>();
        for(final Subscription s : oldSubscriptions) {
            hashKeys.add(s.getHashKey());
        }

        final SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> subscriptions = _getSubscriptions();
        synchronized (this) {
            subscriptions.removeAll(hashKeys);
            // Removing the active subscription drops it from the map, so the refresh then clears
            // or replaces it.
            refreshIsCurrentlySubscribed();
        }
    }

    public LibraryUpdate update() {
        // Returns null rather than queuing when another state-changing operation is already
        // running.
        if(getCurrentStateChangingOperation() == null) {
            LibraryUpdate operation = _operationFactory.createUpdate(this);
            try {
                operation.start(_executor);
            }
            catch(Operation.DoubleStartException ex) {
                DpsLog.w(DpsLogCategory.MODEL, ex, "Unexpected double start");
                // A start failure reaches the caller as null, the same as a refusal.
                operation = null;
            }
            return operation;
        }
        else {
            return null;
        }
    }

    public SignIn signIn(final String username, final String password) {
        if(getCurrentStateChangingOperation() == null) {
            SignIn operation = _operationFactory.createSignIn(username, password, null);
            try {
                operation.start(_executor);
            }
            catch(Operation.DoubleStartException ex) {
                DpsLog.w(DpsLogCategory.MODEL, ex, "Unexpected double start");
                operation = null;
            }
            return operation;
        }
        else {
            return null;
        }
    }

    public SignOut signOut() {
        final Operation<?> operation = getCurrentStateChangingOperation();
        if(operation == null) {
            return _signOut();
        }
        else {
            // Only a running LibraryUpdate is cancelled to make room; any other state-changing
            // operation makes signOut do nothing and return null.
            if(operation instanceof LibraryUpdate) {
                // cancel the update and sign out once it has been removed
                LibraryUpdate update = (LibraryUpdate)operation;
                // The handler is attached before cancel is called, and addOnce limits it to a
                // single sign-out.
                update.getRemovedSignal().addOnce(_chainedSignOutHandler);
                update.cancel();
                // The caller gets null here even though a sign-out follows; the handler starts the
                // SignOut later.
                return null;
            }
        }

        return null;
    }

    private SignOut _signOut() {
        // Checked again because this also runs from the removed-signal handler, when another
        // operation may have started in the meantime.
        if(getCurrentStateChangingOperation() == null) {
            SignOut operation = _operationFactory.createSignOut();
            try {
                operation.start(_executor);
            }
            catch(Operation.DoubleStartException ex) {
                DpsLog.w(DpsLogCategory.MODEL, ex, "Unexpected double start");
                operation = null;
            }
            return operation;
        }
        else {
            return null;
        }
    }

    public Subscribe subscribe(final String subscriptionTokenTTL, final PurchasingService.PurchaseResponse purchaseResponse) {
        if(getCurrentStateChangingOperation() == null) {
            Subscribe operation = _operationFactory.createSubscribe(this, subscriptionTokenTTL, purchaseResponse);
            try {
                operation.start(_executor);
            }
            catch(Operation.DoubleStartException ex) {
                DpsLog.w(DpsLogCategory.MODEL, ex, "Unexpected double start");
            }
            return operation;
        }
        else {
            return null;
        }
    }

    public synchronized boolean validateKey(ModificationKey modificationKey) {
        // Identity, not equality: only the exact instance handed out by registerOperation passes.
        // After operationComplete swaps the key, that old instance fails.
        return (_modificationKey == modificationKey);
    }

    public synchronized Operation<?> getCurrentStateChangingOperation() {
        return _currentStateChangingOperation;
    }

    @Override
    public synchronized void registerOperation(final Operation<?> operation) {
        List<PropertyChange<LibraryModel>> list = null;
        // Operations that do not change state are only tracked and never receive the key.
        if(operation.isStateChanging()) {
            if(_currentStateChangingOperation != null) {
                throw new IllegalArgumentException("Cannot add a StateChanging Operation when one already exists");
            }

            _currentStateChangingOperation = operation;
            // The key is handed over only after the slot check passes, so a rejected operation
            // never receives it.
            operation.provideKey(_modificationKey);
            list = PropertyChange.createList(this, "currentStateChangingOperation", null, _currentStateChangingOperation);
        }
        _currentOperations.put(operation.getId(), operation);

        if(list != null) {
            // Dispatched after the operations map is updated, so listeners find the operation
            // already registered.
            _changedSignal.dispatch(list);
        }
    }

    @Override
    public synchronized void operationComplete(final Operation<?> operation) {
        _currentOperations.remove(operation.getId());

        // Identity check; completing an operation that does not change state only removes it from
        // the map.
        if(_currentStateChangingOperation == operation) {
            _currentStateChangingOperation = null;
            // A fresh key revokes the one the finished operation held; for example, a late
            // addFolios call using the old key now throws.
            _modificationKey = new ModificationKey();
            final List<PropertyChange<LibraryModel>> list = PropertyChange.createList(this, "currentStateChangingOperation", operation, null);

            _changedSignal.dispatch(list);
        }
    }

    public synchronized String getServerLastModifiedDate() {
        return _serverLastModifiedDate;
    }

    public void setServerLastModifiedDate(final ModificationKey modificationKey, String serverLastModifiedDate) {
        if(!validateKey(modificationKey)) {
            throw new IllegalArgumentException("You must have the modificationKey in order to modify this item");
        }

        synchronized (this) {
            _serverLastModifiedDate = serverLastModifiedDate;
        }
    }

    public boolean isSignedIn() {
        // Answered live by the authentication provider, not cached here.
        return _authenticationProvider.isAuthenticated();
    }

    public boolean isCurrentlySubscribed() {
        // Forces the lazy load, which runs the refresh, so _activeSubscription reflects the stored
        // subscriptions.
        if(!_haveLoadedSubscriptions.get()) {
            _getSubscriptions();
        }

        return _activeSubscription != null;
    }

    private void refreshIsCurrentlySubscribed() {
        boolean newValue = false;
        boolean activeSubscriptionChanged = false;

        // When this is called from _getSubscriptions the flag is already set, so it returns the
        // map without reloading.
        final SignalingHashMap<Subscription.SubscriptionHashKey, Subscription> subscriptions = _getSubscriptions();
        synchronized (this) {

            for(Subscription s : subscriptions.values()) {
                // A null end date marks an open-ended subscription; the first one found wins and
                // the loop stops.
                if(s.getEndDate() == null) {
                    newValue = true;
                    // Moving the handler from the old active subscription to the new one keeps at
                    // most one subscription observed.
                    if(_activeSubscription != s) {
                        activeSubscriptionChanged = true;

                        if(_activeSubscription != null){
                            _activeSubscription.getChangedSignal().remove(_subscriptionChangedHandler);
                        }
                        _activeSubscription = s;
                        _activeSubscription.getChangedSignal().add(_subscriptionChangedHandler);
                    }
                    break;
                }
            }

            // No open-ended subscription is left, for example after the active one gains an end
            // date, so observation stops and the field is cleared.
            if(!newValue && _activeSubscription != null) {
                _activeSubscription.getChangedSignal().remove(_subscriptionChangedHandler);
                _activeSubscription = null;
                activeSubscriptionChanged = true;
            }
        }

        // Notifies only when the active subscription changed; the old value is reported as the
        // opposite of the new one.
        if(activeSubscriptionChanged) {
            final List<PropertyChange<LibraryModel>> props = PropertyChange.createList(this, "isCurrentlySubscribed", !newValue, newValue);
            _changedSignal.dispatch(props);
        }
    }

    private final Signal.Handler<Operation<Void>> _chainedSignOutHandler = new Signal.Handler<Operation<Void>>() {
        @Override
        public void onDispatch(Operation<Void> operation) {
            // _signOut checks the state again, so the sign-out starts only if nothing else has
            // taken the slot meanwhile.
            _signOut();
        }
    };

    private final Signal.Handler<List<PropertyChange<Subscription>>> _subscriptionChangedHandler = new Signal.Handler<List<PropertyChange<Subscription>>>() {
        @Override
        public void onDispatch(List<PropertyChange<Subscription>> data) {
            for(final PropertyChange<Subscription> change : data) {
                // Only end-date changes can affect whether the subscription is still active; other
                // property changes are ignored.
                if(change.getPropertyName().equals("endDate")) {
                    refreshIsCurrentlySubscribed();
                }
            }
        }
    };

    final AuthenticationProvider _authenticationProvider;
    private final Signal.Handler<Boolean> _authenticationChangedHandler = new Signal.Handler<Boolean>() {
        @Override
        public void onDispatch(final Boolean authenticated) {
            // Relays authentication changes as an isSignedIn property change, with the old value
            // given as the opposite of the new one.
            _changedSignal.dispatch(PropertyChange.createList(LibraryModel.this, "isSignedIn", !authenticated, authenticated));
        }
    };

    @Inject
    public LibraryModel(final SignalFactory signalFactory, final AuthenticationProvider authenticationProvider) {
        // The signal is created before the authentication handler is added, because that handler
        // dispatches through it.
        _changedSignal = signalFactory.createSignal();
        _authenticationProvider = authenticationProvider;

        // Only the constructor parameters are available here; the injected fields are assigned
        // after construction.
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
    }

    public void persist() {
        // Persists subscriptions, then folios, loading each set first if needed; an SQLException
        // ends the pass and leaves later items unwritten.
        try {
            final Map<Subscription.SubscriptionHashKey, Subscription> subscriptionMap = _getSubscriptions();
            for(final Subscription subscription : subscriptionMap.values()) {
                subscription.persist();
            }

            for(final Folio folio : _getFolios().values()) {
                folio.persist();
            }
        } catch (SQLException ex) {
            DpsLog.e(DpsLogCategory.DATABASE, ex, "Error when trying to persist LibraryModel state to database");
        }
    }
}
