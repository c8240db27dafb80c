package com.zenvolix.xintai.entity

/**
 * Blood-pressure points and their summary for one uid and date; both may be missing.
 */
data class BloodPressurePack(
    val uid: String,
    val date: String,
    val valueList: MutableList<BloodPressure>?,
    val summary: BloodPressureStatistics?
)
