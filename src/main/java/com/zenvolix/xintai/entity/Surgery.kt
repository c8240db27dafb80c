/*
 * Holds one surgery record; each of the three fields may be null.
 */
package com.zenvolix.xintai.entity

data class Surgery(
    val operation: String?,
    val operationDate: String?,
    val operationDuid: String?
)
