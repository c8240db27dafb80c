/*
 * Functions that unpair a wearable for the signed-in user. Each one reads the user's uid, drops
 * the link through a series-specific BLE service, then awaits a DELETE to
 * "/user/device/removeMatch" carrying uid and mac, with the response parsed as Any and discarded.
 * If there is no user or uid, the whole body is skipped, so nothing is disconnected and no request
 * is sent. The S and G series read their own stored mac. The other series read the shared
 * deviceInfo mac.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.cwSeries.CwRingSeriesBleService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.connect.hwSeries.HwSeriesBleService
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesBleService
import com.zenvolix.xintai.module.connect.sSeries.SSeriesBleService
import com.zenvolix.xintai.module.connect.temp10Series.Temp10SeriesBleService
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.deleteRequest
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.await
import rxhttp.toParser

/**
 * The disconnect runs before the request, so the BLE link is already down if the request then
 * fails, and it is not restored.
 */
suspend fun unbindSSeries() {
    val params = hashMapOf<String, Any?>()
    // A null user or uid skips the let block entirely, and the function returns normally without
    // any disconnect or request.
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        // The S series keeps its mac in its own field rather than in deviceInfo.
        params["mac"] = DeviceConfigMMKV.sSeriesDeviceMac
        SSeriesBleService.disconnectDeviceService()
        // The parsed body is not used, so await matters only for suspending until the request
        // completes.
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}

/**
 * This has the same flow as unbindSSeries, but uses the G series' own stored mac and BLE service.
 */
suspend fun unbindGSeries() {
    val params = hashMapOf<String, Any?>()
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        // This reads the G series' dedicated mac field, not deviceInfo.
        params["mac"] = DeviceConfigMMKV.gSeriesDeviceMac
        GSeriesBleService.disconnectDeviceService()
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}

suspend fun unbindASeries() {

}

suspend fun unbindHwSeries() {
    val params = hashMapOf<String, Any?>()
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        // When deviceInfo is null the mac becomes "", and the request is still sent with that
        // value.
        params["mac"] = DeviceConfigMMKV.deviceInfo?.mac ?: ""
        HwSeriesBleService.disconnectDeviceService()
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}

/**
 * This has the same flow as unbindHwSeries, with the ring-series BLE service.
 */
suspend fun unbindRingSeries() {
    val params = hashMapOf<String, Any?>()
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        params["mac"] = DeviceConfigMMKV.deviceInfo?.mac ?: ""
        RingSeriesBleService.disconnectDeviceService()
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}

/**
 * This has the same flow as unbindHwSeries, with the CW ring-series BLE service.
 */
suspend fun unbindCwRingSeries() {
    val params = hashMapOf<String, Any?>()
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        params["mac"] = DeviceConfigMMKV.deviceInfo?.mac ?: ""
        CwRingSeriesBleService.disconnectDeviceService()
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}

/**
 * This has the same flow as unbindHwSeries, with the Temp10-series BLE service.
 */
suspend fun unbindTemp10Series() {
    val params = hashMapOf<String, Any?>()
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        params["mac"] = DeviceConfigMMKV.deviceInfo?.mac ?: ""
        Temp10SeriesBleService.disconnectDeviceService()
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}

/**
 * This has the same flow as unbindHwSeries, with the Yak-series BLE service.
 */
suspend fun unbindYakSeries() {
    val params = hashMapOf<String, Any?>()
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        params["mac"] = DeviceConfigMMKV.deviceInfo?.mac ?: ""
        YakSeriesBleService.disconnectDeviceService()
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}

/**
 * This reads the shared deviceInfo mac but disconnects through GSeriesBleService.
 */
suspend fun unbindVeeSeries() {
    val params = hashMapOf<String, Any?>()
    UserConfigMMKV.user?.uid?.let {
        params["uid"] = it
        params["mac"] = DeviceConfigMMKV.deviceInfo?.mac ?: ""
        GSeriesBleService.disconnectDeviceService()
        deleteRequest(
            "/user/device/removeMatch",
            params,
            HttpKit.encryptFlag
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
    }
}
