/*
 * Keeps the date-time fields separate and formats them only when asked.
 */
package com.zenvolix.xintai.entity

data class GlucometerDate(
    val year: Int,
    val monthValue: Int,
    val dayOfMonth: Int,
    val hour: Int,
    val minute: Int,
    val second: Int
) {
    /**
     * Recomputed on each read and zero-padded, so fields 1,2,3,4,5,6 give 0001-02-03 04:05:06.
     */
    val dateStr: String
        get() = "%04d-%02d-%02d %02d:%02d:%02d".format(
            year, monthValue, dayOfMonth,
            hour, minute, second
        )
}
