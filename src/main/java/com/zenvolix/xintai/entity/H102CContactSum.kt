/*
 * Pairs a device id with its phone book, held as one string; both must be passed, and either may
 * be null.
 */
package com.zenvolix.xintai.entity

data class H102CContactSum(
    val device_id: String?,
    val phone_book: String?
)
