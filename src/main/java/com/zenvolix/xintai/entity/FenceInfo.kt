/*
 * Immutable fence record: text fields may be null, while lon, lat, regionRange and remindModel are
 * non-null numbers.
 */
package com.zenvolix.xintai.entity

data class FenceInfo(
    val createTime: String?,
    val updateTime: String?,
    val createUserId: String?,
    val updateUserId: String?, val duid: String?,
    val mainUserId: String?, val familyUserId: String?,
    val name: String?, val location: String?, val lon: Double, val lat: Double, val regionRange: Int,
    val remindModel: Int
)
