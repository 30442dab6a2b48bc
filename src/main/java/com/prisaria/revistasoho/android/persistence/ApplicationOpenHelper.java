/*
 * Opens the app's SQLite database, library.db, through ORMLite at schema version 1. The folio and
 * subscription tables are created together the first time the database is created, and an upgrade
 * changes nothing in the schema.
 */
package com.prisaria.revistasoho.android.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.model.Subscription;

import java.sql.SQLException;

/**
 * The app's database, holding the folio and subscription tables.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "library.db";
    /**
     * Raising this number makes the platform call onUpgrade with the old and new versions when the
     * database is next opened.
     */
    private static final int DATABASE_VERSION = 1;

    public ApplicationOpenHelper(Context context) {
        // A null cursor factory selects the platform default.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Each table's columns come from the DatabaseField annotations on its class. If the
            // folio table fails, the subscription table is never attempted.
            TableUtils.createTable(connectionSource, Folio.class);
            TableUtils.createTable(connectionSource, Subscription.class);
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so the failure is rethrown unchecked with the
            // cause attached.
            throw new IllegalStateException("Can't create the library tables", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
