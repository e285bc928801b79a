package com.jx.global.ui.menu.bean

import androidx.annotation.DrawableRes

/**
 * adapter item 基类
 *
 * @property name view 上展示文字
 * @property icon view 上展示icon
 * @property isSelected 是否选中
 */
abstract class BaseMenuItemType(
    var name: String,
    @DrawableRes
    var icon: Int,
    var type: Int = -1
) {
    /**
     * rv item 选中标识
     */
    var isSelected: Boolean = false

    /**
     * Extra string payload. It stays empty unless set; TextSelectType fills it from its
     * constructor.
     */
    var value: String = ""
}
