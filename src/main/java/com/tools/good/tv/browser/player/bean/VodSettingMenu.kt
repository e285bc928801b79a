/*
 * Player settings menu entry; selection fields declared in the body stay outside data-class
 * equality and copy.
 */
package com.tools.good.tv.browser.player.bean

/**
 * 播放器设置选项菜单
 */
data class VodSettingMenu constructor(
    val localIcon: Int = -1,
    val btnType: Int = -1,
) {

    var isSelected: Boolean = false
    var selectedIcon: Int = -1
}
