/*
 * Holds a nullable list of channel groups that starts out empty.
 */
package com.tools.good.tv.browser.core.bean

data class XsjIptvBean(
    var channelGroups: List<IptvChannelGroup>? = emptyList(),
)
