/*
 * Carries a single on/off flag, held in the switch field.
 */
package com.tools.good.tv.browser.core.bean

data class EnableXsjBean(
    val switch: Boolean
)
