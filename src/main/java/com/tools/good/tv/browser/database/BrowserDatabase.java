package com.tools.good.tv.browser.database;

import androidx.room.RoomDatabase;

import app.database.bookmark.BookmarkDao;
import iptv.dao.IptvChannelDao;
import dao.LegacyNotificationDao;
import iptv.dao.IptvGroupDao;
import notificationdao.NotificationDao;
import searchdao.HomeSearchDao;

/**
 * 浏览器内置数据库
 */
public abstract class BrowserDatabase extends RoomDatabase {
    /**
     * 书签数据库操作对象
     */
    public abstract BookmarkDao bookmarkDao();

    /**
     * 通知数据库操作对象
     */
    public abstract NotificationDao notificationDao();

    /**
     * Room generates these abstract getters, and each returned DAO runs its queries against this
     * one database instance.
     */
    public abstract HomeSearchDao homeSearchDao();

    public abstract LegacyNotificationDao legacyNotificationDao();

    public abstract IptvChannelDao iptvChannelDao();

    public abstract IptvGroupDao iptvGroupDao();
}
