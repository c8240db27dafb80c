/*
 * Holds one glucometer device record as plain values. Every property is nullable, so an absent
 * field becomes null instead of blocking construction.
 */
package com.zenvolix.xintai.entity

/**
 * Fields typed Any? take any value without type checks, so callers must cast them before use.
 * Generated equals, hashCode and copy cover every property.
 */
data class GlucometerDevice(
    val alias: String?,
    val country: String?,
    val createTime: String?,
    val createUserUid: Any?,
    val delStatus: Any?,
    val deviceDuid: String?,
    val deviceInfoVo: Any?,
    val deviceType: Any?,
    val duid: Any?,
    val firmwareVersion: Any?,
    val imei: String?,
    val lang: String?,
    val mac: String?,
    val name: String?,
    val password: Any?,
    val picturePath: String?,
    val pid: Any?,
    val product: String?,
    val protocolMode: Any?,
    val sosPhones: Any?,
    val state: Any?,
    val supplierDuid: Any?,
    val type: Any?,
    val uid: String?,
    val updateTime: String?,
    val updateUserUid: Any?,
    val uuid: Any?,
    val vendor: Any?,
    val version: Any?,
    val wearState: Any?
)
