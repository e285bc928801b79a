package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import b1.f_2;

import com.tools.good.tv.browser.database.iptv.IptvGroupEntity;

/**
 * Rewrites every column of the row with a matching id. The id binds at 1 and at 6 from the same
 * value, so the key never changes; a null id updates nothing. Conflicts abort the statement.
 */
@SuppressWarnings("unchecked")
public final class IptvGroupUpdateAdapter extends h_2 {

    public IptvGroupUpdateAdapter(final RoomDatabase __db) {
        super(__db, 0);
    }

    // SQL of this adapter
    @Override
    public final String c() {
        return "UPDATE OR ABORT `iptvList` SET `id` = ?,`time` = ?,`name` = ?,`m3uUrl` = ?,`count` = ? WHERE `id` = ?";
    }

    // Binds the entity's fields and its key to the statement
    @Override
    public final void e(final f_2 statement, final Object o) {
        final IptvGroupEntity entity = (IptvGroupEntity) o;
        if (entity.getId() == null) {
            statement.j0(1);
        } else {
            statement.r(1, entity.getId());
        }
        statement.K(2, entity.getTime());
        if (entity.getName() == null) {
            statement.j0(3);
        } else {
            statement.r(3, entity.getName());
        }
        if (entity.getM3uUrl() == null) {
            statement.j0(4);
        } else {
            statement.r(4, entity.getM3uUrl());
        }
        statement.K(5, entity.getCount());
        if (entity.getId() == null) {
            statement.j0(6);
        } else {
            statement.r(6, entity.getId());
        }
    }
}
