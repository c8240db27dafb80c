/*
 * A value holder for one product: a non-null Long pid plus eight nullable String fields, with
 * prices kept as text.
 */
package com.zenvolix.xintai.entity

data class HealthProduct(
        val pid: Long,
        val name: String?,
        val introduction: String?,
        val originalPrice: String?,
        val currentPrice: String?,
        val youzanLink: String?,
        val appletsPath: String?,
        val imagesUrl: String?,
        val cardType: String?,
)
