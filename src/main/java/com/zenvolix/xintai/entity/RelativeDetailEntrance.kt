package com.zenvolix.xintai.entity

/**
 * One row of a relative's detail menu; icon and name hold resource ids.
 */
data class RelativeDetailEntrance(
    var icon: Int,
    var name: Int,
    var extraInfo: String?,
    var hasToggle: Boolean,
    var toggleState: Boolean,
    var hasSubMenu: Boolean,
    var enable: Boolean,
)
