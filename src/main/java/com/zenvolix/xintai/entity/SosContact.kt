/*
 * One contact entry with nullable name and phone, an integer callEnable and an integer sortOrder.
 */
package com.zenvolix.xintai.entity

data class SosContact(
    val callEnable: Int,
    val contactName: String?,
    val contactPhone: String?,
    val pid: Long,
    val sortOrder: Int
)
