/*
 * Holds a week report's id and date range and turns each date into display text. Null or empty
 * gives an empty string; text containing "year" is parsed by JsonKit as a JackDate and printed as
 * a date; other text is returned as is.
 */
package com.zenvolix.xintai.entity

import com.jstudio.jkit.JsonKit

data class WeekReportItem(
    val uid: String?,
    val weekEndDate: String?,
    val weekStartDate: String?,
) {

    val formatStartStr: String
        get() {
            val date = weekStartDate
            return when {
                date.isNullOrEmpty() -> ""
                date.contains("year") -> {
                    val jackDate = JsonKit.getInstance().fromJson(weekStartDate, JackDate::class.java)
                    // Zero-pads to four, two and two digits, so year 5, month 3, day 7 gives
                    // 0005-03-07.
                    String.format("%04d-%02d-%02d", jackDate.year, jackDate.monthValue, jackDate.dayOfMonth)
                }
                else -> date
            }
        }

    val formatEndStr: String
        get() {
            val date = weekEndDate
            return when {
                date.isNullOrEmpty() -> ""
                date.contains("year") -> {
                    val jackDate = JsonKit.getInstance().fromJson(weekEndDate, JackDate::class.java)
                    String.format("%04d-%02d-%02d", jackDate.year, jackDate.monthValue, jackDate.dayOfMonth)
                }
                else -> date
            }
        }
}
