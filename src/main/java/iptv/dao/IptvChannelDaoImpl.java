/*
 * Implements the channel DAO on Room for the iptvChannelList table. The constructor builds an
 * insert adapter, a delete adapter and two shared delete statements, all over the same
 * RoomDatabase. Each method wraps its work in a Callable and hands it to CoroutinesRoom.execute,
 * which runs it on a database executor and resumes the continuation with the result. Writes pass
 * true so they run in a transaction, and they also open their own explicit one. The single read
 * builds a pooled query, maps each cursor row to an IptvChannelEntity and releases the query when
 * done.
 */
package iptv.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

@SuppressWarnings("unchecked")
public final class IptvChannelDaoImpl implements IptvChannelDao {
    /**
     * InsertChannelsTask reads this field and the insert adapter from outside the class, so
     * renaming either one affects that class too.
     */
    public final RoomDatabase db;
    public final IptvChannelInsertAdapter __insertAdapterOfIptvChannelEntity;
    public final IptvChannelDeleteAdapter __deleteAdapterOfIptvChannelEntity;
    public final DeleteChannelsByGroupStatement __preparedStmtOfDeleteByGroupName;
    public final DeleteChannelsByPlaylistStatement __preparedStmtOfDeleteByPlaylistId;

    public IptvChannelDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertAdapterOfIptvChannelEntity = new IptvChannelInsertAdapter(__db);
        this.__deleteAdapterOfIptvChannelEntity = new IptvChannelDeleteAdapter(__db);
        // The update adapter is created but never kept.
        new IptvChannelUpdateAdapter(__db);
        this.__preparedStmtOfDeleteByPlaylistId = new DeleteChannelsByPlaylistStatement(__db);
        this.__preparedStmtOfDeleteByGroupName = new DeleteChannelsByGroupStatement(__db);
    }

    /**
     * The list is handed over as is, and InsertChannelsTask inserts every entry in one
     * transaction. An empty list writes no rows.
     */
    @Override
    public Object insertAll(final ArrayList<IptvChannelEntity> list, Continuation<? super Unit> continuation) {
        // runs the callable as a suspending database call
        return CoroutinesRoom.execute(this.db, true, new InsertChannelsTask(this, list), continuation);
    }

    /**
     * Deletes by primary key only: the delete adapter binds just the entity's id, so its other
     * fields are ignored. An id with no matching row deletes nothing.
     */
    @Override
    public Object delete(final IptvChannelEntity iptvChannel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                IptvChannelDaoImpl.this.db.beginTransaction(); // begin transaction
                try {
                    // handle binds the id and runs the DELETE. The change commits only if this
                    // call returns normally.
                    IptvChannelDaoImpl.this.__deleteAdapterOfIptvChannelEntity.handle(iptvChannel);
                    IptvChannelDaoImpl.this.db.setTransactionSuccessful(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvChannelDaoImpl.this.db.endTransaction(); // end transaction
                }
            }
        }, continuation);
    }

    /**
     * Removes every channel whose playListId equals the argument; for example, "p1" deletes all
     * rows of playlist p1 in a single statement.
     */
    @Override
    public Object deleteByPlaylistId(final String playlistId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // acquire borrows the compiled statement from the shared holder, and it must be
                // handed back with release. The argument is bound before the transaction starts,
                // since binding touches no rows.
                SupportSQLiteStatement _stmt = IptvChannelDaoImpl.this.__preparedStmtOfDeleteByPlaylistId.acquire();
                // A null id binds SQL NULL, and because NULL = NULL is not true, that call deletes
                // no rows.
                if (playlistId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, playlistId);
                }
                IptvChannelDaoImpl.this.db.beginTransaction(); // begin transaction
                try {
                    _stmt.executeUpdateDelete(); // execute the delete
                    IptvChannelDaoImpl.this.db.setTransactionSuccessful(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvChannelDaoImpl.this.db.endTransaction(); // end transaction
                    // The release happens in finally, after endTransaction, so the statement
                    // returns to the shared holder even when the delete fails.
                    IptvChannelDaoImpl.this.__preparedStmtOfDeleteByPlaylistId.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Follows the same steps as deleteByPlaylistId but matches on groupName and uses its own
     * shared statement.
     */
    @Override
    public Object deleteByGroupName(final String groupName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = IptvChannelDaoImpl.this.__preparedStmtOfDeleteByGroupName.acquire();
                // A null group name binds NULL, which matches no row, so nothing is deleted.
                if (groupName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, groupName);
                }
                IptvChannelDaoImpl.this.db.beginTransaction(); // begin transaction
                try {
                    _stmt.executeUpdateDelete(); // execute the delete
                    IptvChannelDaoImpl.this.db.setTransactionSuccessful(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvChannelDaoImpl.this.db.endTransaction(); // end transaction
                    IptvChannelDaoImpl.this.__preparedStmtOfDeleteByGroupName.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns the channels of one playlist. A null id matches no row and yields an empty list.
     */
    @Override
    public Object getChannelsByPlaylistId(String playlistId, Continuation<? super List<IptvChannelEntity>> continuation) {
        // query with one bind argument
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM iptvChannelList WHERE playListId =?", 1);
        // The argument is bound here, when the query is built, before the Callable runs on the
        // database executor.
        if (playlistId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, playlistId);
        }
        // cancellable suspending query
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<List<IptvChannelEntity>>() {
            // Runs outside a transaction (false is passed to execute) and reads and maps the rows
            // on Room's query executor.
            public List<IptvChannelEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(IptvChannelDaoImpl.this.db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result lacks any of these nine columns.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
                    int _cursorIndexOfPlayListName = CursorUtil.getColumnIndexOrThrow(_cursor, "playListName");
                    int _cursorIndexOfM3uUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "m3uUrl");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    int _cursorIndexOfChannelUri = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUri");
                    int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    int _cursorIndexOfChannelLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "channelLogo");
                    // The list is sized from the row count, so it does not grow while it is
                    // filled.
                    List<IptvChannelEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The constructor takes its arguments in this order: id, playListId,
                        // playListName, m3uUrl, time, channelName, channelUri, groupName,
                        // channelLogo. Text columns turn SQL NULL into null, while id and time are
                        // read directly as longs.
                        IptvChannelEntity _item = new IptvChannelEntity(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfPlayListId) ? null : _cursor.getString(_cursorIndexOfPlayListId), _cursor.isNull(_cursorIndexOfPlayListName) ? null : _cursor.getString(_cursorIndexOfPlayListName), _cursor.isNull(_cursorIndexOfM3uUrl) ? null : _cursor.getString(_cursorIndexOfM3uUrl), _cursor.getLong(_cursorIndexOfTime), _cursor.isNull(_cursorIndexOfChannelName) ? null : _cursor.getString(_cursorIndexOfChannelName), _cursor.isNull(_cursorIndexOfChannelUri) ? null : _cursor.getString(_cursorIndexOfChannelUri), _cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName), _cursor.isNull(_cursorIndexOfChannelLogo) ? null : _cursor.getString(_cursorIndexOfChannelLogo));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // throws, so _statement must not be used after this point.
                    _cursor.close();
                    _statement.release(); // release the query
                }
            }
        }, continuation);
    }
}
