/*
 * Groups one month's blood sugar items; expand is mutable and starts as true.
 */
package com.zenvolix.xintai.module.data.bs

data class MonthItem(
    val id: Long,
    val month: String,
    val children: List<BloodSugarItem>,
    var expand: Boolean = true
)
