/*
 * Pairs a fixed Int name with mutable enable and support flags; isSupport defaults to true.
 */
package com.zenvolix.xintai.entity

data class AlertSwitchConfig(
    val name: Int,
    var isEnable: Boolean,
    var isSupport: Boolean = true
)
