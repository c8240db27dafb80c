package com.zenvolix.xintai.hwDevice.weather

/**
 * Bundles six optional IndexInfo entries, one per named life index, each null when absent.
 */
data class LifeIndex(
    val pollenAllergy: IndexInfo? = null,
    val dressing: IndexInfo? = null,
    val uv: IndexInfo? = null,
    val cold: IndexInfo? = null,
    val carWash: IndexInfo? = null,
    val exercise: IndexInfo? = null,
)
