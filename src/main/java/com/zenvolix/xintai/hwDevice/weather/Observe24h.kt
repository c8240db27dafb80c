/*
 * Bundles two text values with optional ObserveData entries.
 */
package com.zenvolix.xintai.hwDevice.weather

data class Observe24h(
    val od1: String? = null,
    val od0: String? = null,
    val od2: List<ObserveData>? = null
)
