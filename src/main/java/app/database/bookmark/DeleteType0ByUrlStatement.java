/*
 * Holds the shared DELETE that removes only type 0 bookmark rows whose url equals the bound value.
 */
package app.database.bookmark;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteType0ByUrlStatement extends SharedSQLiteStatement {
    public DeleteType0ByUrlStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM browserBookmark WHERE type=0 AND url=?";
    }
}
