/*
 * Pulls health records off a connected S-series band through TGCommandManager and uploads them in
 * batches to "/measure/uploadBatch" as a WorkManager coroutine job. doWork first starts the
 * blood-oxygen chain, which is driven by device callbacks and commits on its own scope without
 * being awaited. It then asks the device how many days of step, sleep and heart-rate data it
 * holds. For each kind with a nonzero count it reads the current record, then count minus one
 * history records, into a member list that it clears first and commits at the end. Device
 * callbacks become suspend points through suspendCoroutine. Progress is published through
 * WorkerController.liveSyncState and EventBus.
 */
package com.zenvolix.xintai.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.zenvolix.xintai.entity.BasicSleep
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.PrecisionSleep
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.event.RefreshDataModule
import com.zenvolix.xintai.event.RefreshHomeModule
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.talbeto.sdk.Callback
import com.talbeto.sdk.TGCommandManager
import com.talbeto.sdk.bean.TGHealthData
import com.talbeto.sdk.bean.TGHeartRateData
import com.talbeto.sdk.bean.TGSleepData
import com.talbeto.sdk.bean.TGStepData
import com.talbeto.sdk.bean.TGSyncSpo2
import com.zenvolix.xintai.module.connect.sSeries.SSeriesBleService
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import rxhttp.tryAwait

class SSeriesDataSyncingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Day counts reported by readHealthData; doWork skips a kind whose count stays 0.
     */
    private var stepDataNum: Int = 0
    private var sleepDataNum: Int = 0
    private var hrDataNum: Int = 0
    /**
     * Resolved from SSeriesBleService.sClient on first use, so the BLE client must be set up
     * before any sync call runs.
     */
    private val sManager: TGCommandManager by lazy { createSManager() }
    private val sleepList = arrayListOf<BasicSleep>()
    private val standardSleepList = arrayListOf<StandardSleep>()
    /**
     * Buffers for each kind, cleared at the start of their own upload, so a rerun within the same
     * worker does not resend earlier rows.
     */
    private val sportList = arrayListOf<MeasureData>()
    private val heartRateList = arrayListOf<MeasureData>()
    /**
     * Not private because spo2DataCallback reaches it through its worker parameter; it accumulates
     * across chunks and is cleared only after a commit.
     */
    val spo2List = arrayListOf<MeasureData>()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            LogKit.d(javaClass.simpleName, "work start")
            WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_UPLOADING)
            // Returns at once: the spo2 reads continue on device callbacks while the code below
            // runs, so this chain is not awaited and its upload may finish after doWork.
            upLoadSpo2Data()
            // Suspends until the device reports the day counts; a device failure is rethrown here
            // and ends doWork before anything else is uploaded.
            readHealthData()
            if(stepDataNum > 0){
                upLoadStepData(stepDataNum)
            }
            if (sleepDataNum > 0) {
                upLoadSleepData(sleepDataNum)
            }

            if (hrDataNum > 0) {
                upLoadHeartRateData(hrDataNum)
            }
            WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_FINISH)
            EventBus.getDefault().post(RefreshHomeModule())
            EventBus.getDefault().post(RefreshDataModule())
            // Keeps the FINISH state visible for half a second before the state returns to IDLE.
            delay(500)
            WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_IDLE)

            return@withContext Result.success()
        }
    }

    /**
     * Stores the three day counts from the device's reply, then resumes with true; a device
     * failure resumes the caller with that exception.
     */
    private suspend fun readHealthData() = suspendCoroutine<Boolean> {
        sManager.beginSyncHealth(object : Callback<TGHealthData> {
            override fun onSuccess(t: TGHealthData?) {
                t ?: return
                stepDataNum = t.stepDay
                sleepDataNum = t.sleepDay
                hrDataNum = t.heartRateDay
                LogKit.d(
                    "javaClass.simpleName",
                    "$stepDataNum , $sleepDataNum, $hrDataNum"
                )
                it.resume(true)
            }

            override fun onFailure(throwable: Throwable?) {
                throwable ?: return
                LogKit.d(javaClass.simpleName, "health data error")
                it.resumeWithException(throwable)
            }
        })
    }

    /**
     * The first read takes the current record (isHistory false) and ends that sync, then num - 1
     * history reads follow, each ended before conversion; with num = 3 that is one current read
     * plus two history reads, all sent as one "sport" batch.
     */
    private suspend fun upLoadStepData(num: Int) {
        sportList.clear()
        LogKit.d(javaClass.simpleName, "upLoadStepData : $num")
        readStepData(false).apply {
            endSyncStepData(false)
            addStepToMeasureList(this)
        }
        repeat(num - 1) {
            readStepData().apply {
                endSyncStepData()
                addStepToMeasureList(this)
            }
        }

        batchCommit("sport", sportList)
    }


    private suspend fun readStepData(isHistory: Boolean = true) = suspendCoroutine<TGStepData> {
        LogKit.d(javaClass.simpleName, "read Step Data -his:$isHistory")
        sManager.beginSyncStep(isHistory, stepDataCallback(it))
    }

    private fun addStepToMeasureList(stepData: TGStepData) {
        // Zero-step slots are skipped but still counted by index, so later slots keep their time
        // position.
        for ((index, value) in stepData.items.withIndex()) {
            if (value.stepCount == 0) continue
            // recordTime = date + (minuteOffset*60 + 60*activeTime*index) seconds; with
            // minuteOffset 0, activeTime 15 and index 2 that is 1,800,000 ms, i.e. 30 minutes
            // after the record's date.
            sportList += MeasureData(
                recordTime = stepData.date.time + (stepData.minuteOffset * 60 + 60 * value.activeTime * index) * 1000,
                value1 = value.stepCount.toDouble(),
                value2 = value.calories.toDouble(),
                value3 = value.distance.toDouble()
            )
        }
    }

    private suspend fun endSyncStepData(isHistory: Boolean = true) = suspendCoroutine<Boolean> {
        LogKit.d(javaClass.simpleName, "end sync step data -his:$isHistory")
        sManager.endSyncStep(isHistory, endSyncStepCallback(it))
    }


    /**
     * Reads the current sleep record, then num - 1 history records, ending each history sync
     * before conversion. Each StandardSleep is then sent as JSON in object1, keyed by its
     * sleepDown time, under "sleep_standard".
     */
    private suspend fun upLoadSleepData(num: Int) {
        standardSleepList.clear()
        readSleepData(false).let {
            addSleepToMeasureListAsStandard(it)
        }

        repeat(num - 1) {
            readSleepData().let {
                endSyncSleepData()
                addSleepToMeasureListAsStandard(it)
            }
        }
        batchCommit("sleep_standard", standardSleepList.map {
            val sleepDown = it.sleepDown
            MeasureData(
                recordTime = sleepDown,
                object1 = JsonKit.parseToJson(it)
            )
        })
    }

    /**
     * Builds the sleep line: status 1 writes "2" and counts as an awake minute, 2 writes "1", 3
     * writes "0", 4 writes "3", and any other status writes nothing. For example (status 1, 2 min)
     * then (status 3, 3 min) gives "22000" and wakeTime 120 s.
     */
    private fun addSleepToMeasureListAsStandard(sleepData: TGSleepData) {
        val data = StringBuilder()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sleepData.date.time

        var awakeCount = 0
        // one digit per minute, mapped from the device status code
        sleepData.items.forEach {
            for (i in 0 until it.duration) {
                when (it.status) {
                    1 -> {
                        data.append("2")
                        awakeCount++
                    }
                    2 -> {
                        data.append("1")
                    }
                    3 -> {
                        data.append("0")
                    }
                    4 -> {
                        data.append("3")
                    }
                }
            }
        }

        // Times are in seconds, minutes times 60. sleepUp adds endHour:endMinute to the record's
        // date, so 07:30 gives 27,000 s, or 27,000,000 ms, after it. sleepDown and recordTime are
        // the record's date itself.
        standardSleepList += StandardSleep(
            sleepDate = TimeKit.toPatternString(calendar.timeInMillis, "yyyy-MM-dd"),
            sleepDown = calendar.timeInMillis,
            sleepUp = sleepData.date.time + (sleepData.endHour * 60 * 60 + sleepData.endMinute * 60) * 1000,
            totalSleepTime = sleepData.totalMinute * 60,
            lightSleepTime = sleepData.lightMinute * 60,
            deepSleepTime = sleepData.deepMinute * 60,
            remSleepTime = sleepData.eyeMoveMinute * 60,
            wakeTime = awakeCount * 60,
            recordTime = calendar.timeInMillis,
            sleepLine = data.toString()
        )

    }

    /**
     * Uses a different digit map from the standard form: status 1 is "3" (awake), 2 is "0", 3 is
     * "1", 4 is "2"; the result goes to sleepList as a PrecisionSleep.
     */
    private fun addSleepToMeasureList(sleepData: TGSleepData) {
        val data = StringBuilder()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sleepData.date.time
        var awakeCount = 0
        sleepData.items.forEach {
            for (i in 0 until it.duration) {
                when (it.status) {
                    1 -> {
                        data.append("3")
                        awakeCount++
                    }
                    2 -> {
                        data.append("0")
                    }
                    3 -> {
                        data.append("1")
                    }
                    4 -> {
                        data.append("2")
                    }
                }
            }
        }
        sleepList.add(
            PrecisionSleep().apply {
                allSleepTime = sleepData.totalMinute * 60
                sleepDate =
                    "${TimeKit.getYear(calendar)}-0${(TimeKit.getMonth(calendar) + 1)}-${
                        TimeKit.getDayOfMonth(
                            calendar
                        )
                    }"
                deepSleepTime = sleepData.deepMinute * 60
                lowSleepTime = sleepData.lightMinute * 60
                remSleepTime = sleepData.eyeMoveMinute * 60
                wakeupDuration = awakeCount * 60
                wakeCount = sleepData.wakeCount
                sleepLine = data.toString()
                sleepUp =
                    sleepData.date.time + (sleepData.endHour * 60 * 60 + sleepData.endMinute * 60) * 1000
                // The start is counted back from the wake time by the total sleep; 480 minutes
                // puts sleepDown 28,800,000 ms before sleepUp.
                sleepDown = sleepUp - sleepData.totalMinute * 60 * 1000
                recordTime = sleepDown
            }
        )
    }

    /**
     * Suspends until the device returns one sleep record, current or history depending on
     * isHistory.
     */
    private suspend fun readSleepData(isHistory: Boolean = true) = suspendCoroutine<TGSleepData> {
        LogKit.d(javaClass.simpleName, "read sleep data")
        sManager.beginSyncSleep(isHistory, readSleepCallback(it))
    }

    private suspend fun endSyncSleepData(isHistory: Boolean = true) = suspendCoroutine<Boolean> {
        LogKit.d(javaClass.simpleName, "end sync sleep data")
        sManager.endSyncSleep(isHistory, endSyncSleepCallback(it))
    }

    /**
     * Same order as the step upload: the current record with its end-sync first, then num - 1
     * history records, committed together as "heart_rate".
     */
    private suspend fun upLoadHeartRateData(num: Int) {
        LogKit.d("javaClass.simpleName", "upload heartRate data")
        heartRateList.clear()
        readHeartRateData(false).apply {
            endSyncHRData(false)
            addHRToMeasureList(this)
        }

        repeat(num - 1) {
            readHeartRateData().apply {
                endSyncHRData()
                addHRToMeasureList(this)
            }
        }
        batchCommit("heart_rate", heartRateList)
    }

    /**
     * Each item's time is added to a running offset before use, so the first reading already sits
     * one interval in. Items with times 5 and 5 and minuteOffset 0 land 5 and 10 minutes after the
     * date.
     */
    private fun addHRToMeasureList(heartRateData: TGHeartRateData) {
        var timeOffset = 0
        heartRateData.items.forEachIndexed { index, value ->
            timeOffset += value.time
            heartRateList += MeasureData(
                recordTime = heartRateData.date.time + (timeOffset * 60 + heartRateData.minuteOffset * 60) * 1000,
                value1 = value.heartRate.toDouble()
            )
        }
    }


    private suspend fun readHeartRateData(isHistory: Boolean = true) = suspendCoroutine<TGHeartRateData> {
        LogKit.d("HEART RATE", "upload heartRate data his: $isHistory")
        sManager.beginSyncHeartRate(isHistory, readHeartRateCallback(it))
    }

    private suspend fun endSyncHRData(isHistory: Boolean = true) = suspendCoroutine<Boolean> {
        LogKit.d("HEART RATE", "end heartRate data: $isHistory")
        sManager.endSyncHeartRate(isHistory, endSyncHRCallback(it))
    }

    /**
     * Starts reading one chunk; spo2DataCallback decides whether to read another or commit, so
     * each call continues the chain instead of returning data.
     */
    fun upLoadSpo2Data(isHistory: Boolean = true) {
        LogKit.d(javaClass.simpleName, "upload spo2 data")
        sManager.beginSyncSpo2(isHistory, spo2DataCallback(isHistory, this))
    }

    /**
     * nextData runs only after the device acknowledges the end; if the acknowledgement fails,
     * endSpo2Callback only logs and the chain stops there.
     */
    fun endSyncSpo2Data(isHistory: Boolean = true, nextData: () -> Unit) {
        sManager.endSyncSpo2(isHistory, endSpo2Callback(nextData))
    }

    /**
     * Taken from the BLE service's client on each call; the lazy field above calls it only once.
     */
    private fun createSManager(): TGCommandManager = SSeriesBleService.sClient.commandManager

    /** A device answer that resumes cont with its payload, or with the device's failure. */
    private fun <T> resumingCallback(cont: Continuation<T>) = object : Callback<T> {
        override fun onSuccess(result: T) = cont.resume(result)

        override fun onFailure(t: Throwable) = cont.resumeWithException(t)
    }

    /** The end of a sync: resumes cont with true once the device has acknowledged it. */
    private fun endCallback(cont: Continuation<Boolean>) = object : Callback<Void> {
        override fun onSuccess(result: Void?) = cont.resume(true)

        override fun onFailure(t: Throwable) = cont.resumeWithException(t)
    }

    /**
     * The per-kind factories below only pick a bridge: data reads use resumingCallback,
     * end-of-sync acknowledgements use endCallback.
     */
    private fun stepDataCallback(cont: Continuation<TGStepData>) = resumingCallback(cont)

    private fun endSyncStepCallback(cont: Continuation<Boolean>) = endCallback(cont)

    private fun readSleepCallback(cont: Continuation<TGSleepData>) = resumingCallback(cont)

    private fun endSyncSleepCallback(cont: Continuation<Boolean>) = endCallback(cont)

    private fun readHeartRateCallback(cont: Continuation<TGHeartRateData>) = resumingCallback(cont)

    private fun endSyncHRCallback(cont: Continuation<Boolean>) = endCallback(cont)

    /**
     * Collects one chunk of blood-oxygen readings, ends its sync, then reads the next chunk while
     * the device has more; after the last one the readings are uploaded as "spo2".
     */
    private fun spo2DataCallback(isHistory: Boolean, worker: SSeriesDataSyncingWorker) = object : Callback<TGSyncSpo2> {
        override fun onSuccess(result: TGSyncSpo2?) {
            // Only readings from 1 to 100 are kept, which drops zeros and out-of-range values.
            // Device seconds become milliseconds with a Long multiply, so the product cannot
            // overflow Int.
            result?.items?.filter { it.value in 1..100 }?.forEach {
                worker.spo2List += MeasureData(recordTime = it.utcSeconds * 1000L, value1 = it.value.toDouble())
            }
            // Read before the end-sync call, so the closure below decides from this chunk's flag
            // once the device has acknowledged the end.
            val more = result?.isHaveMoreData == true
            worker.endSyncSpo2Data(isHistory) {
                if (more) {
                    worker.upLoadSpo2Data(isHistory)
                } else {
                    // Runs on a new IO scope that is not tied to the worker; the list is copied
                    // for the request and cleared only after the commit returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        worker.batchCommit("spo2", worker.spo2List.toList())
                        worker.spo2List.clear()
                    }
                }
            }
        }

        // On a read failure, whatever chunks were already gathered are still committed.
        override fun onFailure(t: Throwable) {
            LogKit.d(worker.javaClass.simpleName, "spo2 data error: ${t.message}")
            CoroutineScope(Dispatchers.IO).launch {
                worker.batchCommit("spo2", worker.spo2List.toList())
                worker.spo2List.clear()
            }
        }
    }

    /**
     * A failed acknowledgement never calls nextData, so neither another read nor the spo2 commit
     * happens after it.
     */
    private fun endSpo2Callback(nextData: () -> Unit) = object : Callback<Void> {
        override fun onSuccess(result: Void?) = nextData()

        override fun onFailure(t: Throwable) {
            LogKit.d(javaClass.simpleName, "end spo2 sync error: ${t.message}")
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun batchCommit(measureType: String, data: List<MeasureData>): Boolean {
        if (data.isEmpty())
            return false
        val uid = UserConfigMMKV.user?.uid ?: return false
        val param = HashMap<String, Any?>()
        param["measureDataList"] = data
        param["measureItemType"] = measureType
        param["series"] = "bestlink-s"
        param["uid"] = uid
        param["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
        param["deviceUuid"] = DeviceConfigMMKV.deviceInfo?.uuid
        LogKit.w(javaClass.simpleName, "提交数据 measureType: $measureType")
        if (measureType == "sleep")
            // data is non-empty at this point, so first() always has an element.
            LogKit.d(javaClass.simpleName, data.first().toString())
        return postRequest("/measure/uploadBatch", param)
            .connectTimeout(30000)
            .readTimeout(30000)
            .writeTimeout(30000)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait() != null
    }

    companion object {
        /**
         * WorkManager will start this worker only while a network connection is available.
         */
        private val constraints = Constraints.Builder().run {
            setRequiredNetworkType(NetworkType.CONNECTED)
            build()
        }
        private val uploadHDRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(SSeriesDataSyncingWorker::class.java)
                .setConstraints(constraints)
                .build()
    }
}
