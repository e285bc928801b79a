package app.database.bookmark;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity;

import sqlite.SqlStatement;

/**
 * Deletes one bookmark by id. No other field of the entity is bound.
 */
public final class BookmarkDeleteAdapter extends h_2 {
    public BookmarkDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `browserBookmark` WHERE `id` = ?";
    }

    @Override
    public void e(SqlStatement statement, Object item) {
        // Only the id is read from the item.
        statement.bindLong(1, ((BookmarkEntity) item).getId());
    }
}
