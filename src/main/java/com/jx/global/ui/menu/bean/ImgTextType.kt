/*
 * Menu item that has a name and icon and adds no fields.
 */
package com.jx.global.ui.menu.bean

import androidx.annotation.DrawableRes

class ImgTextType(name: String, @DrawableRes icon: Int, type: Int = -1) : BaseMenuItemType(name, icon, type)
