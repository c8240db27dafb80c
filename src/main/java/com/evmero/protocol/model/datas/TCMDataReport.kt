/*
 * Pairs a report timestamp with integer readings keyed by TCMType.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.TCMType

data class TCMDataReport(
    val timestamp: Long = 0L, // 上报时间戳
    val metrics: Map<TCMType, Int> = mutableMapOf() // TCM指标
)
