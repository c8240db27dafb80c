/*
 * One menu function entry whose toggle state, extra text and support flag stay mutable.
 */
package com.zenvolix.xintai.entity

data class GSeriesFunction(
    val name: Int,
    val hasToggle: Boolean,
    var toggleState: Boolean,
    val hasSubMenu: Boolean,
    var extraInfo: String,
    var isSupport: Boolean = false
)
