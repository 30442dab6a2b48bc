/*
 * Hands out ORMLite DAOs for model classes, taking them from the injected open helper.
 */
package com.prisaria.revistasoho.android.persistence;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PersistenceManager {
    @Inject ApplicationOpenHelper _openHelper;

    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // The DAO type is inferred from the caller's assignment, so a mismatch shows up only at
        // run time.
        return _openHelper.getDao(clazz);
    }
}
