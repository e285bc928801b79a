package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import b1.f_2;

import com.tools.good.tv.browser.database.iptv.IptvGroupEntity;

/**
 * Writes one group row. A row that conflicts on a unique column, such as the same id, is deleted
 * and replaced. Bind positions follow the SQL column list.
 */
@SuppressWarnings("unchecked")
public final class IptvGroupInsertAdapter extends h_2 {

    public IptvGroupInsertAdapter(final RoomDatabase __db) {
        super(__db, 1);
    }

    // SQL of this adapter
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `iptvList` (`id`,`time`,`name`,`m3uUrl`,`count`) VALUES (?,?,?,?,?)";
    }

    // Binds the entity's fields to the statement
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
    }
}
