/*
 * Describes one home section: its id, name, layout scale, label and its cards, which may be null.
 */
package com.tools.good.tv.browser.core.bean

data class HomeContentSectionBean(
    val id: Int = -1,
    val name: String? = "",

    /**
     * 内容布局
     */
    val scale: Int = 1,

    /**
     * 标签
     */
    val label: Int = 0,
    val card: List<CardBean>? = emptyList()
)
