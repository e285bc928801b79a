package com.tools.good.tv.browser.home.content;

import com.jx.global.tools.base.BaseViewModel;
import com.jx.global.tools.event.SingleLiveEvent;
import com.tools.good.tv.browser.core.bean.HomeContentSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  用于存储和管理首页内容数据的ViewModel类。
 */
public final class HomeContentViewModel extends BaseViewModel {

    /**
     * 首页内容部分信息
     */
    public final ArrayList<HomeContentSectionBean> sections = new ArrayList<>();

    /**
     * 首页部分视图的可变LiveData
     */
    public final SingleLiveEvent<List<HomeContentSectionBean>> sectionsLiveData = new SingleLiveEvent<>();

    /**
     * 首页部分视图的LiveData
     */
    public final SingleLiveEvent<List<HomeContentSectionBean>> sectionsEvent = sectionsLiveData;
}
