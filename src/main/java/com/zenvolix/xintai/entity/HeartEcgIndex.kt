/*
 * Holds one titled Int value with its unit text, and all three fields are non-null.
 */
package com.zenvolix.xintai.entity

data class HeartEcgIndex(
        val title: String,
        val value: Int,
        val unitText: String
)
