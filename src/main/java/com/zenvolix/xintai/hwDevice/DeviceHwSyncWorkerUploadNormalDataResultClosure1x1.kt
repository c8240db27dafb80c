package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.hwDevice.entity.HealthDataItem
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.json.JSONObject

internal class DeviceHwSyncWorkerUploadNormalDataResultClosure1x1(
    private val healthDataItemList: MutableList<HealthDataItem>,
    private val continuation: Continuation<Boolean>
) : ResultCallback {

    /**
     * May be called several times per request; each call appends its frames, and the coroutine
     * resumes only on the frame whose funcName is "finished" or on failure.
     */
    override fun onResult(p0: Int, p1: Any?) {
        // The status is checked before parsing, so a failure payload resumes with false without
        // being parsed.
        if (p0 != 0 || p1 == "null") {
            continuation.resume(false)
            return
        }
        val dataSet = mutableListOf<HealthDataItem>()
        val funcName = try {
            val jsonObject = JSONObject(p1.toString())
            val value = jsonObject.getJSONObject("value")
            val dataFrameList = value.getString("data_frame_list")
            val array = JsonParser.parseString(dataFrameList).asJsonArray
            for (item in array) {
                val healthDataItem = JsonKit.getInstance().fromJson(item, HealthDataItem::class.java)
                dataSet.add(healthDataItem)
            }
            jsonObject.getString("funcName")
        } catch (e: Exception) {
            LogKit.d("DeviceHwSyncWorker", "获取历史常规健康数据 code=$p0 parse failed")
            continuation.resume(false)
            return
        }
        // Frames are appended to the caller's list as they arrive, so partial data stays even when
        // a later call resumes with false.
        healthDataItemList.addAll(dataSet)
        LogKit.d("DeviceHwSyncWorker", "获取历史常规健康数据 size=${dataSet.size} ${funcName}")
        if (funcName == "finished") {
            continuation.resume(true)
        }
    }

}
