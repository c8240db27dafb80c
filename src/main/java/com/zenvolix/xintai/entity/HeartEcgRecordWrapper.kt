/*
 * Wraps a nullable, mutable list of HeartEcgRecord entries.
 */
package com.zenvolix.xintai.entity

data class HeartEcgRecordWrapper constructor(
        val records: MutableList<HeartEcgRecord>?,
) {

    /**
     * Because this class is inner, each record keeps a reference to a HeartEcgRecordWrapper and
     * must be created from one.
     */
    inner class HeartEcgRecord(
            val duid: String?,
            val ecgResult: Int,
            val recordTime: Long,
            val result: String,
            val isUnlock: Int,
    )

}
