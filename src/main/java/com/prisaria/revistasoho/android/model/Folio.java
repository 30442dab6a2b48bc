/*
 * A magazine issue record mapped by ORMLite to the id, title, installedVersion and shouldPersist
 * columns. Database access goes through the statically injected PersistenceManager, which must be
 * set before getDao, persist or unpersist are called. setTitle sends handlers of the changed
 * signal a one-element list of PropertyChange values. validateKey accepts only the exact key
 * object this folio holds.
 */
package com.prisaria.revistasoho.android.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.prisaria.revistasoho.android.persistence.PersistenceManager;
import com.prisaria.revistasoho.android.signal.Signal;
import com.prisaria.revistasoho.android.signal.SignalFactory;
import com.prisaria.revistasoho.android.utils.ModificationKey;

import java.sql.SQLException;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * One issue of the magazine, stored in the "folio" table. Setters fire the changed signal when a
 * value really changes.
 */
public class Folio {
    /**
     * Static, so one injection serves every folio; until it is set, getDao fails with a null
     * reference.
     */
    @Inject static PersistenceManager _persistenceManager;

    @DatabaseField(columnName = "id", id = true)
    private String _id;
    @DatabaseField(columnName = "title")
    private String _title;
    /**
     * Minus one is both the in-memory default and the column default, so new objects and rows with
     * no stored value agree.
     */
    @DatabaseField(columnName = "installedVersion", defaultValue = "-1")
    private int _installedVersion = -1;
    @DatabaseField(columnName = "shouldPersist")
    private boolean _shouldPersist;

    private final ModificationKey _modificationKey = new ModificationKey();
    private final SignalFactory.SignalImpl<List<PropertyChange<Folio>>> _changedSignal = new SignalFactory.SignalImpl<List<PropertyChange<Folio>>>();

    /**
     * No-argument constructor for ORMLite to build the objects it reads from rows.
     */
    Folio() {
    }

    public Folio(String id) {
        _id = id;
    }

    public static Dao<Folio, String> getDao() throws SQLException {
        return _persistenceManager.getDao(Folio.class);
    }

    public void persist() throws SQLException {
        // createOrUpdate inserts a row when none has this id and updates that row otherwise.
        getDao().createOrUpdate(this);
    }

    public void unpersist() throws SQLException {
        getDao().delete(this);
    }

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        // The old value is kept so the change can report it; Objects.equals treats two nulls as
        // equal. Example: "A" set to "A" fires nothing, while "A" set to "B" fires one change with
        // old "A" and new "B".
        final String old = _title;
        _title = title;
        if (!Objects.equals(old, title)) {
            _changedSignal.dispatch(PropertyChange.createList(this, "title", old, title));
        }
    }

    public int getInstalledVersion() {
        return _installedVersion;
    }

    public boolean shouldPersist() {
        return _shouldPersist;
    }

    public boolean validateKey(ModificationKey modificationKey) {
        // Identity comparison, not equals: an equal but distinct key object is refused.
        return _modificationKey == modificationKey;
    }

    /**
     * Handed out as the Signal interface, which offers only add, addOnce and remove.
     */
    public Signal<List<PropertyChange<Folio>>> getChangedSignal() {
        return _changedSignal;
    }
}
