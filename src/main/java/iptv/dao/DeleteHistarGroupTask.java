/*
 * Deletes the iptvList row whose id is the fixed string "histarChannelGroupId", as the Callable
 * that IptvGroupDaoImpl.deleteHistarChannelGroup hands to CoroutinesRoom. It borrows the DAO's
 * shared delete-by-id statement and its database, binds the id, runs the delete inside a
 * transaction and returns Unit.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteHistarGroupTask implements Callable {
    public final IptvGroupDaoImpl dao;
    public final String groupId;

    public DeleteHistarGroupTask(IptvGroupDaoImpl dao) {
        this.dao = dao;
        // The id never varies, so each run targets the same single group row and deletes nothing
        // if that row is absent.
        this.groupId = "histarChannelGroupId";
    }

    @Override
    public Object call() {
        SharedSQLiteStatement sharedStatement = this.dao.deleteByIdStatement;
        SupportSQLiteStatement _stmt = sharedStatement.acquire();
        String value = this.groupId;
        if (value == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, value);
        }
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction(); // begin transaction
        try {
            _stmt.executeUpdateDelete(); // execute the delete
            roomDatabase.setTransactionSuccessful(); // mark transaction successful
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction(); // end transaction
            // The release sits in finally, after the transaction ends, so the shared statement
            // goes back for reuse even when the delete throws.
            sharedStatement.release(_stmt);
        }
    }
}
