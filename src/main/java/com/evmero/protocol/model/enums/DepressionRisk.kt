/*
 * Maps an integer risk level to LOW, MEDIUM or HIGH, and fromValue returns LOW for any unmatched
 * value.
 */
package com.evmero.protocol.model.enums

/**
 * 抑郁风险等级
 */
enum class DepressionRisk(val value: Int) {
    LOW(0),     // 低风险
    MEDIUM(1),  // 中风险
    HIGH(2);    // 高风险

    companion object {
        fun fromValue(value: Int): DepressionRisk {
            return values().find { it.value == value } ?: LOW
        }
    }
}
