/*
 * Static holders for data that screens pass along. The lists are final and are filled or cleared
 * in place; the single values are plain fields that can be reassigned. getHomeTabs builds a new
 * list on every call with the search tab first, so callers can change that list without touching
 * homeTabs. The HomeTabBean objects themselves are shared.
 */
package com.tools.good.tv.browser.core;

import com.tools.good.tv.browser.core.bean.HomeTabBean;
import com.tools.good.tv.browser.core.bean.IptvGroupInfo;
import com.tools.good.tv.browser.core.bean.SniffVideoInfo;
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity;
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;
import com.tv.browser.joyen.R;

import java.util.ArrayList;
import java.util.List;

import util.ResUtils;

/**
 * State handed from one screen to the next. Java, with static fields and static accessors, because
 * Kotlin callers use both forms (AppState.notificationCount and AppState.setNotificationCount(0)).
 */
public final class AppState {

    /** Home tabs from the server, filled at launch with 1-based indices. */
    public static final List<HomeTabBean> homeTabs = new ArrayList<>();

    /** Unread notifications fetched at launch; shown as the home menu badge. */
    public static int notificationCount;

    /** Videos sniffed in the browser; the VOD player plays the last one. */
    public static final ArrayList<SniffVideoInfo> afterSniffVideoInfo = new ArrayList<>();

    /** The movie bookmark opened for playing. */
    public static BookmarkEntity currentBookmark;

    /** The live channel being played. */
    public static IptvChannelEntity selectedChannel;

    /** The channel groups the live player switches through. */
    public static final ArrayList<IptvGroupInfo> livePlayGroupList = new ArrayList<>();

    private AppState() {
    }

    /**
     * The tabs the home screen shows: the local search page at index 0, then the server's tabs,
     * whose indices start at 1.
     */
    public static List<HomeTabBean> getHomeTabs() {
        List<HomeTabBean> tabs = new ArrayList<>();
        // Built anew on each call with index 0, and its title is read through ResUtils at that
        // moment.
        tabs.add(new HomeTabBean(0, ResUtils.getString(R.string.search), R.drawable.ic_search, "", "search", false));
        // addAll copies references only, so a change to one of these beans also shows up in
        // homeTabs.
        tabs.addAll(homeTabs);
        return tabs;
    }

    /**
     * Same as assigning notificationCount directly; there is no check, so a negative count is
     * stored as given.
     */
    public static void setNotificationCount(int count) {
        notificationCount = count;
    }
}
