/*
 * Immutable record whose text fields default to null and marriage to 0, so only type and userUid
 * must be passed.
 */
package com.zenvolix.xintai.entity

data class OtherHis(
    val allergy: String? = null,
    val `date`: String? = null,
    val exercise: String? = null,
    val fertility: String? = null,
    val marriage: Int = 0,
    val medication: String? = null,
    val menstrual: String? = null,
    val personal: String? = null,
    val type: Int,
    val userUid:String?
)
