/*
 * Holds an upgrade's name and description, both nullable and defaulting to empty strings.
 */
package com.tools.good.tv.browser.core.bean

data class UpgradeBean(
    var desc: String? = "",
    var name: String? = "",
)
