/*
 * Pairs a name with a date string; both default to null.
 */
package com.zenvolix.xintai.entity

data class ItemOtherHis(
    val hisName: String? = null,
    val date: String? = null,
)
