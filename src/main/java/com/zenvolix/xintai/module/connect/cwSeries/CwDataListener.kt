/*
 * Receives health data pushed by a Bluetooth SDK and uploads it to a backend. initBLE registers
 * one listener per SDK event key. Each health-data listener logs the payload and drops nulls,
 * appends to an in-memory session list where it keeps one, and launches an upload on a shared IO
 * scope. The upload methods convert device records into MeasureData and send them through
 * batchCommit, except steps, which go to a separate per-day endpoint. A connect event with state 1
 * clears the session lists, and each successful batch commit restarts the single UI refresh job.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.K6_sleepData
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_BATTERY_INFO
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct
import ce.com.cenewbluesdk.entity.k6.K6_HrvStruct
import ce.com.cenewbluesdk.entity.k6.K6_Sport
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper

import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.safeCancel
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import rxhttp.tryAwait
import rxhttp.toParser

object CwDataListener {

    private const val TAG = "CwDataListener"
    /**
     * Uploads run on Dispatchers.IO under a SupervisorJob, so one failing upload does not cancel
     * sibling uploads or the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the most recent refresh job so postRefreshUI can cancel it before launching another.
     */
    private var postRefreshJob: Job? = null
    /**
     * Last value delivered by the pair-finish event; it stays null until that event arrives.
     */
    var pairFlag: Int? = null

    /**
     * Data reaches the upload methods only through the listeners registered here, so this must run
     * before device events are expected. Each key string must match the SDK's event name exactly.
     */
    fun initBLE() {
        val rule = BluetoothHelper.getInstance().rcvDataManager
        rule.addBleDataResultListener("RCVD_BLUE_CONNECT_STATE_CHANGE", connectListener)
        rule.addBleDataResultListener("RCVD_dealPairFinish_k6", pairListener)
        rule.addBleDataResultListener("RCVD_battery_k6", batteryCallback)
        rule.addBleDataResultListener("RCVD_Daily_Heart_k6", hrCallback)
        rule.addBleDataResultListener("RCVD_K6_SLEEP_DATA", sleepCallback)
        rule.addBleDataResultListener("RCVD_DATA_TYPE_REAL_O2", spo2hCallback)
        rule.addBleDataResultListener("RCVD_DATA_TYPE_REAL_O2_HISTORY", spo2hHisCallback)
        rule.addBleDataResultListener("RCVD_SPORT_DATA_k6", sportCallback)
        rule.addBleDataResultListener("RCVD_SPORT_HRV_FOR_SHOW", hrvCallback)
    }


    // 本次会话手表端所有心跳实时数据
    private val hrList = mutableListOf<K6_HeartStruct>()

    /**
     * A null payload or null elements become an empty list. Only the newly received records are
     * uploaded, while hrList keeps accumulating until the next connect clears it.
     */
    private val hrCallback: K6BleDataResult<ArrayList<K6_HeartStruct>> = K6BleDataResult {
        LogKit.d(TAG, "自动心率检测数据 = $it", true)
        val result = it?.toList()?.filterNotNull() ?: emptyList()
        hrList.addAll(result)
        scope.execute({
            uploadHr(result)
        })
        false
    }


    private val sleepList = mutableListOf<K6_sleepData>()

    /**
     * A null payload is neither stored nor uploaded; the launched job still runs but does nothing.
     */
    private val sleepCallback: K6BleDataResult<K6_sleepData> = K6BleDataResult {
        LogKit.d(TAG, "睡眠数据,二次封装 = $it", true)
        it?.let {
            sleepList.add(it)
        }
        scope.execute({
            it?.let { data -> uploadSleep(data) }
        })
        false
    }

    // 本次会话手表端所有血氧实时数据
    private val spo2hList = mutableListOf<K6_DATA_TYPE_REAL_O2>()

    /**
     * Live readings and the history callback below share spo2hList and the same upload path.
     */
    private val spo2hCallback: K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_O2>> = K6BleDataResult {
        LogKit.d(TAG, "血氧数据 = $it", true)
        val result = it?.toList()?.filterNotNull() ?: emptyList()
        spo2hList.addAll(result)
        scope.execute({
            uploadSpo2h(result)
        })
        false
    }

    private val spo2hHisCallback: K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_O2>> = K6BleDataResult {
        LogKit.d(TAG, "血氧历史数据 = $it", true)
        val result = it?.toList()?.filterNotNull() ?: emptyList()
        spo2hList.addAll(result)
        scope.execute({
            uploadSpo2h(result)
        })
        false
    }

    private var stepCache = emptyList<K6_Sport>()
    private val sportList = mutableListOf<K6_Sport>()

    /**
     * Skips a batch whose step values match the last accepted batch. For example, receiving [120,
     * 45] twice gives "12045" both times, so the second batch is dropped without being stored or
     * uploaded.
     */
    private val sportCallback: K6BleDataResult<ArrayList<K6_Sport>> = K6BleDataResult {
        LogKit.d(TAG, "运动数据 = $it", true)
        val result = it?.toList()?.filterNotNull() ?: emptyList()
        val newSteps = result.map { it.walkSteps }.joinToString("")
        val oldSteps = stepCache.map { it.walkSteps }.joinToString("")
        if (newSteps == oldSteps) {
            LogKit.d(TAG, "该运动数据已存在，不重复上传", true)
            return@K6BleDataResult false
        }
        stepCache = result
        sportList.addAll(result)
        scope.execute({
            uploadSport(result)
        })
        false
    }

    /**
     * Unlike the other health callbacks, HRV records are uploaded without being kept in a session
     * list.
     */
    private val hrvCallback: K6BleDataResult<ArrayList<K6_HrvStruct>> = K6BleDataResult {
        LogKit.d(TAG, "HRV历史数据 = $it", true)
        val hrvList = it?.toList()?.filterNotNull() ?: emptyList()
        scope.execute({
            uploadStress(hrvList)
        })
        false
    }


    /**
     * On state 1 it reports pairing finished to the SDK with argument 1 and resets the session
     * lists; other states are only logged.
     */
    private val connectListener: K6BleDataResult<Int> = K6BleDataResult {
        LogKit.d(TAG, "连接状态 = $it (0断连 1已连接 2连接中)", true)
        if (it == 1) {
            BluetoothHelper.getInstance().devicePairFinish(1)
            hrList.clear()
            spo2hList.clear()
            sportList.clear()
            sleepList.clear()
        }
        false
    }

    private val pairListener: K6BleDataResult<Int> = K6BleDataResult {
        pairFlag = it
        LogKit.d(TAG, "配对状态 = $it", true)
        false
    }

    /**
     * A null payload posts a battery level of 0.
     */
    private val batteryCallback: K6BleDataResult<K6_DATA_TYPE_BATTERY_INFO> = K6BleDataResult {
        BaseService.liveDeviceBattery.postValue(it?.battery ?: 0)
        false
    }


    /**
     * Cancelling the previous job first means only the most recently launched refresh job is
     * tracked.
     */
    private fun postRefreshUI() {
        postRefreshJob.safeCancel()
        postRefreshJob = scope.execute(CwDataListenerPostRefreshUIClosure())
    }

    /**
     * Heart-rate record times are passed through unchanged, whereas spo2 and sport times are
     * multiplied by 1000 before use.
     */
    internal suspend fun uploadHr(list: List<K6_HeartStruct>) {
        val hr = list.sortedWith(CwDataListenerUploadHrInlinedSortedByClosure()).map {
            MeasureData(recordTime = it.time, value1 = it.heartNums.toDouble())
        }
        batchCommit(hr, "heart_rate")
    }


    /**
     * Device times here are in seconds; multiplying by 1000 gives milliseconds, so 1700000000
     * becomes 1700000000000.
     */
    internal suspend fun uploadSpo2h(list: List<K6_DATA_TYPE_REAL_O2>) {
        val spo2 = list.sortedWith(CwDataListenerUploadSpo2hInlinedSortedByClosure()).map {
            MeasureData(recordTime = it.time * 1000L, value1 = it.value.toDouble())
        }
        batchCommit(spo2, "spo2")
    }

    @OptIn(ExperimentalStdlibApi::class)
    internal suspend fun uploadSport(list: List<K6_Sport>) {
        val step = list.sortedWith(CwDataListenerUploadSportInlinedSortedByClosure()).map {
            // Records with a start time of zero or below are dropped before grouping.
            if (it.starTime > 0) {
                MeasureData(
                    recordTime = 1000L * it.starTime, value1 = it.walkSteps.toDouble(), value2 = it.calories.toDouble(),
                    value3 = it.distance.toDouble()
                )
            } else {
                null
            }
        }.filterNotNull()
        if (step.isEmpty()) return
        // Records are bucketed by calendar day and each day's steps are summed. Three records on
        // the same day with 100, 200 and 50 steps send a single request with step 350.
        val stepMap = step.groupBy {
            TimeKit.toPatternString(it.recordTime, "yyyy-MM-dd")
        }
        stepMap.forEach { (t, u) ->
            val params = hashMapOf<String, Any?>(
                "date" to t,
                "step" to u.sumOf { it.value1?.toInt() ?: 0 },
                "imei" to DeviceConfigMMKV.deviceInfo?.mac,
                "deviceModelDuid" to DeviceConfigMMKV.deviceInfo?.deviceDuid,
                "series" to "coolwear_ring",
                "uid" to UserConfigMMKV.user?.uid
            )
            // Each day is sent as a separate GET request. A null result means the request did not
            // succeed; it is not retried and nothing is logged.
            val result = getRequest("/device/upload/step/v2", params)
                .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                .tryAwait(CwDataListenerUploadSportClosure5x2(params))
            result?.also {
                LogKit.d(TAG, "提交数据 success 步数 data=${params["step"]} modelDuid=" + params["deviceModelDuid"] + " imei=${params["imei"]}", true)
            }
        }
    }


    internal suspend fun uploadStress(stress: List<K6_HrvStruct>) {
        val hrv = stress.sortedWith(CwDataListenerUploadStressInlinedSortedByClosure()).mapNotNull {
            // Only HRV values from 1 to 100 are kept, so 0 and 150 are discarded.
            if (it.hrvNums in 1..100) {
                MeasureData(recordTime = it.time, value1 = it.hrvNums.toDouble())
            } else null
        }
        batchCommit(hrv, "stress")
    }

    /**
     * Each sleep session in the payload becomes one StandardSleep record, committed on its own.
     * Sessions with no segments are skipped.
     */
    internal suspend fun uploadSleep(sleepData: K6_sleepData) {
        val k6SleepData = sleepData.k6SleepData
        LogKit.d(TAG, "准备上传睡眠数据 size=${k6SleepData.size}")
        if (k6SleepData.isEmpty()) return
        for (k6Sleep in k6SleepData) {
            if (k6Sleep.k6_sleeps.isEmpty()) continue
            val sleeps = k6Sleep.k6_sleeps
            var deepSleepNum = 0
            var shallowSleepNum = 0
            var sleepingNum = 0
            var wakeUpNum = 0
            var stringBuilder = StringBuilder()
            LogKit.d(TAG, "睡眠分段片段 size=${sleeps.size}")
            // Each segment's length is the gap to the next segment's time, so the last segment
            // only marks where the previous one ends. The span is skipped if the next entry has a
            // non-positive type or time.
            for (i in 0 until sleeps.size - 1) {
                if (sleeps[i + 1].sleepType <= 0 || sleeps[i + 1].sleepTime <= 0) continue
                var min = (sleeps[i + 1].sleepTime - sleeps[i].sleepTime)
                // Gaps are in seconds and are floored to whole minutes. For example, 150 s gives 2
                // minutes, and 59 s gives 0, which is skipped.
                min = if (min < 60) 0 else min / 60
                if (min <= 0) continue
                // 设备睡眠类型 -> 睡眠阶段
                val stage = when (sleeps[i].sleepType) {
                    1 -> 0
                    2 -> 1
                    3 -> 0
                    4 -> 2
                    5 -> 3
                    else -> continue
                }
                when (stage) {
                    0 -> deepSleepNum += min
                    1 -> shallowSleepNum += min
                    2 -> sleepingNum += min
                    3 -> wakeUpNum += min
                }
                // Adds one digit per minute. For example, 2 minutes of device type 4 appends "22",
                // so the string length equals the total counted minutes.
                stringBuilder.append(List(min) { stage.toString() }.joinToString(""))
            }
            val model = mutableListOf<MeasureData>()
            // start comes from the first segment, while end is the largest segment time, both
            // converted to milliseconds.
            val start = sleeps.first().sleepTime * 1000L
            var end = sleeps.maxOf { it.sleepTime } * 1000L
            // If no positive time exists, end falls back to the trend length expressed in
            // milliseconds.
            if (end <= 0L) {
                end = stringBuilder.length * 60 * 1000L
            }
            val formDate = TimeKit.toPatternString(start, "yyyy-MM-dd")
            val trend = stringBuilder.toString()
            // The sleep durations are stored in seconds, computed as minutes × 60.
            val record = StandardSleep(
                sleepDate = formDate,
                totalSleepTime = (deepSleepNum + shallowSleepNum + sleepingNum + wakeUpNum) * 60,
                recordTime = start,
                sleepUp = end,
                deepSleepTime = deepSleepNum * 60,
                lightSleepTime = shallowSleepNum * 60,
                remSleepTime = sleepingNum * 60,
                wakeTime = wakeUpNum * 60,
                sleepDown = start,
                sleepLine = trend
            )
            val strRecord = JsonKit.parseToJson(record)
            model.add(MeasureData(object1 = strRecord, recordTime = start))
            // Each session is committed separately, so a failure in one session does not stop
            // later sessions.
            batchCommit(model, "sleep_standard")
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun batchCommit(data: List<MeasureData>, measureType: String): Boolean {
        LogKit.d(TAG, "batchCommit measureType=$measureType", true)
        if (data.isEmpty()) {
            return true
        }
        val param = hashMapOf(
            "measureDataList" to data,
            "measureItemType" to measureType,
            "series" to "coolwear_ring",
            "uid" to UserConfigMMKV.user?.uid,
            "deviceModelDuid" to DeviceConfigMMKV.deviceInfo?.deviceDuid,
            "deviceUuid" to DeviceConfigMMKV.deviceInfo?.mac
        )
        // The connect, read and write timeouts are each set to 30 seconds for these batch uploads.
        val result = postRequest("/measure/uploadBatch", param).connectTimeout(30 * 1000).readTimeout(30 * 1000)
            .writeTimeout(30 * 1000).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait(CwDataListenerBatchCommitClosure2(measureType, data))
        // Only a non-null result logs success and schedules a UI refresh.
        result?.also {
            LogKit.d(TAG, "提交数据 success measureType=$measureType data=$data" + " modelDuid=${param["deviceModelDuid"]} uuid=" + param["deviceUuid"], true)
            postRefreshUI()
        } ?: return false
        return true
    }


}
