/*
 * Holds an integer size and a nullable url string as one immutable value.
 */
package com.zenvolix.xintai.entity

data class DietPicResult(
    val size: Int,
    val url: String?
)
