package iptv.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.e;
import androidx.room.t_2;

import b1.f_2;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.p_2;

import util.App;

/**
 * Channel store over the iptvChannelList table. Every write runs in its own transaction, and the
 * shared delete statements are built once per instance.
 */
@SuppressWarnings("unchecked")
public final class IptvChannelDaoImpl implements IptvChannelDao {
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
     * Writes the whole list in one transaction through InsertChannelsTask. A row whose id is
     * already stored is replaced rather than duplicated.
     */
    @Override
    public Object insertAll(final ArrayList<IptvChannelEntity> list, Continuation<? super Unit> continuation) {
        // runs the callable as a suspending database call
        return e.b(this.db, new InsertChannelsTask(this, list), continuation);
    }

    /**
     * Matches on id only; the other fields of the entity play no part in choosing the row.
     */
    @Override
    public Object delete(final IptvChannelEntity iptvChannel, Continuation<? super Unit> continuation) {
        return e.b(this.db, new Callable<Unit>() {
            public Unit call() throws Exception {
                IptvChannelDaoImpl.this.db.c(); // begin transaction
                // If the delete throws, the success mark is skipped, so ending the transaction
                // discards the change.
                try {
                    IptvChannelDaoImpl.this.__deleteAdapterOfIptvChannelEntity.f(iptvChannel);
                    IptvChannelDaoImpl.this.db.o(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvChannelDaoImpl.this.db.l(); // end transaction
                }
            }
        }, continuation);
    }

    /**
     * Removes every channel of one playlist. A null id matches no row, because SQL never treats
     * NULL = NULL as true.
     */
    @Override
    public Object deleteByPlaylistId(final String playlistId, Continuation<? super Unit> continuation) {
        return e.b(this.db, new Callable<Unit>() {
            public Unit call() throws Exception {
                f_2 _stmt = IptvChannelDaoImpl.this.__preparedStmtOfDeleteByPlaylistId.a();
                String str = playlistId;
                if (str == null) {
                    _stmt.j0(1);
                } else {
                    _stmt.r(1, str);
                }
                // The argument is bound before the transaction starts. The statement is passed
                // back to its shared owner in finally, even on failure.
                IptvChannelDaoImpl.this.db.c(); // begin transaction
                try {
                    _stmt.u(); // execute the delete
                    IptvChannelDaoImpl.this.db.o(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvChannelDaoImpl.this.db.l(); // end transaction
                    IptvChannelDaoImpl.this.__preparedStmtOfDeleteByPlaylistId.d(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Same shape as deleteByPlaylistId, keyed on groupName instead; a null name deletes nothing.
     */
    @Override
    public Object deleteByGroupName(final String groupName, Continuation<? super Unit> continuation) {
        return e.b(this.db, new Callable<Unit>() {
            public Unit call() throws Exception {
                f_2 _stmt = IptvChannelDaoImpl.this.__preparedStmtOfDeleteByGroupName.a();
                String str = groupName;
                if (str == null) {
                    _stmt.j0(1);
                } else {
                    _stmt.r(1, str);
                }
                IptvChannelDaoImpl.this.db.c(); // begin transaction
                try {
                    _stmt.u(); // execute the delete
                    IptvChannelDaoImpl.this.db.o(); // mark transaction successful
                    return Unit.INSTANCE;
                } finally {
                    IptvChannelDaoImpl.this.db.l(); // end transaction
                    IptvChannelDaoImpl.this.__preparedStmtOfDeleteByGroupName.d(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns the channels of one playlist, possibly empty but never null; a null id yields an
     * empty list.
     */
    @Override
    public Object getChannelsByPlaylistId(String playlistId, Continuation<? super List<IptvChannelEntity>> continuation) {
        // query with one bind argument
        final t_2 _statement = t_2.g(1, "SELECT * FROM iptvChannelList WHERE playListId =?");
        if (playlistId == null) {
            _statement.j0(1);
        } else {
            _statement.r(1, playlistId);
        }
        // cancellable suspending query
        return e.a(this.db, new CancellationSignal(), new Callable<List<IptvChannelEntity>>() {
            public List<IptvChannelEntity> call() throws Exception {
                Cursor _cursor = p_2.a0(IptvChannelDaoImpl.this.db, _statement);
                try {
                    // Indices are looked up once by name, so the column order of SELECT * does not
                    // matter.
                    int _cursorIndexOfId = App.getColumnIndex(_cursor, "id");
                    int _cursorIndexOfPlayListId = App.getColumnIndex(_cursor, "playListId");
                    int _cursorIndexOfPlayListName = App.getColumnIndex(_cursor, "playListName");
                    int _cursorIndexOfM3uUrl = App.getColumnIndex(_cursor, "m3uUrl");
                    int _cursorIndexOfTime = App.getColumnIndex(_cursor, "time");
                    int _cursorIndexOfChannelName = App.getColumnIndex(_cursor, "channelName");
                    int _cursorIndexOfChannelUri = App.getColumnIndex(_cursor, "channelUri");
                    int _cursorIndexOfGroupName = App.getColumnIndex(_cursor, "groupName");
                    int _cursorIndexOfChannelLogo = App.getColumnIndex(_cursor, "channelLogo");
                    // Capacity comes from the row count; zero rows give an empty list.
                    List<IptvChannelEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Argument order must match the entity constructor: id, playListId,
                        // playListName, m3uUrl, time, channelName, channelUri, groupName,
                        // channelLogo. id and time are read without a null check.
                        IptvChannelEntity _item = new IptvChannelEntity(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfPlayListId) ? null : _cursor.getString(_cursorIndexOfPlayListId), _cursor.isNull(_cursorIndexOfPlayListName) ? null : _cursor.getString(_cursorIndexOfPlayListName), _cursor.isNull(_cursorIndexOfM3uUrl) ? null : _cursor.getString(_cursorIndexOfM3uUrl), _cursor.getLong(_cursorIndexOfTime), _cursor.isNull(_cursorIndexOfChannelName) ? null : _cursor.getString(_cursorIndexOfChannelName), _cursor.isNull(_cursorIndexOfChannelUri) ? null : _cursor.getString(_cursorIndexOfChannelUri), _cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName), _cursor.isNull(_cursorIndexOfChannelLogo) ? null : _cursor.getString(_cursorIndexOfChannelLogo));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even when reading throws.
                    _cursor.close();
                    _statement.k(); // release the query
                }
            }
        }, continuation);
    }
}
