/*
 * Here name and icon are Ints, not text, and only desc can be reassigned after construction.
 */
package com.zenvolix.xintai.entity

data class Entrance(
    val id: Int,
    val name: Int,
    val icon: Int,
    var desc: String
)
