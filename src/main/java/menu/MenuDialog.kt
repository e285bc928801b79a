package menu

import app.menu.BaseMenuFragment

/**
 * The side menu the screens show through CommonUtils.showMenuDialog: a title and a list of
 * BaseMenuItemType rows; onItemClick gets the picked row, hideMenu() slides it out.
 */
class MenuDialog : BaseMenuFragment()
