/*
 * Row data held entirely as Ints defaulting to zero; only subtitle is reassignable.
 */
package com.zenvolix.xintai.entity

data class RvItem2(
    val iconRes :Int = 0,
    val titleRes :Int = 0,
    var subtitle :Int = 0,
    val arrow :Int = 0,
)
