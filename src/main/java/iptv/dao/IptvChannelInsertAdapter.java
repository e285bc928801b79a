/*
 * Writes IptvChannelEntity rows into iptvChannelList with INSERT OR REPLACE, for
 * InsertChannelsTask. For each entity, the library's insert methods call bind, which fills the
 * nine placeholders in column order, and then execute the statement.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

@SuppressWarnings("unchecked")
public final class IptvChannelInsertAdapter extends EntityInsertionAdapter {

    public IptvChannelInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this adapter
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL in place of a zero id: id 0 gives nullif(0, 0), which inserts
        // NULL, while id 42 inserts 42. OR REPLACE means a uniqueness conflict deletes the old row
        // and stores the new one instead of failing.
        return "INSERT OR REPLACE INTO `iptvChannelList` (`id`,`playListId`,`playListName`,`m3uUrl`,`time`,`channelName`,`channelUri`,`groupName`,`channelLogo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    // Binds the entity's fields to the statement
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object value) {
        // Placeholder indexes must match the column list above: 1 id, 2 playListId, 3
        // playListName, 4 m3uUrl, 5 time, 6 channelName, 7 channelUri, 8 groupName, 9 channelLogo.
        final IptvChannelEntity entity = (IptvChannelEntity) value;
        statement.bindLong(1, entity.getId());
        // Each nullable text field binds SQL NULL when it is absent. The two long fields, id and
        // time, are bound directly as numbers.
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
    }
}
