/*
 * Reads five-minute health blocks and sleep records from the connected ring, turns them into
 * per-type MeasureData lists, drops every entry at or before the server's last sync time for that
 * type, and uploads what is left. doWork runs the whole pass in a fixed order: connection check,
 * Bluetooth reads, fetching the sync times, then uploads. It posts an uploading state to
 * WorkerController.liveSyncState and resets it to idle on both paths that reach the sync-time
 * request. batchCommit sends one batch per measurement type, commitStep sends one request per day
 * of step totals, and handleSleepData encodes each sleep record as StandardSleep JSON.
 */
package com.zenvolix.xintai.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.event.RefreshDataModule
import com.zenvolix.xintai.event.RefreshHomeModule
import com.zenvolix.xintai.entity.YzSyncInfo
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.toCalendar
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.evmero.protocol.model.datas.SleepData
import com.evmero.protocol.model.datas.SleepPrecisionData
import java.util.Calendar
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import rxhttp.tryAwait

class HBandDataSyncingWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "HBandDataSyncingWorker"
    }

    override suspend fun doWork(): Result {
        val state = BaseService.liveConnectingDeviceState.value
        // Fails before any read and without touching liveSyncState, so a device that is still
        // connecting or syncing is never read from.
        if (state != BaseService.CONNECT_STATE_COMPLETE) {
            LogKit.w(TAG, "HBand正在同步中", true)
            return Result.failure()
        }
        WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_UPLOADING)
        LogKit.d(TAG, "开始读取HBand数据", true)
        // Sorting puts every derived list in chronological order, because each block appends its
        // samples in the order the blocks are visited.
        val fiveMinutesData = GSeriesBleService.readFiveMinuteData(0, 1, false).toMutableList()
        if (fiveMinutesData.size > 1) {
            fiveMinutesData.sortBy { it.getmTime().toCalendar().timeInMillis }
        }
        val measureHeartData = mutableListOf<MeasureData>()
        val measureBloodOxygenData = mutableListOf<MeasureData>()
        val measureBloodPressureData = mutableListOf<MeasureData>()
        val measureStepData = mutableListOf<MeasureData>()
        val measureStressData = mutableListOf<MeasureData>()
        LogKit.d(TAG, "读取HBand原始数据 $fiveMinutesData", true)
        fiveMinutesData.forEach {
            // Per-minute samples are offset from the block start by index times 60000 ms. For
            // example, a block at 10:00 with ppgs [72, 0, 75] yields heart samples at 10:00 and
            // 10:02, and the zero is skipped.
            val timeInMillis = it.getmTime().toCalendar().timeInMillis
            // one sample per minute inside each five-minute block
            it.ppgs.forEachIndexed { index, value ->
                if (value in 1..255) {
                    measureHeartData.add(
                        MeasureData(
                            recordTime = timeInMillis + 60000 * index,
                            value1 = value.toDouble()
                        )
                    )
                }
            }
            it.oxygens.forEachIndexed { index, value ->
                if (value in 1..100) {
                    measureBloodOxygenData.add(
                        MeasureData(
                            recordTime = timeInMillis + 60000 * index,
                            value1 = value.toDouble()
                        )
                    )
                }
            }
            // Blood pressure needs both values positive; the high value goes to value1 and the low
            // value to value2, stamped at the block start.
            if (it.highValue > 0 && it.lowValue > 0) {
                measureBloodPressureData.add(
                    MeasureData(
                        recordTime = timeInMillis,
                        value1 = it.highValue.toDouble(),
                        value2 = it.lowValue.toDouble()
                    )
                )
            }
            // A block counts as step data if any one of calories, distance or steps is positive.
            // Calories and distance are multiplied by 1000, so a calValue of 1.5 becomes 1500.
            if (it.calValue > 0 || it.disValue > 0 || it.stepValue > 0) {
                measureStepData.add(
                    MeasureData(
                        recordTime = timeInMillis,
                        value1 = it.stepValue.toDouble(),
                        value2 = it.calValue * 1000,
                        value3 = it.disValue * 1000
                    )
                )
            }
            if (it.pressure > 0) {
                measureStressData.add(
                    MeasureData(
                        recordTime = timeInMillis,
                        value1 = it.pressure.toDouble()
                    )
                )
            }
        }

        val originalSleepData = GSeriesBleService.readSleepData().toMutableList()
        val measureSleepData = handleSleepData(originalSleepData)

        // The uid may be null here, and the request is still sent with it.
        val uid = UserConfigMMKV.user?.uid
        val lastSyncResult = getRequest(
            "/user/device/getSyncTime",
            hashMapOf("uid" to uid)
        ).toParser(ResultBodyDataParser<YzSyncInfo>(typeOf<YzSyncInfo>().javaType)).tryAwait()
        LogKit.d(TAG, "最近同步时间 $lastSyncResult", true)
        // tryAwait yields null when the request or parsing fails. The pass then stops with nothing
        // uploaded and the sync state reset to idle.
        if (lastSyncResult == null) {
            WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_IDLE)
            return Result.failure()
        }
        // The comparison is <=, so a sleep record whose start equals the stored sleep sync time is
        // not sent again.
        measureSleepData.removeIf { item ->
            item.recordTime <= lastSyncResult.lastSleepSyncTime
        }
        // Uploads run one after another and are independent; a failed type does not stop the next,
        // and each result is only logged.
        val sleepResult = batchCommit(measureSleepData, "sleep_standard")
        LogKit.d(
            TAG,
            "睡眠数据 size=${measureSleepData.size} result=$sleepResult $measureSleepData",
            true
        )

        measureHeartData.removeIf { item ->
            item.recordTime <= lastSyncResult.lastHeartSyncTime
        }
        val heartResult = batchCommit(measureHeartData, "heart_rate")
        LogKit.d(
            TAG,
            "心率数据 size=${measureHeartData.size} result=$heartResult $measureHeartData",
            true
        )

        measureBloodOxygenData.removeIf { item ->
            item.recordTime <= lastSyncResult.lastBloodOxygenSyncTime
        }
        val oxygenResult = batchCommit(measureBloodOxygenData, "spo2")
        LogKit.d(
            TAG,
            "血氧数据 size=${measureBloodOxygenData.size} result=$oxygenResult $measureBloodOxygenData",
            true
        )

        measureBloodPressureData.removeIf { item ->
            item.recordTime <= lastSyncResult.lastBloodPressureSyncTime
        }
        val pressureResult = batchCommit(measureBloodPressureData, "bp")
        LogKit.d(
            TAG,
            "血压数据 size=${measureBloodPressureData.size} result=$pressureResult $measureBloodPressureData",
            true
        )

        measureStressData.removeIf { item ->
            item.recordTime <= lastSyncResult.lastStressSyncTime
        }
        val stressResult = batchCommit(measureStressData, "stress")
        LogKit.d(
            TAG,
            "压力数据 size=${measureStressData.size} result=$stressResult $measureStressData",
            true
        )

        measureStepData.removeIf { item ->
            item.recordTime <= lastSyncResult.lastStepSyncTime
        }
        val stepResult = commitStep(measureStepData)
        LogKit.d(
            TAG,
            "步数数据 size=${measureStepData.size} result=$stepResult $measureStepData",
            true
        )
        // The refresh events and Result.success are issued whatever the upload booleans were.
        EventBus.getDefault().post(RefreshHomeModule())
        EventBus.getDefault().post(RefreshDataModule())
        WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_IDLE)
        return Result.success()
    }

    /**
     * Returns true for an empty list without any request, and false if no user or uid is stored.
     * Otherwise it posts the whole list as one batch with 30-second connect, read and write
     * timeouts, and treats any non-null parsed body as success.
     */
    private suspend fun batchCommit(
        measureDataList: List<MeasureData>,
        measureType: String
    ): Boolean {
        if (measureDataList.isEmpty()) {
            return true
        }
        val user = UserConfigMMKV.user ?: return false
        val uid = user.uid ?: return false
        val body = hashMapOf(
            "measureDataList" to measureDataList,
            "measureItemType" to measureType,
            "series" to "evmero_ring",
            "uid" to uid,
            "deviceModelDuid" to DeviceConfigMMKV.deviceInfo?.deviceDuid,
            "deviceUuid" to DeviceConfigMMKV.deviceInfo?.mac
        )
        LogKit.d(TAG, "提交数据 measureType: $measureType")
        val result = postRequest(
            "/measure/uploadBatch",
            body
        ).connectTimeout(30000).readTimeout(30000).writeTimeout(30000)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
        return result != null
    }

    /**
     * Groups step records by calendar day and sends one total per day. For example, three records
     * on one day with 300, 450 and 0 steps send step=750. A null value1 counts as 0, and toInt
     * drops any fraction.
     */
    private suspend fun commitStep(measureDataList: List<MeasureData>): Boolean {
        if (measureDataList.isEmpty()) return true
        val result = mutableListOf<Boolean>()
        // steps are uploaded as one total per day
        val recordsByDate = measureDataList.groupBy {
            TimeKit.toPatternString(it.recordTime, "yyyy-MM-dd")
        }
        // Every day is sent even after an earlier day fails; the method returns true only if all
        // days report true.
        recordsByDate.forEach {
            val jsonMap = hashMapOf(
                "date" to it.key,
                "step" to it.value.sumOf { record -> record.value1?.toInt() ?: 0 },
                "imei" to DeviceConfigMMKV.deviceInfo?.mac,
                "deviceModelDuid" to DeviceConfigMMKV.deviceInfo?.deviceDuid,
                "deviceUuid" to DeviceConfigMMKV.deviceInfo?.mac,
                "series" to "evmero_ring",
                "uid" to UserConfigMMKV.user?.uid
            )
            val dayUploaded = getRequest("/device/upload/step/v2", jsonMap)
                .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait()
            // A failed or unparsable response counts as false for that day.
            result.add(dayUploaded ?: false)
        }
        return result.all { it }
    }

    private fun handleSleepData(originalSleepData: MutableList<SleepData>): MutableList<MeasureData> {
        // One Calendar is reused for every record's start and end times.
        val calendar = Calendar.getInstance()
        val result = mutableListOf<MeasureData>()
        // The milliseconds must be cleared first, because the six-field set leaves the
        // milliseconds from getInstance in place and the timestamps would otherwise carry the
        // current time's milliseconds.
        originalSleepData.forEach { sleep ->
            calendar.set(Calendar.MILLISECOND, 0)
            var awakeMinutes = 0
            // The device month is reduced by one to match Calendar's zero-based months.
            calendar.set(
                sleep.sleepDown.year,
                sleep.sleepDown.month - 1,
                sleep.sleepDown.day,
                sleep.sleepDown.hour,
                sleep.sleepDown.minute,
                sleep.sleepDown.second
            )
            val startTime = calendar.timeInMillis
            calendar.set(
                sleep.sleepUp.year,
                sleep.sleepUp.month - 1,
                sleep.sleepUp.day,
                sleep.sleepUp.hour,
                sleep.sleepUp.minute,
                sleep.sleepUp.second
            )
            val endTime = calendar.timeInMillis
            val sleepLineStringBuilder = StringBuilder()
            // Only precision records supply awake minutes; for all other records wakeTime stays 0.
            // Each stage character is remapped 0→1, 1→0, 2→3, and anything else becomes 2, so
            // "012" becomes "103".
            if (sleep is SleepPrecisionData) {
                awakeMinutes = sleep.otherDuration
                // map the device's sleep stage codes to the platform's codes
                sleep.sleepLine.forEach {
                    when (it.toString()) {
                        "0" -> {
                            sleepLineStringBuilder.append("1")
                        }
                        "1" -> {
                            sleepLineStringBuilder.append("0")
                        }
                        "2" -> {
                            sleepLineStringBuilder.append("3")
                        }
                        else -> {
                            sleepLineStringBuilder.append("2")
                        }
                    }
                }
                // The remapped line is written back onto the device record itself, and
                // StandardSleep reads it from there.
                sleep.sleepLine = sleepLineStringBuilder.toString()
            } else {
                // each entry covers five minutes, so repeat it once per minute
                sleep.sleepLine.toCharArray().map {
                    "$it$it$it$it$it"
                }.toString().filter {
                    // List.toString gives text like "[00000, 11111]", and keeping only digits
                    // strips the brackets, commas and spaces. So "01" becomes "0000011111".
                    it.isDigit()
                }.let {
                    sleep.sleepLine = it
                }
            }
            // The sleep date comes from the start time, so a sleep that begins before midnight is
            // filed under the earlier day.
            val sleepDate = TimeKit.toPatternString(startTime, "yyyy-MM-dd")
            // The duration fields are multiplied by 60, so 420 becomes 25200. recordTime and
            // sleepDown both hold the start time, and sleepUp holds the end time.
            val standardSleep = StandardSleep(
                sleepDate = sleepDate,
                recordTime = startTime,
                sleepUp = endTime,
                totalSleepTime = sleep.allSleepTime * 60,
                lightSleepTime = sleep.lowSleepTime * 60,
                deepSleepTime = sleep.deepSleepTime * 60,
                wakeTime = awakeMinutes * 60,
                sleepDown = startTime,
                sleepLine = sleep.sleepLine
            )
            // The record carries only the start time and the StandardSleep serialized to JSON in
            // object1. That start time is also what the sleep sync-time filter in doWork compares
            // against.
            result.add(
                MeasureData(
                    recordTime = standardSleep.recordTime,
                    object1 = JsonKit.parseToJson(standardSleep)
                )
            )
        }
        return result
    }
}
