package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import b1.f_2;

import com.tools.good.tv.browser.database.iptv.IptvGroupEntity;

/**
 * Deletes one group by its string id. A null id matches no row, so nothing is removed.
 */
@SuppressWarnings("unchecked")
public final class IptvGroupDeleteAdapter extends h_2 {

    public IptvGroupDeleteAdapter(final RoomDatabase __db) {
        super(__db, 0);
    }

    // SQL of this adapter
    @Override
    public final String c() {
        return "DELETE FROM `iptvList` WHERE `id` = ?";
    }

    // Binds the entity's key to the statement
    @Override
    public final void e(final f_2 statement, final Object o) {
        final IptvGroupEntity entity = (IptvGroupEntity) o;
        if (entity.getId() == null) {
            statement.j0(1);
        } else {
            statement.r(1, entity.getId());
        }
    }
}
