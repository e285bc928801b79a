/*
 * Writes IptvGroupEntity rows into iptvList with INSERT OR REPLACE, for IptvGroupDaoImpl.insert.
 * bind fills the five placeholders in column order: id, time, name, m3uUrl, count.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.iptv.IptvGroupEntity;

@SuppressWarnings("unchecked")
public final class IptvGroupInsertAdapter extends EntityInsertionAdapter {

    public IptvGroupInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this adapter
    @Override
    public final String createQuery() {
        // On a uniqueness conflict, OR REPLACE deletes the old row and stores the new one instead
        // of failing. For example, a second insert of id "g1" with count 5 leaves a single g1 row
        // with count 5.
        return "INSERT OR REPLACE INTO `iptvList` (`id`,`time`,`name`,`m3uUrl`,`count`) VALUES (?,?,?,?,?)";
    }

    // Binds the entity's fields to the statement
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object value) {
        final IptvGroupEntity entity = (IptvGroupEntity) value;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getTime());
        if (entity.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getName());
        }
        if (entity.getM3uUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getM3uUrl());
        }
        // time and count are bound directly as numbers; only the three text fields can become
        // NULL.
        statement.bindLong(5, entity.getCount());
    }
}
