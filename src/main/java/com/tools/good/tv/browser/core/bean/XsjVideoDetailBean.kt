/*
 * Holds a nullable id, chname, name, desc and a list of VideoInfo, each pairing a purl with its
 * epInfo.
 */
package com.tools.good.tv.browser.core.bean

data class XsjVideoDetailBean(
    var id: String? = "",
    var chname: String? = "",
    var name: String? = "",
    var desc: String? = "",
    var videos: List<VideoInfo>? = emptyList(),
) {
    data class VideoInfo(
        var purl: String? = "",
        var epInfo: String? = "",
    )
}
