/*
 * Holds one AI chat session record and turns its updateTime into a short display label: the clock
 * time if the update was today, otherwise the month and day.
 */
package com.zenvolix.xintai.entity

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * AI 聊天记录
 *
 */
data class AIChatRecord(
    val id: Long,
    val uid: String?,
    val sessionId: String?,
    val title: String?,
    val messageCount: Int,
    val createTime: String?,
    /**
     * 格式：ISO 本地日期时间，如 yyyy-MM-dd'T'HH:mm:ss
     */
    val updateTime: String?,
    val delStatus: Int
) {
    /**
     * 解析时间并转换为目標格式
     */
    private fun formatApiTime(apiTime: String):String {
        // 1. 按 ISO 本地日期时间格式解析字符串为 LocalDateTime
        val dateTime = LocalDateTime.parse(apiTime)

        // 2. 定义今天的日期（按系统默认时区获取）
        val today = LocalDate.now()

        // 3. 提取 API 时间的日期部分
        val recordDate = dateTime.toLocalDate()

        // 4. 根据日期选择格式并转换
        return if (recordDate == today) {
            // 今天的时间：只显示时分（24小时制，如 "09:03"）
            dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        } else {
            // 非今天的日期：显示 "M月d日"（如 "9月5日"）
            dateTime.format(DateTimeFormatter.ofPattern("M月d日"))
        }
    }

    /**
     * Returns "HH:mm" for a record updated today (09:03 shows as "09:03") and "M月d日" for any other
     * day.
     */
    fun getTimeContent():String {
        // A null updateTime makes !! throw and a non-ISO string makes parse throw; runCatching
        // turns both into "--".
        return kotlin.runCatching { formatApiTime(updateTime!!) }.getOrDefault("--")!!
    }

}
