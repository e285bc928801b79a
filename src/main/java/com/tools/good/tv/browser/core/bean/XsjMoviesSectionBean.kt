/*
 * A section with an id of -1 unless set, an optional name and a list of cards.
 */
package com.tools.good.tv.browser.core.bean

data class XsjMoviesSectionBean(
    val id: Int = -1,
    val name: String? = "",
    val card: List<CardBean> = emptyList(),
)
