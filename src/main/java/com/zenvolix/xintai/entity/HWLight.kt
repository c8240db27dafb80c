/*
 * Immutable pairing of a numeric channel with its string payload.
 */
package com.zenvolix.xintai.entity

data class HWLight(
    val channel: Int,
    val data: String
)
