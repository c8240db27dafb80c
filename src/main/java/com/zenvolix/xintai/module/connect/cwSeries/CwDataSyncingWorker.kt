/*
 * Uploads ring measurements, handed over as JSON, to the server as a WorkManager background job.
 * startOneTimeWorker packs a measurement type and a JSON string into the work input. doWork reads
 * them back under the same keys, decodes the JSON into the SDK entity for that type and passes it
 * to one upload routine. Heart rate, SpO2 and sleep become MeasureData lists posted by
 * batchCommit, while sport is summed into daily step counts sent one day at a time. Upload
 * failures surface as IOException, which becomes a retry; any other exception fails the work, and
 * success posts a home refresh event.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import ce.com.cenewbluesdk.entity.K6_sleepData
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct
import ce.com.cenewbluesdk.entity.k6.K6_Sport
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.event.RefreshHomeModule
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus
import rxhttp.tryAwait
import rxhttp.toParser

/**
 * Worker for one batch of one measurement type; its inputs are the "arg1" and "arg2" keys written
 * by startOneTimeWorker.
 */
@Deprecated("use CwDataListener")
class CwDataSyncingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Computed once per worker instance on first use, so every log line from one run carries the
     * same value.
     */
    private val timeFlag by lazy(CwDataSyncingWorkerTimeFlagClosure2)

    override suspend fun doWork(): Result {
        val measureType = inputData.getString("arg1")
        val json = inputData.getString("arg2").orEmpty()
        LogKit.d(TAG, "$timeFlag start measureType=${measureType} json=${json}", true)
        // A null or unrecognised measureType matches no branch, so the block finishes normally and
        // the run counts as a success, including the refresh event.
        var ret = runCatching {
            when (measureType) {
                "heart_rate" -> {
                    // Malformed or non-array JSON throws here with a non-IO exception, which ends
                    // the work as failed rather than retried.
                    val array = JsonParser.parseString(json).asJsonArray
                    val data = array.map { JsonKit.getInstance().fromJson(it, K6_HeartStruct::class.java) }
                    uploadHr(data)
                }

                "spo2" -> {
                    val array = JsonParser.parseString(json).asJsonArray
                    val data = array.map { JsonKit.getInstance().fromJson(it, K6_DATA_TYPE_REAL_O2::class.java) }
                    uploadSpo2h(data)
                }

                "sleep_standard" -> {
                    // Sleep arrives as a single object rather than an array, unlike the other
                    // three types.
                    val data = JsonKit.getInstance().fromJson(json, K6_sleepData::class.java)
                    uploadSleep(data)
                }

                "sport" -> {
                    val array = JsonParser.parseString(json).asJsonArray
                    val data = array.map { JsonKit.getInstance().fromJson(it, K6_Sport::class.java) }
                    uploadSport(data)
                }
            }
        }.onFailure {
            LogKit.e(TAG, "$timeFlag fail ${it.message} $it", true)
        }
        if (ret.isSuccess) {
            LogKit.d(TAG, "$timeFlag success", true)
            EventBus.getDefault().post(RefreshHomeModule())
        }
        return if (ret.isSuccess) {
            Result.success()
        } else if (ret.exceptionOrNull() is IOException) {
            Result.retry()
        } else {
            Result.failure()
        }
    }

    private suspend fun uploadHr(list: List<K6_HeartStruct>) {
        val result = ArrayList<MeasureData>()
        // The SDK's record time is stored as is here, while the SpO2 and sport paths multiply
        // their times by 1000.
        list.sortedWith(CwDataSyncingWorkerUploadHrInlinedSortedByClosure<K6_HeartStruct>()).forEach {
            result.add(MeasureData(recordTime = it.time).apply {
                value1 = it.heartNums.toDouble()
            })
        }
        batchCommit(result, "heart_rate")
    }

    private suspend fun uploadSpo2h(list: List<K6_DATA_TYPE_REAL_O2>) {
        val result = ArrayList<MeasureData>()
        list.sortedWith(CwDataSyncingWorkerUploadSpo2hInlinedSortedByClosure<K6_DATA_TYPE_REAL_O2>()).forEach {
            result.add(MeasureData(recordTime = it.time * 1000L).apply {
                value1 = it.value.toDouble()
            })
        }
        batchCommit(result, "spo2")
    }

    private suspend fun uploadSleep(sleepData: K6_sleepData) {
        // An empty sleep record sends nothing and still counts as success.
        if (sleepData.k6_sleeps.isEmpty()) return
        val k6S = sleepData.k6_sleeps

        val sb = StringBuilder()
        var deep = 0
        var light = 0
        var rem = 0
        var wake = 0
        // Walks consecutive pairs: each segment runs from entry i to entry i+1 and takes its stage
        // from entry i, so the last entry only marks an end time.
        for (i in 0 until k6S.lastIndex) {
            val pastS = k6S[i + 1]
            // 睡眠部分
            if (pastS.sleepType > 0 && pastS.sleepTime > 0) {
                // Seconds become whole minutes, and a negative gap becomes 0. Example: entries at
                // 1000 and 1300 give 300 / 60 = 5 minutes.
                var sleepMinutes = (k6S[i + 1].sleepTime - k6S[i].sleepTime).let {
                    if (it < 60) 0 else it / 60
                }
                if (sleepMinutes > 0) {
                    val state =
                        when (k6S[i].sleepType) {
                            1 -> 0
                            2 -> 1
                            3 -> 0
                            4 -> 2
                            5 -> 3
                            else -> {
                                continue
                            }
                        }
                    when (state) {
                        0 -> light += sleepMinutes
                        1 -> deep += sleepMinutes
                        2 -> rem += sleepMinutes
                        3 -> wake += sleepMinutes
                    }
                    // One digit per minute, so with a deep segment of 5 minutes the timeline gains
                    // "11111" and its length equals the total counted minutes.
                    for (i in 0 until sleepMinutes) {
                        sb.append("$state")
                    }
                }
            }
        }
        val result = ArrayList<MeasureData>()
        // Start is the first entry's time, and end is the largest time in the list, scaled to
        // milliseconds.
        val startTime = k6S.first().sleepTime * 1000L
        var endTime = k6S.maxOf { it.sleepTime } * 1000L
        if (endTime <= 0) {
            // When no entry has a positive time, end falls back to the timeline length as
            // milliseconds, e.g. 90 digits give 5,400,000.
            endTime = sb.length * 60 * 1000L
        }
        // Minute totals are passed as seconds (minutes * 60); the date string and the start time
        // both come from the first entry.
        val standardSleepJsonData = JsonKit.parseToJson(
            StandardSleep(
                TimeKit.toPatternString(startTime, "yyyy-MM-dd"),
                startTime,
                endTime,
                (deep + light + rem + wake) * 60,
                light * 60,
                deep * 60,
                wake * 60,
                rem * 60,
                startTime,
                sb.toString()
            )
        )
        result.add(MeasureData(recordTime = startTime).apply {
            object1 = standardSleepJsonData
        })
        batchCommit(result, "sleep_standard")
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadSport(list: List<K6_Sport>) {
        val data = ArrayList<MeasureData>()
        list.sortedWith(CwDataSyncingWorkerUploadSportInlinedSortedByClosure<K6_Sport>()).forEach {
            // Records without a positive start time are dropped before grouping.
            if (it.starTime > 0) {
                data.add(MeasureData(recordTime = it.starTime * 1000L).apply {
                    value1 = it.walkSteps.toDouble()
                    value2 = it.calories.toDouble()
                    value3 = it.distance.toDouble()
                })
            }
        }
        if (data.isEmpty()) return
        // Days come from formatting the millisecond record time, so records from several sessions
        // on one date share one request.
        val dayGroup = data.groupBy { TimeKit.toPatternString(it.recordTime, "yyyy-MM-dd") }
        dayGroup.forEach { (day, list) ->
            val param = HashMap<String, Any?>()
            param["date"] = day
            // Only the day's step sum is sent, e.g. 3000 and 2500 steps on one date give step
            // 5500; calories and distance are not part of the request.
            param["step"] = list.sumOf { it.value1?.toInt() ?: 0 }
            param["imei"] = DeviceConfigMMKV.deviceInfo?.mac
            param["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
            param["series"] = "coolwear_ring"
            param["uid"] = UserConfigMMKV.user?.uid
            // Days are sent in turn; a failure throws after earlier days were already accepted, so
            // a retry sends those days again.
            getRequest("/device/upload/step/v2", param)
                .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait()
                ?: throw IOException("step upload incomplete")
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun batchCommit(data: List<MeasureData>, measureType: String) {
        LogKit.d(TAG, "batchCommit measureType=$measureType", true)
        // An empty batch counts as success without sending a request.
        if (data.isEmpty()) return
        val param = HashMap<String, Any?>()
        param["measureDataList"] = data
        param["measureItemType"] = measureType
        param["series"] = "coolwear_ring"
        param["uid"] = UserConfigMMKV.user?.uid
        param["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
        param["deviceUuid"] = DeviceConfigMMKV.deviceInfo?.mac
        // Each timeout is 30 * 1000 ms, i.e. 30 seconds, for connect, read and write.
        val ret = postRequest("/measure/uploadBatch", param).connectTimeout(30 * 1000)
            .readTimeout(30 * 1000).writeTimeout(30 * 1000)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait {
                LogKit.e(
                    TAG,
                    "提交数据 $timeFlag  measureType=${measureType} data=${data} fail=${it.message} ${it}",
                    true
                )
            }
        // A failed request is logged and then thrown as an IOException, which doWork turns into a
        // retry of the work.
        if (ret == null) throw IOException("$measureType upload incomplete")
        LogKit.d(TAG, "提交数据 $timeFlag  measureType=${measureType} data=${data} success", true)
    }

    companion object {
        private const val TAG = "CwDataSyncing"

        /**
         * Each call enqueues a separate, independent request, so repeated calls for the same data
         * run as separate jobs; the shared tag lets them be looked up or cancelled together.
         */
        fun startOneTimeWorker(measureType: String, dataJson: String) {
            val dataBuilder = Data.Builder()
            // These keys must match the ones doWork reads.
            dataBuilder.put("arg1", measureType)
            dataBuilder.put("arg2", dataJson)
            val request = OneTimeWorkRequest.Builder(CwDataSyncingWorker::class.java)
                .addTag("coolwear_ring")
                .setInputData(dataBuilder.build())
                .build()
            WorkManager.getInstance(CommonApp.obtain())
                .beginWith(request)
                .enqueue()
        }
    }
}
