package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import b1.f_2;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

/**
 * Rewrites every column of the row whose id matches. The id binds at 1 and again at 10 from the
 * same value, so an update never moves a row to another id. On a constraint conflict, UPDATE OR
 * ABORT stops the statement and undoes its changes.
 */
@SuppressWarnings("unchecked")
public final class IptvChannelUpdateAdapter extends h_2 {

    public IptvChannelUpdateAdapter(final RoomDatabase __db) {
        super(__db, 0);
    }

    // SQL of this adapter
    @Override
    public final String c() {
        return "UPDATE OR ABORT `iptvChannelList` SET `id` = ?,`playListId` = ?,`playListName` = ?,`m3uUrl` = ?,`time` = ?,`channelName` = ?,`channelUri` = ?,`groupName` = ?,`channelLogo` = ? WHERE `id` = ?";
    }

    // Binds the entity's fields and its key to the statement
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
        statement.K(10, entity.getId());
    }
}
