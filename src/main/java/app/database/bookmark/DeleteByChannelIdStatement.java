/*
 * Holds the shared DELETE that removes every bookmark row whose iptvChannelId equals the one bound
 * long.
 */
package app.database.bookmark;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByChannelIdStatement extends SharedSQLiteStatement {
    public DeleteByChannelIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM browserBookmark WHERE iptvChannelId=?";
    }
}
