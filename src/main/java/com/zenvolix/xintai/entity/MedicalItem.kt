/*
 * Medical item whose getSelectModeData builds a Diseases from name, date and duid.
 */
package com.zenvolix.xintai.entity

data class MedicalItem(
    val duid: String,
    val code: String,
    val name: String
){
    fun getSelectModeData(date: String): Diseases {
        return Diseases(name, date, duid)
    }
}
