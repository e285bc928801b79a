/*
 * Immutable value pairing an integer event type with an optional message and icon.
 */
package com.jx.global.tools.event

/**
 * Equality compares all three fields; msg defaults empty but may be null.
 */
data class BaseStateEvent(
    val type: Int,
    val msg: String? = "",
    val icon: Int = 0,
)
