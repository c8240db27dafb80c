/*
 * Carries DeviceFunction's flags, but names the entry by String and has no id.
 */
package com.zenvolix.xintai.entity

data class DeviceFunctionX(
    var name: String,
    var hasSubMenu: Boolean = true,
    var hasToggle: Boolean = false,
    var toggleState: Boolean = false,
    var extraInfo: String = "",
    var isSupport: Boolean = true,
)
