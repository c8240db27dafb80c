/*
 * Holds a surgery's duid, code and name; code isn't copied into Surgery.
 */
package com.zenvolix.xintai.entity

data class SurgeryItem(
    val duid: String,
    val code: String,
    val name: String
) {
    /**
     * 以名称、给定日期和 duid 生成手术记录
     */
    fun getSelectModeData(date: String): Surgery {
        return Surgery(
            name, date, duid
        )
    }
}
