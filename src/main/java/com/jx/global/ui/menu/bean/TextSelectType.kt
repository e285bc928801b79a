/*
 * Menu item with text, a value and an initial selection; icon is -1.
 */
package com.jx.global.ui.menu.bean

class TextSelectType(name: String, value: String, selected: Boolean, type: Int = -1) :
    BaseMenuItemType(name, -1, type) {

    init {
        isSelected = selected
        this.value = value
    }
}
