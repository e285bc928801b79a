/*
 * Implements the keyword DAO on Room. The insert and update adapters are built once and reused,
 * and each write runs in CoroutinesRoom.execute within a transaction that commits only if the
 * adapter returns normally. Both reads acquire and bind a RoomSQLiteQuery on the caller's thread,
 * then map rows in readRows, which always closes the cursor and releases the query. Each adapter's
 * bind positions must follow its statement's column list.
 */
package search;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.search.HomeSearchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keyword store over the homeSearchKeyword table. Each write runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public final class HomeSearchDao_Impl implements HomeSearchDao {
    /**
     * The database shared by both adapters and every query.
     */
    public final RoomDatabase __db;
    public final HomeSearchInsertAdapter __insertionAdapterOfHomeSearchEntity;
    public final HomeSearchUpdateAdapter __updateAdapterOfHomeSearchEntity;

    public HomeSearchDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfHomeSearchEntity = new HomeSearchInsertAdapter(roomDatabase);
        this.__updateAdapterOfHomeSearchEntity = new HomeSearchUpdateAdapter(roomDatabase);
    }

    @Override
    public Object insert(final HomeSearchEntity entity, Continuation<? super Unit> continuation) {
        // true runs the callable in Room's transaction context; the continuation resumes with Unit
        // or with the thrown exception.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction in finally commits only after setTransactionSuccessful, so a
                // failed insert rolls back and its exception reaches the caller.
                __db.beginTransaction();
                try {
                    // INSERT OR REPLACE: an existing id is overwritten, and an id of 0 goes in as
                    // NULL.
                    __insertionAdapterOfHomeSearchEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final HomeSearchEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Updates the row whose id equals the entity's; if no row matches, nothing
                    // changes and no error is raised.
                    __updateAdapterOfHomeSearchEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * First row with this keyword, or null.
     */
    @Override
    public Object findByKeyword(String keyword, Continuation<? super HomeSearchEntity> continuation) {
        // Bound here before execute; readRows releases the query. keyword = NULL never matches in
        // SQL, so a null keyword always resolves to null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM homeSearchKeyword WHERE keyword =? LIMIT 1", 1);
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<HomeSearchEntity>() {
            @Override
            public HomeSearchEntity call() {
                List<HomeSearchEntity> _rows = readRows(_statement);
                // LIMIT 1 leaves zero or one row; zero rows gives null.
                return _rows.isEmpty() ? null : _rows.get(0);
            }
        }, continuation);
    }

    /**
     * All keywords, newest first.
     */
    @Override
    public Object getAllSearchHistory(Continuation<? super List<HomeSearchEntity>> continuation) {
        // No arguments; the largest time comes first, and ties have no fixed order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM homeSearchKeyword ORDER BY time DESC", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<HomeSearchEntity>>() {
            @Override
            public List<HomeSearchEntity> call() {
                return readRows(_statement);
            }
        }, continuation);
    }

    /**
     * Runs the bound query, maps every row to a new HomeSearchEntity, and in finally closes the
     * cursor and releases the query, so that query can't be used again afterwards.
     */
    private List<HomeSearchEntity> readRows(RoomSQLiteQuery _statement) {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // Sized from getCount; an empty result gives an empty list, never null.
            List<HomeSearchEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor argument order is id, keyword, time; no column is checked for NULL
                // here.
                _result.add(new HomeSearchEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfKeyword), _cursor.getLong(_cursorIndexOfTime)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds an entity to the insert in column order: 1 id, 2 keyword, 3 time.
     */
    public static final class HomeSearchInsertAdapter extends EntityInsertionAdapter {

        public HomeSearchInsertAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * OR REPLACE lets SQLite delete a row that conflicts on a unique key and insert this one
         * instead.
         */
        @Override
        public final String createQuery() {
            // nullif turns an id of 0 into NULL, so a new keyword gets the next id.
            return "INSERT OR REPLACE INTO `homeSearchKeyword` (`id`,`keyword`,`time`) VALUES (nullif(?, 0),?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            HomeSearchEntity entity = (HomeSearchEntity) value;
            statement.bindLong(1, entity.getId());
            // keyword is bound without a null branch, so the entity should carry a keyword.
            statement.bindString(2, entity.getKeyword());
            statement.bindLong(3, entity.getTime());
        }
    }

    /**
     * Rewrites id, keyword and time of the row chosen by the entity's id.
     */
    public static final class HomeSearchUpdateAdapter extends EntityDeletionOrUpdateAdapter {

        public HomeSearchUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // The fourth placeholder repeats the id for the WHERE clause.
            return "UPDATE OR ABORT `homeSearchKeyword` SET `id` = ?,`keyword` = ?,`time` = ? WHERE `id` = ?";
        }

        /**
         * OR ABORT makes a constraint violation throw, which rolls back the caller's transaction.
         */
        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            HomeSearchEntity entity = (HomeSearchEntity) value;
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getKeyword());
            statement.bindLong(3, entity.getTime());
            // Binds the entity's id again for the WHERE clause.
            statement.bindLong(4, entity.getId());
        }
    }
}
