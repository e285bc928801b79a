/*
 * Holds the shared DELETE that removes every bookmark row whose xsjId equals the single bound
 * value.
 */
package app.database.bookmark;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByXsjIdStatement extends SharedSQLiteStatement {
    public DeleteByXsjIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM browserBookmark WHERE xsjId=?";
    }
}
