/*
 * Stores a coordinate pair in which latitude may be null but longitude must always be given.
 */
package com.zenvolix.xintai.entity

data class Point(
    val latitude: Double?,
    val longitude: Double
)
