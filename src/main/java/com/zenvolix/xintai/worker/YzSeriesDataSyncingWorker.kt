/*
 * Runs one background sync pass for a connected device. It starts only when the connection state
 * is complete and the shared sync state is idle, then marks that state as uploading. It fetches
 * the user's last sync times from the server and derives a time window for each data family:
 * regular health, stress, sleep and sport records. Readings collected for a family are uploaded
 * through batchCommit, and each accepted upload appends a type code to syncCode. It then pushes
 * medical orders as a JSON file, runs the config and alarm steps, and posts finish followed by
 * idle.
 */
package com.zenvolix.xintai.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.hwDevice.entity.OrderResult2
import com.zenvolix.xintai.hwDevice.entity.HwRequestMeasureDataType as RequestMeasureDataType
import com.zenvolix.xintai.entity.SendOrder
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.entity.YzSyncInfo
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.yz.YzBleService
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorCode
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.google.gson.Gson
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.net.URLDecoder
import java.util.Calendar
import java.util.Random
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * WorkerController.liveSyncState acts as a guard between runs: doWork returns failure unless it
 * reads idle, and both normal exits after that check post finish and then idle.
 */
class YzSeriesDataSyncingWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    private val TAG = "YzSeriesDataSyncingWorker"
    /**
     * Returns failure with no side effects when either entry check fails. Otherwise the sections
     * below run in a fixed order and do not depend on each other, so a failed upload in one
     * section does not stop the next.
     */
    override suspend fun doWork(): Result {
        LogKit.d(TAG, "开始同步任务${BaseService.liveConnectingDeviceState.value} != 139", true)
        if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE) {
            return Result.failure()
        }
        LogKit.d(TAG, "当前任务状态${WorkerController.liveSyncState.value} != 3", true)
        if (WorkerController.liveSyncState.value != WorkerController.SYNC_STATE_IDLE) {
            return Result.failure()
        }
        // Marks the pass as running, so a later run that reads this value returns failure at the
        // idle check above.
        WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_UPLOADING)

        val user = UserConfigMMKV.user
        // tryAwait yields null when the request or its parsing fails, which leads into the null
        // branch below.
        val syncInfo = getRequest(
            "/user/device/getSyncTime",
            hashMapOf("uid" to user?.uid)
        ).toParser(ResultBodyDataParser<YzSyncInfo>(typeOf<YzSyncInfo>().javaType)).tryAwait()
        if (syncInfo == null) {
            LogKit.d(TAG, "未获取到上一次同步时间", true)
            // The 200 ms pause between FINISH and IDLE gives FINISH a chance to reach observers.
            // LiveData delivers only the last value when several are posted before the main thread
            // runs.
            WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_FINISH)
            delay(200)
            WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_IDLE)
            return Result.failure()
        }
        var minSyncTime = syncInfo.minSyncTime
        // Seeded with one random digit from 0 to 8, because nextInt's bound is exclusive. Each
        // accepted upload appends its type code, so the final log shows which types reached the
        // server.
        var syncCode = StringBuilder().append(Random().nextInt(9).toString())


        LogKit.d(TAG, "获取历史常规健康数据 开始", true)
        LogKit.d(TAG,"获取历史常规健康数据 uid:${UserConfigMMKV.user?.uid} 开始同步时间:${TimeKit.toPatternString(minSyncTime, "yyyy-MM-dd HH:mm:ss")}", true)
        //获取从上一次同步开始的运动数据
        var endTimeInSec = System.currentTimeMillis() / 1000
        // The stored sync times are in milliseconds and are divided by 1000, so every window below
        // is computed in whole seconds.
        var startTimeInSec = minSyncTime / 1000
        val diffTimeInSec = endTimeInSec - startTimeInSec
        var commitResult = false
        val sportList = ArrayList<MeasureData>()
        // Windows shorter than 60 s are skipped entirely, so a run shortly after the previous sync
        // sends no regular health data.
        if (diffTimeInSec < 60) {
            LogKit.d(TAG, "获取历史常规健康数据 时间间隔过短${diffTimeInSec}", true)
        } else {
            // 6 * 24 * 60 * 60 = 518,400 s. For example, a last sync 10 days ago moves
            // startTimeInSec to now minus 518,400, so the window covers only the latest 6 days.
            if (diffTimeInSec > 6 * 24 * 60 * 60) {
                //最多6天
                LogKit.d(
                    TAG, "获取历史常规健康数据 时间范围过大:${startTimeInSec},缩短到6天"
                    , true
                )
                startTimeInSec = endTimeInSec - 6 * 24 * 60 * 60
            }
            LogKit.d(
                TAG, "获取历史常规健康数据 开始时间:${startTimeInSec} 结束时间:${endTimeInSec}", true
            )
            LogKit.d(TAG, "获取历史常规健康数据 上报运动:${sportList.size}", true)
            if (sportList.isNotEmpty()) {
                // batchCommit returns true only for server code 200. commitResult is reset before
                // each type, so one type's result never carries into the next.
                commitResult = batchCommit(sportList, RequestMeasureDataType.SPORT.first)
                if (commitResult) {
                    syncCode.append(RequestMeasureDataType.SPORT.second)
                }
            }

            //心率
            commitResult = false
            val heartRateList = ArrayList<MeasureData>()
            LogKit.d(TAG, "获取历史常规健康数据 上报心率:${heartRateList.size}", true)
            if (heartRateList.isNotEmpty()) {
                commitResult = batchCommit(heartRateList, RequestMeasureDataType.HEART_RATE.first)
                if (commitResult) {
                    syncCode.append(RequestMeasureDataType.HEART_RATE.second)
                }
            }

            //血氧
            commitResult = false
            val spo2List = ArrayList<MeasureData>()
            LogKit.d(TAG, "获取历史常规健康数据 上报血氧:${spo2List.size}", true)
            if (spo2List.isNotEmpty()) {
                commitResult = batchCommit(spo2List, RequestMeasureDataType.SPO2H.first)
                if (commitResult) {
                    syncCode.append(RequestMeasureDataType.SPO2H.second)
                }
            }
        }

        //压力
        commitResult = false
        // Stress re-reads the clock and uses its own stored sync time, so its window does not
        // depend on the regular health window above. The same 60 s floor and 6 day cap apply.
        endTimeInSec = System.currentTimeMillis() / 1000
        startTimeInSec = syncInfo.stressSyncTime / 1000
        LogKit.d(
            TAG,
            "获取历史压力数据 上次同步时间:${TimeKit.toPatternString(syncInfo.stressSyncTime, "yyyy-MM-dd HH:mm:ss")}",
            true
        )
        val stressDiff = endTimeInSec - startTimeInSec
        if (stressDiff < 60) {
            LogKit.d(TAG, "获取历史压力数据 时间间隔过短${stressDiff}", true)
        } else {
            if (stressDiff > 6 * 24 * 60 * 60) {
                //最多6天
                LogKit.d(
                    TAG, "获取历史压力数据 时间范围过大:${startTimeInSec},缩短到6天"
                    , true
                )
                startTimeInSec = endTimeInSec - 6 * 24 * 60 * 60
            }
            val stressList = ArrayList<MeasureData>()
            LogKit.d(TAG, "获取历史压力数据 上报压力:${stressList.size}", true)

            if (stressList.isNotEmpty()) {
                commitResult = batchCommit(stressList, RequestMeasureDataType.STRESS.first)
                if (commitResult) {
                    syncCode.append(RequestMeasureDataType.STRESS.second)
                }
            }
        }

        LogKit.d(TAG, "获取睡眠数据 开始", true)
        //睡眠
        val sleepDiff = geSleepDiffDay(syncInfo.sleepSyncTime)
        LogKit.d(
            TAG,
            "获取睡眠数据 获取天数:${sleepDiff} 上次同步时间:${
                TimeKit.toPatternString(
                    syncInfo.sleepSyncTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            }",
            true
        )

        var sleepDays = sleepDiff
        commitResult = false
        if (sleepDays > 6) {
            sleepDays = 6
        }
        if (sleepDays > 0) {
            val sleepList = ArrayList<MeasureData>()
            // Ranges come oldest first, each running from 20:00 to 20:00 in epoch seconds. The 500
            // ms delay paces the per-day steps.
            val periodList = getDateTimeRangeFromPastDays(sleepDays)
            for ((start, end) in periodList) {
                LogKit.d(TAG, "获取睡眠数据 开始时间${start} 结束时间:${end}", true)
                delay(500)
            }
            LogKit.d(TAG, "上报睡眠数据:${sleepList.size}", true)
            if (sleepList.isNotEmpty()) {
                commitResult = batchCommit(sleepList, RequestMeasureDataType.SLEEP_STANDARD.first)
                if (commitResult) {
                    syncCode.append(RequestMeasureDataType.SLEEP_STANDARD.second)
                }
            }
        }

        endTimeInSec = System.currentTimeMillis() / 1000
        // Sport records use their own stored time and a 120 s floor instead of 60 s.
        startTimeInSec = syncInfo.sportSingleTime / 1000
        LogKit.d(
            TAG,
            "获取运动记录数据 上次同步时间:${
                TimeKit.toPatternString(
                    syncInfo.sportSingleTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            }",
            true
        )
        val diffSportTime = endTimeInSec - startTimeInSec
        if (diffSportTime < 120) {
            LogKit.d(
                TAG, "获取运动记录数据 时间间隔过短${endTimeInSec - startTimeInSec}"
                , true
            )
        } else {
            // 7 * 24 * 60 * 60 = 604,800 s. This branch only logs, and startTimeInSec keeps its
            // stored value.
            if (diffSportTime > 7 * 24 * 60 * 60) {
                LogKit.d(
                    TAG, "获取运动记录数据 时间范围过大:${startTimeInSec},缩短到7天"
                    , true
                )
            }

            // 挂起等待运动记录结果
            val data = suspendCoroutine<String> { it.resume("") }
            // The suspension above resumes at once with an empty string, so this branch logs the
            // empty result.
            if (data.isEmpty()) {
                LogKit.d(TAG, "获取运动记录数据 数据为空", true)
            }
        }

        LogKit.d(TAG, "数据同步完成,同步代码:${syncCode}", true)
        LogKit.d(TAG, "同步医嘱", true)
        // pushOrder, distributeCfg and alarmSet run in sequence with 500 ms gaps. pushOrder
        // returns early on an empty order list, a false SDK result or a failed status update, so
        // the later steps still run.
        pushOrder()

        delay(500)

        LogKit.d(TAG, "同步配置", true)
        distributeCfg()

        delay(500)

        LogKit.d(TAG, "同步警告", true)
        alarmSet()

        WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_FINISH)
        delay(500)
        WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_IDLE)
        return Result.success()
    }

    /**
     * Fetches the pending order plan, falling back to the cached response when the network request
     * fails. It converts the records into SendOrder items and writes them as JSON to a file in the
     * download path, then builds the file parameters for the device. Only a true device result
     * leads to the status update and the notification.
     */
    private suspend fun pushOrder() {

        //医嘱
        val orderResponse = getRequest(
            "/medical-order-plan/app/selectDistributeMedical",
            hashMapOf("uid" to UserConfigMMKV.user?.uid),
            true,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<OrderResult2>(typeOf<OrderResult2>().javaType))
            .tryAwait()
        LogKit.d(YzBleService.TAG, "orderResult=${orderResponse}", true)
        var orderResult = orderResponse?.data
        val medicalRecordVoList = orderResult?.medicalRecordVoList
        // A null response, null data or an empty list all end here, and no file is written.
        if (medicalRecordVoList.isNullOrEmpty()) {
            return
        }
        //需要发送的医嘱列表
        val orderList = ArrayList<SendOrder>()
        val stringBuilder = StringBuilder()
        // The list is reversed before indexing. The index < 200 check therefore keeps the first
        // 200 positions of the reversed list, which are the last 200 in server order. Invalid
        // entries that are skipped still use up an index.
        medicalRecordVoList?.reversed()?.forEachIndexed { index, orderResult2 ->
            val id = orderResult2.id
            var title = orderResult2.title ?: ""
            var content = orderResult2.content ?: ""
            // Times are parsed with the yyyy-MM-dd HH:mm:ss pattern and converted to seconds. A
            // null time becomes 0.
            val startTime = orderResult2.startTime?.let { changeTimeToStamp(it, "yyyy-MM-dd HH:mm:ss") / 1000 } ?: 0L
            val endTime = orderResult2.endTime?.let { changeTimeToStamp(it, "yyyy-MM-dd HH:mm:ss") / 1000 } ?: 0L
            val btShow = if (orderResult2.btShow) 1 else 0
            val clickIntent = orderResult2.clickIntent
            // Entries with an empty or missing title or content are logged as errors and never
            // sent.
            if (content.isNotEmpty() && title.isNotEmpty()) {
                // Titles over 6 characters are cut to 6, and contents over 200 are cut to 200. For
                // example, a 9 character title keeps its first 6. The full originals go into
                // stringBuilder, which only feeds the log below.
                if (title.length > 6) {
                    stringBuilder.append("title过长:" + title)
                    stringBuilder.append(" ")
                    title = title.substring(0, 6)
                }
                if (content.length > 200) {
                    stringBuilder.append("content过长:" + content)
                    stringBuilder.append(" ")
                    content = content.substring(0, 200)
                }
                val item = SendOrder(
                    id,
                    orderResult2.audioId ?: "",
                    title,
                    content,
                    startTime,
                    endTime,
                    btShow,
                    clickIntent,
                    null
                )
                if (index < 200) {
                    orderList.add(item)
                }

            } else {
                LogKit.e(YzBleService.TAG, "下发医嘱数据出错", true)
            }
        }

        // A list with no valid entries serializes to [] and is still written to the file.
        val json = Gson().toJson(orderList)
        val downloadPath = GlobalVar.obtain().downloadPath
        // The file name is concatenated directly onto downloadPath, so that path must end with a
        // separator.
        val filePath = downloadPath + "yizhu_vip.txt"
        val file = writeToFile(filePath, json)
        LogKit.d(
            YzBleService.TAG,
            "下发医嘱 下发条数:${orderList.size} 内容json长度:${json.length} 文件大小:${file.length()} 长度校验:${stringBuilder}",
            true
        )
        LogKit.d(YzBleService.TAG, "下发医嘱 内容json:${json}", true)
        // This block only builds parameters: no device SDK is here to send the file, so it resumes
        // with false (not sent) and the status update and message below are skipped.
        val sdkResult = suspendCoroutine<Boolean> {
            val param = JSONObject()
            param.put("filePath", downloadPath + "yizhu_vip.txt")
            param.put("fileName", "yizhu_vip.txt")
            param.put("fileSize", file.length())
            // fileCert is the uppercase hex CRC32 of the file just written, or an empty string if
            // the file cannot be read.
            param.put("fileCert", getDileCRC32(downloadPath + "yizhu_vip.txt"))
            it.resume(false)
        }
        LogKit.d(YzBleService.TAG, "下发医嘱 SDK结果:$sdkResult", true)
        if (!sdkResult) {
            return
        }

        // The update targets the plan id from the response, not the ids of the individual records.
        val updateResult = postRequest(
            "/medical-order-plan/updateMedical", hashMapOf("id" to orderResult?.id, "status" to 2)
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
        LogKit.d(YzBleService.TAG, "下发医嘱 更新医嘱状态结果code:${updateResult?.code}", true)
        // Only code 200 counts as success. A null result from tryAwait counts as failure.
        if (updateResult == null || updateResult.code != 200) {
            LogKit.d(YzBleService.TAG, "下发医嘱 api失败", true)
            return
        }
        LogKit.d(YzBleService.TAG, "下发医嘱 成功", true)
        val title = orderResult?.msgTitle ?: ""
        val content = orderResult?.msgContent ?: ""
        // The notification text comes from the plan's msgTitle and msgContent, each empty when
        // absent, and oscillateMode is 1.
        sendMsg(title, content, 1)
    }

    private suspend fun distributeCfg() {
    }

    private suspend fun alarmSet() {
    }

    /**
     * 处理错误码
     * @param code 错误码
     * @param data 错误数据
     * @param logTips 错误提示
     * @param logTips2 错误提示2
     */
    private fun callbackLog(
        code: Int,
        data: Any?,
        logTips: String = "",
        logTips2: String = "",
        upLog: Boolean = true
    ): Pair<Boolean, String> {
        // Codes 0, 100000, 200000 and 300000 map to success. Every other code, including unlisted
        // ones caught by else, maps to failure with a message for the log.
        val returnPair = run {
            when (code) {
                0 -> true to "调用成功"
                1 -> false to "调用失败 -没有安装鼎桥穿戴服务或者未启动或者无接口调用权限"
                2 -> false to "参数异常"
                4 -> false to "API调用异常 -没有安装鼎桥穿戴服务或者未启动"
                9999 -> false to "传输异常 -由于程序异常导致binder传输失败"
                100000 -> true to "成功,返回数据"
                200000 -> true to "成功,返回数据"
                300000 -> true to "文件发送进度"
                1001 -> false to "隐私权限校验异常 -用户未授权，需要提醒用户打开相关权限"
                1002 -> false to "API作用域异常"
                1003 -> false to "不支持相关功能"
                1004 -> false to "超出限制范围 -参数或者内容超出限制"
                9000 -> false to "无数据"
                9001 -> false to "Timeout -超时导致失败"
                9002 -> false to "解析异常 -参数解析异常或者数据解析异常"
                9003 -> false to "系统繁忙 -可能系统正常响应当前事务或者其他事务，处于繁忙中，请稍后再试或者先解除当前操作等等"
                else -> false to "其他异常情况"
            }
        }
        //打印日志
        if (returnPair.first) {
            // Successes are logged at verbose level. Failures are logged at error level and also
            // include logTips2.
            LogKit.v(TAG, "回调 $logTips ←|→  code:${code} msg:${returnPair.second} data:${data}", true)
        } else {
            LogKit.e(
                TAG,
                "回调 $logTips ←|→  code:${code} msg:${returnPair.second} data:${data} logTips2:${logTips2}",
                true
            )
        }
        return returnPair
    }

    /**
     * Counts how many 20:00-to-20:00 days reach back to time. nowTimeInMillis is read before the
     * calendar is moved to today's 20:00, because apply changes that same Calendar object.
     */
    private fun geSleepDiffDay(time: Long): Int {
        val calendar = Calendar.getInstance()
        val nowTimeInMillis = calendar.timeInMillis
        val diffTimeInMills = nowTimeInMillis - time
        //15分钟内的数据
        if (diffTimeInMills <= 15 * 60 * 1000) {
            // 15 * 60 * 1000 = 900,000 ms. A sync within that span returns 0, so the caller skips
            // sleep.
            return 0
        }
        //当天20点
        val endTime = calendar.apply {
            set(Calendar.HOUR_OF_DAY, 20)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        var diffTimeInMinute = 0
        //距离当天20点的分钟数
        if (time < endTime.timeInMillis) {
            // A time at or after today's 20:00 leaves diffTimeInMinute at 0, which gives dayCount
            // 1. Otherwise coerceAtLeast keeps the count at 1 minute or more.
            diffTimeInMinute = ((endTime.timeInMillis - time) / (60 * 1000)).coerceAtLeast(1)
                .toInt()
        }
        var dayCount = 1
        //去除0天
        if (diffTimeInMinute > 24 * 60) {
            if (diffTimeInMinute % (24 * 60) == 0) {
                // Rounds up to whole days of 1440 minutes. For example, 4320 minutes gives 3, 2881
                // gives 1 + 2 = 3, and anything up to 1440 stays at 1.
                dayCount = diffTimeInMinute / (24 * 60)
            } else {
                dayCount = 1 + diffTimeInMinute / (24 * 60)
            }
        }
        if (dayCount > 6) {
            dayCount = 6
        }
        return dayCount
    }

    /**
     * Builds N ranges in epoch seconds, each running from 20:00 i days ago to 20:00 one day later.
     * Each range is cloned from today, so today itself is never changed, and the list is reversed
     * so the oldest range comes first. For N = 2 it gives two days ago 20:00 to yesterday 20:00,
     * then yesterday 20:00 to today 20:00. An N below 1 gives an empty list.
     */
    private fun getDateTimeRangeFromPastDays(N: Int): List<Pair<Long, Long>> {
        val today = Calendar.getInstance()
        val result = mutableListOf<Pair<Long, Long>>()

        for (i in 1..N) {
            // 开始时间：第i天前的20时
            val start = (today.clone() as Calendar).apply {
                add(Calendar.DAY_OF_YEAR, -i)
                set(Calendar.HOUR_OF_DAY, 20)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // 结束时间：开始时间 + 1天
            val end = (start.clone() as Calendar).apply {
                // Adding one calendar day keeps 20:00 in local time, so a range that spans a
                // daylight saving change lasts 23 or 25 hours.
                add(Calendar.DAY_OF_YEAR, 1)
            }

            result.add(Pair(start.timeInMillis / 1000, end.timeInMillis / 1000))
        }
        return result.reversed()
    }

    /**
     * Reads the date in the device's default time zone.
     */
    private fun getYearMonthDayFromTimestamp(timestamp: Long): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1  // 月份从0开始
        val day = calendar.get(Calendar.DATE)

        // Each part is zero-padded, so month 3, day 5 becomes 03-05.
        return String.format("%04d-%02d-%02d", year, month, day)
    }

    /**
     * json转map
     */
    private fun jsonToMap(json: JSONObject): Map<String, Any> {
        // Converts nested JSONObject and JSONArray values into maps and lists, recursing together
        // with jsonToList. Other values, including JSONObject.NULL, are stored as they are.
        val map = mutableMapOf<String, Any>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.get(key)
            map[key] = when (value) {
                is JSONObject -> jsonToMap(value)
                is JSONArray -> jsonToList(value)
                else -> value
            }
        }
        return map
    }

    /**
     * Json转list
     */
    private fun jsonToList(array: JSONArray): List<Any> {
        // Keeps the array order and converts each element the same way jsonToMap does.
        val list = mutableListOf<Any>()
        for (i in 0 until array.length()) {
            val value = array.get(i)
            list.add(
                when (value) {
                    is JSONObject -> jsonToMap(value)
                    is JSONArray -> jsonToList(value)
                    else -> value
                }
            )
        }
        return list
    }

    /**
     * URL-decodes the path before opening it, so encoded sequences such as %20 are resolved.
     * Returns an empty string when the file is missing or unreadable.
     */
    private fun getDileCRC32(fp: String): String {
        var crc32 = ""
        val crc = CRC32()
        val file = File(URLDecoder.decode(fp, "utf-8"))
        val result: String
        if (file.exists() && file.canRead()) {
            //读取文件
            val inputStream = CheckedInputStream(BufferedInputStream(FileInputStream(file), 8192), crc)
            val buffer = ByteArray(1 shl 20) //loading 1MB each time
            //开始加载
            inputStream.use {
                // The loop body is empty because CheckedInputStream updates crc as bytes pass
                // through it, so reading to the end of the stream is all that is needed.
                while (it.read(buffer) != -1) {
                }
            }
            //获取文件crc32码
            crc32 = crc.value.toString(16).uppercase()
            result = crc32
        } else {
            result = ""
        }

        return result
    }

    private suspend fun sendMsg(
        msgTitle: String,
        msgContent: String,
        oscillateMode: Int
    ) {
    }


    /**
     * 写文件, 文件名可包含路径
     *
     * @param strcontent 写入内容
     * @param filename 文件名
     *
     */
    private fun writeToFile(filename: String, strcontent: String) : File {
        // Replaces any existing file, then writes the text using Kotlin's default UTF-8 encoding.
        // createNewFile throws an IOException if the parent directory does not exist.
        val file = File(filename)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        file.writeText(strcontent)
        return file
    }


    /**
     * 批量提交数据
     * @param measureDataList 数据
     * @param measureItemType 数据类型
     */
    private suspend fun batchCommit(
        measureDataList: List<MeasureData>,
        measureItemType: String
    ): Boolean {
        // An empty list returns false without making a request, so no type code is appended for
        // it.
        if (measureDataList.isEmpty()) {
            return false
        }
        val uid = UserConfigMMKV.user?.uid
        // series is fixed to XT001_Pro. The uid and device fields may be null when no user or
        // device info is stored.
        val map = HashMap<String, Any?>().apply {
            put("measureDataList", measureDataList)
            put("measureItemType", measureItemType)
            put("series", "XT001_Pro")
            put("uid", uid)
            put("deviceModelDuid", DeviceConfigMMKV.deviceInfo?.deviceDuid)
            put("deviceUuid", DeviceConfigMMKV.deviceInfo?.imei)
        }
        var code = -1
        try {
            // The connect, read and write timeouts are each 30,000 ms.
            val http =
                postRequest(
                    "/measure/uploadBatch", map
                ).connectTimeout(30 * 1000).readTimeout(30 * 1000).writeTimeout(30 * 1000)
            val commitResult = http.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
            // A null result from tryAwait becomes -1.
            code = commitResult?.code ?: -1
            if (code == 200) {
                LogKit.d(
                    TAG,
                    "服务端上报成功 ${measureItemType} 结果:${code}  内容:${Gson().toJson(measureDataList)}",
                    true
                )
            } else {
                LogKit.e(
                    TAG,
                    "服务端上报失败 ${measureItemType} 结果:${code}  内容:${Gson().toJson(map)}",
                    true
                )
            }
        } catch (e: Exception) {
            // Exceptions are logged with getErrorCode and then swallowed. code stays at -1, so the
            // method returns false.
            LogKit.e(
                TAG,
                "服务端上报 api错误 ${measureItemType} code:${getErrorCode(e)} error:${e.message} 内容:${
                    Gson().toJson(measureDataList)
                }",
                true
            )
        }
        return code == 200
    }


}
