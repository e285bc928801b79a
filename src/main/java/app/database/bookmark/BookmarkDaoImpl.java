/*
 * Reads and writes rows of the Room table browserBookmark for suspend callers. Every write goes
 * through CoroutinesRoom.execute in transaction mode and wraps one adapter or shared statement in
 * beginTransaction, setTransactionSuccessful and endTransaction, so a thrown error rolls the
 * change back. Every read first acquires and binds a pooled RoomSQLiteQuery, then runs it through
 * CoroutinesRoom.execute without a transaction. It maps cursor rows to BookmarkEntity column by
 * column and turns the iptvEntity text back into an IptvChannelEntity through IptvEntityConverter.
 * Single-row reads give the first matching row or null, and list reads give every row of one type,
 * newest time first.
 */
package app.database.bookmark;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity;
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

import androidx.room.util.CursorUtil;

import converter.IptvEntityConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The constructor builds one insert-or-replace adapter, one delete-by-id adapter and seven shared
 * DELETE statements once, all on the same database, and every call reuses them, so each method
 * only binds values and executes.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * Every adapter and statement is bound to this database, and every transaction and query in
     * this class runs against it.
     */
    public final RoomDatabase database;
    /**
     * Binds a whole BookmarkEntity into INSERT OR REPLACE. Only upsert uses it, and upsert
     * supplies the surrounding transaction.
     */
    public final EntityInsertionAdapter upsertAdapter;

    /**
     * Deletes the one row chosen by the entity's id. It is used by delete.
     */
    public final BookmarkDeleteAdapter deleteAdapter;

    /**
     * Shared DELETE keyed on iptvChannelId. deleteByChannelId acquires it, binds the long,
     * executes it and releases it.
     */
    public final DeleteByChannelIdStatement deleteByChannelIdStatement;

    /**
     * Shared DELETE limited to type 0 rows with a bound url, used by deleteTypeZeroByUrl.
     */
    public final DeleteType0ByUrlStatement deleteType0ByUrlStatement;

    /**
     * DELETE of every type 0 row with no parameter, used by deleteType0.
     */
    public final DeleteType0Statement deleteType0Statement;

    /**
     * DELETE of every type 1 row with no parameter, used by deleteType1.
     */
    public final DeleteType1Statement deleteType1Statement;

    /**
     * DELETE of every type 2 row with no parameter, used by deleteType2.
     */
    public final DeleteType2Statement deleteType2Statement;

    /**
     * Shared DELETE keyed on url alone, so it matches rows of any type. It is used by deleteByUrl.
     */
    public final DeleteBookmarkByUrlStatement deleteByUrlStatement;

    /**
     * Shared DELETE keyed on xsjId, used by deleteByXsjId.
     */
    public final DeleteByXsjIdStatement deleteByXsjIdStatement;

    public final IptvEntityConverter converters = new IptvEntityConverter();

    /**
     * Wires every adapter and statement to the given database. None of them compiles SQL here;
     * each compiles its statement the first time it is acquired, so construction does no database
     * work.
     */
    public BookmarkDaoImpl(RoomDatabase database) {
        this.database = database;
        // Insert-or-abort adapter; built but not kept.
        new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict stop this statement and raise an error
                // instead of touching the existing row. nullif(?, 0) sends an id of 0 as NULL and
                // any other id unchanged: 0 becomes NULL, 7 stays 7.
                return "INSERT OR ABORT INTO `browserBookmark` (`id`,`xsjId`,`iptvChannelId`,`title`,`time`,`url`,`icon`,`type`,`iptvEntity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                final BookmarkEntity entity = (BookmarkEntity) item;
                // The id is bound even when it is 0; the nullif in the SQL, not this code, decides
                // whether it lands as NULL.
                statement.bindLong(1, entity.getId());
                // A null string field is bound with bindNull because bindString does not accept
                // null. The same pattern repeats for title, url and icon.
                if (entity.getXsjId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getXsjId());
                }
                // iptvChannelId, time and type come from primitive getters, so they are bound as
                // numbers with no null case.
                statement.bindLong(3, entity.getIptvChannelId());
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                statement.bindLong(5, entity.getTime());
                if (entity.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUrl());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getIcon());
                }
                // type is written exactly as given. Nothing here limits it to the values 0, 1 and
                // 2 that the queries below filter on.
                statement.bindLong(8, entity.getType());

                // The IptvChannelEntity is kept in one text column. If IptvEntityConverter.iptvEntityToString
                // yields null, the column becomes SQL NULL.
                final String _tmp = IptvEntityConverter.iptvEntityToString(entity.getIptvEntity());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
            }
        };

        // This adapter is kept and used by upsert. With OR REPLACE, SQLite removes an existing row
        // that clashes with the new one on a uniqueness or primary-key constraint and then inserts
        // the new row, so a repeat upsert overwrites instead of failing.
        upsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `browserBookmark` (`id`,`xsjId`,`iptvChannelId`,`title`,`time`,`url`,`icon`,`type`,`iptvEntity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                final BookmarkEntity entity = (BookmarkEntity) item;
                // The binding is the same as in the insert-or-abort adapter above: the id goes in
                // raw, and nullif in the SQL maps 0 to NULL.
                statement.bindLong(1, entity.getId());
                if (entity.getXsjId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getXsjId());
                }
                statement.bindLong(3, entity.getIptvChannelId());
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                // time is bound as a long, and every reader below reads it back with getLong.
                statement.bindLong(5, entity.getTime());
                if (entity.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUrl());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getIcon());
                }
                statement.bindLong(8, entity.getType());

                // The channel entity is stored as text through IptvEntityConverter, and the
                // getters read this column back through IptvEntityConverter.stringToIptvEntity.
                final String _tmp = IptvEntityConverter.iptvEntityToString(entity.getIptvEntity());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
            }
        };

        // The delete-by-id adapter lives in its own class. Its handle method binds the id and runs
        // its DELETE.
        deleteAdapter = new BookmarkDeleteAdapter(database);

        // Update adapter; built but not kept.
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // The statement has ten parameters: the nine column values in the same order as
                // the insert adapters, then the id again for the WHERE clause.
                return "UPDATE OR ABORT `browserBookmark` SET `id` = ?,`xsjId` = ?,`iptvChannelId` = ?,`title` = ?,`time` = ?,`url` = ?,`icon` = ?,`type` = ?,`iptvEntity` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                final BookmarkEntity entity = (BookmarkEntity) item;
                // Positions 1 to 9 mirror the insert adapters, so a column added to one adapter
                // needs the same position in the others.
                statement.bindLong(1, entity.getId());
                if (entity.getXsjId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getXsjId());
                }
                statement.bindLong(3, entity.getIptvChannelId());
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                statement.bindLong(5, entity.getTime());
                if (entity.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUrl());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getIcon());
                }
                statement.bindLong(8, entity.getType());

                final String _tmp = IptvEntityConverter.iptvEntityToString(entity.getIptvEntity());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                // WHERE id takes the same value as SET id, so the row carrying the entity's own id
                // is rewritten in place. For id 5 this runs SET `id` = 5 … WHERE `id` = 5.
                statement.bindLong(10, entity.getId());
            }
        };

        // Each of the seven shared statements holds one fixed DELETE. Their acquire, bind, execute
        // and release cycle happens in the delete methods below.
        deleteByChannelIdStatement = new DeleteByChannelIdStatement(database);

        deleteType0ByUrlStatement = new DeleteType0ByUrlStatement(database);

        deleteType0Statement = new DeleteType0Statement(database);

        deleteType1Statement = new DeleteType1Statement(database);

        deleteType2Statement = new DeleteType2Statement(database);

        deleteByUrlStatement = new DeleteBookmarkByUrlStatement(database);

        deleteByXsjIdStatement = new DeleteByXsjIdStatement(database);
    }

    /**
     * Inserts or replaces one bookmark. An entity with id 0 is written with a NULL id because of
     * nullif in the SQL, and a row that clashes with an existing one replaces it. The method
     * completes with Unit, so the inserted row id is not passed back.
     */
    @Override
    public Object upsert(final BookmarkEntity entity,
                         Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom.execute to run the callable on Room's transaction
        // dispatcher. The explicit begin and end inside still bracket the actual write.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful must run before endTransaction or the insert is rolled
                // back. If insert throws, the finally still ends the transaction and the change is
                // discarded.
                database.beginTransaction();
                try {
                    // insert acquires the adapter's statement, binds this entity, executes it and
                    // releases it, all inside the open transaction.
                    upsertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes the row whose id equals entity.getId(), and ignores the entity's other fields. An id
     * with no row deletes nothing and the call still completes normally.
     */
    @Override
    public Object delete(final BookmarkEntity entity,
                         Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the id into BookmarkDeleteAdapter's DELETE and runs it. Its
                    // count of deleted rows is not used here.
                    deleteAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row whose url matches, of any type. A null url is bound as SQL NULL, and
     * url=NULL is never true in SQLite, so a null url removes nothing.
     */
    @Override
    public Object deleteByUrl(final String url, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction starts and
                // released only after endTransaction, in finally. It therefore goes back for reuse
                // even when the delete throws.
                final SupportSQLiteStatement stmt = deleteByUrlStatement.acquire();
                if (url == null) {
                    // bindNull keeps a null url away from bindString, which rejects null.
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, url);
                }
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns how many rows were removed. That count is not
                    // passed on, and the method completes with Unit either way.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByUrlStatement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs the same acquire, bind, transaction and release cycle as deleteByUrl, keyed on xsjId.
     * Every row with that xsjId is removed, and a null xsjId matches no row.
     */
    @Override
    public Object deleteByXsjId(final String xsjId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteByXsjIdStatement.acquire();
                if (xsjId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, xsjId);
                }
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByXsjIdStatement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row whose iptvChannelId equals channelId, whatever its type. channelId 3
     * removes all rows with iptvChannelId 3 and leaves the rest.
     */
    @Override
    public Object deleteByChannelId(final long channelId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteByChannelIdStatement.acquire();
                // The value is a primitive long, so there is no null branch; bindLong fills the
                // only ? in iptvChannelId=?.
                stmt.bindLong(1, channelId);
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByChannelIdStatement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes only rows that are type 0 and have this url, so a type 1 row with the same url
     * survives. A null url binds as SQL NULL and matches nothing.
     */
    @Override
    public Object deleteTypeZeroByUrl(final String url,
                                      Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteType0ByUrlStatement.acquire();
                if (url == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, url);
                }
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteType0ByUrlStatement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Clears all type 0 rows with one statement.
     */
    @Override
    public Object deleteType0(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands back the shared compiled statement when it is free, or a fresh one
                // while another caller holds it, so concurrent calls never share bindings.
                final SupportSQLiteStatement stmt = deleteType0Statement.acquire();
                database.beginTransaction();
                try {
                    // There is no bind step, because the statement text already contains type=0.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteType0Statement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Works like deleteType0 but for type 1 rows. Rows of types 0 and 2 are untouched.
     */
    @Override
    public Object deleteType1(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteType1Statement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteType1Statement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Works like deleteType0 but for type 2 rows.
     */
    @Override
    public Object deleteType2(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteType2Statement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // release must follow every acquire. Otherwise the shared statement stays
                    // marked as in use, and later calls compile a new statement each time.
                    deleteType2Statement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Looks up one bookmark by url. The query object is acquired and bound here, before the
     * callable runs, and released inside the callable once the cursor has been read.
     */
    @Override
    public Object getByUrl(final String url, Continuation<? super BookmarkEntity> $completion) {
        // The second argument is the number of ? placeholders, 1 here. acquire draws a query
        // object from Room's shared pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserBookmark WHERE url =?", 1);
        // Binding happens before CoroutinesRoom.execute, so the query object carries its value
        // into the callable.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        // false means this read runs without a transaction.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<BookmarkEntity>() {
            @Override
            public BookmarkEntity call() throws Exception {
                // The query runs directly against the database, and the returned cursor is closed
                // in finally.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);

                try {
                    // Column positions are resolved once by name before any row is read. A missing
                    // column throws instead of reading a wrong position, which keeps the mapping
                    // correct whatever column order SELECT * returns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfXsjId = CursorUtil.getColumnIndexOrThrow(_cursor, "xsjId");
                    final int _cursorIndexOfIptvChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvChannelId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIptvEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvEntity");

                    final BookmarkEntity _result;
                    // moveToFirst is false on an empty result, so no match yields null. With
                    // several matching rows only the first is mapped, and because there is no
                    // ORDER BY, which row comes first is not fixed.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpXsjId;
                        // Each nullable text column is checked with isNull first, so a SQL NULL
                        // becomes a Java null rather than going through getString.
                        if (_cursor.isNull(_cursorIndexOfXsjId)) {
                            _tmpXsjId = null;
                        } else {
                            _tmpXsjId = _cursor.getString(_cursorIndexOfXsjId);
                        }
                        // Numeric columns are read straight into primitives.
                        final long _tmpIptvChannelId = _cursor.getLong(_cursorIndexOfIptvChannelId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // The constructor takes the eight plain columns. iptvEntity is not among
                        // them, so it is attached through setIptvEntity just after.
                        _result = new BookmarkEntity(_tmpId,_tmpXsjId,_tmpIptvChannelId,_tmpTitle,_tmpTime,_tmpUrl,_tmpIcon,_tmpType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIptvEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIptvEntity);
                        }
                        // A NULL iptvEntity column reaches IptvEntityConverter.stringToIptvEntity as null, and
                        // whatever it returns for that is set on the entity.
                        final IptvChannelEntity _tmpIptvEntity = IptvEntityConverter.stringToIptvEntity(_tmp);
                        _result.setIptvEntity(_tmpIptvEntity);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query object goes back to the pool. Both
                    // happen even when mapping throws, and the query object must not be touched
                    // after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Uses the same single-row mapping as getByUrl, matched on xsjId. A null xsjId finds no row
     * and returns null, and only the first of several matches is returned.
     */
    @Override
    public Object getByXsjId(final String xsjId,
                             Continuation<? super BookmarkEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserBookmark WHERE xsjId =?", 1);
        if (xsjId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, xsjId);
        }
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<BookmarkEntity>() {
            @Override
            public BookmarkEntity call() throws Exception {
                // Each call opens its own cursor. The only thing reused across calls is the pooled
                // query object.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfXsjId = CursorUtil.getColumnIndexOrThrow(_cursor, "xsjId");
                    final int _cursorIndexOfIptvChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvChannelId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIptvEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvEntity");

                    final BookmarkEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpXsjId;
                        if (_cursor.isNull(_cursorIndexOfXsjId)) {
                            _tmpXsjId = null;
                        } else {
                            _tmpXsjId = _cursor.getString(_cursorIndexOfXsjId);
                        }
                        final long _tmpIptvChannelId = _cursor.getLong(_cursorIndexOfIptvChannelId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new BookmarkEntity(_tmpId,_tmpXsjId,_tmpIptvChannelId,_tmpTitle,_tmpTime,_tmpUrl,_tmpIcon,_tmpType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIptvEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIptvEntity);
                        }
                        final IptvChannelEntity _tmpIptvEntity = IptvEntityConverter.stringToIptvEntity(_tmp);
                        _result.setIptvEntity(_tmpIptvEntity);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the first bookmark whose iptvChannelId equals channelId, or null. If several rows
     * share that channel id, which one is returned is not fixed.
     */
    @Override
    public Object getByChannelId(final long channelId,
                                 Continuation<? super BookmarkEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserBookmark WHERE iptvChannelId =?", 1);
        // A long has no null form, so the bind is unconditional.
        _statement.bindLong(1, channelId);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<BookmarkEntity>() {
            @Override
            public BookmarkEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfXsjId = CursorUtil.getColumnIndexOrThrow(_cursor, "xsjId");
                    final int _cursorIndexOfIptvChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvChannelId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIptvEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvEntity");

                    final BookmarkEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpXsjId;
                        if (_cursor.isNull(_cursorIndexOfXsjId)) {
                            _tmpXsjId = null;
                        } else {
                            _tmpXsjId = _cursor.getString(_cursorIndexOfXsjId);
                        }
                        final long _tmpIptvChannelId = _cursor.getLong(_cursorIndexOfIptvChannelId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new BookmarkEntity(_tmpId,_tmpXsjId,_tmpIptvChannelId,_tmpTitle,_tmpTime,_tmpUrl,_tmpIcon,_tmpType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIptvEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIptvEntity);
                        }
                        // The same converter call as in the other readers is applied after the
                        // entity is built, so the eight plain fields are already set when
                        // iptvEntity is added.
                        final IptvChannelEntity _tmpIptvEntity = IptvEntityConverter.stringToIptvEntity(_tmp);
                        _result.setIptvEntity(_tmpIptvEntity);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Works like getByUrl, but only type 0 rows qualify. A url saved only as a type 1 bookmark
     * gives null here.
     */
    @Override
    public Object getTypeZeroByUrl(final String url,
                                   Continuation<? super BookmarkEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserBookmark WHERE type=0 AND url =?", 1);
        _statement.bindString(1, url);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<BookmarkEntity>() {
            @Override
            public BookmarkEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfXsjId = CursorUtil.getColumnIndexOrThrow(_cursor, "xsjId");
                    final int _cursorIndexOfIptvChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvChannelId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIptvEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvEntity");

                    final BookmarkEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpXsjId;
                        if (_cursor.isNull(_cursorIndexOfXsjId)) {
                            _tmpXsjId = null;
                        } else {
                            _tmpXsjId = _cursor.getString(_cursorIndexOfXsjId);
                        }
                        final long _tmpIptvChannelId = _cursor.getLong(_cursorIndexOfIptvChannelId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new BookmarkEntity(_tmpId,_tmpXsjId,_tmpIptvChannelId,_tmpTitle,_tmpTime,_tmpUrl,_tmpIcon,_tmpType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIptvEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIptvEntity);
                        }
                        final IptvChannelEntity _tmpIptvEntity = IptvEntityConverter.stringToIptvEntity(_tmp);
                        _result.setIptvEntity(_tmpIptvEntity);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists every type 0 bookmark, newest time first: times 100, 300 and 200 come back as 300,
     * 200, 100. No rows yields an empty list, never null.
     */
    @Override
    public Object getTypeZeroList(Continuation<? super List<BookmarkEntity>> $completion) {
        // The argument count is 0, so nothing is bound before execute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserBookmark WHERE type=0 ORDER BY time DESC", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<BookmarkEntity>>() {
            @Override
            public List<BookmarkEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfXsjId = CursorUtil.getColumnIndexOrThrow(_cursor, "xsjId");
                    final int _cursorIndexOfIptvChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvChannelId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIptvEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvEntity");
                    // The list is presized to the cursor's row count, so adding every row needs no
                    // growth.
                    final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits each row
                    // once, starting at the first, and returns false after the last.
                    while (_cursor.moveToNext()) {
                        final BookmarkEntity _item;
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpXsjId;
                        if (_cursor.isNull(_cursorIndexOfXsjId)) {
                            _tmpXsjId = null;
                        } else {
                            _tmpXsjId = _cursor.getString(_cursorIndexOfXsjId);
                        }
                        final long _tmpIptvChannelId = _cursor.getLong(_cursorIndexOfIptvChannelId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new BookmarkEntity(_tmpId,_tmpXsjId,_tmpIptvChannelId,_tmpTitle,_tmpTime,_tmpUrl,_tmpIcon,_tmpType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIptvEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIptvEntity);
                        }
                        final IptvChannelEntity _tmpIptvEntity = IptvEntityConverter.stringToIptvEntity(_tmp);
                        // setIptvEntity runs before add, so every listed item already carries the
                        // converter's result for its own row.
                        _item.setIptvEntity(_tmpIptvEntity);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Uses the same mapping as getTypeZeroList for type 1 rows, ordered by time descending. Rows
     * with equal time have no fixed order between them.
     */
    @Override
    public Object getTypeOneList(Continuation<? super List<BookmarkEntity>> $completion) {
        // The type is fixed in the SQL text, so no value is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserBookmark WHERE type=1 ORDER BY time DESC", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<BookmarkEntity>>() {
            @Override
            public List<BookmarkEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfXsjId = CursorUtil.getColumnIndexOrThrow(_cursor, "xsjId");
                    final int _cursorIndexOfIptvChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvChannelId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIptvEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvEntity");
                    final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookmarkEntity _item;
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpXsjId;
                        if (_cursor.isNull(_cursorIndexOfXsjId)) {
                            _tmpXsjId = null;
                        } else {
                            _tmpXsjId = _cursor.getString(_cursorIndexOfXsjId);
                        }
                        final long _tmpIptvChannelId = _cursor.getLong(_cursorIndexOfIptvChannelId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new BookmarkEntity(_tmpId,_tmpXsjId,_tmpIptvChannelId,_tmpTitle,_tmpTime,_tmpUrl,_tmpIcon,_tmpType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIptvEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIptvEntity);
                        }
                        final IptvChannelEntity _tmpIptvEntity = IptvEntityConverter.stringToIptvEntity(_tmp);
                        _item.setIptvEntity(_tmpIptvEntity);
                        _result.add(_item);
                    }
                    // An empty result leaves the presized list empty, so callers get a list, not
                    // null.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The type 2 counterpart of the list reads returns every type 2 row, largest time first, or an
     * empty list when there are none.
     */
    @Override
    public Object getTypeTwoList(Continuation<? super List<BookmarkEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM browserBookmark WHERE type=2 ORDER BY time DESC", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<BookmarkEntity>>() {
            @Override
            public List<BookmarkEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfXsjId = CursorUtil.getColumnIndexOrThrow(_cursor, "xsjId");
                    final int _cursorIndexOfIptvChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvChannelId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIptvEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "iptvEntity");
                    // The list is presized from getCount, like the other lists.
                    final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookmarkEntity _item;
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpXsjId;
                        if (_cursor.isNull(_cursorIndexOfXsjId)) {
                            _tmpXsjId = null;
                        } else {
                            _tmpXsjId = _cursor.getString(_cursorIndexOfXsjId);
                        }
                        final long _tmpIptvChannelId = _cursor.getLong(_cursorIndexOfIptvChannelId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new BookmarkEntity(_tmpId,_tmpXsjId,_tmpIptvChannelId,_tmpTitle,_tmpTime,_tmpUrl,_tmpIcon,_tmpType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfIptvEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfIptvEntity);
                        }
                        // Each row's iptvEntity text is converted on its own, so one row's value
                        // never affects another item.
                        final IptvChannelEntity _tmpIptvEntity = IptvEntityConverter.stringToIptvEntity(_tmp);
                        _item.setIptvEntity(_tmpIptvEntity);
                        _result.add(_item);
                    }
                    // The return value is fixed before finally runs, then the cursor and query are
                    // freed. The entities in the list hold plain copied values, not the cursor.
                    return _result;
                } finally {
                    // Like every read here, the cursor is closed and then the query is released.
                    // Skipping release would keep the query object out of the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
