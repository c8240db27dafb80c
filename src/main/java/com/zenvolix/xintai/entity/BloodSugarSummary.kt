/*
 * Groups optional BloodSugar readings with goal and result texts, a mutable reading list and a
 * Long lastTime.
 */
package com.zenvolix.xintai.entity

/**
 * Every field except lastTime may be null, so callers must handle missing readings and texts.
 */
data class BloodSugarSummary(
    val afterBs: BloodSugar?,
    val afterGoal: String?,
    val fastBs: BloodSugar?,
    val fastGoal: String?,
    val frontBs: BloodSugar?,
    val last30BloodSugars: MutableList<BloodSugar>?,
    val lastTime: Long,
    val randomBs: BloodSugar?,
    val result: String?
)
