/*
 * Runs as a WorkManager coroutine worker that reads health data from the paired wearable through
 * HiHealthDataStore and uploads it to the server in batches. doWork calls syncAll, which finds the
 * device mac, pushes device settings and fetches the server's last sync times. It then runs the
 * routine, stress, sleep and workout steps in that order, followed by arrhythmia, sleep-apnea and
 * emotion steps only for certain device profiles. Each step turns its sync time into a bounded
 * query window, waits on the SDK callback with suspendCoroutine, maps the result to MeasureData
 * and sends it through uploadBatch. The steps share mac, which syncAll must set before any device
 * query, a lazily looked-up platformDevice, and syncCode, which records which uploads succeeded.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import com.zenvolix.xintai.hwDevice.callbackLog
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.support.AppContextHolder
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.SyncStatus
import com.zenvolix.xintai.entity.AlgorithmApi
import com.zenvolix.xintai.entity.DataPointType
import com.zenvolix.xintai.entity.EmoSdk
import com.zenvolix.xintai.entity.HealthDataItem
import com.zenvolix.xintai.hwDevice.entity.HwRequestMeasureDataType
import com.zenvolix.xintai.entity.HwStandardSleep
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.SleepData
import com.zenvolix.xintai.entity.StressDataItem
import com.zenvolix.xintai.entity.YzSyncInfo
import com.zenvolix.xintai.entity.device.MeasureDataWrapper
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.event.EventBus
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.huawei.hwH3Y10.HwH3Y10DeviceProfile
import com.zenvolix.xintai.module.device.huawei.hwHAY20.HwHAY20DeviceConfig
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorCode
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.JsonUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.altania.iwear.HiHealthDataQuery
import com.altania.iwear.listener.ResultCallback
import com.altania.iwearkit.data.store.HiHealthDataStore
import com.altania.iwearkit.data.type.HiHealthPointType
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Random
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.measureTimedValue

class HwDtDataSyncingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Filled on first use by uploadBatch, uploadArrhythmia or uploadSleepBr through findDevice. If
     * no device matches it stays null, so the device fields in the upload are null and the lookup
     * runs again on the next upload.
     */
    private var platformDevice: PlatformSupportDevice? = null
    /**
     * Reset by syncAll to one random digit. Each successful uploadBatch in the routine, stress,
     * sleep and workout steps then appends that type's code, and the result is logged when the
     * sync ends.
     */
    private var syncCode: StringBuilder = StringBuilder()
    /**
     * Set only in syncAll. The arrhythmia, sleep-apnea, emotion and workout-detail queries pass it
     * to HiHealthDataStore.query as the device key, so those methods depend on syncAll having run
     * first.
     */
    private var mac: String = ""


    companion object {
        /**
         * Shared handler for the per-step try/catch blocks in syncAll. It prints the stack trace
         * and logs getErrorMsg(e), so one failing step does not stop the steps after it.
         */
        fun logError(e: Throwable) {
            e.printStackTrace()
            AppLogger.error("HwDtDataSyncingWorker", getErrorMsg(e), true)
        }
    }

    /**
     * Posts one batch of MeasureData for a single measure type. It returns true only on a server
     * code of 200, and every step uses that result to decide whether to append to syncCode.
     */
    private suspend fun uploadBatch(list: List<MeasureData>, measureType: String): Boolean {
        // An empty list returns false before any network call, so a step with nothing new never
        // adds its code to syncCode.
        if (list.isEmpty()) return false
        // findDevice runs only while platformDevice is still null. After a successful lookup,
        // every later upload in the same worker run reuses the cached device.
        this.platformDevice = this.platformDevice ?: findDevice()
        val uid = UserRepository.getUser()?.uid
        // The series value is fixed here for every batch. It is sent next to the per-item fields,
        // so emotion items keep their own series value inside measureDataList.
        val map = HashMap<String, Any?>().apply {
            put("measureDataList", list)
            put("measureItemType", measureType)
            put("series", "XT001_Pro")
            put("uid", uid)
            put("deviceModelDuid", platformDevice?.deviceDuid)
            put("deviceUuid", platformDevice?.imei)
        }
        // tryAwait yields null instead of throwing on a network or parse error. A null result has
        // a null code, so it falls to the failure branch and returns false rather than ending the
        // sync.
        val result = postRequest("/measure/uploadBatch", map)
            .connectTimeout(30000L)
            .readTimeout(30000L)
            .writeTimeout(30000L)
            .toAwait(ResultBodyParser<Any>(Any::class.java))
            .tryAwait()
        if (result?.code == 200) {
            AppLogger.info(
                "HwDtDataSyncingWorker",
                "服务端上报成功 ${measureType} 结果:200  内容:${JsonUtils.toJson(list)}",
                true
            )
        } else {
            AppLogger.error(
                "HwDtDataSyncingWorker",
                "服务端上报失败 ${measureType} 结果:${result?.code}  内容:${JsonUtils.toJson(list)}",
                true
            )
            // A non-200 code or a null result lands here. The items are logged in full and
            // dropped; nothing retries them.
            return false
        }
        return true
    }

    /**
     * Returns false when the server sends no sync info. It throws when no mac can be found or when
     * the getSyncTime request fails, because that request uses await rather than tryAwait. doWork
     * turns both outcomes into Result.failure.
     */
    private suspend fun syncAll(): Boolean {
        // The cached device comes first. If it has no mac, the user's device list is searched for
        // the first entry whose product matches DeviceModel.HW, ignoring case.
        val device = DeviceRepository.getCachedDevice()
        mac = device?.mac ?: ""
        if (mac.isEmpty()) {
            // 缓存中没有设备时，从设备列表中取华为设备
            mac = DeviceRepository.fetchUserDevices()
                .firstOrNull { it.product.equals(DeviceModel.HW.product, true) }?.mac ?: ""
        }
        // Random().nextInt(9) gives a leading digit from 0 to 8. For example, "4" followed by the
        // codes of the sport and sleep types means only those two uploads succeeded.
        syncCode = StringBuilder().append(Random().nextInt(9).toString())
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "开始同步任务, 获取设备信息 mac=$mac",
            true
        )
        // The mac check comes after the start log so that the failed attempt, with its empty mac,
        // is still recorded.
        if (mac.isEmpty()) throw Exception("无效的mac地址 mac=$mac")

        AppLogger.info(
            "HwDtDataSyncingWorker",
            "设置开关状态 ${DeviceRepository.getCachedDevice()}",
            true
        )
        // Waits five seconds before pushing settings with DeviceHwSetKit.syncHwSetting for the
        // resolved mac.
        delay(5000)
        DeviceHwSetKit.syncHwSetting(mac)

        AppLogger.info(
            "HwDtDataSyncingWorker",
            "设备信息获取成功，开始获取上一次同步数据 ${DeviceRepository.getCachedDevice()}",
            true
        )

        val map = hashMapOf<String, Any?>("uid" to UserRepository.getUser()?.uid)
        // getSyncTime returns per-type last-sync timestamps for the user. With
        // REQUEST_NETWORK_FAILED_READ_CACHE, a network failure falls back to the cached response,
        // so an offline run can still use the last known times.
        val syncInfo = getRequest(
            "/user/device/getSyncTime",
            map,
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyParser<YzSyncInfo>(YzSyncInfo::class.java))
            .await()
            .data ?: return false

        AppLogger.info(
            "HwDtDataSyncingWorker",
            "上一次同步数据获取成功，开始同步",
            true
        )
        AppLogger.info("HwDtDataSyncingWorker", "获取历史常规健康数据 开始", true)
        delay(5000)
        // The routine, stress, sleep and workout steps each have their own try/catch and a short
        // delay before them. A throw in one is logged and the next step still runs.
        try {
            historyRoutine(syncInfo)
        } catch (e: Throwable) {
            logError(e)
        }
        AppLogger.info("HwDtDataSyncingWorker", "获取历史压力数据 开始", true)
        delay(500)
        try {
            stressData(syncInfo.stressSyncTime)
        } catch (e: Throwable) {
            logError(e)
        }

        AppLogger.info("HwDtDataSyncingWorker", "获取睡眠数据 开始", true)
        delay(500)
        try {
            sleepRecords(syncInfo.sleepSyncTime)
        } catch (e: Throwable) {
            logError(e)
        }


        AppLogger.info("HwDtDataSyncingWorker", "获取历史运动数据 开始", true)
        delay(500)
        try {
            sportSingle(syncInfo.sportSingleTime)
        } catch (e: Throwable) {
            logError(e)
        }

        // 心律失常和睡眠呼吸暂停只有这两种设备支持，情绪只有 HAY20 支持
        val currentDevice = DeviceManager.getDevice()
        // Unlike the steps above, these calls are not wrapped in their own try/catch. An exception
        // thrown here leaves syncAll early, so the final log is skipped and doWork reports
        // failure.
        if (currentDevice is HwH3Y10DeviceProfile || currentDevice is HwHAY20DeviceConfig) {
            AppLogger.info("HwDtDataSyncingWorker", "获取心率失常数据 开始", true)
            delay(500)
            uploadArrhythmia(syncInfo.arrhythmiaSyncTime)
            AppLogger.info("HwDtDataSyncingWorker", "获取睡眠呼吸暂停数据 开始", true)
            delay(500)
            uploadSleepBr(syncInfo.osaSyncTime)
        }
        // The emotion step comes after the arrhythmia and sleep-apnea steps, because an HAY20
        // device also matches the check above.
        if (currentDevice is HwHAY20DeviceConfig) {
            AppLogger.info("HwDtDataSyncingWorker", "获取情绪数据 开始", true)
            delay(500)
            uploadEmotion(syncInfo.emotionSyncTime)
        }
        // True is returned whenever the steps finish, even if some or all of the uploads failed.
        // Those failures show only in syncCode and the logs.
        AppLogger.info("HwDtDataSyncingWorker", "数据同步完成,同步代码:$syncCode", true)
        return true
    }

    /**
     * 历史运动+心率+血氧
     */
    suspend fun historyRoutine(syncInfo: YzSyncInfo) {
        // The window runs from minSyncTime to now, both in seconds, with a 60 s minimum and a
        // 6-day cap (518400 s). For example, a minSyncTime ten days back is cut to now minus
        // 518400 s. The per-type sync times are still checked point by point below, so a wide
        // window does not upload points that were already sent.
        val endTime = System.currentTimeMillis() / 1000
        var startTime = syncInfo.minSyncTime
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取历史常规健康数据 uid:${UserRepository.getUser()?.uid} 开始同步时间:${
                DateUtils2.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")
            }",
            true
        )
        startTime /= 1000
        if (endTime - startTime < 60L) {
            AppLogger.info(
                "HwDtDataSyncingWorker",
                "获取历史常规健康数据 时间间隔过短${endTime - startTime}",
                true
            )
            return
        }
        if (endTime - startTime > 518400L) {
            AppLogger.info(
                "HwDtDataSyncingWorker",
                "获取历史常规健康数据 时间范围过大:$startTime,缩短到6天",
                true
            )
            startTime = endTime - 518400
        }
        AppLogger.debug(
            "HwDtDataSyncingWorker",
            "queryHwData(HiHealthPointType.DATA_POINT_FITNESS) start=$startTime end=$endTime"
        )
        // The callback fills items. The query does not run while the coroutine is suspended, so
        // items is only read after resume.
        val items = ArrayList<HealthDataItem>()
        val queryStart = startTime
        val success = suspendCoroutine<Boolean> { cont ->
            val query = HiHealthDataQuery(HiHealthPointType.DATA_POINT_FITNESS, queryStart, endTime, null)
            HiHealthDataStore.execQuery(
                AppContextHolder.getContext(),
                query,
                0,
                object : ResultCallback {
                    override fun onResult(resultCode: Int, data: Any?) {
                        // The result counts as a success only when resultCode is 0 and data is
                        // present. A JSON parse error is swallowed by runCatching, which leaves
                        // items empty, so the method returns early even though success is logged
                        // as true.
                        val ok = resultCode == 0 && data != null
                        if (ok) {
                            runCatching {
                                val type = TypeToken.getParameterized(
                                    List::class.java,
                                    HealthDataItem::class.java
                                ).type
                                val parsed: List<HealthDataItem> =
                                    JsonUtils.getGson().fromJson(data.toString(), type)
                                items.addAll(parsed)
                            }
                        }
                        cont.resume(ok)
                    }
                }
            )
        }
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "queryHwData(HiHealthPointType.DATA_POINT_FITNESS)=$success size=${items.size}",
            true
        )
        if (items.isEmpty()) return
        val sportList = ArrayList<MeasureData>()
        val heartList = ArrayList<MeasureData>()
        val spo2List = ArrayList<MeasureData>()
        // Items with no points are dropped, and the rest are sorted by the start time of their
        // first point. This gives roughly chronological upload order, though points inside an item
        // keep their own order.
        val sortedItems = items.filter { it.data_point_list.isNotEmpty() }
            .sortedWith(compareBy { it.data_point_list.first().data_point_start_time })
        for (item in sortedItems) {
            // 同一分钟的数据点合并为一条
            val grouped = item.data_point_list.groupBy { it.data_point_start_time }
            for ((second, points) in grouped) {
                // Point start times are in seconds. They become milliseconds here so they can be
                // compared with the per-type sync times and used as recordTime.
                val ms = 1000 * second
                var spo2 = 0
                var heartRate = 0
                var step = 0
                var value2 = 0
                var value3 = 0
                var restHeartRate = 0
                for (point in points) {
                    // Only 60-second points are used. Within one start time, a later point of the
                    // same type overwrites an earlier one.
                    if (point.data_point_duration == 60) {
                        when (point.data_point_type) {
                            // Steps, resting heart rate, exercise heart rate and SpO2 are kept
                            // only if newer than their own sync time. Calories and distance have
                            // no such check, but they only leave this loop inside a sport record,
                            // which needs a fresh step count.
                            DataPointType.STEP_COUNT -> if (ms > syncInfo.stepSyncTime) step = point.data_point_value
                            DataPointType.CALORIES -> value2 = point.data_point_value
                            DataPointType.DISTANCE -> value3 = point.data_point_value
                            DataPointType.RESTING_HEART_RATE -> if (ms > syncInfo.restHeartSyncTime) restHeartRate = point.data_point_value
                            DataPointType.EXERCISE_HEART_RATE -> if (ms > syncInfo.heartSyncTime) heartRate = point.data_point_value
                            DataPointType.SPO2 -> if (ms > syncInfo.spo2SyncTime) spo2 = point.data_point_value
                        }
                    }
                }
                // Zero counts as "no value". A minute with calories but no new steps produces no
                // sport record.
                if (step > 0) {
                    sportList.add(makeSportMeasure(ms, step, value2, value3))
                }
                // Resting and exercise heart rate share heartList. makeRestMeasure sets value2 to
                // 1.0 and makeMeasure sets it to 0.0, which keeps the two apart in one batch.
                if (restHeartRate > 0) {
                    heartList.add(makeRestMeasure(ms, restHeartRate))
                }
                if (heartRate > 0) {
                    heartList.add(makeMeasure(ms, heartRate))
                }
                if (spo2 > 0) {
                    spo2List.add(makeSpo2Measure(ms, spo2))
                }
            }
        }
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取历史常规健康数据 上报运动:${sportList.size}",
            true
        )
        // The three uploads run one after another and are independent. A failed heart-rate batch
        // does not stop the SpO2 batch, and each success appends its own code.
        if (uploadBatch(sportList, HwRequestMeasureDataType.SPORT.first)) {
            syncCode.append(HwRequestMeasureDataType.SPORT.second)
        }
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取历史常规健康数据 上报心率:${heartList.size}",
            true
        )
        if (uploadBatch(heartList, HwRequestMeasureDataType.HEART_RATE.first)) {
            syncCode.append(HwRequestMeasureDataType.HEART_RATE.second)
        }
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取历史常规健康数据 上报血氧:${spo2List.size}",
            true
        )
        if (uploadBatch(spo2List, HwRequestMeasureDataType.SPO2H.first)) {
            syncCode.append(HwRequestMeasureDataType.SPO2H.second)
        }
    }

    /**
     * Returns how many day ranges sleepRecords should query, from 0 to 6; startTime is in
     * milliseconds. Only a gap of 15 minutes or less returns 0. Otherwise the result is the number
     * of started days between startTime and today 20:00, with a minimum of 1.
     */
    fun getDaysSince(startTime: Long): Int {
        val now = Calendar.getInstance()
        val diff = now.timeInMillis - startTime
        if (diff <= 900_000L) {
            return 0
        }
        var days: Int
        // The threshold is today at 20:00 and may still be in the future. For example, at 10:00
        // with startTime yesterday 08:00, the threshold is 36 hours away, which gives 2160
        // minutes.
        val threshold = now.apply {
            set(Calendar.HOUR_OF_DAY, 20) // 20点 晚8点
            set(
                Calendar.MINUTE,
                0
            ); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Minutes from startTime up to the threshold, at least 1. A startTime after 20:00 today
        // gives 0 here.
        days = if (startTime < threshold) {
            ((threshold - startTime) / 60000).coerceAtLeast(1).toInt()
        } else 0
        // Minutes are rounded up to whole days, and anything up to one day becomes 1. In the
        // example, 2160 > 1440 and 2160 % 1440 = 720, so days = 1 + 1 = 2.
        days = if (days > 24 * 60) { // 超过一天的分钟数换算成天数
            if (days % (24 * 60) == 0) days / (24 * 60) else 1 + days / (24 * 60)
        } else 1
        if (days > 6) {
            days = 6
        }
        return days
    }

    /** 生成最近N天区间（前一天20点到当天20点，单位秒），从远到近 */
    fun buildDayRanges(days: Int): List<Pair<Long, Long>> {
        // Range i starts at 20:00 i days ago and ends 24 hours later, in seconds. For days = 2 the
        // ranges are [2 days ago 20:00, yesterday 20:00] and [yesterday 20:00, today 20:00], and
        // reversing puts the oldest first.
        val base = Calendar.getInstance()
        val out = mutableListOf<Pair<Long, Long>>()
        if (days < 1) return out
        for (i in 1..days) { // 1=昨天, ..., days=days天前
            // Each iteration clones the same base, so the day offset is taken from now each time
            // rather than adding up across iterations.
            val start = (base.clone() as Calendar).apply {
                add(Calendar.DAY_OF_YEAR, -i)
                set(Calendar.HOUR_OF_DAY, 20)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
            out += (start.timeInMillis / 1000 to end.timeInMillis / 1000)
        }
        return out.reversed()
    }

    /**
     * Matches the stored mac against either the device's mac or its imei, and only devices with
     * state 1 qualify. If several match, the first in list order wins.
     */
    suspend fun findDevice(): PlatformSupportDevice? {
        return DeviceRepository.fetchUserDevices()
            .firstOrNull { (it.mac == mac || it.imei == mac) && it.state == 1 }
    }

    /**
     * Formats a millisecond timestamp as a date in the device's default time zone. For example, a
     * wake-up just after local midnight is dated the new day.
     */
    fun formatDate(ts: Long): String {
        val cal = Calendar.getInstance().apply { timeInMillis = ts }
        val y = cal.get(Calendar.YEAR)
        val m = cal.get(Calendar.MONTH) + 1
        val d = cal.get(Calendar.DAY_OF_MONTH)
        return String.format("%04d-%02d-%02d", y, m, d)
    }


    fun makeMeasure(ms: Long, bpm: Int) =
        MeasureData(measureMode = 2, recordTime = ms, value1 = bpm.toDouble(), value2 = 0.0)

    /**
     * Converts recursively, so nested objects become maps and nested arrays become lists. Gson can
     * then serialize the result as plain collections instead of org.json internals.
     */
    fun JSONArray.toList(): List<Any> {
        val list = mutableListOf<Any>()
        var i = 0
        while (i < length()) {
            val value = get(i)
            list.add(
                when (value) {
                    is JSONObject -> value.toMap()
                    is JSONArray -> value.toList()
                    else -> value
                }
            )
            ++i

        }
        return list
    }


    /**
     * Works with toList above. It is used when a workout record is turned into a map before being
     * written as JSON into object1.
     */
    fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith {
        when (val value = get(it)) {
            is JSONObject -> value.toMap()
            is JSONArray -> value.toList()
            else -> value
        }
    }

    /**
     * Wraps execQuery with no processing, passing the raw result code and data to the caller. The
     * times use whatever unit the caller passes; stressData passes seconds.
     */
    suspend fun queryHiHealth(sampleType: Int, startMs: Long, endMs: Long): Pair<Int, Any?> {
        return suspendCoroutine { cont ->
            val simpleName = HwDtDataSyncingWorker::class.java.simpleName
            AppLogger.debug(simpleName, "$sampleType $startMs $endMs")
            val query = HiHealthDataQuery(sampleType, startMs, endMs, null)
            HiHealthDataStore.execQuery(
                AppContextHolder.getContext(),
                query,
                0,
                object : ResultCallback {
                    override fun onResult(resultCode: Int, data: Any?) {
                        cont.resume(resultCode to data)
                    }
                }
            )
        }

    }


    fun makeRestMeasure(ms: Long, bpm: Int) =
        MeasureData(measureMode = 2, recordTime = ms, value1 = bpm.toDouble(), value2 = 1.0)

    fun makeSpo2Measure(ms: Long, spo2: Int) =
        MeasureData(measureMode = 2, recordTime = ms, value1 = spo2.toDouble())

    /**
     * value1 holds the steps. value2 and value3 take calories and distance as read from the data
     * points, with no unit conversion.
     */
    fun makeSportMeasure(ms: Long, step: Int, value2: Int, value3: Int) =
        MeasureData(
            measureMode = 2,
            recordTime = ms,
            value1 = step.toDouble(),
            value2 = value2.toDouble(),
            value3 = value3.toDouble()
        )


    /**
     * startTime and the window are in milliseconds: at least 60000 and at most 518400000 (6 days).
     * The device is asked for pulseWaveData for that window, and the parsed result is uploaded as
     * one AlgorithmApi object rather than through uploadBatch.
     */
    suspend fun uploadArrhythmia(startTime: Long) {
        val endTime = System.currentTimeMillis()
        var queryStart = startTime
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取心律失常数据 上次同步时间:${DateUtils2.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")}", true
        )
        if (endTime - queryStart < 60000L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取心律失常数据 时间间隔过短${endTime - queryStart}", true)
            return
        }
        // 最多只能往前取六天的数据
        if (endTime - queryStart > 518400000L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取心律失常数据 时间范围过大:$queryStart,缩短到6天", true)
            queryStart = endTime - 518400000
        }
        val algorithmApi = AlgorithmApi()
        // The callback resumes with true whatever resultCode is. A failed or unparseable result
        // just leaves type and measureDataList null, and that skips the upload below.
        suspendCoroutine<Boolean> { cont ->
            val request = JSONObject()
            val value = JSONObject()
            value.put("startTime", queryStart)
            value.put("endTime", endTime)
            request.put("value", value)
            request.put("item", "pulseWaveData")
            HiHealthDataStore.query(
                AppContextHolder.getContext(),
                mac,
                request.toString(),
                object : ResultCallback {
                    override fun onResult(resultCode: Int, data: Any?) {
                        runCatching {
                            val parsed = JsonUtils.getGson().fromJson(data.toString(), AlgorithmApi::class.java)
                            algorithmApi.type = parsed.type
                            algorithmApi.measureDataList = parsed.measureDataList
                        }
                        cont.resume(true)
                    }
                }
            )
        }
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取心律失常数据 上报:${algorithmApi.measureDataList?.size}", true
        )
        // An empty but non-null measureDataList still passes this check and is uploaded.
        if (algorithmApi.type == null || algorithmApi.measureDataList == null) {
            AppLogger.warn(
                "HwDtDataSyncingWorker", "uploadArrhythmia 上报数据为空"
            )
            return

        }
        // The device ids and uid are filled in only after the data is known to exist, so the
        // device lookup is skipped when there is nothing to upload.
        this.platformDevice = this.platformDevice ?: findDevice()
        val uid = UserRepository.getUser()?.uid
        algorithmApi.uid = uid
        algorithmApi.deviceUuid = platformDevice?.imei
        algorithmApi.deviceModelDuid = platformDevice?.deviceDuid
        val json = Gson().toJson(algorithmApi)
        try {
            // This call uses await, so network errors are caught by the try/catch here and logged
            // with getErrorCode. The result of this upload never changes syncCode.
            val uploadResult = postRequest(
                "/measure/uploadArrhythmia",
                algorithmApi,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyParser<Any>(Any::class.java)).await()
            val uploadCode = uploadResult.code
            if (uploadCode == 200) {
                AppLogger.info(
                    "HwDtDataSyncingWorker",
                    "uploadArrhythmia服务端上报成功 ${algorithmApi.type} 结果:${uploadCode}  内容:${json}",
                    true
                )
            } else {
                AppLogger.error(
                    "HwDtDataSyncingWorker",
                    "uploadArrhythmia服务端上报失败 ${algorithmApi.type} 结果:${uploadCode}  内容:${json}",
                    true
                )
            }
        } catch (e: Exception) {
            AppLogger.error(
                "HwDtDataSyncingWorker",
                "uploadArrhythmia服务端上报 api错误 ${algorithmApi.type} code:${getErrorCode(e)} error:${e.message} 内容:${json}",
                true
            )
        }

    }

    /**
     * The window has the same millisecond bounds as uploadArrhythmia: at least 60000 ms and a cap
     * of 518400000 ms. Each emotionalData entry becomes one MeasureData whose recordTime comes
     * from EmoSdk.getRecordTime.
     */
    suspend fun uploadEmotion(startTime: Long) {
        val endTime = System.currentTimeMillis()
        var queryStart = startTime
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取情绪记录数据 上次同步时间:${DateUtils2.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")}", true
        )
        if (endTime - queryStart < 60000L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取情绪记录数据 时间间隔过短${endTime - queryStart}", true)
            return
        }
        if (endTime - queryStart > 518400000L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取情绪记录数据 时间范围过大:$queryStart,缩短到7天", true)
            queryStart = endTime - 518400000
        }
        val uploadItem: MutableList<MeasureData> = ArrayList()
        suspendCoroutine<Boolean> { cont ->
            val request = JSONObject()
            val value = JSONObject()
            value.put("startTime", queryStart)
            value.put("endTime", endTime)
            request.put("value", value)
            request.put("item", "emotionalData")
            HiHealthDataStore.query(
                AppContextHolder.getContext(),
                mac,
                request.toString(),
                object : ResultCallback {
                    override fun onResult(resultCode: Int, data: Any?) {
                        callbackLog(resultCode, data, "获取情绪健康数据")
                        // A parse failure anywhere leaves uploadItem empty or partly filled, and
                        // the callback still resumes. The uid is read again for each entry.
                        runCatching {
                            val type = TypeToken.getParameterized(
                                MeasureDataWrapper::class.java,
                                EmoSdk::class.java
                            ).type
                            val wrapper: MeasureDataWrapper<EmoSdk> = Gson().fromJson(data.toString(), type)
                            wrapper.data_list?.forEach { sdk ->
                                val uid = UserRepository.getUser()?.uid
                                uploadItem.add(
                                    MeasureData(
                                        measureItemType = HwRequestMeasureDataType.EMOTION.first,
                                        measureMode = 2,
                                        recordTime = sdk.getRecordTime(),
                                        series = "Band 10",
                                        uid = uid,
                                        value1 = sdk.emotional_status.toDouble(),
                                        value2 = sdk.emotional_valence,
                                        value3 = sdk.emotional_awaken.toDouble()
                                    )
                                )
                            }
                        }
                        cont.resume(true)
                    }
                }
            )
        }
        // The boolean from uploadBatch is ignored here, so a successful emotion upload adds
        // nothing to syncCode.
        uploadBatch(uploadItem, HwRequestMeasureDataType.EMOTION.first)
    }

    /**
     * Follows the same window, parse and upload steps as uploadArrhythmia, but asks the device for
     * sleepBreathePauseData. The result goes to the same uploadArrhythmia endpoint, with the type
     * taken from the device response.
     */
    suspend fun uploadSleepBr(startTime: Long) {
        val endTime = System.currentTimeMillis()
        var queryStart = startTime
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取睡眠呼吸暂停数据 上次同步时间:${DateUtils2.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")}",
            true
        )
        if (endTime - queryStart < 60000L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取睡眠呼吸暂停数据 时间间隔过短${endTime - queryStart}", true)
            return
        }
        if (endTime - queryStart > 518400000L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取睡眠呼吸暂停数据 时间范围过大:$queryStart,缩短到6天", true)
            queryStart = endTime - 518400000
        }
        val emp = AlgorithmApi()
        suspendCoroutine<Boolean> { cont ->
            val request = JSONObject()
            val value = JSONObject()
            value.put("startTime", queryStart)
            value.put("endTime", endTime)
            request.put("value", value)
            request.put("item", "sleepBreathePauseData")
            HiHealthDataStore.query(
                AppContextHolder.getContext(),
                mac,
                request.toString(),
                object : ResultCallback {
                    override fun onResult(resultCode: Int, data: Any?) {
                        runCatching {
                            val parsed = JsonUtils.getGson().fromJson(data.toString(), AlgorithmApi::class.java)
                            emp.type = parsed.type
                            emp.measureDataList = parsed.measureDataList
                        }
                        cont.resume(true)
                    }
                }
            )
        }
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取睡眠呼吸暂停数据 上报:${emp.measureDataList?.size}", true
        )
        // A missing type or list ends the step after the log, without looking up the device.
        if (emp.type == null || emp.measureDataList == null) {
            AppLogger.warn("HwDtDataSyncingWorker", "uploadSleepBrData 上报数据为空")
            return
        }
        this.platformDevice = this.platformDevice ?: findDevice()
        val uid = UserRepository.getUser()?.uid
        emp.uid = uid
        emp.deviceUuid = platformDevice?.imei
        emp.deviceModelDuid = platformDevice?.deviceDuid
        val json = Gson().toJson(emp)
        try {
            val uploadResult = postRequest(
                "/measure/uploadArrhythmia",
                emp,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyParser<Any>(Any::class.java)).await()
            val uploadCode = uploadResult.code
            if (uploadCode == 200) {
                AppLogger.info(
                    "HwDtDataSyncingWorker",
                    "uploadSleepBrData服务端上报成功 ${emp.type} 结果:${uploadCode}  内容:${json}",
                    true
                )
            } else {
                AppLogger.error(
                    "HwDtDataSyncingWorker",
                    "uploadSleepBrData服务端上报失败 ${emp.type} 结果:${uploadCode}  内容:${json}",
                    true
                )
            }
        } catch (e: Exception) {
            AppLogger.error(
                "HwDtDataSyncingWorker",
                "uploadSleepBrData服务端上报 api错误 ${emp.type} code:${getErrorCode(e)} error:${e.message} 内容:${json}",
                true
            )
        }
    }

    /**
     * startTime is the last sleep sync in milliseconds. Each day range from buildDayRanges is
     * queried in turn, oldest first, with a 500 ms pause after each, and all entries are gathered
     * into one batch. When getDaysSince returns 0, buildDayRanges gives no ranges, so nothing is
     * queried and uploadBatch returns false on the empty list.
     */
    suspend fun sleepRecords(startTime: Long) {
        var days = getDaysSince(startTime)
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取睡眠数据 获取天数:$days 上次同步时间:${DateUtils2.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")}",
            true
        )
        if (days < 0) return
        if (days > 6) {
            days = 6
        }
        val emp: MutableList<MeasureData> = ArrayList()
        for (range in buildDayRanges(days)) {
            val result = suspendCoroutine<Pair<Int, Any?>> { cont ->
                HiHealthDataStore.execQueryCoreSleepResult(
                    AppContextHolder.getContext(),
                    range.first,
                    range.second,
                    30,
                    1,
                    object : ResultCallback {
                        override fun onResult(resultCode: Int, data: Any?) {
                            cont.resume(resultCode to data)
                        }
                    }
                )
            }
            delay(500)
            AppLogger.info("HwDtDataSyncingWorker", "HiHealthDataStore.execQueryCoreSleepResult()=$result", true)
            // A nonzero SDK code or an errCode other than 0 skips only that day; the other ranges
            // are still queried.
            if (result.first != 0) continue
            val sleepData = JsonUtils.getGson().fromJson(result.second.toString(), SleepData::class.java)
            AppLogger.info("HwDtDataSyncingWorker", "sleepData.errCode=${sleepData.errCode}", true)
            if (sleepData.errCode != 0) continue
            // Each errCodeArr entry is linked to its day summary and minute stages by equal
            // startTime, taking the last match. An entry with no minute item is skipped.
            sleepData.errCodeArr?.forEach { errItem ->
                val dayItem = sleepData.statusInDayArr?.lastOrNull { it.startTime == errItem.startTime }
                val minuteItem = sleepData.statusInMinuteArr?.lastOrNull { it.startTime == errItem.startTime }
                    ?: return@forEach
                when (errItem.errCode) {
                    // 夜间睡眠
                    0 -> if (dayItem != null && dayItem.wakeUpTime > startTime) {
                        val sleep = HwStandardSleep()
                        val builder = StringBuilder()
                        val status = minuteItem.status
                        for (c in status) {
                            // Each status character is one minute. A non-digit character throws
                            // here; the exception leaves sleepRecords and syncAll's catch logs it,
                            // so none of the sleep data from this run is uploaded.
                            val stage = c.toString().toInt()
                            when (stage) {
                                1 -> sleep.lightSleepTime += 60
                                2 -> sleep.remSleepTime += 60
                                3 -> sleep.deepSleepTime += 60
                                4 -> sleep.wakeTime += 60
                                else -> continue
                            }
                            // 转换成服务端的睡眠阶段编码
                            builder.append("00312".substring(stage, stage + 1))
                        }
                        sleep.sleepDown = dayItem.fallAsleepTime
                        sleep.sleepUp = dayItem.wakeUpTime
                        sleep.sleepLine = builder.toString()
                        sleep.sleepDate = formatDate(sleep.sleepUp)
                        sleep.type = 0
                        sleep.breathingQualityScore = dayItem.sleepScoreOrign
                        sleep.lightSleepTimeScore = dayItem.deepSleepPartCnt
                        sleep.sleepScore = dayItem.sleepScore
                        // The difference of the fall-asleep and wake-up times is divided by 1000,
                        // so the total is stored in seconds.
                        sleep.totalSleepTime = ((sleep.sleepUp - sleep.sleepDown) / 1000).toInt()
                        val sleepUp = sleep.sleepUp
                        emp.add(MeasureData(measureMode = 2, object1 = JsonUtils.toJson(sleep), recordTime = sleepUp))
                    }
                    // 零星小睡
                    100 -> if (minuteItem.endTime > startTime) {
                        val sleep = HwStandardSleep()
                        sleep.napTime = minuteItem.status.length * 60
                        sleep.napSleepDown = minuteItem.startTime
                        sleep.napSleepUp = minuteItem.endTime
                        sleep.sleepLine = minuteItem.status
                        sleep.sleepDate = formatDate(sleep.napSleepUp)
                        sleep.type = 1
                        val napSleepUp = sleep.napSleepUp
                        emp.add(MeasureData(measureMode = 2, object1 = JsonUtils.toJson(sleep), recordTime = napSleepUp))
                    }
                }
            }
        }
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "上报睡眠数据:${emp.size}",
            true
        )
        // All nights and naps from every day range go up in one SLEEP_STANDARD batch. Each item's
        // object1 holds the HwStandardSleep as JSON.
        if (uploadBatch(emp, HwRequestMeasureDataType.SLEEP_STANDARD.first)) {
            syncCode.append(HwRequestMeasureDataType.SLEEP_STANDARD.second)
        }
    }

    /**
     * startTime is in milliseconds and is turned into seconds for the workout query. The window
     * needs at least 120 s and is capped at 7 days (604800 s). Each workout found is checked for
     * detail data and then uploaded with its matching pace entry.
     */
    suspend fun sportSingle(startTime: Long) {
        val endTime = System.currentTimeMillis() / 1000
        var queryStart = startTime
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取运动记录数据 上次同步时间:${DateUtils2.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")}",
            true
        )
        queryStart /= 1000
        if (endTime - queryStart < 120L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取运动记录数据 时间间隔过短${endTime - queryStart}", true)
            return
        }
        if (endTime - queryStart > 604800L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取运动记录数据 时间范围过大:$queryStart,缩短到7天", true)
            queryStart = endTime - 604800
        }
        val recordStart = queryStart
        val result = suspendCoroutine<Pair<Int, Any?>> { cont ->
            HiHealthDataStore.getWorkoutRecord(
                AppContextHolder.getContext(),
                recordStart,
                endTime,
                object : ResultCallback {
                    override fun onResult(resultCode: Int, data: Any?) {
                        cont.resume(resultCode to data)
                    }
                }
            )
        }
        AppLogger.info("HwDtDataSyncingWorker", "HiHealthDataStore.getWorkoutRecord()=$result", true)
        // Any nonzero result code ends the step. So does a data value equal to the string
        // "SUCCESS", which would not parse as the JSON object read below.
        if (result.first != 0 || result.second == "SUCCESS") return
        // Both lists arrive as JSON strings inside value and must be parsed again as arrays. A
        // missing key or bad JSON throws, and syncAll's catch for this step handles it.
        val value = JSONObject(result.second.toString()).getJSONObject("value")
        val workoutList = JSONArray(value.getString("data_workout_list"))
        val paceList = JSONArray(value.getString("data_pace_list"))
        AppLogger.info("HwDtDataSyncingWorker", "运动记录Json长度=${workoutList.length()}", true)
        if (workoutList.length() == 0) return
        val uploadItem: MutableList<MeasureData> = ArrayList()
        val length = workoutList.length()
        for (index in 0 until length) {
            val record = JSONObject()
            val workout = workoutList.getJSONObject(index)
            val request = JSONObject()
            val requestValue = JSONObject()
            requestValue.put("code", workout.getString("workoutRecordId"))
            requestValue.put("count", workout.getString("workoutDetailCount"))
            request.put("value", requestValue)
            request.put("item", "workoutDataDetail")
            AppLogger.debug("HwDtDataSyncingWorker", "查询单次详细的运动 开始 index:$index")
            val details = JSONArray()
            // Details are queried one workout at a time, with a 500 ms pause after each. A failed
            // parse or a non-array reply leaves details empty, and that workout is then skipped.
            val detailResult = suspendCoroutine<JSONArray> { cont ->
                HiHealthDataStore.query(
                    AppContextHolder.getContext(),
                    mac,
                    request.toString(),
                    object : ResultCallback {
                        override fun onResult(resultCode: Int, data: Any?) {
                            runCatching {
                                val parsed = JSONArray(data.toString())
                                for (i in 0 until parsed.length()) {
                                    details.put(parsed.get(i))
                                }
                            }
                            cont.resume(details)
                        }
                    }
                )
            }
            delay(500)
            // An empty detail result skips only this workout. Records already collected in
            // uploadItem are still uploaded.
            if (detailResult.length() == 0) continue
            record.put("data_workout_list", workout)
            // Pace entries are matched by workoutRecordId. If several match, the last one is the
            // one kept in the record.
            if (paceList.length() > 0) {
                for (i in 0 until paceList.length()) {
                    val pace = paceList.getJSONObject(i)
                    if (pace.getInt("workoutRecordId") == workout.getInt("workoutRecordId")) {
                        record.put("data_pace_list", pace)
                    }
                }
            }
            AppLogger.debug("HwDtDataSyncingWorker", "查询单次详细的运动 结束 index:$index")
            // recordTime is always 0 for workout records, so the server sees no timestamp here. The
            // detail array fetched above is used only as a non-empty check and is never put into
            // the record.
            uploadItem.add(MeasureData(measureMode = 2, object1 = JsonUtils.toJson(record.toMap()), recordTime = 0L))
        }
        AppLogger.info("HwDtDataSyncingWorker", "上报运动记录:${uploadItem.size}", true)
        if (uploadBatch(uploadItem, HwRequestMeasureDataType.SPORT_SINGLE.first)) {
            syncCode.append(HwRequestMeasureDataType.SPORT_SINGLE.second)
        }
    }

    suspend fun stressData(startTime: Long) {
        val endTime = System.currentTimeMillis() / 1000
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取历史压力数据 上次同步时间:${DateUtils2.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")}",
            true
        )
        // The window is in seconds, with a 60 s minimum and a 6-day cap. Stress end_time is in
        // seconds and is turned into ms for recordTime.
        var queryStart = startTime / 1000
        val diff = endTime - queryStart
        if (diff < 60L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取历史压力数据 时间间隔过短$diff", true)
            return
        }
        if (diff > 518400L) {
            AppLogger.info("HwDtDataSyncingWorker", "获取历史压力数据 时间范围过大:$queryStart,缩短到6天", true)
            queryStart = endTime - 518400
        }
        val result = queryHiHealth(HiHealthPointType.DATA_POINT_STRESS, queryStart, endTime)
        AppLogger.info("HwDtDataSyncingWorker", "queryHwData(HiHealthPointType.DATA_POINT_STRESS)=$result", true)
        // A nonzero code or null data returns before parsing, so no stress batch is sent.
        if (result.first != 0 || result.second == null) return
        val measures: MutableList<MeasureData> = ArrayList()
        // All elements are parsed before any MeasureData is built. If one element fails, measures
        // stays empty and uploadBatch returns false.
        try {
            val jsonArray = JsonParser.parseString(result.second.toString()).asJsonArray
            val items = ArrayList<StressDataItem>()
            for (element in jsonArray) {
                items.add(JsonUtils.getGson().fromJson(element, StressDataItem::class.java))
            }
            for (item in items) {
                measures.add(
                    MeasureData(
                        measureMode = 2,
                        recordTime = item.end_time * 1000L,
                        value1 = item.score.toDouble()
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.debug("HwDtDataSyncingWorker", "获取历史压力数据 解析失败:${result.second}")
        }
        AppLogger.info(
            "HwDtDataSyncingWorker",
            "获取历史压力数据 上报压力:${measures.size}",
            true
        )
        if (uploadBatch(measures, HwRequestMeasureDataType.STRESS.first)) {
            syncCode.append(HwRequestMeasureDataType.STRESS.second)
        }
    }

    /**
     * The sync status goes to SYNCING at the start and to SUCCESS at the end, even if the sync
     * failed or threw. Only the returned Result tells the two apart. Any exception from syncAll is
     * logged and counted as false.
     */
    override suspend fun doWork(): Result {
        DeviceManager.syncStatus.postValue(SyncStatus.SYNCING)
        val (success, cost) = measureTimedValue {
            runCatching { syncAll() }
                .onFailure { AppLogger.error("HwDtDataSyncingWorker", it.toString(), true) }
                .getOrNull() ?: false
        }
        AppLogger.debug("HwDtDataSyncingWorker", "同步任务结束，耗时$cost")
        // The elapsed time goes out as a string on the event bus whatever the outcome. The
        // one-second delay after posting the status holds the worker open briefly before it
        // returns.
        EventBus.getInstance().postSyncFinished(cost.toString())
        DeviceManager.syncStatus.postValue(SyncStatus.SUCCESS)
        delay(1000)
        return if (success) Result.success() else Result.failure()
    }
}
