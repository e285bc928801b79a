package com.jx.global.ui.card

/** The card the presenters build and cast to: a TextCardView. */
typealias CommonCardView = TextCardView
