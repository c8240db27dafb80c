package com.zenvolix.xintai.entity

/**
 * The jsonParams an H5 page passes with openNativePage: the record (id, duid), the member (uId),
 * the time in milliseconds and the device (deviceModelDuid, deviceUuid) the native page shows.
 */
data class NativeNavigateParams(
    val id: Long = 0,
    val uId: String? = null,
    val time: Long = 0,
    val duid: String? = null,
    val deviceModelDuid: String? = null,
    val deviceUuid: String? = null,
)
