/*
 * Implements the group DAO on Room for the iptvList table. The constructor builds the adapters and
 * three shared statements over one RoomDatabase. insert runs on the calling thread, while every
 * other method wraps its work in a Callable for CoroutinesRoom.execute, which runs it on a
 * database executor and resumes the continuation. Each write opens a transaction, marks it
 * successful only after its statement returns, and releases any borrowed shared statement in
 * finally. getGroups reads the rows newest first into IptvGroupEntity objects.
 */
package iptv.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.iptv.IptvGroupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

@SuppressWarnings("unchecked")
public final class IptvGroupDaoImpl implements IptvGroupDao {
    /**
     * DeleteHistarGroupTask reads this field and deleteByIdStatement from outside the class, so
     * renaming either one affects that class too.
     */
    public final RoomDatabase database;
    public final IptvGroupInsertAdapter __insertAdapterOfIptvGroupEntity;
    public final IptvGroupDeleteAdapter __deleteAdapterOfIptvGroupEntity;
    public final DeleteGroupByIdStatement deleteByIdStatement;
    public final DeleteAllGroupsStatement __preparedStmtOfDeleteAll;
    public final UpdateGroupCountStatement __preparedStmtOfUpdateCount;

    public IptvGroupDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The insert-or-abort and update adapters are created but never kept.
        new IptvGroupInsertOrAbortAdapter(__db);
        this.__insertAdapterOfIptvGroupEntity = new IptvGroupInsertAdapter(__db);
        this.__deleteAdapterOfIptvGroupEntity = new IptvGroupDeleteAdapter(__db);
        new IptvGroupUpdateAdapter(__db);
        this.deleteByIdStatement = new DeleteGroupByIdStatement(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllGroupsStatement(__db);
        this.__preparedStmtOfUpdateCount = new UpdateGroupCountStatement(__db);
    }

    /**
     * Blocks the caller until the write commits. Room rejects this call on the main thread unless
     * the database allows main-thread queries. A group whose id already exists replaces that row,
     * because the adapter uses INSERT OR REPLACE.
     */
    @Override
    public void insert(final IptvGroupEntity data) {
        this.database.assertNotSuspendingTransaction(); // database state check before a blocking transaction
        this.database.beginTransaction(); // begin transaction
        try {
            // If the insert throws, the success mark is skipped, and the finally block then ends
            // the transaction without committing.
            this.__insertAdapterOfIptvGroupEntity.insert(data);
            this.database.setTransactionSuccessful(); // mark transaction successful
        } finally {
            this.database.endTransaction(); // end transaction
        }
    }

    /**
     * Empties iptvList with one DELETE that has no bound arguments, inside a transaction.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // runs the callable as a suspending database call
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = IptvGroupDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                IptvGroupDaoImpl.this.database.beginTransaction(); // begin transaction
                try {
                    _stmt.executeUpdateDelete(); // execute the delete
                    IptvGroupDaoImpl.this.database.setTransactionSuccessful(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvGroupDaoImpl.this.database.endTransaction(); // end transaction
                    // The release happens in finally, after endTransaction, so the shared
                    // statement can be reused even if the delete throws.
                    IptvGroupDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Delegates to DeleteHistarGroupTask, which deletes the fixed group id through
     * deleteByIdStatement inside a transaction.
     */
    @Override
    public Object deleteHistarChannelGroup(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteHistarGroupTask(this), continuation);
    }

    /**
     * Removes the row whose id equals the entity's id. An entity with a null id binds NULL and
     * deletes nothing.
     */
    @Override
    public Object delete(final IptvGroupEntity iptvGroupEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                IptvGroupDaoImpl.this.database.beginTransaction(); // begin transaction
                try {
                    IptvGroupDaoImpl.this.__deleteAdapterOfIptvGroupEntity.handle(iptvGroupEntity);
                    IptvGroupDaoImpl.this.database.setTransactionSuccessful(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvGroupDaoImpl.this.database.endTransaction(); // end transaction
                }
            }
        }, continuation);
    }

    /**
     * Sets the stored count of one group. For example, updateCount("g1", 12, c) runs UPDATE
     * iptvList SET count = 12 WHERE id = 'g1'. An unknown or null id changes no row.
     */
    @Override
    public Object updateCount(final String id, final int count, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = IptvGroupDaoImpl.this.__preparedStmtOfUpdateCount.acquire();
                // The count goes to placeholder 1 and the id to placeholder 2, in the order of SET
                // count =? WHERE id =?. Swapping them would write the id into count's place.
                _stmt.bindLong(1, count);
                if (id == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, id);
                }
                IptvGroupDaoImpl.this.database.beginTransaction(); // begin transaction
                try {
                    _stmt.executeUpdateDelete(); // execute the update
                    IptvGroupDaoImpl.this.database.setTransactionSuccessful(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvGroupDaoImpl.this.database.endTransaction(); // end transaction
                    IptvGroupDaoImpl.this.__preparedStmtOfUpdateCount.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns every group, newest first: rows with times 100, 300 and 200 come back as 300, 200,
     * 100.
     */
    @Override
    public Object getGroups(Continuation<? super List<IptvGroupEntity>> continuation) {
        // query without bind arguments
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM iptvList ORDER BY time DESC", 0);
        // cancellable suspending query
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<IptvGroupEntity>>() {
            public List<IptvGroupEntity> call() throws Exception {
                // Runs outside a transaction (false is passed to execute). The column lookups
                // below throw if a named column is missing.
                Cursor _cursor = DBUtil.query(IptvGroupDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfM3uUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m3uUrl");
                    int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    List<IptvGroupEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The constructor takes its arguments in this order: id, time, name,
                        // m3uUrl, count. id, name and m3uUrl may be null, while time and count are
                        // read as numbers.
                        IptvGroupEntity _item = new IptvGroupEntity(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfTime), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfM3uUrl) ? null : _cursor.getString(_cursorIndexOfM3uUrl), _cursor.getInt(_cursorIndexOfCount));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even if mapping throws,
                    // so _statement is unusable afterwards.
                    _cursor.close();
                    _statement.release(); // release the query
                }
            }
        }, continuation);
    }
}
