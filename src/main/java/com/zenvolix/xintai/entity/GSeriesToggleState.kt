/*
 * Pairs an id and name with a mutable on/off flag.
 */
package com.zenvolix.xintai.entity

data class GSeriesToggleState(val id: Int, val name: String, var toggleState: Boolean)
