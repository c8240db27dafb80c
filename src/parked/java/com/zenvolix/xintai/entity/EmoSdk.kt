package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.DateUtils2

/**
 * Valence is a Double while status and awakening are integer values.
 */
data class EmoSdk(
    //情绪状态
    val emotional_status: Int,
    //情绪效价
    val emotional_valence: Double,
    //情绪唤醒度
    val emotional_awaken: Int,
    val emotional_time: String?
) {
    // Parses emotional_time to epoch millis; 0 when missing or unparsable
    fun getRecordTime(): Long {
        // The non-null assertion and parse errors are both caught here, so callers never see an
        // exception.
        return runCatching {
            // The pattern must match emotional_time exactly, otherwise the result falls back to 0.
            DateUtils2.parseToMillis(emotional_time!!, "yyyy-MM-dd HH:mm:ss")
        }.getOrNull() ?: 0
    }
}
