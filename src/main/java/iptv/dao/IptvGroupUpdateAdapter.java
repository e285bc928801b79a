/*
 * Rewrites every column of one iptvList row from an IptvGroupEntity, selecting the row by id, with
 * UPDATE OR ABORT. bind fills six placeholders: the five SET values, then the WHERE key.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.iptv.IptvGroupEntity;

@SuppressWarnings("unchecked")
public final class IptvGroupUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public IptvGroupUpdateAdapter(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this adapter
    @Override
    public final String createQuery() {
        // OR ABORT fails the statement on a constraint conflict instead of resolving it. A key
        // that matches no row updates nothing.
        return "UPDATE OR ABORT `iptvList` SET `id` = ?,`time` = ?,`name` = ?,`m3uUrl` = ?,`count` = ? WHERE `id` = ?";
    }

    // Binds the entity's fields and its key to the statement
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
        statement.bindLong(5, entity.getCount());
        // Placeholder 6 repeats the id for the WHERE clause. For example, id "g1" gives SET id =
        // 'g1' ... WHERE id = 'g1'. A null id matches no row.
        if (entity.getId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getId());
        }
    }
}
