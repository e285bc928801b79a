/*
 * Rewrites a whole iptvChannelList row from an IptvChannelEntity, matching the row on id, with
 * UPDATE OR ABORT. bind fills ten placeholders: nine SET values in column order, then the key for
 * the WHERE clause.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

@SuppressWarnings("unchecked")
public final class IptvChannelUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public IptvChannelUpdateAdapter(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this adapter
    @Override
    public final String createQuery() {
        // OR ABORT makes any constraint conflict fail this statement and undo its own changes,
        // rather than replacing or skipping rows.
        return "UPDATE OR ABORT `iptvChannelList` SET `id` = ?,`playListId` = ?,`playListName` = ?,`m3uUrl` = ?,`time` = ?,`channelName` = ?,`channelUri` = ?,`groupName` = ?,`channelLogo` = ? WHERE `id` = ?";
    }

    // Binds the entity's fields and its key to the statement
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object value) {
        final IptvChannelEntity entity = (IptvChannelEntity) value;
        // Index 1 sets id to the entity's own id, so the key stays the same. Indexes 2 to 9 follow
        // the order of the SET list.
        statement.bindLong(1, entity.getId());
        if (entity.getPlayListId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getPlayListId());
        }
        if (entity.getPlayListName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getPlayListName());
        }
        if (entity.getM3uUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getM3uUrl());
        }
        statement.bindLong(5, entity.getTime());
        if (entity.getChannelName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getChannelName());
        }
        if (entity.getChannelUri() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getChannelUri());
        }
        if (entity.getGroupName() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getGroupName());
        }
        if (entity.getChannelLogo() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getChannelLogo());
        }
        // Parameter 10 is the WHERE key, the same id again. For example, id 42 gives SET id = 42
        // ... WHERE id = 42, and if no row has id 42, nothing changes.
        statement.bindLong(10, entity.getId());
    }
}
