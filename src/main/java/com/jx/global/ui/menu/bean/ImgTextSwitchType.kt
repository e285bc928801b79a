package com.jx.global.ui.menu.bean

import androidx.annotation.DrawableRes

/**
 * @param isOpen 该项item中的 switch button open or close
 */
class ImgTextSwitchType(name: String, @DrawableRes icon: Int, type: Int = -1, var isOpen: Boolean = false) :
    BaseMenuItemType(name, icon, type)
