/*
 * Runs as a WorkManager job that reads stored history records from the ring through LmAPILite,
 * sorts them into filtered per-metric measurement lists, adds per-day sleep from LogicalApi, and
 * uploads each non-empty list to the server. doWork wraps fetchAndCommit with timing and
 * sync-status updates. fetchAndCommit starts the read with lambdas that write its local progress
 * and status variables, then polls them once a second. The steps run in a fixed order: read, wait,
 * fetch sleep, upload, and clear the ring's history only when every upload succeeded.
 */
package com.zenvolix.xintai.module.device.chipletRing

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.SyncStatus
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.event.EventBus
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.JsonUtils
import com.lm.sdk.LmAPILite
import com.lm.sdk.LogicalApi
import com.lm.sdk.mode.HistoryDataBean
import com.lm.sdk.mode.Sleep2thBean
import kotlinx.coroutines.delay
import rxhttp.toAwait
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlin.time.TimeSource

class RingSeriesDataSyncingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Returns true on every path that completes; only an exception thrown inside it makes doWork
     * report failure.
     */
    private suspend fun fetchAndCommit(): Boolean {
        // 0 while the transfer is pending, 1 once the finish callback fires, and -1 once the
        // failure callback fires.
        var status = 0
        var progressValue = 0.0
        val historyData = ArrayList<HistoryDataBean>()
        val heartRateList = ArrayList<MeasureData>()
        val spo2List = ArrayList<MeasureData>()
        val stepList = ArrayList<MeasureData>()
        val temperatureList = ArrayList<MeasureData>()
        val stressList = ArrayList<MeasureData>()
        val sleepList = ArrayList<MeasureData>()
        delay(3000L)
        readHistoryUpdateToServer(
            { progress, bean ->
                progressValue = progress
                if (bean != null) {
                    historyData.add(bean)
                    // Record times arrive in seconds, so 1_700_000_000 becomes 1_700_000_000_000
                    // ms.
                    val time = bean.time * 1000L
                    // A record stamped in the future gives a negative elapsed value and is
                    // dropped. The upper bound 604800000 is 7 × 24 × 3600 × 1000 ms.
                    val elapsed = System.currentTimeMillis() - time
                    // only records of the last 7 days are committed
                    if (elapsed in 0L..604800000L) {
                        if (bean.heartRate in 40..200) {
                            heartRateList.add(MeasureData(recordTime = time, value1 = bean.heartRate.toDouble()))
                        }
                        if (bean.bloodOxygen in 60..100) {
                            spo2List.add(MeasureData(recordTime = time, value1 = bean.bloodOxygen.toDouble()))
                        }
                        if (bean.stepCount > 0) {
                            stepList.add(MeasureData(recordTime = time, value1 = bean.stepCount.toDouble()))
                        }
                        // Temperature is stored in hundredths, so 3650 becomes 36.5 and is kept,
                        // while 1999 becomes 19.99 and is dropped.
                        if (bean.temperature / 100.0 in 20.0..50.0) {
                            temperatureList.add(MeasureData(recordTime = time, value1 = bean.temperature / 100.0))
                        }
                        if (bean.stressIndex > 0) {
                            stressList.add(MeasureData(recordTime = time, value1 = bean.stressIndex.toDouble()))
                        }
                    }
                }
            },
            { status = 1 },
            { status = -1 }
        )
        // wait until the transfer has finished, or give up when no progress arrives
        for (i in 0..600) {
            delay(1000L)
            // With no progress the loop exits at i = 11, about 12 s in. If progress reaches 100
            // but neither callback fires, it keeps polling for up to 601 s.
            if ((progressValue >= 100.0 && status != 0) || (i > 10 && progressValue <= 0.0)) break
        }
        // Sleep is fetched only after the finish callback, not after a failure or a timeout.
        if (status == 1) {
            delay(1500L)
            // Days come from every history record, including those outside the 7-day window.
            // Duplicate days collapse, so each day is queried once.
            val dates = historyData.map { DateUtils2.formatTime(it.time * 1000L, "yyyy-MM-dd") }.toSet().toList()
            for (date in dates) {
                val sleep = fetchSleepData("$date 00:00:00").second
                if (sleep != null) {
                    toMeasure(sleep)?.let { sleepList.add(it) }
                }
            }
        }
        AppLogger.log(
            TAG,
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER progressValue=${progressValue} historyData=${historyData}",
            true
        )
        // An incomplete transfer uploads nothing and leaves the ring's history in place.
        if (progressValue < 100.0) return true
        // If every list is empty, results stays empty and all() returns true, so the history is
        // still cleared.
        val results = ArrayList<Pair<String, Boolean>>()
        if (heartRateList.isNotEmpty()) {
            results.add("heart_rate" to batchCommit(heartRateList, "heart_rate"))
        }
        if (spo2List.isNotEmpty()) {
            results.add("spo2" to batchCommit(spo2List, "spo2"))
        }
        if (stepList.isNotEmpty()) {
            // the largest step value of each day
            val dailySteps = ArrayList<MeasureData>()
            // For example, readings of 1200 at 09:00 and 3400 at 18:00 on one day leave just 3400
            // for that day.
            stepList.groupBy { DateUtils2.formatTime(it.recordTime, "yyyy-MM-dd") }.forEach { (_, measures) ->
                dailySteps.add(measures.maxBy { it.value1 ?: 0.0 })
            }
            results.add("sport" to uploadSteps(dailySteps))
        }
        if (temperatureList.isNotEmpty()) {
            results.add("tw" to batchCommit(temperatureList, "tw"))
        }
        if (stressList.isNotEmpty()) {
            results.add("stress" to batchCommit(stressList, "stress"))
        }
        if (sleepList.isNotEmpty()) {
            results.add("sleep_standard" to batchCommit(sleepList, "sleep_standard"))
        }
        AppLogger.log(TAG, "batchCommit Result: ${results}")
        // A single failed upload keeps the ring's history, so the records can be read again on a
        // later run.
        if (results.all { it.second }) {
            cleanHistory()
            delay(3000L)
        }
        return true
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun batchCommit(list: List<MeasureData>, type: String): Boolean {
        // Empty input counts as success without sending a request. A missing user or uid counts as
        // failure.
        if (type.isEmpty()) return true
        if (list.isEmpty()) return true
        val user = UserRepository.getUser() ?: return false
        val uid = user.uid ?: return false
        val param = hashMapOf(
            "measureDataList" to list,
            "measureItemType" to type,
            "series" to DeviceModel.CHIPLET_RING.product,
            "uid" to uid,
            "deviceModelDuid" to DeviceRepository.getCachedDevice()?.deviceDuid,
            "deviceUuid" to DeviceRepository.getCachedDevice()?.mac,
        )
        val req = postRequest("/measure/uploadBatch", param)
            .connectTimeout(30000L)
            .readTimeout(30000L)
            .writeTimeout(30000L)
        // Success means only that the parser produced a non-null body. Any exception thrown here
        // propagates up to doWork.
        val data = req.toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        AppLogger.log(TAG, "batchCommit type=${type} data=${list} result=${data != null}", true)
        return data != null
    }

    private suspend fun fetchSleepData(dateStr: String): Pair<Boolean, Sleep2thBean?> {
        AppLogger.log(TAG, "LogicalApi.getSleepDataFromService dateStr=${dateStr}", true)
        // Suspends until the continuation handed to SleepDataListener is resumed; if it is never
        // resumed, this call does not return. The first element of the listener's pair is
        // discarded.
        val (_, bean) = suspendCoroutine<Pair<String?, Sleep2thBean?>> { continuation ->
            LogicalApi.getSleepDataFromService(dateStr, SleepDataListener(continuation))
        }
        return Pair(bean != null, bean)
    }

    private fun toMeasure(bean: Sleep2thBean): MeasureData? {
        // A null here makes the caller skip that day's sleep entry.
        if (bean.sleepTime <=0 || bean.seconds <= 0) return null
        val sleep = StandardSleep()

        val sleepLineBuilder = StringBuilder()
        // Each segment adds five characters chosen by its sleepType, and other types add nothing.
        // For example, types [1, 2] give "2222200000".
        bean.sleepDataBeanList.forEach {
            when (it.sleepType) {
                1 -> sleepLineBuilder.append("22222")
                2 -> sleepLineBuilder.append("00000")
                3 -> sleepLineBuilder.append("11111")
                4 -> sleepLineBuilder.append("33333")
            }
        }
        // Start and end times are multiplied from seconds to ms, matching the other record times.
        sleep.sleepDown = bean.startTime * 1000
        sleep.sleepUp = bean.endTime * 1000
        sleep.totalSleepTime = bean.sleepTime.toInt()
        sleep.lightSleepTime = bean.lowTime.toInt()
        sleep.deepSleepTime = bean.deepTime.toInt()
        sleep.remSleepTime = bean.ydTime.toInt()
        sleep.wakeTime = bean.qxTime.toInt()
        sleep.recordTime = bean.endTime * 1000
        // The date comes from the end time, so a night from 23:00 to 07:00 is filed under the
        // waking day.
        sleep.sleepDate = DateUtils2.formatTime(bean.endTime * 1000, "yyyy-MM-dd")
        sleep.sleepLine = sleepLineBuilder.toString()
        val recordTime = sleep.recordTime
        return MeasureData(
            object1 = JsonUtils.toJson(sleep),
            recordTime = recordTime
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadSteps(measures: List<MeasureData>): Boolean {
        // Days are sent one at a time, and the first day that fails stops the loop, so later days
        // are not sent.
        for (measureData in measures) {
            val params = hashMapOf(
                "date" to DateUtils2.formatTime(measureData.recordTime, "yyyy-MM-dd"),
                "step" to measureData.value1?.toInt(),
                "imei" to DeviceRepository.getCachedDevice()?.mac
            )
            // A day whose request does not return true makes this function report false.
            val ok = getRequest("/device/upload/step/v2", params)
                .toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                .await()
            if (ok != true) return false
        }
        return true
    }

    private fun readHistoryUpdateToServer(
        onProgress: (Double, HistoryDataBean?) -> Unit,
        onFinish: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        AppLogger.log(TAG, "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER", true)
        // Reading starts from ChipletCmdKit.latestHistoryTime. A null failure message reaches
        // onFailure as an empty string.
        LmAPILite.READ_HISTORY_UPDATE_TO_SERVER(
            0,
            ChipletCmdKit.latestHistoryTime,
            DeviceRepository.getCachedDevice()?.mac,
            ReadHistoryListener(onProgress),
            UpdateHistoryListener(onFinish) { onFailure(it ?: "") }
        )
    }

    override suspend fun doWork(): Result {
        AppLogger.log(TAG, "开始$TAG", true)
        // SUCCESS is posted below whatever happens here, so observers see SYNCING and then SUCCESS
        // on every run.
        DeviceManager.syncStatus.postValue(SyncStatus.SYNCING)
        val start = TimeSource.Monotonic.markNow()
        var synced = false
        // Catching Throwable also catches cancellation, and in that case the job returns failure
        // instead of rethrowing.
        try {
            synced = fetchAndCommit()
        } catch (e: Throwable) {
            AppLogger.logError(TAG, e.toString(), true)
        }
        val execTime = start.elapsedNow()
        AppLogger.log(TAG, "同步任务结束，耗时${execTime}")
        EventBus.getInstance().postSyncDuration(execTime.toString())
        DeviceManager.syncStatus.postValue(SyncStatus.SUCCESS)
        delay(1000L)
        // The result reflects only whether fetchAndCommit returned normally.
        return if (synced) Result.success() else Result.failure()
    }

    /**
     * 清除历史记录
     */
    private fun cleanHistory() {
        // Called only after every upload in fetchAndCommit reported success.
        AppLogger.log(TAG, "LmAPILite.CLEAN_HISTORY", true)
        LmAPILite.CLEAN_HISTORY(CleanHistoryListener())
    }

    companion object {
        private const val TAG = "RingSeriesDataSyncingWorker"
    }


}
