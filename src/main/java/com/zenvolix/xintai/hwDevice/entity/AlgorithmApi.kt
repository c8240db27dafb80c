/*
 * Holds device and user identifiers together with an untyped list of measurements.
 */
package com.zenvolix.xintai.hwDevice.entity

class AlgorithmApi {
    var deviceModelDuid: String? = null // 设备duid
    var deviceUuid: String? = null // 设备uid
    var uid: String? = null // 统一用户id
    var measureDataList: List<*>? = null
    var type: Int? = null
}
