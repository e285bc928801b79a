/*
 * Wraps a nullable list of recommended cards that is empty by default.
 */
package com.tools.good.tv.browser.core.bean

data class VodRecommendBean(
    var cards: List<CardBean>? = emptyList()
)
