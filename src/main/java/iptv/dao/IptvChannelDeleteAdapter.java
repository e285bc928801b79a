/*
 * Deletes one iptvChannelList row by its numeric id for IptvChannelDaoImpl.delete. The library's
 * handle method calls bind for the entity and then executes the statement.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

@SuppressWarnings("unchecked")
public final class IptvChannelDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public IptvChannelDeleteAdapter(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this adapter
    @Override
    public final String createQuery() {
        return "DELETE FROM `iptvChannelList` WHERE `id` = ?";
    }

    // Binds the entity's key to the statement
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object value) {
        // The cast throws ClassCastException for any value that is not an IptvChannelEntity. Only
        // getId is read.
        statement.bindLong(1, ((IptvChannelEntity) value).getId());
    }
}
