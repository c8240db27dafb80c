/*
 * On a successful device reply whose text contains "data_list", this callback parses the JSON with
 * Gson into a wrapper of AlgorithmSdk records. Each record becomes an HkArrhythmiaResult, and the
 * list is stored on the shared AlgorithmApi with type 1. The waiting coroutine is resumed with
 * true in every case, so callers must inspect api to learn whether data arrived.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.hwDevice.callbackLog
import com.zenvolix.xintai.entity.AlgorithmApi
import com.zenvolix.xintai.entity.HkArrhythmiaResult
import com.zenvolix.xintai.entity.device.AlgorithmSdk
import com.zenvolix.xintai.entity.device.MeasureDataWrapper
import com.zenvolix.xintai.tools.AppLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation

/**
 * Converts the arrhythmia measurements read from the device into the upload request.
 */
internal class ArrhythmiaDataCallback(
    private val api: AlgorithmApi,
    private val continuation: Continuation<Any?>,
) : ResultCallback {
    override fun onResult(code: Int, result: Any?) {
        callbackLog(code, result, "获取心律失常数据")
        AppLogger.log("HwDtDataSyncingWorker", "获取心律失常数据 p0=$code p1=$result", true)
        if (code == 0 && result != null && result.toString().contains("data_list")) {
            val type = TypeToken.getParameterized(
                MeasureDataWrapper::class.java,
                AlgorithmSdk::class.java
            ).type
            val data = Gson().fromJson<MeasureDataWrapper<AlgorithmSdk>>(result.toString(), type)
            val dataList = data.data_list
            if (!dataList.isNullOrEmpty()) {
                val list = dataList.map {
                    HkArrhythmiaResult().apply {
                        // measure_time is scaled by 1000 into milliseconds, so 1000 becomes
                        // 1000000.
                        recordTime = it.measure_time * 1000L
                        measureType = it.measure_type
                        measureResult = it.measure_result
                        source = 1
                    }
                }
                // If the reply fails the check or the list is empty, api keeps its earlier type
                // and list.
                api.type = 1
                api.measureDataList = list
            }
        }
        continuation.resumeWith(Result.success(true))
    }
}
