/*
 * Turns an arrhythmia query result into HkArrhythmiaResult entries on the shared AlgorithmApi,
 * then resumes the waiting coroutine. Records are parsed only when the status is 0 and the payload
 * mentions data_list. The caller learns the outcome from algorithmApi, not from the resumed value.
 */
package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.entity.AlgorithmSdk
import com.zenvolix.xintai.entity.MeasureDataWrapper
import com.zenvolix.xintai.hwDevice.entity.AlgorithmApi
import com.zenvolix.xintai.hwDevice.entity.HkArrhythmiaResult
import com.google.gson.Gson
import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSyncWorkerUploadArrDataClosure2x1(
    private val algorithmApi: AlgorithmApi,
    private val susCallBack: Continuation<Boolean>
) : ResultCallback {
    override fun onResult(p0: Int, p1: Any?) {
        callbackLog(p0, p1, "获取心律失常数据")
        LogKit.d("DeviceHwSyncWorker", "获取心律失常数据 p0=${p0} p1=${p1}", true)
        // The data_list substring check screens out payloads that carry no records before Gson
        // parsing is tried.
        if (p0 == 0 && p1 != null && p1.toString().contains("data_list")) {
            val wrapperType = AlgorithmSdkWrapperType().type
            val wrapper = Gson().fromJson<MeasureDataWrapper<AlgorithmSdk>>(p1.toString(), wrapperType)
            if (wrapper.data_list?.isNotEmpty() == true) {
                val list = mutableListOf<HkArrhythmiaResult>()
                for (algorithmSDK in wrapper.data_list) {
                    val hkArrhythmiaResult = HkArrhythmiaResult()
                    // The time is scaled by 1000, so a measure_time of 1,500 becomes a recordTime
                    // of 1,500,000.
                    hkArrhythmiaResult.recordTime = algorithmSDK.measure_time * 1000
                    hkArrhythmiaResult.measureType = algorithmSDK.measure_type
                    hkArrhythmiaResult.measureResult = algorithmSDK.measure_result
                    hkArrhythmiaResult.source = 1
                    list.add(hkArrhythmiaResult)
                }
                algorithmApi.type = 1
                algorithmApi.measureDataList = list
            }
        }
        // Resumes with true on every path, including a failed status or an empty list.
        susCallBack.resume(true)
    }

}
