/*
 * Bundles a list of UcData records with three integer counters: total, current and pages.
 */
package com.zenvolix.xintai.entity

data class UcDataRecords(
    val total: Int,
    val current: Int,
    val pages: Int,
    val records: List<UcData>
)
