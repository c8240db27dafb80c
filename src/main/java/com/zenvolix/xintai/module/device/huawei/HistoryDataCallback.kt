package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.entity.HealthDataItem
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.JsonUtils
import com.google.gson.JsonParser
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import org.json.JSONObject

/**
 * Collects the history health data frames; resumes once the device reports "finished".
 */
internal class HistoryDataCallback(
    private val historyList: MutableList<HealthDataItem>,
    private val continuation: Continuation<Any?>,
) : ResultCallback {
    override fun onResult(code: Int, result: Any?) {
        //获取历史常规健康数据
        // The status is checked before parsing, so a failure payload resumes with false without
        // being parsed.
        if (code != 0 || result == "null") {
            continuation.resumeWith(Result.success(false))
            return
        }
        val (funcName, healthDataItemList) = try {
            val json = JSONObject(result.toString())
            val dataFrameList = json.getJSONObject("value").getString("data_frame_list")
            val array = JsonParser.parseString(dataFrameList).asJsonArray
            json.getString("funcName") to array.map { JsonUtils.gson.fromJson(it, HealthDataItem::class.java) }
        } catch (e: Exception) {
            AppLogger.log("HwDtDataSyncingWorker", "获取历史常规健康数据 code=$code parse failed")
            continuation.resumeWith(Result.success(false))
            return
        }
        // Frames are appended as they arrive, so partial data stays even when a later call ends
        // the wait with false.
        historyList.addAll(healthDataItemList)
        AppLogger.log("HwDtDataSyncingWorker", "获取历史常规健康数据 size=${healthDataItemList.size} $funcName")
        // Intermediate packages only accumulate; the continuation resumes once, on the
        // "finished" package.
        if (funcName == "finished") {
            continuation.resumeWith(Result.success(true))
        }
    }
}
