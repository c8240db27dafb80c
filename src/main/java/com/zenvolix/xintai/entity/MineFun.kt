/*
 * Holds an icon and a title as Int values, plus a mutable subtitle string.
 */
package com.zenvolix.xintai.entity

data class MineFun(
    val icon: Int,
    val title : Int,
    var subtitle : String ="",
)
