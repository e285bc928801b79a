package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import b1.f_2;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

/**
 * Deletes one channel by its numeric id. An id with no row changes nothing and raises no error.
 */
@SuppressWarnings("unchecked")
public final class IptvChannelDeleteAdapter extends h_2 {

    public IptvChannelDeleteAdapter(final RoomDatabase __db) {
        super(__db, 0);
    }

    // SQL of this adapter
    @Override
    public final String c() {
        return "DELETE FROM `iptvChannelList` WHERE `id` = ?";
    }

    // Binds the entity's key to the statement
    @Override
    public final void e(final f_2 statement, final Object o) {
        statement.K(1, ((IptvChannelEntity) o).getId());
    }
}
