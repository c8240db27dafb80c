/*
 * A page of UaData records plus total, current and page counts.
 */
package com.zenvolix.xintai.entity

data class UaDataRecords(
    val total: Int,
    val current: Int,
    val pages: Int,
    val records: List<UaData>
)
