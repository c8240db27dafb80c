package com.zenvolix.xintai.entity

/**
 * 建议
 */
data class Advices(
    val food: List<AdviceItem>,
    val music: List<AdviceItem>,
    val sleep: List<AdviceItem>,
    val sport: List<AdviceItem>,
    val treatment: List<AdviceItem>,
)
