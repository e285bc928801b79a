/*
 * Inserts a list of channel entities in one transaction, as the Callable that
 * IptvChannelDaoImpl.insertAll passes to CoroutinesRoom. The rows go through the DAO's insert
 * adapter, so each follows that adapter's INSERT OR REPLACE rule.
 */
package iptv.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertChannelsTask implements Callable<Unit> {
    public final IptvChannelDaoImpl dao;
    public final List entities;

    public InsertChannelsTask(final IptvChannelDaoImpl dao, final ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Unit call() {
        final RoomDatabase _db = dao.db;
        _db.beginTransaction(); // begin transaction
        try {
            // Every row shares one transaction. If any insert throws, the success mark is skipped
            // and endTransaction rolls back the whole batch.
            dao.__insertAdapterOfIptvChannelEntity.insert(entities);
            _db.setTransactionSuccessful(); // mark transaction successful
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction(); // end transaction
        }
    }
}
