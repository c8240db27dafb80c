/*
 * Holds a titled message with an id and an optional list of OrderResult records.
 */
package com.zenvolix.xintai.hwDevice.entity

data class OrderResult2(val id: Long, val msgTitle: String, val msgContent: String, val medicalRecordVoList: List<OrderResult>?)
