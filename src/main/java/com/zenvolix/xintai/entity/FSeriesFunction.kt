/*
 * Describes one function entry; toggleState and isSupport stay mutable after creation.
 */
package com.zenvolix.xintai.entity

data class FSeriesFunction(
    val name: Int,
    val hasToggle: Boolean,
    var toggleState: Boolean,
    val hasSubMenu: Boolean,
    var isSupport: Boolean = false
)
