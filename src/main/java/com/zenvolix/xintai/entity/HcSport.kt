package com.zenvolix.xintai.entity

/**
 * The day's sport on the home health card: steps, the step goal and the exercise duration.
 */
data class HcSport(
    val totalStep: Double,
    val targetStep: Double,
    val totalDuration: Double
)
