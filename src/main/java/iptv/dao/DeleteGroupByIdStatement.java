/*
 * Shared Room statement that deletes the iptvList row with the bound id. IptvGroupDaoImpl exposes
 * it as deleteByIdStatement for DeleteHistarGroupTask.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGroupByIdStatement extends SharedSQLiteStatement {
    public DeleteGroupByIdStatement(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this statement
    @Override
    public final String createQuery() {
        return "DELETE FROM iptvList WHERE id =?";
    }
}
