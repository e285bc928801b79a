package com.tools.good.tv.browser.personal.bookmark;

import com.jx.global.tools.base.BaseViewModel;
import com.jx.global.tools.event.SingleLiveEvent;
import com.jx.global.ui.menu.bean.BaseMenuItemType;

import java.util.ArrayList;

/**
 *  浏览器 书签页面监听事件
 */
public final class BookmarkViewModel extends BaseViewModel {

    /**
     * 修改数据中的位置事件
     */
    public final SingleLiveEvent<Integer> overstepDirectionEvent = new SingleLiveEvent<>();

    /**
     * 浏览器，书签，菜单事件
     */
    public final SingleLiveEvent<ArrayList<BaseMenuItemType>> menuItemsEvent = new SingleLiveEvent<>();
}
