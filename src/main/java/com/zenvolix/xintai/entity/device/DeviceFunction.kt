/*
 * Holds one device function entry with an id, an Int nameRes and mutable display flags.
 */
package com.zenvolix.xintai.entity.device

data class DeviceFunction(
    val id: Long,
    var nameRes: Int,
    var hasSubMenu: Boolean = true,
    var hasToggle: Boolean = false,
    var toggleState: Boolean = false,
    var extraInfo: String = "",
    var isSupport: Boolean = true
)
