/*
 * Holds Room's shared, reusable statement that removes every row of iptvList.
 * IptvGroupDaoImpl.deleteAll acquires it, runs it in a transaction, then releases it.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllGroupsStatement extends SharedSQLiteStatement {
    public DeleteAllGroupsStatement(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this statement
    @Override
    public final String createQuery() {
        return "DELETE FROM iptvList";
    }
}
