/*
 * Describes a menu entry with an id, an integer name, a sub-menu flag and nullable label text that
 * can be changed in place.
 */
package com.zenvolix.xintai.entity

data class PersonalInfoEntrance(
    val id: Int,
    val name: Int,
    var labelContent: String? = null,
    val hasSubMenu: Boolean
)
