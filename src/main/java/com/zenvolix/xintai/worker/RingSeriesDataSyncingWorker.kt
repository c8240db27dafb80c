/*
 * Runs as a WorkManager coroutine job that reads stored history from a connected ring through the
 * LmAPILite SDK and uploads it to the server. doWork checks the connection, requests the battery
 * level, starts the history read, then polls shared progress and state holders that the SDK
 * callback objects receive. Once the read finishes it fetches a sleep record for each day seen,
 * converts it to MeasureData, and posts every non-empty type through batchCommit or, for steps,
 * commitStep. The ring's history is cleared only when every upload succeeded, and each phase is
 * published through WorkerController.liveSyncState.
 */
package com.zenvolix.xintai.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesBleService
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.lm.sdk.LmAPILite
import com.lm.sdk.LogicalApi
import com.lm.sdk.mode.HistoryDataBean
import com.lm.sdk.mode.Sleep2thBean

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.typeOf
import kotlin.reflect.javaType

import kotlinx.coroutines.delay

import rxhttp.tryAwait
import rxhttp.toParser

class RingSeriesDataSyncingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "RingSeriesDataSyncingWorker"
    }


    /**
     * Does nothing and returns failure unless the BLE service reports a completed connection; on
     * the connected path it always returns success, even when uploads fail.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        LogKit.d(TAG, "开始RingSeriesDataSyncingWorker", true)
        if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) {
            WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_UPLOADING)
            val heartMeasureDataList = mutableListOf<MeasureData>()
            val spo2MeasureDataList = mutableListOf<MeasureData>()
            val sportMeasureDataList = mutableListOf<MeasureData>()
            val twMeasureDataList = mutableListOf<MeasureData>()
            val stressMeasureDataList = mutableListOf<MeasureData>()
            val sleepMeasureDataList = mutableListOf<MeasureData>()


            // Atomic holders let the SDK callback objects write progress and completion state
            // while this coroutine reads them in the polling loop; updateState starts at 0 and the
            // loop treats 0 as "not finished".
            val progressValue = AtomicReference<Double?>(0.0)
            val historyDataList = mutableListOf<HistoryDataBean>()
            val updateState = AtomicReference<Int?>(0)
            //-------------1、读取电池电量-----------------
            LogKit.d(TAG, "LmAPILite.GET_BATTERY", true)
            // Nothing waits on this callback; the fixed 3-second delay is the only spacing before
            // the history read starts.
            LmAPILite.GET_BATTERY(0, RingSeriesDataSyncingWorkerDoWorkClosure2())
            delay(3000)

            //--------------2、开始更新数据-----------------
            readUpdateHistory(
                onProgress = RingSeriesDataSyncingWorkerDoWorkClosure3(
                    progressValue,
                    historyDataList,
                    heartMeasureDataList,
                    spo2MeasureDataList,
                    sportMeasureDataList,
                    twMeasureDataList,
                    stressMeasureDataList
                ),
                onUpdateFinish = RingSeriesDataSyncingWorkerDoWorkClosure4(updateState),
                onUpdateError = RingSeriesDataSyncingWorkerDoWorkClosure5(updateState)
            )


            // 每秒检查一次进度，直到更新完成、长时间无进度或超时
            var seconds = 0
            // Exits once progress reaches 100 with updateState nonzero, or when progress is still
            // 0 after about 12 checks (seconds counts 0 to 11 before the test fails), or after
            // about 600 checks; a nonzero updateState alone does not end the loop while progress
            // is below 100.
            do {
                delay(1_000)
            } while ((((progressValue.get() ?: 0.0) < 100.0 || updateState.get() == 0) && (seconds++ <= 10 || !((progressValue.get() ?: 0.0) <= 0.0))) && (seconds <= 600))

            // Sleep is fetched only when updateState is 1.
            if (updateState.get() == 1) {
                delay(1500)
                sleepMeasureDataList.addAll(
                    historyDataList
                        .distinctBy {
                            TimeKit.toPatternString(
                                it.time * 1000,
                                "yyyy-MM-dd"
                            )
                        }
                        .mapNotNull {
                            // Suspends once per day, one after another, querying from midnight of
                            // that day; the returned string is ignored.
                            val (_, sleepBean) = readSleep(
                                TimeKit.toPatternString(
                                    it.time * 1000,
                                    "yyyy-MM-dd"
                                ) + " 00:00:00"
                            )
                            // Days with no sleep bean, or one toMeasureData rejects, are dropped.
                            if (sleepBean != null) toMeasureData(sleepBean) else null
                        })
            }

            LogKit.d(
                TAG,
                "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER progressValue=${progressValue.get()} historyData=$historyDataList",
                true
            )

            // 历史数据更新完成，开始提交服务器
            if ((progressValue.get() ?: 0.0) >= 100.0) {
                // Only types that had data add an entry, so each pair records whether that type's
                // upload succeeded.
                val commitResults = mutableListOf<Pair<String, Boolean>>()

                if (heartMeasureDataList.isNotEmpty()) {
                    val result = batchCommit(
                        heartMeasureDataList,
                        "heart_rate"
                    )
                    commitResults.add("heart_rate" to result)
                }

                if (spo2MeasureDataList.isNotEmpty()) {
                    val result =
                        batchCommit(spo2MeasureDataList, "spo2")
                    commitResults.add("spo2" to result)
                }

                if (sportMeasureDataList.isNotEmpty()) {
                    // Keeps one record per day, the one with the largest value1 (null counts as
                    // 0.0); for example, readings 120, 850 and 400 on the same day leave only 850.
                    val stepDataList = sportMeasureDataList.groupBy {
                        TimeKit.toPatternString(
                            it.recordTime,
                            "yyyy-MM-dd"
                        )
                    }.map { entry -> entry.value.maxBy { it.value1 ?: 0.0 } }
                    val result = commitStep(stepDataList)

                    commitResults.add("sport" to result)
                }

                if (twMeasureDataList.isNotEmpty()) {
                    val result = batchCommit(
                        twMeasureDataList,
                        "tw"
                    )
                    commitResults.add("tw" to result)
                }

                if (stressMeasureDataList.isNotEmpty()) {
                    val result = batchCommit(
                        stressMeasureDataList,
                        "stress"
                    )
                    commitResults.add("stress" to result)
                }

                if (sleepMeasureDataList.isNotEmpty()) {
                    val result = batchCommit(
                        sleepMeasureDataList,
                        "sleep_standard"
                    )
                    commitResults.add("sleep_standard" to result)
                }
                LogKit.d(TAG, "batchCommit Result: $commitResults")

                // Also true when no type had data, since all on an empty list is true; any failed
                // upload leaves the ring's history in place for the next run.
                if (commitResults.all { it.second }) {
                    cleanHistory()
                    delay(3000)
                }
                // FINISH is posted only when progress reached 100; otherwise the state goes
                // straight to IDLE below.
                WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_FINISH)
            }
            delay(1000)
            WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_IDLE)
            LogKit.d(TAG, "结束RingSeriesDataSyncingWorker", true)
            return ListenableWorker.Result.success()
        }
        return ListenableWorker.Result.failure()
    }


    /**
     * 批量上传测量数据
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun batchCommit(data: List<MeasureData>, measureType: String): Boolean {
        // An empty list or type counts as success so it does not block clearing the ring's
        // history.
        if (measureType.isEmpty() || data.isEmpty()) return true
        // Without a logged-in user nothing is sent and false is returned, which keeps the ring's
        // history.
        val uid = UserConfigMMKV.user?.uid ?: return false

        // The whole list goes in one request; the device fields are sent as null when no device
        // info is stored.
        val result = postRequest(
            "/measure/uploadBatch",
            HashMap<String, Any?>().also {
                it["measureDataList"] = data
                it["measureItemType"] = measureType
                it["series"] = "ring"
                it["uid"] = uid
                it["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
                it["deviceUuid"] = DeviceConfigMMKV.deviceInfo?.uuid
            })
            .connectTimeout(30000)
            .readTimeout(30000)
            .writeTimeout(30000)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait()
        LogKit.d(TAG, "batchCommit type=$measureType data=$data result=${result != null}", true)
        // Success means only that the parsed body was non-null; the payload itself is not
        // inspected.
        return result != null
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun commitStep(data: List<MeasureData>): Boolean {
        // Sends one request per day, each awaited in turn. A day whose request does not return
        // true (tryAwait yields null on failure) makes this function report false.
        data.forEach {
            // The step count is truncated to an Int, a null value1 is sent as null, and the imei
            // parameter is filled from the device MAC.
            val ok = getRequest(
                "/device/upload/step/v2",
                hashMapOf(
                    "date" to TimeKit.toPatternString(it.recordTime, "yyyy-MM-dd"),
                    "step" to it.value1?.toInt(),
                    "imei" to DeviceConfigMMKV.deviceInfo?.mac
                ),
            ).toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait()
            if (ok != true) return false
        }
        return true
    }

    private fun cleanHistory() {
        LogKit.d(TAG, "LmAPILite.CLEAN_HISTORY", true)
        // Called from doWork only after every upload reported success, so history is not erased
        // while data is still unsent.
        LmAPILite.CLEAN_HISTORY(
            RingSeriesDataSyncingWorkerCleanHistoryClosure()
        )
    }

    private fun cleanStepCount() {
        LogKit.d(TAG, "LmAPILite.CLEAR_COUNTING", true)
        LmAPILite.CLEAR_COUNTING(
            RingSeriesDataSyncingWorkerCleanStepCountClosure()
        )
    }

    private fun readUpdateHistory(
        onProgress: (Double, HistoryDataBean?) -> Unit,
        onUpdateFinish: () -> Unit,
        onUpdateError: (msg: String) -> Unit
    ) {
        LogKit.d(TAG, "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER", true)
        // The start point comes from RingSeriesBleService.latestUpdateTime; progress and finish or
        // error are delivered through the two wrapped callback objects.
        LmAPILite.READ_HISTORY_UPDATE_TO_SERVER(
            0.toByte(),
            RingSeriesBleService.latestUpdateTime,
            DeviceConfigMMKV.deviceInfo?.mac,
            RingSeriesDataSyncingWorkerReadUpdateHistoryClosure(onProgress),
            RingSeriesDataSyncingWorkerReadUpdateHistoryClosure2(onUpdateFinish, onUpdateError)
        )

    }

    internal suspend fun readSleep(dateStr: String): Pair<String, Sleep2thBean?> =
        suspendCoroutine {
            LogKit.d(TAG, "LogicalApi.getSleepDataFromService dateStr=$dateStr", true)
            LogicalApi.getSleepDataFromService(dateStr, RingSeriesDataSyncingWorkerReadSleepClosure2x1(it))
        }

    private fun readSleepList(
        dateTimeStrList: List<String>,
        sleepDataSuccess: (Sleep2thBean) -> Unit
    ) {
        LogKit.d(TAG, "LogicalApi.getSleepDataBatchFromService dateTimeStrList=$dateTimeStrList", true)
        LogicalApi.getSleepDataBatchFromService(
            dateTimeStrList,
            RingSeriesDataSyncingWorkerReadSleepListClosure()
        )
    }


    private fun toMeasureData(sleepBean: Sleep2thBean): MeasureData? {
        // Records with no sleep time or zero duration are rejected and yield null.
        if (sleepBean.sleepTime <= 0 || sleepBean.seconds <= 0) return null
        val sleep = StandardSleep()

        val sleepLineBuilder = StringBuilder()
        // Each segment adds five identical digits for its type, and types outside 1 to 4 add
        // nothing; for example, types 2, 1, 3 give "000002222211111".
        sleepBean.sleepDataBeanList.forEach {
            when (it.sleepType) {
                1 -> sleepLineBuilder.append("22222")
                2 -> sleepLineBuilder.append("00000")
                3 -> sleepLineBuilder.append("11111")
                4 -> sleepLineBuilder.append("33333")
            }
        }

        // Bean times are in seconds and are converted to milliseconds.
        sleep.sleepDown = sleepBean.startTime * 1000
        sleep.sleepUp = sleepBean.endTime * 1000
        sleep.totalSleepTime = sleepBean.sleepTime.toInt()
        sleep.lightSleepTime = sleepBean.lowTime.toInt()
        sleep.deepSleepTime = sleepBean.deepTime.toInt()
        sleep.remSleepTime = sleepBean.ydTime.toInt()
        sleep.wakeTime = sleepBean.qxTime.toInt()
        // Record time and sleep date both come from the end time, so a night from 23:00 to 07:00
        // is dated the following day.
        sleep.recordTime = sleepBean.endTime * 1000
        sleep.sleepDate = TimeKit.toPatternString(sleepBean.endTime * 1000, "yyyy-MM-dd")
        sleep.sleepLine = sleepLineBuilder.toString()

        // The StandardSleep is serialized to JSON in object1 and keeps the end time as its record
        // time.
        return MeasureData(object1 = JsonKit.parseToJson(sleep), recordTime = sleep.recordTime)
    }
}
