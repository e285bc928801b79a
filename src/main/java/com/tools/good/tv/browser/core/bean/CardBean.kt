/*
 * Data for one content card and the place where it is shown.
 */
package com.tools.good.tv.browser.core.bean

data class CardBean(
    var id: String? = "",
    var img: String? = "",
    var name: String? = "",
    var desc: String? = "",
    var keyword: String? = "",
    var url: String? = "",
) {
    /**
     * 所在行的index
     */
    var sectionIndex: Int = -1
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore these placement fields.
     */
    var groupName: String = ""
    var tabName: String = ""
}
