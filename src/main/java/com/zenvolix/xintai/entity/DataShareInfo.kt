/*
 * Pairs a share option's title with an icon resource ID and a shareFlag value.
 */
package com.zenvolix.xintai.entity

data class DataShareInfo(
    val title: String,
    val iconResId: Int,
    val shareFlag: Int,
)
