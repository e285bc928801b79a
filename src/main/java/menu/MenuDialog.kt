/*
 * Extends BaseMenuFragment so callers can subscribe with an index-and-item callback and close the
 * menu through dismiss.
 */
package menu

import app.menu.BaseMenuFragment

/**
 * The side menu the screens show through CommonUtils.showMenuDialog: a title and a list of
 * BaseMenuItemType rows; onItemClick gets the picked row, hideMenu() slides it out.
 */
class MenuDialog : BaseMenuFragment() {

    /** onItemClick under the test screen's name: the picked row's index and item. */
    var onSelected: ((Int, Any?) -> Unit)? = null
        set(value) {
            field = value
            // Replaces onItemClick with a wrapper that finds the item's index in menuItems; a
            // missing item or null menuItems gives -1, and a null value clears onItemClick.
            onItemClick = value?.let { select -> { _, item -> select(menuItems?.indexOf(item) ?: -1, item) } }
        }

    fun dismiss() = hideMenu()
}
