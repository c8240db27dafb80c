/*
 * Groups respiratory rate readings under a uid and date; the list may be null.
 */
package com.zenvolix.xintai.entity

data class SleepRespiratoryRatePack(
    val uid: String,
    val date: String,
    val valueList: List<SleepRespiratoryRate>?
)
