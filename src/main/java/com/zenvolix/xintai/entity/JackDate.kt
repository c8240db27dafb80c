/*
 * Holds year, month and day as plain integers, with no range checks.
 */
package com.zenvolix.xintai.entity

data class JackDate(
    val year: Int,
    val monthValue: Int,
    val dayOfMonth: Int)
