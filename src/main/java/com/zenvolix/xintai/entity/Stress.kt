/*
 * Holds one day's stress readings and derives display values from the nullable summary: grade
 * counts, percentage shares, an average-level label and a min–max text, each falling back to 0 or
 * "--" when data is missing.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.module.data.stress.StressLevel

data class Stress(
    val uid: String,
    val date: String,
    val valueList: List<StressItem>,
    val summary: StressSummary?,
) {
    // 所有等级次数之和
    private val allCount get() = (summary?.grade1 ?: 0) + (summary?.grade2 ?: 0) + (summary?.grade3 ?: 0) + (summary?.grade4 ?: 0)
    val relaxCount get() = summary?.grade1 ?: 0
    val normalCount get() = summary?.grade2 ?: 0
    val middleCount get() = summary?.grade3 ?: 0
    val highCount get() = summary?.grade4 ?: 0
    /**
     * E.g. grade counts 1, 2, 3, 4 give allCount 10 and relaxPer 10.0; a zero count returns 0.0,
     * which also avoids 0/0 when the summary is null.
     */
    val relaxPer get() = if (relaxCount == 0) 0.0 else relaxCount.toDouble() / allCount * 100
    val normalPer get() = if (normalCount == 0) 0.0 else normalCount.toDouble() / allCount * 100
    val middlePer get() = if (middleCount == 0) 0.0 else middleCount.toDouble() / allCount * 100
    val highPer get() = if (highCount == 0) 0.0 else highCount.toDouble() / allCount * 100

    fun getAvgStr(): String {
        val avg = summary?.avgScore ?: return "--"
        return StressLevel.getLevelStr(StressLevel.getLevel(avg))
    }

    fun getMinMaxStr(): String {
        return "${summary?.minScore ?: "--"} ~ ${summary?.maxScore ?: "--"}"
    }
}
