package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import b1.f_2;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

/**
 * Writes one channel row. The nine bind positions follow the column list in the SQL; for example,
 * time is the fifth column and binds at 5.
 */
@SuppressWarnings("unchecked")
public final class IptvChannelInsertAdapter extends h_2 {

    public IptvChannelInsertAdapter(final RoomDatabase __db) {
        super(__db, 1);
    }

    // SQL of this adapter
    @Override
    public final String c() {
        // nullif turns an id of 0 into NULL, so an unset id is never stored as 0. A row that
        // conflicts on a unique column is deleted and replaced.
        return "INSERT OR REPLACE INTO `iptvChannelList` (`id`,`playListId`,`playListName`,`m3uUrl`,`time`,`channelName`,`channelUri`,`groupName`,`channelLogo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    // Binds the entity's fields to the statement
    @Override
    public final void e(final f_2 statement, final Object o) {
        final IptvChannelEntity entity = (IptvChannelEntity) o;
        statement.K(1, entity.getId());
        if (entity.getPlayListId() == null) {
            statement.j0(2);
        } else {
            statement.r(2, entity.getPlayListId());
        }
        if (entity.getPlayListName() == null) {
            statement.j0(3);
        } else {
            statement.r(3, entity.getPlayListName());
        }
        if (entity.getM3uUrl() == null) {
            statement.j0(4);
        } else {
            statement.r(4, entity.getM3uUrl());
        }
        statement.K(5, entity.getTime());
        if (entity.getChannelName() == null) {
            statement.j0(6);
        } else {
            statement.r(6, entity.getChannelName());
        }
        if (entity.getChannelUri() == null) {
            statement.j0(7);
        } else {
            statement.r(7, entity.getChannelUri());
        }
        if (entity.getGroupName() == null) {
            statement.j0(8);
        } else {
            statement.r(8, entity.getGroupName());
        }
        if (entity.getChannelLogo() == null) {
            statement.j0(9);
        } else {
            statement.r(9, entity.getChannelLogo());
        }
    }
}
