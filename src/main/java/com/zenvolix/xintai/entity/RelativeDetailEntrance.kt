/*
 * Holds one entry's icon, name, optional extra text, and its toggle, sub-menu and enabled flags.
 */
package com.zenvolix.xintai.entity

data class RelativeDetailEntrance(
    var icon: Int,
    var name: Int,
    var extraInfo: String? = null,
    var hasToggle: Boolean = false,
    var toggleState: Boolean = false,
    var hasSubMenu: Boolean = false,
    var enable: Boolean = true,
)
