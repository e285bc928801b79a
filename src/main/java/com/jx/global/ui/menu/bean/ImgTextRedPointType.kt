package com.jx.global.ui.menu.bean

import androidx.annotation.DrawableRes

/**
 * @param count 红点上展示内容
 */
class ImgTextRedPointType(name: String, @DrawableRes icon: Int, type: Int = -1, var count: String) :
    BaseMenuItemType(name, icon, type)
