package com.zenvolix.xintai.entity

/**
 * One blood-glucose reading (mmol/L) with the meal period it was taken in (timePeriod) and the
 * level the server gave it (gradeCode: "BS_LOW", "BS_HIGH" or normal; absent before grading).
 */
data class BloodSugar(
    val pid: Long,
    val recordTime: Long,
    val ghb: Double,
    val timePeriod: Int,
    val measureMode: Int,
    val gradeCode: String?
)
