/*
 * Carries a single non-null integer total as an immutable value.
 */
package com.zenvolix.xintai.entity

data class DoctorChat(
    val total: Int
)
