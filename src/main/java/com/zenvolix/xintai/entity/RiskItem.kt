/*
 * Holds one optional string key and value, both null by default.
 */
package com.zenvolix.xintai.entity

data class RiskItem(
    val key: String? = null,
    val value: String? = null,
)
