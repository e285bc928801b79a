/*
 * Shared Room statement that deletes the channel rows whose groupName equals its one bound
 * argument. A NULL argument matches no row, because NULL = NULL is not true in SQL.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteChannelsByGroupStatement extends SharedSQLiteStatement {
    public DeleteChannelsByGroupStatement(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this statement
    @Override
    public final String createQuery() {
        return "DELETE FROM iptvChannelList WHERE groupName =?";
    }
}
