/*
 * Uploads health readings from a connected wearable as a WorkManager task; it fails at once unless
 * the device connection is complete. Otherwise it posts the uploading sync state and runs a
 * closure under runBlocking, and that closure leaves the worker Result in an AtomicReference. The
 * handle methods turn device records into MeasureData lists kept in fields, and uploadData then
 * sends each non-empty list to the server. Because those lists are shared state, the handle
 * methods must run before uploadData, and handleFiveMinuteData clears its lists first so repeated
 * calls do not pile up entries.
 */
package com.zenvolix.xintai.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.tools.setTimeData
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.evmero.protocol.model.datas.OriginData3
import com.evmero.protocol.model.datas.SleepData
import com.evmero.protocol.model.datas.SleepPrecisionData
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import rxhttp.toParser
import rxhttp.tryAwait

@Deprecated(message = "use HBandDataSyncingWorker")
class GSeriesDataSyncingWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    private var bpList = mutableListOf<MeasureData>()
    private var spo2hList = mutableListOf<MeasureData>()
    private var hrList = mutableListOf<MeasureData>()
    private var sportList = mutableListOf<MeasureData>()
    private var sleepList = mutableListOf<MeasureData>()
    private var standardSleepList = mutableListOf<MeasureData>()
    private var apneaList = mutableListOf<MeasureData>()
    private var respiratoryList = mutableListOf<MeasureData>()
    private var hypoxiaList = mutableListOf<MeasureData>()
    private var cardiacLoadList = mutableListOf<MeasureData>()
    private var gestureList = mutableListOf<MeasureData>()

    override fun doWork(): Result {
        // Without a completed connection the worker returns failure, so WorkManager will not retry
        // it.
        if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE) {
            return Result.failure()
        }

        WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_UPLOADING)

        // the closure stores the worker result here
        val result = AtomicReference<Result?>()
        // runBlocking holds the worker thread until the closure ends; if the closure finishes
        // without setting a value, the !! below throws NullPointerException.
        runBlocking(block = GSeriesDataSyncingWorkerDoWorkClosure(result, this))
        return result.get()!!
    }

    /**
     * Returns the highest five-minute slot index since local midnight among records stamped after
     * midnight, or 0 if there are none; for example, a record at 01:00 gives 3,600,000 / 300,000 =
     * 12. The Calendar passed in is reset to today's midnight as a side effect.
     */
    internal fun handleFiveMinuteData(originalFiveData: List<OriginData3>, today: Calendar): Int {
        today.timeInMillis = System.currentTimeMillis()
        TimeKit.setTime(
            today,
            0,
            0,
            0,
            0,
        )
        val todayZeroTime: Long = today.timeInMillis

        val target: Calendar = Calendar.getInstance()
        var dataCountOfToday = 0
        bpList.clear()
        apneaList.clear()
        spo2hList.clear()
        respiratoryList.clear()
        hypoxiaList.clear()
        cardiacLoadList.clear()
        gestureList.clear()
        hrList.clear()
        sportList.clear()

        originalFiveData.forEach {
            target.setTimeData(it.getmTime())
            // The slot is computed for every record, but the check below ignores records at or
            // before midnight, whose slots would be zero or negative.
            val slot = (target.timeInMillis - todayZeroTime) / (60 * 5 * 1000)

            if (target.timeInMillis > todayZeroTime) {
                if (slot > dataCountOfToday) {
                    dataCountOfToday = slot.toInt()
                }
            }

            // Each record carries up to five per-minute samples, and sample j is stamped j minutes
            // after the record time; for example, a record at 10:00 with j = 3 gives 10:03.
            for (j in 0 until 5) {
                val interval = 60 * 1000 * j

                // Zero heart-rate samples are skipped so that they are not uploaded as readings.
                if (it.ppgs.getOrNull(j) != 0) {
                    hrList.add(
                        MeasureData(
                            recordTime = target.timeInMillis + interval,
                            value1 = it.ppgs.getOrNull(j)?.toDouble(),
                        ),
                    )
                }
                // A missing oxygen entry counts as 0 and is skipped, like any non-positive
                // reading; value2 keeps the heart-rate sample of the same minute next to the SpO2
                // value.
                if ((it.oxygens.getOrNull(j) ?: 0) > 0) {
                    spo2hList.add(
                        MeasureData(
                            recordTime = target.timeInMillis + interval,
                            value1 = it.oxygens.getOrNull(j)?.toDouble(),
                            value2 = it.ppgs.getOrNull(j)?.toDouble()
                        ),
                    )
                }
            }

            target.setTimeData(it.getmTime())
            // Blood pressure is stored once per record at its start time and is skipped only when
            // both values are zero.
            if (it.highValue != 0 || it.lowValue != 0) {
                bpList.add(
                    MeasureData(
                        recordTime = target.timeInMillis,
                        value1 = it.highValue.toDouble(),
                        value2 = it.lowValue.toDouble()
                    ),
                )
            }

            target.setTimeData(it.getmTime())
            // A sport entry is kept if any one of steps, calories or distance is nonzero.
            if (it.calValue != 0.0 || it.disValue != 0.0 || it.stepValue != 0) {
                sportList.add(
                    MeasureData(
                        recordTime = target.timeInMillis,
                        value1 = it.stepValue.toDouble(),
                        // 卡路里：卡
                        value2 = it.calValue * 1000,
                        // 距离：千米
                        value3 = it.disValue * 1000,
                    ),
                )
            }
        }

        return dataCountOfToday
    }

    /**
     * Turns each SleepData into a StandardSleep with epoch-millisecond bounds and durations in
     * seconds, then stores them as JSON in standardSleepList under object1.
     */
    @Throws(IOException::class)
    internal fun handleSleepData(
        originalSleepData: List<SleepData>
    ) {

        val target: Calendar = Calendar.getInstance()
        val standardSleep = mutableListOf<StandardSleep>()
        originalSleepData.forEach {

            var soberDuration = 0
            // Milliseconds are zeroed because the six-field set below leaves that field as it was,
            // and stale millis would shift the timestamps.
            target.set(Calendar.MILLISECOND, 0)
            // The month is reduced by one because Calendar months are zero-based.
            target[it.sleepDown.year, it.sleepDown.month - 1, it.sleepDown.day, it.sleepDown.hour, it.sleepDown.minute] =
                it.sleepDown.second
            val sleepStartTime = target.timeInMillis
            target[it.sleepUp.year, it.sleepUp.month - 1, it.sleepUp.day, it.sleepUp.hour, it.sleepUp.minute] =
                it.sleepUp.second
            val sleepEndTime = target.timeInMillis


            val sb = StringBuilder()
            // Precision records are remapped character by character (0→1, 1→0, 2→3, anything
            // else→2), so "012" becomes "103"; only these records supply a wake duration, and for
            // the others it stays 0.
            if (it is SleepPrecisionData) {
                soberDuration = it.otherDuration
                it.sleepLine.forEach { sleepStatus ->
                    when (sleepStatus.toString()) {
                        "0" -> {
                            sb.append("1")
                        }
                        "1" -> {
                            sb.append("0")
                        }
                        "2" -> {
                            sb.append("3")
                        }
                        else -> {
                            sb.append("2")
                        }
                    }
                }
                it.sleepLine = sb.toString()
            } else {
                // Each character is repeated five times. Mapping a String gives a List whose
                // toString adds brackets, commas and spaces, and the digit filter strips them:
                // "01" → "[00000, 11111]" → "0000011111".
                it.sleepLine = it.sleepLine.map { sleepStatus ->
                    "$sleepStatus$sleepStatus$sleepStatus$sleepStatus$sleepStatus"
                }.toString().filter { c -> c.isDigit() }
            }

            standardSleep.add(
                StandardSleep(
                    sleepDate = TimeKit.toPatternString(sleepStartTime, "yyyy-MM-dd"),
                    sleepDown = sleepStartTime,
                    sleepUp = sleepEndTime,
                    // 分钟转为秒
                    totalSleepTime = it.allSleepTime * 60,
                    lightSleepTime = it.lowSleepTime * 60,
                    deepSleepTime = it.deepSleepTime * 60,
                    wakeTime = soberDuration * 60,
                    remSleepTime = 0,
                    recordTime = sleepStartTime,
                    sleepLine = it.sleepLine
                ),
            )

            // The list is rebuilt from every sleep gathered so far on each pass, so after the loop
            // it holds one entry per input record. Empty input never reaches this line and leaves
            // the earlier contents in place.
            standardSleepList.clear()
            if (standardSleep.isNotEmpty()) {
                standardSleepList = standardSleep.map { sleep ->
                    MeasureData(
                        recordTime = sleep.recordTime,
                        object1 = JsonKit.parseToJson(sleep),
                    )
                }.toMutableList()
            }
        }

    }

    internal fun handleSportData(
        originalSportData: MutableList<SingleSportRecordData>?
    ) {
        // A null or empty list returns early; when there are two or more entries, the list is
        // sorted in place with the closure's comparator.
        if (originalSportData.isNullOrEmpty()) {
            return
        }

        if (originalSportData.size > 1) {
            originalSportData.sortWith(GSeriesDataSyncingWorkerHandleSportDataInlinedSortByClosure())
        }

    }

    internal suspend fun uploadData(today: Calendar, dataCountOfToday: Int) {


        // Each upload suspends in turn, so the categories are sent one after another. A failed
        // upload only skips its log line, and the later categories are still sent.
        coroutineScope {
            // 血压
            if (bpList.isNotEmpty()) {
                // commitTime, the latest record time in the list, is used here only to decide
                // whether to log.
                val commitTime = bpList.maxByOrNull { m -> m.recordTime }?.recordTime ?: 0L
                if (batchCommit(bpList, "bp") && commitTime > 0) {
                    LogKit.d(TAG, "upload bpList, size: ${bpList.size}")
                }
            }

            // 血氧
            if (spo2hList.isNotEmpty()) {
                val commitTime = spo2hList.maxByOrNull { m -> m.recordTime }?.recordTime ?: 0L
                if (batchCommit(spo2hList, "spo2") && commitTime > 0) {
                    LogKit.d(TAG, "upload spo2hList, size: ${spo2hList.size}")
                }
            }

            // 心率
            if (hrList.isNotEmpty()) {
                val commitTime = hrList.maxByOrNull { m -> m.recordTime }?.recordTime ?: 0L
                if (batchCommit(hrList, "heart_rate") && commitTime > 0) {
                    LogKit.d(TAG, "upload hrList, size: ${hrList.size}")
                }
            }

            // 运动数据
            if (sportList.isNotEmpty()) {
                val commitTime = sportList.maxByOrNull { m -> m.recordTime }?.recordTime ?: 0L
                // Sport data uses the per-record step endpoint rather than the batch endpoint.
                if (commitStep(sportList) && commitTime > 0) {
                    LogKit.d(TAG, "upload sportList, size: ${sportList.size}")
                }
            }

            // 呼吸
            if (respiratoryList.isNotEmpty()) {
                val commitTime = respiratoryList.maxByOrNull { m -> m.recordTime }?.recordTime ?: 0L
                if (batchCommit(respiratoryList, "respiratory") && commitTime > 0) {
                    LogKit.d(TAG, "upload respiratoryList, size: ${respiratoryList.size}")
                }
            }

            // 心脏负荷
            if (cardiacLoadList.isNotEmpty()) {
                val commitTime = cardiacLoadList.maxByOrNull { m -> m.recordTime }?.recordTime ?: 0L
                if (batchCommit(cardiacLoadList, "cardiac_load") && commitTime > 0) {
                    LogKit.d(TAG, "upload cardiacLoadList, size: ${cardiacLoadList.size}")
                }
            }

            // 睡眠
            if (sleepList.isNotEmpty()) {
                val commitTime = sleepList.maxByOrNull { m -> m.recordTime }?.recordTime ?: 0L
                if (batchCommit(sleepList, "sleep") && commitTime > 0) {
                    LogKit.d(TAG, "upload sleepList, size: ${sleepList.size}")
                }
            }

            // 睡眠-标准
            if (standardSleepList.isNotEmpty()) {
                val commitTime = standardSleepList.maxByOrNull { m -> m.recordTime }?.recordTime ?: 0L
                if (batchCommit(standardSleepList, "sleep_standard") && commitTime > 0) {
                    LogKit.d(TAG, "upload standardSleepList, size: ${standardSleepList.size}")
                }
            }

        }

    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun batchCommit(
        data: List<MeasureData>,
        measureType: String
    ): Boolean {
        // Returns false without any request when the list is empty or no user or uid is stored.
        // Otherwise the whole list is posted with 30-second connect, read and write timeouts.
        if (data.isEmpty()) {
            return false
        }
        val user = UserConfigMMKV.user ?: return false
        val uid = user.uid ?: return false

        val params = HashMap<String, Any?>().apply {
            this["measureDataList"] = data
            this["measureItemType"] = measureType
            this["series"] = "evmero_ring"
            this["uid"] = uid
            this["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
            this["deviceUuid"] = DeviceConfigMMKV.deviceInfo?.mac
        }
        LogKit.d(TAG, "提交数据 measureType: $measureType")

        // tryAwait yields null when the request or parsing fails, so true means a parsed response
        // body came back.
        return postRequest("/measure/uploadBatch", params)
            .connectTimeout(30000)
            .readTimeout(30000)
            .writeTimeout(30000)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait() != null

    }

    /**
     * Sends one GET per record, with the date taken from recordTime and the step count from value1
     * truncated to Int. It keeps going after a failure and returns false if any request failed;
     * unlike batchCommit, it still sends when uid is null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun commitStep(data: List<MeasureData>): Boolean {

        // 上传步数
        var allSucceeded = true
        data.forEach {
            val params = HashMap<String, Any?>().apply {
                this["date"] = TimeKit.toPatternString(it.recordTime, "yyyy-MM-dd")
                this["step"] = it.value1?.toInt()
                this["imei"] = DeviceConfigMMKV.deviceInfo?.mac
                this["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
                this["series"] = "evmero_ring"
                this["uid"] = UserConfigMMKV.user?.uid
            }

            val response = getRequest("/device/upload/step/v2", params)
                .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                .tryAwait()
            if (response == null) {
                allSucceeded = false
            }
        }

        return allSucceeded
    }

    companion object {
        private const val TAG = "HBandDataSyncingWorker"
    }
}
