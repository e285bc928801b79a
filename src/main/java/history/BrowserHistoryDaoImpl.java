/*
 * Implements the history DAO on Room. Writes go through statement adapters that are built once in
 * the constructor and then reused. Each write runs inside CoroutinesRoom.execute and a transaction
 * that commits only if the adapter call returns normally. Reads acquire a RoomSQLiteQuery and bind
 * its arguments on the caller's thread, then run readRows on Room's executor; readRows turns each
 * cursor row into a new BrowserHistoryEntity and releases the query. The nested adapters hold the
 * SQL text and map entity fields to placeholder positions, so each bind order must match its
 * statement's column list.
 */
package history;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.history.BrowserHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * History store over the browserHistory table. Each write runs in its own transaction; reads map
 * every row to a new entity.
 */
@SuppressWarnings("unchecked")
public final class BrowserHistoryDaoImpl implements BrowserHistoryDao {
    /**
     * The database that every transaction and query runs on; the adapters below are built from
     * this same instance.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every call; each adapter holds its own SQL and
     * bind order.
     */
    public final BrowserHistoryInsertAdapter __insertionAdapterOfBrowserHistoryEntity;
    public final BrowserHistoryUpdateAdapter __updateAdapterOfBrowserHistoryEntity;
    public final BrowserHistoryDeleteAdapter __deletionAdapterOfBrowserHistoryEntity;
    /**
     * The bulk-delete statement, acquired and released by deleteAll around each run.
     */
    public final BrowserHistoryDeleteAllStatement __preparedStmtOfDeleteAll;

    public BrowserHistoryDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfBrowserHistoryEntity = new BrowserHistoryInsertAdapter(roomDatabase);
        this.__updateAdapterOfBrowserHistoryEntity = new BrowserHistoryUpdateAdapter(roomDatabase);
        this.__deletionAdapterOfBrowserHistoryEntity = new BrowserHistoryDeleteAdapter(roomDatabase);
        this.__preparedStmtOfDeleteAll = new BrowserHistoryDeleteAllStatement(roomDatabase);
    }

    @Override
    public Object insert(final BrowserHistoryEntity entity, Continuation<? super Unit> continuation) {
        // The true flag runs the callable in Room's transaction context; the continuation resumes
        // with Unit, or with the exception thrown inside the callable.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction in finally commits only if setTransactionSuccessful was reached,
                // so an adapter exception rolls back the insert before it reaches the caller.
                __db.beginTransaction();
                try {
                    // Runs the INSERT OR REPLACE statement below, so an entity whose id already
                    // exists replaces that row instead of failing.
                    __insertionAdapterOfBrowserHistoryEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final BrowserHistoryEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE once; if the entity's id matches
                    // no row, nothing changes and no error is raised.
                    __updateAdapterOfBrowserHistoryEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final BrowserHistoryEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Only the id is bound, so the entity's other fields don't need to match the
                    // stored row.
                    __deletionAdapterOfBrowserHistoryEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in finally after it ends, so the
                // shared statement is handed back even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * First row with this title, or null.
     */
    @Override
    public Object findByTitle(String title, Continuation<? super BrowserHistoryEntity> continuation) {
        // Acquired and bound here on the caller's thread; readRows inside the callable releases
        // it. In SQL, title = NULL matches nothing, so a null title always resolves to null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserHistory WHERE title =? LIMIT 1", 1);
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<BrowserHistoryEntity>() {
            @Override
            public BrowserHistoryEntity call() {
                List<BrowserHistoryEntity> _rows = readRows(_statement);
                // LIMIT 1 leaves at most one row, so this returns that row or null.
                return _rows.isEmpty() ? null : _rows.get(0);
            }
        }, continuation);
    }

    /**
     * All rows, newest first, so row 0 is the last page visited.
     */
    @Override
    public Object getAll(Continuation<? super List<BrowserHistoryEntity>> continuation) {
        // No arguments to bind. The largest time comes first; rows with equal time come back in no
        // fixed order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserHistory ORDER BY time DESC", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<BrowserHistoryEntity>>() {
            @Override
            public List<BrowserHistoryEntity> call() {
                return readRows(_statement);
            }
        }, continuation);
    }

    /**
     * Shared by both reads. It runs the query and maps every row, then closes the cursor and
     * releases the query in finally, even on failure, so a query can't be reused after this call.
     */
    private List<BrowserHistoryEntity> readRows(RoomSQLiteQuery _statement) {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // getCount sizes the list up front; an empty result gives an empty list, never null.
            List<BrowserHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor argument order is id, title, time, url, type; only url is checked
                // for NULL, and a NULL url becomes null.
                _result.add(new BrowserHistoryEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getLong(_cursorIndexOfTime), _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfType)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds entity fields to the INSERT placeholders in column order: 1 id, 2 title, 3 time, 4
     * url, 5 type.
     */
    public static final class BrowserHistoryInsertAdapter extends EntityInsertionAdapter {

        public BrowserHistoryInsertAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * OR REPLACE makes SQLite delete any row that conflicts on a unique key and insert the new
         * row in its place.
         */
        @Override
        public final String createQuery() {
            // nullif turns an id of 0 into NULL, so a new entry gets the next id.
            return "INSERT OR REPLACE INTO `browserHistory` (`id`,`title`,`time`,`url`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            BrowserHistoryEntity entity = (BrowserHistoryEntity) value;
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getTitle());
            statement.bindLong(3, entity.getTime());
            // A null url is bound as SQL NULL, which the read side's isNull check turns back into
            // null.
            if (entity.getUrl() == null) statement.bindNull(4);
            else statement.bindString(4, entity.getUrl());
            statement.bindLong(5, entity.getType());
        }
    }

    /**
     * Rewrites all five columns of one row from the entity, choosing the row by its id.
     */
    public static final class BrowserHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {

        public BrowserHistoryUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * OR ABORT: a constraint violation aborts the statement and throws, and the caller's
         * finally block then rolls the transaction back.
         */
        @Override
        public final String createQuery() {
            // Six placeholders for five columns: the sixth repeats the id for the WHERE clause, so
            // the key is bound twice.
            return "UPDATE OR ABORT `browserHistory` SET `id` = ?,`title` = ?,`time` = ?,`url` = ?,`type` = ? WHERE `id` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            BrowserHistoryEntity entity = (BrowserHistoryEntity) value;
            statement.bindLong(1, entity.getId());

            // Title and url bind NULL when absent, so an update can store null in either column
            // wherever the schema allows it.
            if (entity.getTitle() == null) statement.bindNull(2);
            else statement.bindString(2, entity.getTitle());

            statement.bindLong(3, entity.getTime());

            if (entity.getUrl() == null) statement.bindNull(4);
            else statement.bindString(4, entity.getUrl());

            statement.bindLong(5, entity.getType());
            // Same value as placeholder 1; it selects the row being updated.
            statement.bindLong(6, entity.getId());
        }
    }

    /**
     * Removes the one row chosen by the entity's id.
     */
    public static final class BrowserHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter {

        public BrowserHistoryDeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM `browserHistory` WHERE `id` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            statement.bindLong(1, ((BrowserHistoryEntity) value).getId());
        }
    }

    /**
     * Has no placeholders, so deleteAll binds nothing and every row of the table is removed.
     */
    public static final class BrowserHistoryDeleteAllStatement extends SharedSQLiteStatement {

        public BrowserHistoryDeleteAllStatement(RoomDatabase database) { super(database); }

        @Override
        public final String createQuery() {
            return "DELETE FROM browserHistory";
        }
    }
}
