/*
 * Bundles a uid and date string with a mutable list of VO2MaxItem entries, so items can be added
 * after construction.
 */
package com.zenvolix.xintai.entity

data class VO2MaxPack(
    val uid: String,
    val date: String,
    val valueList:MutableList<VO2MaxItem>
)
