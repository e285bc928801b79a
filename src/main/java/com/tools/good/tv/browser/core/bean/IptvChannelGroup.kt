/*
 * Groups channel cards under a name; both the name and the list may be null.
 */
package com.tools.good.tv.browser.core.bean

class IptvChannelGroup(
    var name: String? = "",
    var channels: List<CardBean>? = emptyList()
)
