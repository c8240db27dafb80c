/*
 * Takes callbacks from the wearable for connection, pairing, battery, device info, auto-measure
 * settings and health records, keeps them in in-memory lists and LiveData, and uploads the health
 * records to the server. registerListeners must run first so that each DataListener is attached to
 * the DeviceProxy config registry under an event key; each listener forwards its payload to a
 * matching on* handler. The heart-rate, blood-oxygen, sleep, sport and HRV handlers store what
 * they get and launch an upload on one shared IO scope. Every upload except steps goes through
 * uploadMeasureData, which posts a batch and restarts a timer that marks sync as SUCCESS. The
 * lists are emptied when the connection state becomes 1 or when clearData is called.
 */
package com.zenvolix.xintai.module.device.coolWear

import androidx.lifecycle.MutableLiveData
import ce.com.cenewbluesdk.entity.schedule.K6Battery
import ce.com.cenewbluesdk.entity.schedule.K6BloodOxygen
import ce.com.cenewbluesdk.entity.schedule.DeviceVersion
import ce.com.cenewbluesdk.entity.schedule.IntervalInfo
import ce.com.cenewbluesdk.entity.schedule.K6HeartRate
import ce.com.cenewbluesdk.entity.schedule.K6Hrv
import ce.com.cenewbluesdk.entity.schedule.K6SportData
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.SyncStatus
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.cancelSafely
import listener.DataListener
import app.bluetooth.device.DeviceProxy
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import rxhttp.toAwait
import rxhttp.tryAwait
import ce.com.cenewbluesdk.entity.K6_sleepData
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Cool Wear 数据监听器
 */
object CoolWearDataListener {
    /**
     * The SupervisorJob keeps a failed upload coroutine from cancelling the other uploads or the
     * sync timer that share this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // ==================== 连接状态 ====================

    val connectionState = MutableLiveData(0)

    /**
     * Each listener only forwards its payload to the on* handler of the same kind, so handler
     * logic can be called and tested without the registry.
     */
    val connectionStateListener = DataListener<Int> { state ->
        onConnectionState(state)
    }

    // ==================== 配对状态 ====================

    var pairingState: Int? = null

    val pairingListener = DataListener<Int> { state ->
        onPairingState(state)
    }

    // ==================== 自动心率检测数据 ====================

    val autoHeartRateList = mutableListOf<K6HeartRate>()

    /**
     * Registered under the daily heart key; every batch is both kept in autoHeartRateList and
     * uploaded as heart_rate.
     */
    val dailyHeartListener: DataListener<ArrayList<K6HeartRate>> = DataListener { list ->
        onDailyHeartData(list)
    }

    // ==================== 睡眠数据 ====================

    val sleepList = mutableListOf<K6_sleepData>()
    val sleepListener = DataListener<K6_sleepData> { bean ->
        onSleepData(bean)
    }

    // ==================== 血氧数据 ====================

    val bloodOxygenList = mutableListOf<K6BloodOxygen>()

    val bloodOxygenListener = DataListener<ArrayList<K6BloodOxygen>> { list ->
        onBloodOxygenData(list)
    }

    // ==================== 血氧历史数据 ====================

    private val bloodOxygenHistoryListener = DataListener<ArrayList<K6BloodOxygen>> { list ->
        onBloodOxygenHistoryData(list)
    }

    // ==================== 运动数据 ====================
    var lastSportData: List<K6SportData> = emptyList()
    /**
     * Grows across batches until a connect event or clearData empties it; lastSportData holds only
     * the latest batch and is used for the duplicate check.
     */
    val sportList = mutableListOf<K6SportData>()

    val sportListener = DataListener<ArrayList<K6SportData>> { list ->
        onSportData(list)
    }

    // ==================== HRV数据 ====================
    val hrvLiveData: MutableLiveData<ArrayList<K6Hrv>?> = MutableLiveData(null)

    val hrvListener = DataListener<ArrayList<K6Hrv>> { list ->
        onHrvHistoryData(list)
    }

    // ==================== 电量数据 ====================

    val batteryListener = DataListener<K6Battery> { result ->
        onBatteryLevel(result)
    }

    // ==================== 设备信息 ====================

    val deviceInfoLiveData: MutableLiveData<DeviceVersion?> = MutableLiveData(null)

    val deviceInfoListener = DataListener<DeviceVersion> { info ->
        onDeviceInfo(info)
    }

    // ==================== 心率血氧自动测量 ====================

    val heartAutoLiveData: MutableLiveData<IntervalInfo?> = MutableLiveData(null)

    val heartAutoListener = DataListener<IntervalInfo> { bean ->
        onHeartAutoMeasureInfo(bean)
    }
    /**
     * Null entries and a null list both reduce to an empty list. Upload still runs on an empty
     * list, and uploadMeasureData then returns early.
     */
    fun onDailyHeartData(list: ArrayList<K6HeartRate>?): Boolean {
        AppLogger.log("CwDataListener", "自动心率检测数据 = $list", true)
        val receivedRawHeartRates = list?.toList()?.filterNotNull() ?: emptyList()
        autoHeartRateList.addAll(receivedRawHeartRates)
        //当天心率
        CoolWearDataListener.scope.execute({ uploadHeartRate(receivedRawHeartRates) })
        return false
    }

    /**
     * Only publishes the interval info through postValue, so observers get it on the main thread
     * and nothing is uploaded.
     */
    fun onHeartAutoMeasureInfo(bean: IntervalInfo): Boolean {
        AppLogger.log("CwDataListener", "心率血氧自动测量信息 = $bean")
        CoolWearDataListener.heartAutoLiveData.postValue(bean)
        return false
    }

    /**
     * The raw list, which may be null, goes to LiveData, while the upload gets the null-filtered
     * copy; uploadStress keeps only values from 1 to 100.
     */
    fun onHrvHistoryData(list: ArrayList<K6Hrv>?): Boolean {
        AppLogger.log("CwDataListener", "HRV历史数据 = $list", true)
        val receivedRawHeartRates = list?.toList()?.filterNotNull() ?: emptyList()
        CoolWearDataListener.hrvLiveData.postValue(list)
        CoolWearDataListener.scope.execute({ uploadStress(receivedRawHeartRates) })
        return false
    }

    /**
     * The log flag is true here as in most handlers, while onHeartAutoMeasureInfo logs without it.
     */
    fun onPairingState(state: Int?): Boolean {
        CoolWearDataListener.pairingState = state
        AppLogger.log("CwDataListener", "配对状态 = $state", true)
        return false
    }

    /**
     * A null bean is not stored, but the upload is still launched, and uploadSleep returns at once
     * for null.
     */
    fun onSleepData(bean: K6_sleepData?): Boolean {
        AppLogger.log("CwDataListener", "睡眠数据,二次封装 = $bean", true)
        if (bean != null) CoolWearDataListener.sleepList.add(bean)
        CoolWearDataListener.scope.execute({ uploadSleep(bean) })
        return false
    }

    /**
     * Real-time and history blood oxygen share one list and one upload path, so a record sent on
     * both keys is stored and uploaded twice.
     */
    fun onBloodOxygenData(list: ArrayList<K6BloodOxygen>?): Boolean {
        AppLogger.log("CwDataListener", "血氧数据 = $list", true)
        val receivedRawBloodOxygen = list?.toList()?.filterNotNull() ?: emptyList()
        CoolWearDataListener.bloodOxygenList.addAll(receivedRawBloodOxygen)
        CoolWearDataListener.scope.execute({ uploadSpo2(receivedRawBloodOxygen) })
        return false
    }

    fun onBloodOxygenHistoryData(list: ArrayList<K6BloodOxygen>?): Boolean {
        AppLogger.log("CwDataListener", "血氧历史数据 = $list", true)
        val receivedRawBloodOxygen = list?.toList()?.filterNotNull() ?: emptyList()
        CoolWearDataListener.bloodOxygenList.addAll(receivedRawBloodOxygen)
        CoolWearDataListener.scope.execute({ uploadSpo2(receivedRawBloodOxygen) })
        return false
    }

    /**
     * The duplicate check compares only the walkSteps values joined in order. For example, a
     * repeated batch with steps 120, 45 builds "12045" both times, so it is logged and dropped
     * before the list or the server is touched.
     */
    fun onSportData(list: ArrayList<K6SportData>?): Boolean {
        AppLogger.log("CwDataListener", "运动数据 = $list", true)
        val newSportList = list?.toList()?.filterNotNull() ?: emptyList()
        if (newSportList.map { it.walkSteps }.joinToString("") == CoolWearDataListener.lastSportData.map { it.walkSteps }.joinToString("")) {
            AppLogger.log("CwDataListener", "该运动数据已存在，不重复上传", true)
            return false
        }
        // lastSportData is updated only for a batch that passes the check, so the next batch is
        // compared with the last one accepted.
        CoolWearDataListener.lastSportData = newSportList
        CoolWearDataListener.sportList.addAll(newSportList)
        CoolWearDataListener.scope.execute({ uploadSteps(newSportList) })
        return false
    }

    /** Drops the records kept from the current connection. */
    fun clearData() {
        CoolWearDataListener.autoHeartRateList.clear()
        CoolWearDataListener.bloodOxygenList.clear()
        CoolWearDataListener.sportList.clear()
        CoolWearDataListener.sleepList.clear()
    }

    /**
     * Per the log text, 0 means disconnected, 1 connected and 2 connecting. Only 1 is mirrored
     * into the proxy's deviceInfo and clears the four record lists, so data from a new session is
     * not mixed with data from the previous one.
     */
    fun onConnectionState(state: Int?): Boolean {
        AppLogger.log("CwDataListener", "连接状态 = $state (0断连 1已连接 2连接中)", true)
        CoolWearDataListener.connectionState.postValue(state)
        if (state == 1) {
            DeviceProxy.getInstance().deviceInfo.setConnectState(1)
            CoolWearDataListener.autoHeartRateList.clear()
            CoolWearDataListener.bloodOxygenList.clear()
            CoolWearDataListener.sportList.clear()
            CoolWearDataListener.sleepList.clear()
        }
        return false
    }

    /**
     * A null result or a null battery value is published as 0.
     */
    fun onBatteryLevel(result: K6Battery?): Boolean {
        DeviceManager.batteryLiveData.postValue(result?.battery ?: 0)
        return false
    }

    /**
     * A null info is logged but not posted, so deviceInfoLiveData keeps its previous value.
     */
    fun onDeviceInfo(info: DeviceVersion?): Boolean {
        AppLogger.log("CwDataListener", "设备信息 = $info", true)
        if (info != null) {
            CoolWearDataListener.deviceInfoLiveData.postValue(info)
        }
        return false
    }




    // ==================== 注册/注销 ====================

    /**
     * 注册所有监听器
     */
    fun registerListeners() {
        // Each key is a string event name in the registry; a mistyped key silently leaves its
        // handler unattached, so keys and listeners must stay paired as shown.
        val proxy = DeviceProxy.getInstance()
        val registry = proxy.config

        // 连接状态
        registry.registerListener("RCVD_BLUE_CONNECT_STATE_CHANGE", CoolWearDataListener.connectionStateListener)
        // 配对状态
        registry.registerListener("RCVD_dealPairFinish_k6", CoolWearDataListener.pairingListener)
        // 设备信息
        registry.registerListener("RCVD_devInfo_k6", CoolWearDataListener.deviceInfoListener)
        // 心率血氧自动测量
        registry.registerListener("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH", CoolWearDataListener.heartAutoListener)
        // 电量
        registry.registerListener("RCVD_battery_k6", CoolWearDataListener.batteryListener)

        registry.registerListener("RCVD_Daily_Heart_k6", CoolWearDataListener.dailyHeartListener)
        // 睡眠数据
        registry.registerListener("RCVD_K6_SLEEP_DATA", CoolWearDataListener.sleepListener)
        // 血氧数据
        registry.registerListener("RCVD_DATA_TYPE_REAL_O2", CoolWearDataListener.bloodOxygenListener)
        // 血氧历史
        registry.registerListener("RCVD_DATA_TYPE_REAL_O2_HISTORY", CoolWearDataListener.bloodOxygenHistoryListener)
        // 运动数据
        registry.registerListener("RCVD_SPORT_DATA_k6", CoolWearDataListener.sportListener)
        // hrv数据
        registry.registerListener("RCVD_SPORT_HRV_FOR_SHOW", CoolWearDataListener.hrvListener)
    }

    /**
     * Records are sorted by time, and time is sent unchanged as recordTime, unlike uploadSpo2,
     * which multiplies its time by 1000.
     */
    suspend fun uploadHeartRate(parsedHeartRates: List<K6HeartRate>) {
        val dataList = mutableListOf<MeasureData>()
        parsedHeartRates.sortedBy { it.time }.forEach { heartRateData ->
            dataList.add(
                MeasureData(
                    recordTime = heartRateData.time,
                    value1 = heartRateData.heartNums.toDouble()
                )
            )
        }
        uploadMeasureData(dataList, "heart_rate")
    }

    /**
     * Each K6 sleep record is turned into one StandardSleep JSON and uploaded on its own as
     * sleep_standard.
     */
    suspend fun uploadSleep(receivedRawSleep: K6_sleepData?) {
        if (receivedRawSleep == null) return
        val k6SleepData = receivedRawSleep.k6SleepData
        if (k6SleepData.isNullOrEmpty()) return
        k6SleepData.forEach { autoSleepData ->
            val sleepDetails = autoSleepData.k6_sleeps
            // This return leaves uploadSleep itself, since forEach is inline, so records after an
            // empty one are not uploaded.
            if (sleepDetails.isEmpty()){
                return
            }
            var awakeSleepMins = 0
            var lightSleepMins = 0
            var remSleepMins = 0
            var deepSleepMins = 0
            val sleepDataString = StringBuilder()
            // Each entry starts a segment that runs until the next entry's time, so the final
            // entry only closes the last segment. The next entry's type and time must both be
            // positive, or the segment is skipped.
            for (k in 0 until sleepDetails.size - 1) {
                val nextSleepType = sleepDetails[k + 1].sleepType
                if (nextSleepType <= 0 || sleepDetails[k + 1].sleepTime <= 0) {
                    continue
                }
                // sleepTime is in seconds, and whole minutes come from integer division. For
                // example, 1000 to 1600 gives 600 s, which is 10 minutes, 1600 to 2000 gives 400
                // s, which is 6 minutes, and 50 s gives 0.
                var minutes = sleepDetails[k + 1].sleepTime - sleepDetails[k].sleepTime
                // 不足一分钟的片段记为 0 分钟
                minutes = if (minutes < 60) 0 else minutes / 60
                // This maps device types to line codes: 1 and 3 become 0 (awake), 2 becomes 1
                // (light), 4 becomes 2 (REM) and 5 becomes 3 (deep). Any other type skips the
                // segment without adding minutes.
                val type = when (sleepDetails[k].sleepType) {
                    1 -> 0
                    2 -> 1
                    3 -> 0
                    4 -> 2
                    5 -> 3
                    else -> continue
                }
                when (type) {
                    0 -> awakeSleepMins += minutes
                    1 -> lightSleepMins += minutes
                    2  // REM sleep
                        -> remSleepMins += minutes

                    else -> deepSleepMins += minutes
                }
                // sleepLine holds one digit per minute. For example, 10 light minutes and then 6
                // deep minutes give "1111111111333333", and its length is the total minutes.
                repeat(minutes) {
                    sleepDataString.append(type.toString())
                }
            }
            val localDataList = mutableListOf<MeasureData>()

            // The first entry's seconds, turned into milliseconds, serve as start time, recordTime
            // and the day used for sleepDate.
            val startTimestamp = sleepDetails.first().sleepTime * 1000L
            // sleepUp comes from the last non-zero entry time. If none exists, it falls back to
            // the line length times 60 seconds.
            var tureTotalSleepTime = sleepDetails.lastOrNull{it.sleepTime != 0}?.sleepTime ?: 0
            if (tureTotalSleepTime<=0) {
                tureTotalSleepTime = sleepDataString.length * 60
            }
            val wakeupTime = startTimestamp
            val date = DateUtils2.formatDate(startTimestamp, "yyyy-MM-dd")
            // The durations are minutes times 60. For example, 10 light and 6 deep minutes give a
            // totalSleepTime of 960.
            val standardSleep = StandardSleep(
                sleepDate = date,
                sleepDown = startTimestamp,
                sleepUp = tureTotalSleepTime * 1000L,
                totalSleepTime = (awakeSleepMins + lightSleepMins + remSleepMins + deepSleepMins) * 60, // 总睡眠时长（秒）
                lightSleepTime = lightSleepMins * 60, // 浅睡时长（秒）
                deepSleepTime = deepSleepMins * 60, // 深睡时长（秒）
                remSleepTime = remSleepMins * 60, // 快速眼动睡眠时长（秒）
                wakeTime = awakeSleepMins * 60, // 清醒时长（秒）
                recordTime = wakeupTime,
                sleepLine = sleepDataString.toString()
            )
            var value:String? = JsonUtils.toJson(standardSleep)
            localDataList.add(
                MeasureData(
                    object1 = value,
                    recordTime = startTimestamp
                )
            )
            uploadMeasureData(localDataList, "sleep_standard")
        }
    }

    /**
     * The device time is in seconds and is turned into milliseconds for recordTime, and value1
     * carries the reading.
     */
    suspend fun uploadSpo2 (parsedBloodOxygen: List<K6BloodOxygen>) {
        val spo2DataList = mutableListOf<MeasureData>()
        parsedBloodOxygen.sortedBy { it.time }.forEach { bloodOxygenData ->
            spo2DataList.add(
                MeasureData(
                    recordTime = bloodOxygenData.time * 1000L,
                    value1 = bloodOxygenData.value.toDouble()
                )
            )
        }
        uploadMeasureData(spo2DataList, "spo2")
    }
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun uploadSteps(parsedSportList: List<K6SportData>) {
        // The list is sorted by start time, and entries with a start time of 0 or below are
        // dropped, so groupBy never formats an unset time.
        val dataList = parsedSportList.sortedBy { it.starTime }.toMutableList()
        dataList.removeAll { it.starTime <= 0 }

        if (dataList.isEmpty()) {
            return
        }

        // 按天分组
        val groupedByDay = dataList.groupBy { item ->
            DateUtils2.formatDate(item.starTime * 1000L, "yyyy-MM-dd")
        }

        // Days are formatted from starTime times 1000 and posted one request per day, with
        // walkSteps summed. For example, 300 and 200 steps on the same date give step 500.
        for ((day, dayData) in groupedByDay) {
            // 提交步数数据 (按天分组)
            val params = hashMapOf<String, Any?>(
                "date" to day,
                "step" to dayData.sumOf { value1Item -> value1Item.walkSteps },
                "imei" to DeviceRepository.getCachedDevice()?.mac,
                "deviceModelDuid" to DeviceRepository.getCachedDevice()?.deviceDuid,
                "series" to DeviceModel.COOL_WEAR.product,
                "uid" to UserRepository.getUser()?.uid
            )
            val request = getRequest("/device/upload/step/v2", params)
            // Whether a day's request succeeds is ignored, so a failure does not stop later days.
            // This path never calls restartSyncJob.
            request.toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait()
        }
    }
    /**
     * Only HRV values from 1 to 100 are sent as stress, and time is passed unchanged as in
     * uploadHeartRate.
     */
    suspend fun uploadStress (parsedHrvList: List<K6Hrv>) {
        val stressDataList = mutableListOf<MeasureData>()
        parsedHrvList.sortedBy { it.time }.forEach { stressData ->
            if (stressData.hrvNums in 1..100) {
                stressDataList.add(
                    MeasureData(
                        recordTime = stressData.time,
                        value1 = stressData.hrvNums.toDouble()
                    )
                )
            }
        }
        uploadMeasureData(stressDataList, "stress")
    }

    /**
     * Returns true for an empty list, and otherwise true only when the response parses, since
     * tryAwait yields null on failure.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun uploadMeasureData(measureData: List<MeasureData>,measureType: String): Boolean {
        // SYNCING is posted before the empty check, so an empty batch sets SYNCING without
        // restarting the timer.
        DeviceManager.syncStatus.postValue(SyncStatus.SYNCING)
        if (measureData.isEmpty()) {
            return true
        }
        val params = hashMapOf<String, Any?>(
            "measureDataList" to measureData,
            "measureItemType" to measureType,
            "series" to DeviceModel.COOL_WEAR.product,
            "uid" to UserRepository.getUser()?.uid,
            "deviceModelDuid" to DeviceRepository.getCachedDevice()?.deviceDuid,
            "deviceUuid" to DeviceRepository.getCachedDevice()?.mac,
        )
        AppLogger.log("CwDataListener","提交数据 measureType: measureType=$measureType data=${measureData}",true)
        // The 30 s timeouts apply only to this batch request; the step upload uses getRequest's
        // own defaults.
        var call = postRequest("/measure/uploadBatch",params).connectTimeout(30000L).readTimeout(30000L).writeTimeout(30000L)
        val result = call.toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
        // The timer restarts after both success and failure, so SUCCESS follows any finished
        // batch.
        restartSyncJob()
        return result != null
    }
    /**
     * This is the pending delayed SUCCESS post, shared by all uploads.
     */
    private var job: Job? = null
    // 每次上传后重新开始同步状态计时
    fun restartSyncJob() {
        // Cancelling first means overlapping uploads leave only one timer, so SUCCESS posts 3 s
        // after the most recent batch, not after each one.
        job.cancelSafely()
        job = scope.execute({
            delay(3000L)
            DeviceManager.syncStatus.postValue(SyncStatus.SUCCESS)
        })
    }

}
