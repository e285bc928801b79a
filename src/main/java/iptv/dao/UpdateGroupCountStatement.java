/*
 * Shared Room statement that sets count on the iptvList row with a given id.
 * IptvGroupDaoImpl.updateCount binds the count at index 1 and the id at index 2.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateGroupCountStatement extends SharedSQLiteStatement {
    public UpdateGroupCountStatement(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this statement
    @Override
    public final String createQuery() {
        return "UPDATE iptvList SET count =? WHERE id =?";
    }
}
