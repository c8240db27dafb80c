/*
 * Posts one blood-pressure reading to the measure upload endpoint as a suspend closure, then tells
 * the user the values with a toast. Device identifiers come from DeviceConfigMMKV at call time.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Captures the systolic and diastolic values and the user id, for use on a coroutine scope.
 */
internal class GSeriesPrivateBpModeFragmentUploadBpDataClosure(
    private val highBp: Int,
    private val lowBp: Int,
    private val uid: String
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // recordTime is the moment this closure runs, not the time the reading was taken. Both
        // device fields become null when no device info is stored.
        val postData = hashMapOf<String, Any?>(
            "value1" to highBp,
            "value2" to lowBp,
            "measureItemType" to "bp",
            "measureMode" to 2,
            "recordTime" to Calendar.getInstance().timeInMillis,
            "uid" to uid,
            "deviceModelDuid" to DeviceConfigMMKV.deviceInfo?.deviceDuid,
            "deviceUuid" to DeviceConfigMMKV.deviceInfo?.uuid
        )
        // Uses HttpKit.encryptFlag and a cache mode that falls back to cached data if the network
        // request fails. The parsed body is thrown away, and await suspends until it completes. If
        // it throws, the toast below never shows.
        postRequest(
            "/measure/upload",
            postData,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        // Puts the high value first and the low value second into the string resource's format
        // arguments.
        ToastKit.show(String.format(forString(R.string.bp_measure_result_tip), highBp, lowBp))
    }
}
