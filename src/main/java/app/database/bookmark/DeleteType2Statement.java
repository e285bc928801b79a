/*
 * Holds the shared DELETE with no parameter that removes every type 2 bookmark row, so callers
 * bind nothing first.
 */
package app.database.bookmark;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteType2Statement extends SharedSQLiteStatement {
    public DeleteType2Statement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM browserBookmark WHERE type=2";
    }
}
