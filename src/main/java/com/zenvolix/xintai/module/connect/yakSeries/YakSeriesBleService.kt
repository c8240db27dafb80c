/*
 * Drives a wristband through the vendor SDK. The companion helpers put an operation code and its
 * arguments into an Intent and start this service, and onStartCommand sends each code to scanning,
 * binding, unbinding, reconnecting or a profile sync. Binding runs as bindingDeviceJob in
 * lifecycleScope. A watchdog loop uses that job, the saved device config and the live Bluetooth
 * and connection states to decide when to reconnect. As the SDK's BasicListener and
 * AllMsgListener, the service receives device callbacks and turns heart rate, blood pressure,
 * SpO2, sport and sleep data into MeasureData records timed from the start of today. Those records
 * are passed to batchCommit.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.lannozo.yak.sdk.BzlManager
import com.lannozo.yak.sdk.BzlWristbandService
import com.lannozo.yak.sdk.bean.AppAlertStatusBean
import com.lannozo.yak.sdk.bean.DetailBloodBean
import com.lannozo.yak.sdk.bean.DetailBloodOxygenBean
import com.lannozo.yak.sdk.bean.DetailHeartBean
import com.lannozo.yak.sdk.bean.DetailSleepBean
import com.lannozo.yak.sdk.bean.DetailStepBean
import com.lannozo.yak.sdk.bean.DeviceBatteryBean
import com.lannozo.yak.sdk.bean.DeviceDataCountBean
import com.lannozo.yak.sdk.bean.DeviceLanguageBean
import com.lannozo.yak.sdk.bean.DeviceVersionBean
import com.lannozo.yak.sdk.bean.MsgBean
import com.lannozo.yak.sdk.bean.PhoneMsgBean
import com.lannozo.yak.sdk.bean.SearchResultBean
import com.lannozo.yak.sdk.bean.SendMsgBean
import com.lannozo.yak.sdk.bean.SkinMeasureResultBean
import com.lannozo.yak.sdk.bean.SkinWaterMeasureResultBean
import com.lannozo.yak.sdk.bean.SupportFunBean
import com.lannozo.yak.sdk.bean.TotalSportDataBean
import com.lannozo.yak.sdk.bean.YakAlarmBean
import com.lannozo.yak.sdk.listener.AllMsgListener
import com.lannozo.yak.sdk.listener.BasicListener
import com.lannozo.yak.sdk.listener.SearchListener
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.StandardSleep
import com.zenvolix.xintai.event.DeviceTakePhotoEvent
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.isRunning
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class YakSeriesBleService : BaseService(), BasicListener, AllMsgListener {
    /**
     * Devices found in the current scan. It is cleared when each scan starts and checked by
     * address before adding, so each device appears only once in the list posted to
     * liveScanResultList.
     */
    private val scanDeviceList = ArrayList<SearchResultBean>()
    /**
     * Read anew on each use, so a service that runs past midnight stamps the new day's data with
     * the new day.
     */
    private val todayStartTime get() = TimeKit.startTimeInMillisOfToday(Calendar.getInstance())

    companion object {
        private const val tag = "YakService"
        // Companion LiveData, so screens can observe scan results, alarms and alert switches
        // without a reference to the running service.
        val liveScanResultList = MutableLiveData<List<SearchResultBean>>()
        val liveAlarmList = MutableLiveData<List<YakAlarmBean>>()
        // Read from BzlManager on every access rather than cached, so it can be null until the SDK
        // service is bound; every caller below checks for null first.
        val yakService: BzlWristbandService?
            get() = BzlManager.getInstance().yakService

        val messageNotifySwitchLiveData = MutableLiveData<AppAlertStatusBean>()
        // The action extra is only added when an action is given, and args only when the bundle is
        // non-empty. On Android O and above the service is started as a foreground service,
        // otherwise as a plain service.
        private fun startService(action: Int? = null, args: Bundle? = null) {
            val app = CommonApp.obtain() as App
            val intent = Intent(app, YakSeriesBleService::class.java)
            action?.let { intent.putExtra("operateAction", action) }
            if (args != null && args.size() > 0) {
                intent.putExtras(args)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                app.startForegroundService(intent)
            } else {
                app.startService(intent)
            }
        }

        // The device goes under "arg1"; onStartCommand reads it back as a Parcelable and uses only
        // its deviceModel as the scan filter.
        fun startScanService(deviceInfo: PlatformSupportDevice) {
            startService(OPERATE_START_SCAN, bundleOf("arg1" to deviceInfo))
        }

        fun stopScanService() {
            startService(OPERATE_STOP_SCAN)
        }

        // "arg2" carries the saved-device flag; onStartCommand reads it with a default of false if
        // it is missing.
        fun connectDeviceService(deviceInfo: PlatformSupportDevice, isConnectFromSavedDevice: Boolean) {
            startService(OPERATE_BIND_DEVICE, bundleOf("arg1" to deviceInfo, "arg2" to isConnectFromSavedDevice))
        }

        fun disconnectDeviceService() {
            startService(OPERATE_UNBIND_DEVICE)
        }

        fun reconnectSavedDevice() {
            startService(OPERATE_RECONNECT_SAVED_DEVICE)
        }

        fun syncPersonalInfoToDeviceService() {
            startService(OPERATE_SYNC_PERSONAL_INFO)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The SDK's wristband service is bound once, here, before any command reaches it.
        BzlManager.getInstance().init(applicationContext)
    }

    /**
     * A null intent, or one without operateAction (read as -1), is passed straight to the base
     * class and no operation runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent ?: return super.onStartCommand(null, flags, startId)
        val action = intent.getIntExtra("operateAction", -1)
        if (action < 0) return super.onStartCommand(null, flags, startId)
        when (action) {
            OPERATE_START_SCAN -> { // 扫描服务
                intent.getParcelableExtra<PlatformSupportDevice>("arg1")?.let { scanDevice(it.deviceModel) }
            }

            OPERATE_STOP_SCAN -> { // 停止扫描服务
                stopScanDevice()
            }

            OPERATE_BIND_DEVICE -> { // 连接设备
                val deviceInfo = intent.getParcelableExtra<PlatformSupportDevice>("arg1")
                val isConnectFromSavedDevice = intent.getBooleanExtra("arg2", false)
                deviceInfo?.let {
                    // Only binds started by this command get firstConnFlag = 1; connectSavedDevice
                    // passes the stored device without changing it.
                    it.firstConnFlag = 1
                    bindDevice(it, isConnectFromSavedDevice)
                }
            }

            OPERATE_UNBIND_DEVICE -> { // 断开设备连接
                disconnectDevice(false)
            }

            OPERATE_SYNC_PERSONAL_INFO -> { // 同步用户信息到设备
                syncPersonalInfoToDevice()
            }

            OPERATE_RECONNECT_SAVED_DEVICE -> { // 重新连接之前保存的设备
                connectSavedDevice()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    // 启动看门狗处理连接相关事务
    override fun activeWatchDogForConnection() {
        // The loop waits 180000 ms before each check. A Bluetooth state that is null rather than
        // false does not skip the pass. When already connected, the four closures run 300 ms apart
        // and no reconnect is tried. A reconnect is attempted only if the device is bound, not
        // connected, and no bind job is running.
        watchDogJob = runTask(lifecycleScope) {
            while(true) {
                delay(180000L)
                LogKit.w(javaClass.simpleName, "1、5分钟后经过看门狗的门前，看看它有有没有偷懒")
                LogKit.w(javaClass.simpleName, "2、看看蓝牙打开没，要是没有也管不了")
                if(liveBluetoothToggleState.value == false){
                    continue
                }
                LogKit.w(javaClass.simpleName, "3、绑定过设备没有？如果没有就不管了")
                if(!DeviceConfigMMKV.isYAKSeriesModelBound()) {
                    continue
                }
                LogKit.w(javaClass.simpleName, "4、绑定过了，看看是不是已经连接好了，如果是连接了也不管了")
                val connectingState = liveConnectingDeviceState.value
                if(connectingState == CONNECT_STATE_COMPLETE){
                    actionWithInterval(
                        YakSeriesBleServiceActiveWatchDogForConnectionClosure1x1,
                        YakSeriesBleServiceActiveWatchDogForConnectionClosure1x2,
                        YakSeriesBleServiceActiveWatchDogForConnectionClosure1x3,
                        YakSeriesBleServiceActiveWatchDogForConnectionClosure1x4
                    )
                    continue
                }
                LogKit.d(javaClass.simpleName, "5、是不是正在连呢？正在连的话就不好插手了")
                // Skipping while a bind job runs keeps the watchdog from starting a second,
                // overlapping connection attempt.
                if(bindingDeviceJob.isRunning()) {
                    continue
                }
                LogKit.d(javaClass.simpleName, "6、没有在连，那就最后看看信息全不全")
                if(!DeviceConfigMMKV.isYAKSeriesModelBound()){
                    continue
                }
                LogKit.d(javaClass.simpleName, "7、信息是全的，重连吧")
                // connectSavedDevice checks the running job again and reads mac and name from the
                // saved config.
                connectSavedDevice()
            }
        }
    }

    // 扫描设备，只保留名称中含 YWK 的设备
    override fun scanDevice(filterName: String?) {
        // The state is posted as IDLE first, then as CANCELLED when there is no SDK service, or
        // SCANNING when the scan starts; onSearchStopped later posts STOPPED.
        liveScanDeviceState.postValue(SCAN_STATE_IDLE)
        if (yakService == null) {
            liveScanDeviceState.postValue(SCAN_STATE_CANCELLED)
            return
        }
        liveScanDeviceState.postValue(SCAN_STATE_SCANNING)
        scanDeviceList.clear()
        yakService?.startScanBleDevice(object : SearchListener {
            override fun onDeviceFounded(deviceInfo: SearchResultBean?) {
                deviceInfo ?: return
                val deviceName = deviceInfo.name
                // Only devices whose name contains "YWK" are kept; any other device found is
                // ignored.
                if (!deviceName.contains("YWK")) return
                if (scanDeviceList.any { it.address == deviceInfo.address }) return
                scanDeviceList.add(deviceInfo)
                liveScanResultList.postValue(scanDeviceList)
            }

            override fun onSearchStopped() {
                liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
            }
        }, 10000, 1)
    }


    override fun connectSavedDevice() {
        LogKit.d(javaClass.simpleName, "连接之前保存的设备")
        // This returns at once while a bind is in progress, so watchdog and command triggers
        // cannot run at the same time.
        if (bindingDeviceJob.isRunning()) return
        val deductiate = DeviceConfigMMKV.deviceInfo ?: return
        val mac = deductiate.mac
        val name = deductiate.name
        // A saved device without both a MAC and a name cannot be reconnected, so nothing happens.
        if(mac.isNullOrEmpty() || name.isNullOrEmpty()) return
        LogKit.d(javaClass.simpleName, "看看都保存了啥 mac:$mac, name:$name")
        bindDevice(deductiate, true)
    }

    override fun bindDevice(deviceInfo: PlatformSupportDevice, isReconnect: Boolean) {
        val mac = deviceInfo.mac ?: return
        val name = deviceInfo.name ?: return
        // The job is stored in bindingDeviceJob so connectSavedDevice and the watchdog can tell a
        // bind is in progress. A device missing a MAC or name returns earlier without starting a
        // job.
        bindingDeviceJob = runTask(lifecycleScope, YakSeriesBleServiceBindDeviceClosure(isReconnect, this, mac, name, deviceInfo))
    }

    /**
     * Suspends until the listener closure resumes cont. With no SDK service it resumes at once
     * with false.
     */
    override suspend fun connectDevice(mac: String, name: String): Boolean =
        suspendCoroutine { cont ->
            if (yakService == null) {
                cont.resume(false)
            }
            yakService?.addConnectListener(YakSeriesBleServiceConnectDeviceClosure2x1(cont))
            yakService?.connectDevice(mac)
        }

    suspend fun setListener() {
        val yakService = yakService ?: return
        // Each registration closure runs 300 ms after the previous one. With 14 closures, setup
        // takes at least 14 × 300 = 4200 ms. With no SDK service nothing is registered.
        actionWithInterval(
            YakSeriesBleServiceSetListenerClosure2(yakService, this),
            YakSeriesBleServiceSetListenerClosure3(yakService, this),
            YakSeriesBleServiceSetListenerClosure4(yakService),
            YakSeriesBleServiceSetListenerClosure5(yakService),
            YakSeriesBleServiceSetListenerClosure6(yakService),
            YakSeriesBleServiceSetListenerClosure7(yakService),
            YakSeriesBleServiceSetListenerClosure8(yakService),
            YakSeriesBleServiceSetListenerClosure9(yakService),
            YakSeriesBleServiceSetListenerClosure10(yakService),
            YakSeriesBleServiceSetListenerClosure11(yakService),
            YakSeriesBleServiceSetListenerClosure12(yakService),
            YakSeriesBleServiceSetListenerClosure13(yakService),
            YakSeriesBleServiceSetListenerClosure14(yakService),
            YakSeriesBleServiceSetListenerClosure15(yakService)
        )
    }


    /**
     * Needs both a stored user and a birthday. The birthday is parsed with the pattern
     * "yyyy-MM-dd" into a Calendar so its year, month and day can be sent separately.
     */
    override fun syncPersonalInfoToDevice() {
        val user = UserConfigMMKV.user ?: return
        val yakService = yakService ?: return
        user.birthday ?: return
        val timeStamp = changeTimeToStamp(user.birthday!!, "yyyy-MM-dd")
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeStamp
        // Sex 0 is sent as 0 and every other value as 1.
        val yakUserSex = if (user.sex == 0) 0 else 1
        // Weight and height are cut down to whole numbers by toInt, so 70.9 is sent as 70.
        yakService.setUserInfoData(
            TimeKit.getYear(cal),
            TimeKit.getMonth(cal),
            TimeKit.getDayOfMonth(cal),
            yakUserSex,
            user.weight.toInt(),
            user.height.toInt()
        )
    }


    override fun disconnectDevice(preserveData:Boolean) {
        yakService?.disConnectDevice()
        // When preserveData is false, the saved device config is cleared and the service stops. In
        // both cases the SDK disconnects and DISCONNECT is posted.
        if(!preserveData){
            DeviceConfigMMKV.clearConfig()
            stopSelf()
        }
        liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
    }

    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice): Pair<Boolean, Exception?> =
        coroutineScope(YakSeriesBleServiceSyncDeviceToCloudClosure2(deviceInfo))

    fun saveConfig(deviceInfo: PlatformSupportDevice) {
        // The config is cleared before the new device is written, so nothing from an earlier
        // device is left behind.
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }

    suspend fun findDeviceByMac(macAddress: String): Boolean =
        suspendCoroutine { cont ->
            if (yakService == null) {
                cont.resume(false)
            }
            // The reference starts as false and is handed to the scan listener closure together
            // with cont.
            val ref = AtomicReference<Boolean?>(false)
            yakService?.startScanBleDevice(YakSeriesBleServiceFindDeviceByMacClosure2x1(macAddress, cont, ref), 10000, 1)
        }

    // 依次执行各操作，每次之间间隔一段时间
    private suspend fun actionWithInterval(vararg blocks: () -> Unit) {
        // Each block is followed by a 300 ms delay, including the last one, so the total time is
        // at least the number of blocks × 300 ms.
        blocks.forEach {
            it()
            delay(300L)
        }
    }

    /**
     * 将睡眠数据转换成标准睡眠数据
     */
    private fun toMeasureDataList(detail: DetailSleepBean): List<MeasureData> {
        val sb = StringBuilder()
        // Each segment adds totalTime characters. Type 0 adds "2", type 1 adds "0", type 2 adds
        // "1", and any other type adds nothing. For example, segments (0, 3) and (1, 2) give
        // "22200".
        for (bean in detail.sleepBeanList) {
            when (bean.type) {
                0 -> {
                    repeat(bean.totalTime) {
                        sb.append("2")
                    }
                }

                1 -> {
                    repeat(bean.totalTime) {
                        sb.append("0")
                    }
                }

                2 -> {
                    repeat(bean.totalTime) {
                        sb.append("1")
                    }
                }

            }
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = todayStartTime
        // startSleepTime is read as minutes of the day. Values after 720 (noon) are placed on the
        // previous day. For example, 1380 gives yesterday at hour 23, and 90 gives today at hour
        // 1.
        if (detail.startSleepTime > 12 * 60) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        // Integer division keeps only the hour, so a start of 1410 (23:30) is stored at hour 23.
        TimeKit.setHourOfDay(calendar, detail.startSleepTime / 60)
        val day = TimeKit.toPatternString(calendar.timeInMillis, "yyyy-MM-dd")
        val beginDown = calendar.timeInMillis
        // The end time adds totalTime as minutes. The durations given to StandardSleep are the
        // same minute counts times 60.
        val posDown = calendar.timeInMillis + detail.totalTime * 60 * 1000L
        val standardSleep = StandardSleep(
            day, beginDown, posDown, detail.totalTime * 60, detail.lightTime * 60,
            detail.restfulTime * 60, 0, detail.soberTime * 60,
            System.currentTimeMillis(), sb.toString()
        )
        val measuredDown = standardSleep.sleepDown
        return mutableListOf(
            MeasureData(
                object1 = JsonKit.parseToJson(standardSleep),
                recordTime = measuredDown,
            )
        )
    }

    /**
     * Each call starts its own task in lifecycleScope. The type string ("heart_rate", "bp",
     * "spo2", "sport", "sleep_standard") labels the kind of records in the list.
     */
    private fun batchCommit(list: List<MeasureData>, type: String) {
        runTask(lifecycleScope, YakSeriesBleServiceBatchCommitClosure(list, type))
    }

    override fun getSupportFun(bean: SupportFunBean?) {

    }

    override fun receiveMsg(msg: MsgBean?) {
        LogKit.d(tag, "receiveMsg: $msg")
    }

    override fun sendMsg(msg: SendMsgBean?) {
        LogKit.d(tag, "sendMsg: $msg")
    }

    override fun getLanguage(language: DeviceLanguageBean?) {
        language ?: return
        LogKit.d(tag, "$language")
    }

    override fun getDeviceBattery(battery: DeviceBatteryBean?) {
        battery ?: return
        LogKit.d(tag, "$battery")
        // Only the battery value is passed on; the UI observes it through liveDeviceBattery.
        liveDeviceBattery.postValue(battery.battery)
    }

    override fun getDataCount(dataCount: DeviceDataCountBean?) {
        LogKit.d(tag, "$dataCount")
    }

    override fun getDeviceVersion(version: DeviceVersionBean?) {
        LogKit.d(tag, "$version")
    }

    override fun getTotalSportData(sport: TotalSportDataBean?) {
        sport ?: return
        LogKit.d(tag, "$sport")
        val step = sport.totalStepCount
        val calories = sport.calories
        val distance = sport.distance
        // Totals are stamped with the start of today, so every sport update on the same day has
        // the same recordTime.
        batchCommit(listOf(MeasureData(recordTime = todayStartTime, value1 = step.toDouble(), value2 = calories.toDouble(), value3 = distance.toDouble())),  "sport")
    }


    override fun getDetailStepData(step: DetailStepBean?) {
        LogKit.d(tag, "$step")
    }

    override fun getDetailHeartData(heart: DetailHeartBean?) {
        heart ?: return
        LogKit.d(tag, "$heart")
        val entryList = mutableListOf<MeasureData>()
        // The list index is used as the hour of the day: entry i is stamped at todayStartTime plus
        // i hours, so index 8 becomes 08:00. Readings of zero or less are skipped.
        heart.heartList.forEachIndexed { i, bean ->
            if (bean.heartValue > 0) {
                val measuredPos = todayStartTime + i * 60 * 60 * 1000
                val data = MeasureData(recordTime = measuredPos, value1 = bean.heartValue.toDouble())
                entryList.add(data)
            }
        }
        // Nothing is committed when every reading was skipped.
        if(entryList.isEmpty()) {
            return
        }
        batchCommit(entryList, "heart_rate")
    }

    override fun getDetailBloodData(blood: DetailBloodBean?) {
        blood ?: return
        LogKit.d(tag, "$blood")
        val entryList = mutableListOf<MeasureData>()
        blood.bloodList.forEachIndexed { i, bean ->
            if (bean.heightBp != 0 && bean.lowBp != 0) {
                val measuredPos = todayStartTime + i * 60 * 60 * 1000
                val data = MeasureData(recordTime = measuredPos, value1 = bean.heightBp.toDouble(), value2 = bean.lowBp.toDouble())
                entryList.add(data)
            }
        }
        if(entryList.isEmpty()) {
            return
        }
        batchCommit(entryList, "bp")
    }

    override fun getDetailBloodOxygenData(bloodOxygen: DetailBloodOxygenBean?) {
        bloodOxygen ?: return
        LogKit.d(tag, "$bloodOxygen")
        val entryList = mutableListOf<MeasureData>()
        bloodOxygen.bloodOxygenList.forEachIndexed { i, bean ->
            if (bean.value > 0) {
                val measuredPos = todayStartTime + i * 60 * 60 * 1000
                val data = MeasureData(recordTime = measuredPos, value1 = bean.value.toDouble())
                entryList.add(data)
            }
        }
        if(entryList.isEmpty()) {
            return
        }
        batchCommit(entryList, "spo2")
    }

    override fun getSleepData(sleep: DetailSleepBean?) {
        LogKit.d(tag, "$sleep")
        // The callback is logged before the null check, so a null sleep result is still logged and
        // then dropped.
        sleep ?: return
        // The sleep record becomes a single MeasureData whose object1 holds the StandardSleep as
        // JSON.
        val dataList = toMeasureDataList(sleep)
        batchCommit(dataList, "sleep_standard")
    }

    override fun syncComplete() {
        LogKit.d(tag, "syncComplete")
    }

    override fun findPhone() {
        LogKit.d(tag, "findPhone")
    }

    override fun callCommand(phoneMsg: PhoneMsgBean?) {
        LogKit.d(tag, "$phoneMsg")
    }

    override fun shakeToTakePhoto() {
        LogKit.d(tag, "shakeToTakePhone")
        // The device's shake gesture is passed to any subscriber as a DeviceTakePhotoEvent on the
        // default EventBus.
        EventBus.getDefault().post(DeviceTakePhotoEvent())
    }

    override fun skinMeasureResult(result: SkinMeasureResultBean?) {
        LogKit.d(tag, "$result")
    }

    override fun skinWaterMeasureResult(result: SkinWaterMeasureResultBean?) {
        LogKit.d(tag, "$result")
    }
}
