/*
 * Mirrors DeviceFunction's flags, but carries a String name and no id.
 */
package com.zenvolix.xintai.entity.device

data class DeviceFunctionX(
    var name: String,
    var hasSubMenu: Boolean = true,
    var hasToggle: Boolean = false,
    var toggleState: Boolean = false,
    var extraInfo: String = "",
    var isSupport: Boolean = true
)
