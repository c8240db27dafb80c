/*
 * Immutable fitness record pairing a start time with five integer measures.
 */
package com.zenvolix.xintai.entity

data class HwFitness(
    val startTime: Long,
    val step: Int,
    val calorie: Int,
    val distance: Int,
    val height: Int,
    val exerciseIntensity: Int
)
