/*
 * Holds the shared DELETE that removes bookmark rows of any type whose url equals the single bound
 * value.
 */
package app.database.bookmark;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarkByUrlStatement extends SharedSQLiteStatement {
    public DeleteBookmarkByUrlStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM browserBookmark WHERE url=?";
    }
}
