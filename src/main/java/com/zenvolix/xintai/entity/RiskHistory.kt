/*
 * Holds two nullable disease lists and joins them into one on request.
 */
package com.zenvolix.xintai.entity

data class RiskHistory(
    val diseases: List<Diseases>?,
    val otherDiseases: List<Diseases>?,
) {
    // 获取完整的疾病列表
    fun getRiskList(): List<Diseases> {
        // A null list counts as empty, and the entries from diseases come before those from
        // otherDiseases.
        return (diseases?.toMutableList() ?: mutableListOf()) + (otherDiseases?.toMutableList()
            ?: mutableListOf())
    }
}
