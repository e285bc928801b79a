/*
 * Wraps a nullable list of cards under data, empty by default.
 */
package com.tools.good.tv.browser.core.bean

data class XsjSearchResultBean(
    var data: List<CardBean>? = emptyList(),
)
