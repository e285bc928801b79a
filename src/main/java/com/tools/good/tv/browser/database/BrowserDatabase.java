/*
 * Abstract Room database for the browser that exposes six DAO accessors, one each for bookmarks,
 * notifications, home search, browsing history, IPTV channels and IPTV groups, so callers reach
 * every stored table only through these getters.
 */
package com.tools.good.tv.browser.database;

import androidx.room.RoomDatabase;

import app.database.bookmark.BookmarkDao;
import iptv.dao.IptvChannelDao;
import history.BrowserHistoryDao;
import iptv.dao.IptvGroupDao;
import app.notification.db.NotificationDao;
import search.HomeSearchDao;

/**
 * 浏览器内置数据库
 */
public abstract class BrowserDatabase extends RoomDatabase {
    /**
     * 书签数据库操作对象
     */
    public abstract BookmarkDao getBookmarkDao();

    /**
     * 通知数据库操作对象
     */
    public abstract NotificationDao getNotificationDao();

    public abstract HomeSearchDao getHomeSearchDao();

    public abstract BrowserHistoryDao getBrowserHistoryDao();

    /**
     * Channels and groups use separate DAOs, so code that changes both must fetch and call each
     * one.
     */
    public abstract IptvChannelDao getIptvChannelDao();

    public abstract IptvGroupDao getIptvGroupDao();
}
