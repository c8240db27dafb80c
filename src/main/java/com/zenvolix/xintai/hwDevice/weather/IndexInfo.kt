package com.zenvolix.xintai.hwDevice.weather

/**
 * Groups four optional text fields for one index entry, all null by default.
 */
data class IndexInfo(
    val state: String? = null,
    val level: String? = null,
    val desc: String? = null,
    val reply: String? = null,
)
