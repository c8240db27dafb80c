/*
 * Immutable record of ten fields, mostly strings; marriage and type are integers, and date stays
 * plain text.
 */
package com.zenvolix.xintai.entity

data class Test(
    val allergy: String,
    val date: String,
    val exercise: String,
    val fertility: String,
    val marriage: Int,
    val medication: String,
    val menstrual: String,
    val personal: String,
    val type: Int,
    val userUid: String
)
