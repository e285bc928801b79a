/*
 * Holds one channel group's name and its mutable entity list; isSelected is left out of equality.
 */
package com.tools.good.tv.browser.core.bean

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity

data class IptvGroupInfo(
    val groupName: String = "",
    val list: MutableList<IptvChannelEntity> = ArrayList()
) {

    var isSelected = false

}
