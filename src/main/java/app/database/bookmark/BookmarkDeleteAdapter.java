/*
 * Deletes one browserBookmark row by id for a given BookmarkEntity. BookmarkDaoImpl.delete runs it
 * through handle inside its own transaction.
 */
package app.database.bookmark;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookmarkDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public BookmarkDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `browserBookmark` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        // Only the id is bound, so the entity's other fields play no part in which row goes.
        statement.bindLong(1, ((BookmarkEntity) item).getId());
    }
}
