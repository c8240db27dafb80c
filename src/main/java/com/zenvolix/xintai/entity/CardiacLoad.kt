/*
 * Holds one reading, pairing a record time with a single numeric value.
 */
package com.zenvolix.xintai.entity

data class CardiacLoad(
    val recordTime: Long,
    val value1: Double
)
