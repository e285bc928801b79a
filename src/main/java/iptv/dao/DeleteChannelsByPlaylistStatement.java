/*
 * Shared Room statement that deletes the channel rows whose playListId equals its one bound
 * argument. IptvChannelDaoImpl.deleteByPlaylistId binds that argument at index 1.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteChannelsByPlaylistStatement extends SharedSQLiteStatement {
    public DeleteChannelsByPlaylistStatement(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this statement
    @Override
    public final String createQuery() {
        return "DELETE FROM iptvChannelList WHERE playListId =?";
    }
}
