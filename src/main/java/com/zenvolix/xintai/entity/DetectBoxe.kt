/*
 * Describes one named box by two integer points, left_x/left_y and right_x/right_y.
 */
package com.zenvolix.xintai.entity

data class DetectBoxe(
    val left_x: Int,
    val left_y: Int,
    val name: String,
    val right_x: Int,
    val right_y: Int
)
