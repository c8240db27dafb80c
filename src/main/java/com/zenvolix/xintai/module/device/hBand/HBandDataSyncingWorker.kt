/*
 * Reads five-minute health records and sleep records from an HBand device, turns them into
 * MeasureData lists, drops entries the server already holds, and uploads each category. doWork
 * wraps syncAllData, publishing status on DeviceManager.syncStatus and reporting the elapsed time
 * through the log and EventBus. syncAllData sorts the device records, splits them into heart rate,
 * blood oxygen, blood pressure, step and stress lists, and then fetches per-category sync times,
 * throwing if none arrive. Sleep records pass through toStandardSleep, which rewrites each sleep
 * line into digit codes and stores a StandardSleep as JSON. Steps are summed per day and sent one
 * request per day, while every other category goes out as one batch.
 */
package com.zenvolix.xintai.module.device.hBand

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.SyncStatus
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.entity.YzSyncInfo
import com.zenvolix.xintai.event.EventBus
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.setTimeData
import com.evmero.protocol.model.datas.OriginData3
import com.evmero.protocol.model.datas.SleepData
import com.evmero.protocol.model.datas.SleepPrecisionData
import java.util.Calendar
import kotlinx.coroutines.delay
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.toAwaitResultBodyData
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlin.time.TimeSource

/**
 * hband数据同步后台任务
 */
class HBandDataSyncingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    companion object {}

    /**
     * Produces success only when syncAllData returns normally; any Throwable it raises, including
     * the missing-sync-time exception, is logged and leaves result false, giving Result.failure().
     */
    override suspend fun doWork(): Result {
        DeviceManager.syncStatus.postValue(SyncStatus.SYNCING)
        var result = false
        // A monotonic mark measures duration independently of wall-clock changes made during the
        // sync.
        val marker = TimeSource.Monotonic.markNow()
        try {
            result = syncAllData()
        } catch (ex: Throwable) {
            AppLogger.error("HBandDataSyncingWorker", ex.toString(), true)
        }
        val totalTime = marker.elapsedNow()

        AppLogger.info("HBandDataSyncingWorker", "同步任务结束，耗时$totalTime")
        EventBus.getInstance().postSyncDuration(totalTime.toString())
        DeviceManager.syncStatus.postValue(SyncStatus.SUCCESS)
        delay(1000L)
        return if (result) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    /**
     * 批量上传测量数据
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadMeasureBatch(dataList: List<MeasureData>, measureType: String): Boolean {
        // An empty category sends no request and reports false, so the per-category logs in
        // syncAllData show result=false whenever nothing new was left after filtering.
        if (dataList.isEmpty()) return false
        val body: Map<String, Any?> = HashMap<String, Any?>().apply {
            put("measureDataList", dataList)
            put("measureItemType", measureType)
            put("series", DeviceModel.HBAND_RING.product)
            put("uid", UserRepository.getUser()?.uid)
            put("deviceModelDuid", DeviceRepository.getCachedDevice()?.deviceDuid)
            put("deviceUuid", DeviceRepository.getCachedDevice()?.mac)
        }

        AppLogger.info("HBandDataSyncingWorker", "提交数据 measureType: $measureType")
        // tryAwait yields null instead of throwing on network or parse errors, so success means
        // only that a response body was parsed; its content is not inspected.
        val response = postRequest("/measure/uploadBatch", body)
            .connectTimeout(30_000)
            .readTimeout(30_000)
            .writeTimeout(30_000)
            .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait()
        return response != null
    }

    /**
     * 按天分组并上传步数数据
     */
    private suspend fun uploadStepData(dataList: List<MeasureData>): Boolean {
        // Returns false for an empty list without contacting the server, just like
        // uploadMeasureBatch.
        if (dataList.isEmpty()) return false

        val successList = ArrayList<Boolean>()
        // 按日期分组，汇总每天的步数后上传
        dataList.groupBy { DateUtils2.formatDate(it.recordTime, "yyyy-MM-dd") }
            .forEach { (date, listForDate) ->
                val body: MutableMap<String, Any?> = HashMap()
                body["date"] = date
                // value1 is truncated to Int and a null value counts as 0; for example, records of
                // 120.0 and 80.0 steps on one day send step=200.
                body["step"] = listForDate.sumOf { it.value1?.toInt() ?: 0 }
                body["imei"] = DeviceRepository.getCachedDevice()?.mac
                body["deviceModelDuid"] = DeviceRepository.getCachedDevice()?.deviceDuid
                body["deviceUuid"] = DeviceRepository.getCachedDevice()?.mac
                body["series"] = DeviceModel.HBAND_RING.product
                body["uid"] = UserRepository.getUser()?.uid

                // One GET per day with the map as parameters; a failed call or a null body is
                // recorded as false.
                val response = getRequest(
                    "/device/upload/step/v2",
                    body,
                ).toAwaitResultBodyData<Boolean>().tryAwait()
                successList.add(response ?: false)
            }
        // Every day must succeed for true; later days are still sent after an earlier one fails.
        return successList.all { it }
    }

    /**
     * Returns true once all six categories have been attempted, whatever each upload reported;
     * only exceptions make the worker fail.
     */
    private suspend fun syncAllData(): Boolean {
        AppLogger.info("HBandDataSyncingWorker", "开始读取HBand数据", true)
        // 从设备读取原始数据
        val originData = HBandCommandKit.readFiveMinuteData(0, 1, false)
            .apply { if (size > 1) sortWith(compareBy<OriginData3> { Calendar.getInstance().apply { setTimeData(it.getmTime()) }.timeInMillis }) }

        // 心率
        val heartRates = mutableListOf<MeasureData>()
        // 血氧
        val spo2s = mutableListOf<MeasureData>()
        // 血压
        val bps = mutableListOf<MeasureData>()
        // 步数
        val steps = mutableListOf<MeasureData>()
        // 压力
        val pressures = mutableListOf<MeasureData>()

        // originData is already sorted by record time at this point, so each category list is
        // built in time order.
        AppLogger.info("HBandDataSyncingWorker", "读取HBand原始数据 size=${originData.size}", true)
        originData.forEach { origin ->
            val originTimeMillis = Calendar.getInstance().apply { setTimeData(origin.getmTime()) }.timeInMillis
            // Each ppgs entry is one minute after the record's start, so index 3 of a record at
            // 10:00 is stamped 10:03; values outside 1..255 are skipped.
            origin.ppgs.forEachIndexed { index, ppg ->
                if (ppg in 1..255) {
                    heartRates.add(
                        MeasureData(recordTime = originTimeMillis + 60_000 * index, value1 = ppg.toDouble())
                    )
                }
            }

            // Same per-minute stamping as heart rate, keeping only values in 1..100.
            origin.oxygens.forEachIndexed { index, oxygen ->
                if (oxygen in 1..100) {
                    spo2s.add(
                        MeasureData(recordTime = originTimeMillis + 60_000 * index, value1 = oxygen.toDouble())
                    )
                }
            }

            // A pressure reading is kept only when both values are positive, with highValue in
            // value1 and lowValue in value2.
            if ((origin.highValue > 0) && (origin.lowValue > 0)) {
                bps.add(
                    MeasureData(
                        recordTime = originTimeMillis,
                        value1 = origin.highValue.toDouble(),
                        value2 = origin.lowValue.toDouble()
                    )
                )
            }

            // A record is kept if any of calories, distance or steps is positive; calValue and
            // disValue are scaled by 1000 into value2 and value3.
            if ((origin.calValue > 0) || (origin.disValue > 0) || origin.stepValue > 0) {
                steps.add(
                    MeasureData(
                        recordTime = originTimeMillis,
                        value1 = origin.stepValue.toDouble(),
                        value2 = origin.calValue * 1000,
                        value3 = origin.disValue * 1000,
                    )
                )
            }

            val stressValue = origin.pressure
            // Only values 1..99 are kept, and they are stamped with the record start rather than
            // per minute.
            if (stressValue in 1..99) {
                pressures.add(
                    MeasureData(recordTime = originTimeMillis, value1 = origin.pressure.toDouble())
                )
            }
        }

        // standardSleeps is the same list object as originSleeps, so the removeIf below also
        // shrinks originSleeps.
        val originSleeps = HBandCommandKit.readSleepData2().toStandardSleep()
        val standardSleeps = originSleeps
        // tryAwait returns null on any failure, which the check below turns into an exception that
        // aborts the whole sync before any upload.
        val lastSyncTimes = getRequest("/user/device/getSyncTime", mapOf("uid" to UserRepository.getUser()?.uid))
                .toAwaitResultBodyData<YzSyncInfo>()
                .tryAwait()
        AppLogger.info("HBandDataSyncingWorker", "最近同步时间 $lastSyncTimes", true)
        if (lastSyncTimes == null) {
            throw Exception("未获取到同步时间")
        }
        var uploadResult = false

        // The comparison is inclusive, so a record stamped exactly at the last sync time is
        // treated as already uploaded.
        standardSleeps.removeIf { it.recordTime <= lastSyncTimes.sleepSyncTime }
        // Each category uploads independently; uploadResult is only logged and a failure does not
        // stop later categories.
        uploadResult = uploadMeasureBatch(standardSleeps, "sleep_standard")
        AppLogger.info("HBandDataSyncingWorker", "睡眠数据 size=${standardSleeps.size} result=$uploadResult $standardSleeps", true)

        heartRates.removeIf { it.recordTime <= lastSyncTimes.heartSyncTime }
        uploadResult = uploadMeasureBatch(heartRates, "heart_rate")
        AppLogger.info("HBandDataSyncingWorker", "心率数据 size=${heartRates.size} result=$uploadResult $heartRates", true)

        spo2s.removeIf { it.recordTime <= lastSyncTimes.spo2SyncTime }
        uploadResult = uploadMeasureBatch(spo2s, "spo2")
        AppLogger.info("HBandDataSyncingWorker", "血氧数据 size=${spo2s.size} result=$uploadResult $spo2s", true)

        bps.removeIf { it.recordTime <= lastSyncTimes.bpSyncTime }
        uploadResult = uploadMeasureBatch(bps, "bp")
        AppLogger.info("HBandDataSyncingWorker", "血压数据 size=${bps.size} result=$uploadResult $bps", true)

        pressures.removeIf { it.recordTime <= lastSyncTimes.stressSyncTime }
        uploadResult = uploadMeasureBatch(pressures, "stress")
        AppLogger.info("HBandDataSyncingWorker", "压力数据 size=${pressures.size} result=$uploadResult $pressures", true)

        // Steps are filtered per record before the daily summing, so a partly synced day sends
        // only the newer records' total.
        steps.removeIf { it.recordTime <= lastSyncTimes.stepSyncTime }
        uploadResult = uploadStepData(steps)
        AppLogger.info("HBandDataSyncingWorker", "步数数据 size=${steps.size} result=$uploadResult $steps", true)
        return true
    }

    /**
     * Converts each device sleep record into a MeasureData whose object1 holds a serialized
     * StandardSleep; the source records' sleepLine fields are overwritten along the way.
     */
    private fun List<SleepData>.toStandardSleep(): ArrayList<MeasureData> {
        // One Calendar is reused for every record; clearing milliseconds keeps start and end times
        // on whole seconds.
        val calendar = Calendar.getInstance()
        val standardSleeps = ArrayList<MeasureData>()

        this.forEach { sleep ->
            calendar.apply {
                // Stays 0 unless the record is a SleepPrecisionData, in which case it takes
                // otherDuration.
                var deepnessRem = 0
                set(Calendar.MILLISECOND, 0)
                set(
                    sleep.sleepDown.year,
                    sleep.sleepDown.month - 1,
                    sleep.sleepDown.day,
                    sleep.sleepDown.hour,
                    sleep.sleepDown.minute,
                    sleep.sleepDown.second
                )
                // The month is reduced by one because Calendar months are zero-based, so a device
                // month of 3 becomes index 2.
                val startMillis = timeInMillis
                set(
                    sleep.sleepUp.year,
                    sleep.sleepUp.month - 1,
                    sleep.sleepUp.day,
                    sleep.sleepUp.hour,
                    sleep.sleepUp.minute,
                    sleep.sleepUp.second
                )
                val endMillis = timeInMillis

                // Precision lines are remapped character by character: 0→1, 1→0, 2→3, anything
                // else→2, so "012" becomes "103".
                if (sleep is SleepPrecisionData) {
                    val stringBuilder = StringBuilder()
                    deepnessRem = sleep.otherDuration
                    sleep.sleepLine.forEach {
                        if (it == '0') {
                            stringBuilder.append("1")
                        } else if (it == '1') {
                            stringBuilder.append("0")
                        } else if (it == '2') {
                            stringBuilder.append("3")
                        } else {
                            stringBuilder.append("2")
                        }
                    }
                    // Writing back into the source object means converting the same SleepData
                    // twice would remap it twice.
                    sleep.sleepLine = stringBuilder.toString()
                } else {
                    // Each character is repeated five times; the list's toString gives "[00000,
                    // 11111]" and the digit filter strips brackets, commas and spaces, so "01"
                    // becomes "0000011111".
                    sleep.sleepLine = sleep.sleepLine.map { "$it$it$it$it$it" }
                        .toString()
                        .filter {
                            Character.isDigit(it)
                        }
                }

                // The date comes from the fall-asleep time, so a night starting before midnight is
                // dated to that earlier day.
                val date = DateUtils2.formatDate(startMillis, "yyyy-MM-dd")
                // Durations are multiplied by 60, so allSleepTime 420 is stored as 25200.
                val standardSleep = StandardSleep(
                    date,
                    startMillis,
                    endMillis,
                    sleep.allSleepTime * 60,
                    sleep.lowSleepTime * 60,
                    sleep.deepSleepTime * 60,
                    deepnessRem * 60,
                    0,
                    startMillis,
                    sleep.sleepLine,
                )
                standardSleeps.add(
                    MeasureData(
                        recordTime = standardSleep.recordTime,
                        object1 = JsonUtils.toJson(standardSleep)
                    )
                )
            }
        }
        // Logged after conversion, so the printed records show the rewritten sleep lines.
        AppLogger.info("HBandDataSyncingWorker", "原始睡眠数据: $this", true)
        return standardSleeps
    }
}
