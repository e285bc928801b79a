/*
 * Pairs a video name with its play URL; both default to empty strings.
 */
package com.tools.good.tv.browser.core.bean

data class SniffVideoInfo(
    var name: String = "",
    var playUrl: String = ""
)
