/*
 * Immutable home tab entry: position, label, optional icon and default-focus flag.
 */
package com.tools.good.tv.browser.xsj.bean

data class XsjHomeTabBean(
    val index: Int,
    val name: String,
    val icon: Int = -1,
    val defaultFocus: Boolean = false
)
