/*
 * Immutable pairing of an integer id with its copywriting text.
 */
package com.zenvolix.xintai.entity

data class OxygenConsumption(
    val id: Int,
    val copywriting: String
)
