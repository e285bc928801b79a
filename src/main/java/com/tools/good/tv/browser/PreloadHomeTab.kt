package com.tools.good.tv.browser

import com.tools.good.tv.browser.core.ApiClients
import com.tools.good.tv.browser.core.AppState
import com.tools.good.tv.browser.core.bean.EnableXsjBean
import com.tools.good.tv.browser.core.bean.HomeTabBean

internal suspend fun preloadHomeTab(viewModel: LaunchViewModel) {
    val homeTabsResponse = ApiClients.browserApi.getHomeTabs()
    if (homeTabsResponse.isSuccess) {
        AppState.homeTabs.clear()
        // Tabs are cleared before the null check, so a success with null data leaves the list
        // empty and goes on to the xsj switch.
        val list = homeTabsResponse.data as List<HomeTabBean>? ?: emptyList()
        list.forEachIndexed { index, homeTabBean ->
            if (index == 0) homeTabBean.defaultFocus = true
            // Only the first tab gets default focus; indexes are 1-based, so three tabs get 1, 2,
            // 3.
            homeTabBean.index = index + 1
            AppState.homeTabs.add(homeTabBean)
        }
    }
    // If this request throws, preload still finishes, with xsjEnabled left unchanged.
    val xsjResponse = try {
        ApiClients.browserApi.getXsjEnable()
    } catch (e: Exception) {
        viewModel.finishPreload()
        return
    }
    try {
        if (xsjResponse.isSuccess) {
            viewModel.xsjEnabled = (xsjResponse.data as EnableXsjBean?)?.switch == true
        }
    } catch (e: Exception) {
        // ignore
    }
    viewModel.finishPreload()
}
