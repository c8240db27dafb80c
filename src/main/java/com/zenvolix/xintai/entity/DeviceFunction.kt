/*
 * Describes one function entry: an id, an Int name id, submenu and toggle flags, extra text and
 * support status.
 */
package com.zenvolix.xintai.entity

data class DeviceFunction(
    val id: Long,
    var nameRes: Int,
    var hasSubMenu: Boolean = true,
    var hasToggle: Boolean = false,
    var toggleState: Boolean = false,
    var extraInfo: String = "",
    var isSupport: Boolean = true,
)
