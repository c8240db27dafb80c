/*
 * Runs an Android background service that drives a Bluetooth wearable through VPOperateManager:
 * scanning, binding, reconnecting, and reading or writing device settings and health data. Callers
 * use the companion helpers, which start the service with an "operateAction" extra that
 * onStartCommand routes to the matching instance method, while the companion config functions talk
 * to the SDK directly. Device replies come back through listener objects in the companion that
 * post to MutableLiveData fields, so screens observe results instead of receiving return values.
 * Connection steps wrap SDK callbacks in suspendCoroutine, setListener depends on the
 * supported-function list that functionDataListener fills, and a watchdog loop re-checks the link
 * every three minutes.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.event.SportModeStopEvent
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.MediaPlayUtil
import com.zenvolix.xintai.tools.VibratorUtil
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.worker.GSeriesSyncWeatherWorker
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.TimeKit
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.IABleConnectStatusListener
import com.evmero.protocol.listener.base.IABluetoothStateListener
import com.evmero.protocol.listener.base.IBleWriteResponse
import com.evmero.protocol.listener.data.IAlarm2DataListListener
import com.evmero.protocol.listener.data.IAlarmDataListener
import com.evmero.protocol.listener.data.IAllSetDataListener
import com.evmero.protocol.listener.data.IBPDetectDataListener
import com.evmero.protocol.listener.data.IBPSettingDataListener
import com.evmero.protocol.listener.data.IBatteryDataListener
import com.evmero.protocol.listener.data.ICameraDataListener
import com.evmero.protocol.listener.data.ICustomSettingDataListener
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener
import com.evmero.protocol.listener.data.IECGDetectListener
import com.evmero.protocol.listener.data.IHeartWaringDataListener
import com.evmero.protocol.listener.data.ILanguageDataListener
import com.evmero.protocol.listener.data.ILongSeatDataListener
import com.evmero.protocol.listener.data.ILowPowerListener
import com.evmero.protocol.listener.data.INightTurnWristeDataListener
import com.evmero.protocol.listener.data.IPwdDataListener
import com.evmero.protocol.listener.data.IResponseListener
import com.evmero.protocol.listener.data.IScreenLightTimeListener
import com.evmero.protocol.listener.data.ISocialMsgDataListener
import com.evmero.protocol.listener.data.ISportModelStateListener
import com.evmero.protocol.listener.data.IWeatherStatusDataListener
import com.evmero.protocol.model.datas.AlarmData
import com.evmero.protocol.model.datas.AlarmData2
import com.evmero.protocol.model.datas.AllSetData
import com.evmero.protocol.model.datas.BpSettingData
import com.evmero.protocol.model.datas.DeviceFunctionPackage1
import com.evmero.protocol.model.datas.DeviceFunctionPackage2
import com.evmero.protocol.model.datas.DeviceFunctionPackage3
import com.evmero.protocol.model.datas.DeviceFunctionPackage4
import com.evmero.protocol.model.datas.DeviceFunctionPackage5
import com.evmero.protocol.model.datas.FunctionDeviceSupportData
import com.evmero.protocol.model.datas.FunctionSocailMsgData
import com.evmero.protocol.model.datas.HeartWaringData
import com.evmero.protocol.model.datas.LanguageData
import com.evmero.protocol.model.datas.LongSeatData
import com.evmero.protocol.model.datas.LowPowerData
import com.evmero.protocol.model.datas.NightTurnWristeData
import com.evmero.protocol.model.datas.OriginData3
import com.evmero.protocol.model.datas.PersonInfoData
import com.evmero.protocol.model.datas.PwdData
import com.evmero.protocol.model.datas.ScreenLightTimeData
import com.evmero.protocol.model.datas.SleepData
import com.evmero.protocol.model.datas.SportModelOriginHeadData
import com.evmero.protocol.model.datas.SportModelStateData
import com.evmero.protocol.model.datas.WeatherData2
import com.evmero.protocol.model.datas.WeatherStatusData
import com.evmero.protocol.model.datas.weather.WeatherData
import com.evmero.protocol.model.enums.EBPDetectModel
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.model.enums.ELanguage
import com.evmero.protocol.model.enums.ESex
import com.evmero.protocol.model.enums.ESocailMsg
import com.evmero.protocol.model.enums.ESportType
import com.evmero.protocol.model.enums.ETimeMode
import com.evmero.protocol.model.enums.EWeatherType
import com.evmero.protocol.model.settings.Alarm2Setting
import com.evmero.protocol.model.settings.AlarmSetting
import com.evmero.protocol.model.settings.AllSetSetting
import com.evmero.protocol.model.settings.BpSetting
import com.evmero.protocol.model.settings.ContentPhoneSetting
import com.evmero.protocol.model.settings.ContentSetting
import com.evmero.protocol.model.settings.CustomSetting
import com.evmero.protocol.model.settings.CustomSettingData
import com.evmero.protocol.model.settings.DeviceTimeSetting
import com.evmero.protocol.model.settings.HeartWaringSetting
import com.evmero.protocol.model.settings.LongSeatSetting
import com.evmero.protocol.model.settings.NightTurnWristSetting
import com.evmero.protocol.model.settings.ReadOriginSetting
import com.evmero.protocol.model.settings.WeatherStatusSetting
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * Only the ringing job and the scan buffer live on the instance; the SDK manager, the listeners
 * and every LiveData sit in the companion, so they are shared by all callers for the whole process
 * rather than tied to one service object.
 */
class GSeriesBleService: BaseService() {
    /**
     * Holds the running ring-and-vibrate loop so ringAndAutoCancel starts at most one at a time;
     * the loop sets it back to null when it finishes.
     */
    private var findPhoneRingingJob: Job? = null
    /**
     * Collects each scanned device once by address during one scan; it is cleared on
     * onSearchStarted, and the same list instance is posted to liveScanResultList every time, so
     * observers see one list that grows in place.
     */
    private val scanDeviceList = ArrayList<SearchResult>()

    override fun onCreate() {
        super.onCreate()
        // Registered once per service creation so Bluetooth on/off changes update
        // liveBluetoothToggleState, which the watchdog reads; switching Bluetooth on also triggers
        // reconnectSavedDevice.
        vpoManager.registerBluetoothStateListener(bluetoothStateListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A missing extra yields -1, which matches no branch, so such an intent only reaches
            // super.onStartCommand.
            val op = intent.getIntExtra("operateAction", -1)
            LogKit.d(TAG, op.toString())
            when(op) {
                OPERATE_START_SCAN -> {
                    // A missing or unreadable "arg1" skips the scan; otherwise the device's model
                    // is handed over as the filter name.
                    intent.getParcelableExtra<PlatformSupportDevice>("arg1")?.let {
                        scanDevice(it.deviceModel)
                    }
                }
                OPERATE_STOP_SCAN -> {
                    stopScanDevice()
                }
                OPERATE_BIND_DEVICE -> {
                    val deviceInfo = intent.getParcelableExtra<PlatformSupportDevice>("arg1")
                    // Defaults to false, so the bind counts as a fresh one unless the caller
                    // passed true through connectDeviceService.
                    val isReconnect = intent.getBooleanExtra("arg2", false)
                    LogKit.d(TAG, "bindDevice mac=${deviceInfo?.mac}", true)
                    deviceInfo?.let {
                        // No in-flight check is made here, so a bind requested this way can start
                        // while another is still running; only the reconnect paths check
                        // bindingDeviceJob first.
                        bindDevice(it, isReconnect)
                    }
                }
                OPERATE_RECONNECT_SAVED_DEVICE -> {
                    connectSavedDevice()
                }
                OPERATE_UNBIND_DEVICE -> {
                    // Passing false clears the saved device config and stops the service, so
                    // nothing is reconnected afterwards.
                    disconnectDevice(false)
                }
                OPERATE_SYNC_PERSONAL_INFO -> {
                    syncPersonalInfoToDevice()
                }
            }
        }
        // The restart policy is whatever BaseService returns; this method adds no value of its
        // own.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun activeWatchDogForConnection() {
        // The loop is kept in watchDogJob and runs in lifecycleScope, so it ends only when that
        // coroutine is cancelled, for example when the service's lifecycle is destroyed.
        watchDogJob = runTask(lifecycleScope) {
            // 第一次等待
            delay(180000L)
            // Every guard below waits the same three minutes and then continues, so there is
            // exactly one check per three-minute period whichever branch is taken.
            while (true) {
                LogKit.w(TAG, "1、5分钟后经过看门狗的门前，看看它有有没有偷懒")
                LogKit.w(TAG, "2、看看蓝牙打开没，要是没有也管不了")
                // Comparing with false means a null state, before any Bluetooth event has been
                // received, does not count as off and the checks go on.
                if (liveBluetoothToggleState.value == false) {
                    /**
                     * 蓝牙都没开就不用管了
                     */
                    delay(180000L)
                    continue
                }

                LogKit.w(TAG, "3、绑定过设备没有？如果没有就不管了")
                // Without a bound G-series model there is no saved device to reconnect to.
                if (!DeviceConfigMMKV.isGSeriesModelBound()) {
                    delay(180000L)
                    continue
                }

                LogKit.w(TAG, "4、绑定过了，看看是不是已经连接好了，如果是连接了也不管了")
                val connectingDeviceState = liveConnectingDeviceState.value
                // Only CONNECT_STATE_COMPLETE skips the reconnect; any other state, including
                // null, falls through to the next checks.
                if (connectingDeviceState == CONNECT_STATE_COMPLETE) {
                    delay(180000L)
                    continue
                }

                LogKit.d(TAG, "5、是不是正在连呢？正在连的话就不好插手了")
                // Starting a reconnect now would overlap the bind already under way;
                // connectSavedDevice repeats this check for its other callers.
                if (bindingDeviceJob.isRunning) {
                    delay(180000L)
                    continue
                }

                LogKit.d(TAG, "6、没有在连，那就最后看看信息全不全")
                if (DeviceConfigMMKV.isGSeriesModelBound()) {
                    LogKit.d(TAG, "7、信息是全的，重连吧")
                    // connectSavedDevice still checks that the saved mac, name and password are
                    // all present before it binds.
                    connectSavedDevice()
                }

                // 每3分钟检查一次
                delay(180000L)
            }
        }
    }

    override fun connectSavedDevice() {
        LogKit.d(TAG, "连接之前保存的设备")
        // Both the watchdog and the Bluetooth-on path can arrive here, and this guard keeps them
        // from starting a second bind while one runs.
        if (bindingDeviceJob.isRunning) return
        DeviceConfigMMKV.deviceInfo?.let {
            val mac = it.mac
            val name = it.name
            val password = it.password
            // All three values must be non-empty; otherwise it returns quietly and leaves the
            // connection state untouched.
            if (mac.isNullOrEmpty() || name.isNullOrEmpty() || password.isNullOrEmpty()) {
                return
            }
            LogKit.d(TAG, "看看都保存了啥 mac:$mac, name:$name, password:***")
            // Always a reconnect, since the data comes from the saved config.
            bindDevice(it, true)
        }
    }

    override fun scanDevice(filterName: String?) {
        // The state is reset to idle first; the SDK callbacks below then move it to scanning,
        // stopped or cancelled.
        liveScanDeviceState.postValue(SCAN_STATE_IDLE)
        vpoManager.startScanDevice(object: SearchResponse {
            override fun onSearchStopped() {
                liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
            }

            override fun onSearchCanceled() {
                liveScanDeviceState.postValue(SCAN_STATE_CANCELLED)
            }

            override fun onSearchStarted() {
                liveScanDeviceState.postValue(SCAN_STATE_SCANNING)
                // Clearing at scan start keeps devices from an earlier scan out of the new list,
                // and posting right after shows observers an empty list.
                scanDeviceList.clear()
                liveScanResultList.postValue(this@GSeriesBleService.scanDeviceList)
            }

            override fun onDeviceFounded(p0: SearchResult?) {
                // A result without an address or a name is dropped, and so is one whose name is
                // the literal text "NULL".
                p0?.address?.let { address ->
                    p0.name?.let { name ->
                        if ("NULL" == name) return@let
                        // 如果设备已经存在就跳过
                        val devListTmp = scanDeviceList.find { it.address == address }
                        // Only the first result per address is kept: the same address seen twice
                        // is added and posted once.
                        if (devListTmp == null) {
                            scanDeviceList.add(p0)
                            liveScanResultList.postValue(scanDeviceList)
                        }
                    }
                }
            }
        })
    }

    suspend fun findDeviceByMac(macAddress: String): Boolean = suspendCoroutine { sc ->
        val isSearchCallBack = AtomicReference<Boolean?>(false)
        // The coroutine stays suspended until the passed callback resumes the continuation; the
        // Boolean and when it arrives are decided there, with the false flag shared between that
        // callback's invocations.
        vpoManager.startScanDevice(GSeriesBleServiceFindDeviceByMacClosure2x1(macAddress, isSearchCallBack, sc))
    }

    override fun stopScanDevice() {
        // Ends the SDK scan; the SearchResponse given to scanDevice is what reports the stopped or
        // cancelled state.
        vpoManager.stopScanDevice()
    }

    override fun bindDevice(deviceInfo: PlatformSupportDevice, isReconnect: Boolean) {
        // mac, name, password and deviceDuid must all be non-null; any null returns before a job
        // is started, and deviceDuid is only tested here while the whole deviceInfo goes to the
        // closure.
        val mac = deviceInfo.mac ?: return
        val deviceName = deviceInfo.name ?: return
        val password = deviceInfo.password ?: return
        deviceInfo.deviceDuid ?: return
        // The new job replaces bindingDeviceJob, which the watchdog and connectSavedDevice check
        // with isRunning to avoid overlapping binds.
        bindingDeviceJob = runTask(
            lifecycleScope, GSeriesBleServiceBindDeviceClosure(
                isReconnect,
                this,
                mac,
                deviceName,
                password,
                deviceInfo
            )
        )
    }

    override suspend fun connectDevice(mac: String, name: String): Boolean = suspendCoroutine { sc ->
        LogKit.d(TAG, "connectDevice mac=$mac name=$name", true)
        // The status listener is registered for this mac before connecting so disconnects of this
        // device reach bleConnectStatusListener.
        vpoManager.registerConnectStatusListener(mac, bleConnectStatusListener)
        // Starts at -1 and is shared by both SDK callbacks; the coroutine resumes only through
        // them, and since a continuation may be resumed only once, the two must not both resume it
        // for one call.
        val connectStatus = AtomicReference<Int?>()
        connectStatus.set(-1)
        LogKit.d(TAG, "connectDevice start", true)
        vpoManager.connectDevice(mac, name,
            GSeriesBleServiceConnectDeviceClosure2x1(connectStatus, sc),
            GSeriesBleServiceConnectDeviceClosure2x2(connectStatus, sc)
        )
    }

    override fun disconnectDevice(preserveData: Boolean) {
        // The watch is disconnected in both modes; preserveData only decides whether the saved
        // config goes too.
        vpoManager.disconnectWatch(bleWriteResponse)
        // Clearing the config means isGSeriesModelBound and connectSavedDevice find nothing
        // afterwards, so no automatic reconnect follows; the service then stops itself.
        if (!preserveData) {
            DeviceConfigMMKV.clearConfig()
            stopSelf()
        }
        // Posted in both modes, so observers see a disconnect even when the saved data is kept.
        liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
        // Cancels every work request tagged "g_series_sync_weather".
        WorkManager.getInstance(this).cancelAllWorkByTag("g_series_sync_weather")
    }

    suspend fun authPassword(password: String): Boolean = suspendCoroutine { sc ->
        supportFunctions = null
        // Besides the password result, this call routes the device's function and social-message
        // reports to functionDataListener and socialDataListener, which fill liveFunctionState and
        // liveSocialState.
        vpoManager.confirmDevicePwd(
            bleWriteResponse,
            GSeriesBleServiceAuthPasswordClosure2x1(sc),
            functionDataListener,
            socialDataListener,
            password, true
        )
    }

    override fun syncPersonalInfoToDevice() {
        // Without a stored user nothing is sent to the device.
        val user = UserConfigMMKV.user ?: return
        val weight = user.weight
        // A weight of 0.0 is sent as 65; any other value is truncated, so 72.8 becomes 72.
        val targetWeight = if (weight == 0.0) 65 else weight.toInt()
        val height = user.height
        // A height of 0.0 is sent as 165; otherwise it is truncated the same way, so 178.6 becomes
        // 178.
        val targetHeight = if (height == 0.0) 165 else height.toInt()
        // Only sex == 1 maps to MAN; every other value, 0 included, is sent as WOMEN.
        val targetSex = if (user.sex == 1) ESex.MAN else ESex.WOMEN
        val age = user.age
        val targetSteps = user.stepTarget
        // The result callback is empty, so success or failure of this write is not reported
        // anywhere.
        vpoManager.syncPersonInfo(bleWriteResponse, {
            // 设置个人信息回调
        }, PersonInfoData(targetSex, targetHeight, targetWeight, age, targetSteps))
    }

    suspend fun setListener() {
        // Needs the supported-function list already in liveFunctionState; without it nothing is
        // read or set and the method returns at once.
        val functionList = liveFunctionState.value ?: return

        vpoManager.readCustomSetting(bleWriteResponse, customSettingDataListener)
        // Each command is followed by a 300 ms pause so they go out one at a time: the eight fixed
        // steps take 2.4 s, and with all seven optional steps supported it is 15 pauses, 4.5 s.
        delay(300)

        vpoManager.readBattery(bleWriteResponse, batteryDataListener)
        delay(300)

        // Only the language code is compared, so any Chinese locale, such as zh_CN or zh_TW,
        // selects CHINA and everything else gets ENGLISH.
        val eLanguage = if (Locale.getDefault().language == Locale.CHINESE.language)
            ELanguage.CHINA else ELanguage.ENGLISH
        setLanguage(eLanguage)
        delay(300)

        if (functionList.longseat == EFunctionStatus.SUPPORT) {  // 长坐提醒
            vpoManager.readLongSeat(bleWriteResponse, longSeatDataListener)
            delay(300)
        }

        if (functionList.heartWaring == EFunctionStatus.SUPPORT) { // 心跳异常提醒
            vpoManager.readHeartWarning(bleWriteResponse, heartWarningDataListener)
            delay(300)
        }

        // Exactly one alarm read runs: the alarm2 list when supported, otherwise the older alarm
        // read, each feeding its own LiveData.
        if (functionList.alarm2 == EFunctionStatus.SUPPORT) {
            vpoManager.readAlarm2(bleWriteResponse, alarm2DataListener)
            delay(300)
        } else {
            vpoManager.readAlarm(bleWriteResponse, alarmDataListener)
            delay(300)
        }

        if (functionList.lowPower == EFunctionStatus.SUPPORT) {
            vpoManager.readLowPower(bleWriteResponse, lowPowerDataListener)
            delay(300)
        }

        if (functionList.nightTurnSetting == EFunctionStatus.SUPPORT) {
            vpoManager.readNightTurnWriste(bleWriteResponse, nightTurnWristDataListener)
            delay(300)
        }

        if (functionList.screenLightTime == EFunctionStatus.SUPPORT) {
            vpoManager.readScreenLightTime(bleWriteResponse, screenDataListener)
            delay(300)
        }

        if (functionList.multSportModel == EFunctionStatus.SUPPORT) {
            vpoManager.readSportModelState(bleWriteResponse, sportStateListener)
            delay(300)
        }

        val cal = Calendar.getInstance()
        // Sends the phone's current local date and time, always in 24-hour mode.
        vpoManager?.settingTime(bleWriteResponse, timeSettingListener,
            DeviceTimeSetting(
                TimeKit.getYear(cal),
                TimeKit.getMonth(cal) + 1,
                TimeKit.getDayOfMonth(cal),
                TimeKit.getHourOfDay(cal),
                TimeKit.getMinute(cal),
                TimeKit.getSecond(cal),
                ETimeMode.MODE_24
            )
        )
        delay(300)

        // 自动监测血氧
        vpoManager.readSpo2hAutoDetect(bleWriteResponse, spo2hDataListener)
        delay(300)

        // 查找手机
        vpoManager.settingFindPhoneListener(GSeriesBleServiceSetListenerClosure2x1(this))
        delay(300)

        // 读取血压
        vpoManager.readDetectBP(bleWriteResponse, bpSettingDataListener)
        delay(300)

        // Weather is read and the periodic sync work is queued only when the device reports
        // weather support.
        if (functionList.weatherFunction == EFunctionStatus.SUPPORT) {
            vpoManager.readWeatherStatusInfo(bleWriteResponse, weatherStatusDataListener)
            delay(300)
            syncWeatherToWatch()
        }
    }

    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice): Pair<Boolean, Exception?> =
        coroutineScope(GSeriesBleServiceSyncDeviceToCloudClosure2(deviceInfo))

    private fun syncWeatherToWatch() {
        val workManager = WorkManager.getInstance(this)
        // With KEEP, if work under this unique name already exists the new request is dropped, so
        // running setListener on each connect does not restart the schedule.
        workManager.enqueueUniquePeriodicWork(
            "g_series_unique_work_sync_weather",
            ExistingPeriodicWorkPolicy.KEEP,
            GSeriesSyncWeatherWorker.sendToWatch
        )
    }


    fun saveConfig(deviceInfo: PlatformSupportDevice) {
        // The old config is cleared first so no field from an earlier device remains next to the
        // new one.
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }

    override fun ringing(phoneNumber: String?) {
        // The call is forwarded only when the social settings are known and phone alerts are
        // SUPPORT_OPEN; otherwise nothing is sent.
        val socialData = liveSocialState.value ?: return
        if (socialData.phone != EFunctionStatus.SUPPORT_OPEN) return
        val contentSetting = ContentPhoneSetting(
            ESocailMsg.PHONE,
            forString(R.string.incoming_call),
            if (phoneNumber?.isNotEmpty() == true) phoneNumber
            else forString(R.string.unknown_phone_num)
        )
        sendSocialNotification(contentSetting)
        LogKit.d(TAG, "phoneNum:${phoneNumber ?: "unknown"}")
    }

    override fun offHook() {
        LogKit.d(TAG, "offHook")
        // Tells the device the call has been picked up or ended.
        offHookPhoneCall()
    }

    override fun answerCall() {
        LogKit.d(TAG, "answerCall")
    }

    fun ringAndAutoCancel() {
        // Set back to 5 on every call, even while a loop runs, so a repeated request makes the
        // current ringing last longer instead of starting another.
        findPhoneCountDown = 5
        if (!findPhoneRingingJob.isRunning) {
            // Vibration and ringtone start once per loop; the loop runs while the count is 0 or
            // more, so from 5 it makes six one-second passes, about 6 s, before both are stopped.
            findPhoneRingingJob = runTask(lifecycleScope) {
                VibratorUtil.startVibrate()
                MediaPlayUtil.playRinging()
                while (findPhoneCountDown >= 0) {
                    delay(1000)
                    findPhoneCountDown--
                }
                VibratorUtil.cancelVibrate()
                MediaPlayUtil.stopAndRelease()
                // Cleared so the next request starts a fresh loop.
                findPhoneRingingJob = null
            }
        }
    }

    companion object {
        private const val TAG = "VeeRing"
        /**
         * Created on first use and then shared by every instance method and companion function for
         * the life of the process.
         */
        val vpoManager: VPOperateManager by lazy(GSeriesBleServiceCompanionVpoManagerClosure2)

        /**
         * Lives in the companion so ringAndAutoCancel and its loop see the same count; the initial
         * 4 is overwritten with 5 when ringing starts.
         */
        private var findPhoneCountDown = 4
        /**
         * Cached supported-function list that functionDataListener merges later reports into;
         * authPassword resets it to null.
         */
        private var supportFunctions: FunctionDeviceSupportData? = null

        /**
         * One empty write response is used for every command, so per-write results are never
         * looked at.
         */
        private val bleWriteResponse = IBleWriteResponse { }

        /**
         * 扫描列表
         */
        val liveScanResultList = MutableLiveData<List<SearchResult>>()

        /**
         * 密码设置回调
         */
        val livePasswordSetting = MutableLiveData<PwdData>()

        /**
         * 个性化设置回调
         */
        val liveCustomSetting = MutableLiveData<CustomSettingData>()

        /**
         * 久坐设置回调
         */
        val liveLongSeatSetting = MutableLiveData<LongSeatData>()

        /**
         * 心跳异常设置回调
         */
        val liveHeartWarningSetting = MutableLiveData<HeartWaringData>()

        /**
         * 自动监测血氧回调
         */
        val liveAutoDetectSpo2h = MutableLiveData<AllSetData>()

        /**
         * 闹钟1设置回调
         */
        val liveAlarmSetting = MutableLiveData<AlarmData>()

        /**
         * 闹钟2设置回调
         */
        val liveAlarm2Setting = MutableLiveData<AlarmData2>()

        /**
         * 低功耗模式设置回调
         */
        val liveLowPowerSetting = MutableLiveData<LowPowerData>()

        /**
         * 屏幕时间设置回调
         */
        val liveScreenSetting = MutableLiveData<ScreenLightTimeData>()

        /**
         * 手腕翻转功能回调
         */
        val liveNightTurnWrist = MutableLiveData<NightTurnWristeData>()

        /**
         * 血压模式设置回调
         */
        val liveBpModeSetting = MutableLiveData<BpSettingData>()

        /**
         * 设备支持的功能列表
         */
        val liveFunctionState = MutableLiveData<FunctionDeviceSupportData>()

        /**
         * 社交信息设置
         */
        val liveSocialState = MutableLiveData<FunctionSocailMsgData>()

        /**
         * 运动状态回调
         */
        val liveSportState = MutableLiveData<SportModelStateData>()

        /**
         * 语言设置回调
         */
        val liveLanguage = MutableLiveData<LanguageData>()

        /**
         * 天气设置回调
         */
        val liveWeatherState = MutableLiveData<WeatherStatusData>()
        val liveWeatherSetState = MutableLiveData<WeatherStatusSetting>()


        private val bleConnectStatusListener = object : IABleConnectStatusListener {
            override fun onConnectStatusChanged(mac: String, status: Int) {
                LogKit.w(TAG, "设备连接状态更新，mac:${mac}, status:${status}")
                // Status changes are ignored while no G-series model is bound.
                if (!DeviceConfigMMKV.isGSeriesModelBound()) return
                // Only status 32 posts a disconnect; every other status is just logged.
                if (status == 32) {
                    liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
                }
            }
        }

        private val bluetoothStateListener = object : IABluetoothStateListener {
            override fun onBluetoothStateChanged(isTurnOn: Boolean) {
                LogKit.d(TAG, "isTurnOn:${isTurnOn}")
                // The toggle is posted first; off marks the device as disconnected, while on
                // restarts the service with the reconnect action, which ends in
                // connectSavedDevice.
                liveBluetoothToggleState.postValue(isTurnOn)
                if (!isTurnOn) {
                    liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
                } else {
                    reconnectSavedDevice()
                }
            }
        }

        private val customSettingDataListener = ICustomSettingDataListener {
            LogKit.w(TAG, "个性化设置：$it", true)
            liveCustomSetting.postValue(it)
        }

        private val longSeatDataListener = ILongSeatDataListener {
            LogKit.w(TAG, "读取久坐：$it", true)
            liveLongSeatSetting.postValue(it)
        }

        private val heartWarningDataListener = IHeartWaringDataListener {
            LogKit.w(TAG, "读取心率警报：$it", true)
            liveHeartWarningSetting.postValue(it)
        }

        private val spo2hDataListener = IAllSetDataListener {
            LogKit.w(TAG, "自动读取血氧配置：$it", true)
            liveAutoDetectSpo2h.postValue(it)
        }

        private val timeSettingListener = IResponseListener {
            LogKit.w("settingTime", "设置时间", true)
        }

        private val alarmDataListener = IAlarmDataListener {
            LogKit.w(TAG, "读取闹钟：$it", true)
            liveAlarmSetting.postValue(it)
        }

        private val alarm2DataListener = IAlarm2DataListListener {
            LogKit.w(TAG, "读取闹钟：$it", true)
            liveAlarm2Setting.postValue(it)
        }

        private val batteryDataListener = IBatteryDataListener {
            LogKit.w(TAG, "读取电量：$it", true)
            // Only the battery percentage goes to the shared liveDeviceBattery, not the whole
            // reply.
            liveDeviceBattery.postValue(it.batteryPercent)
        }

        private val lowPowerDataListener = ILowPowerListener {
            LogKit.w(TAG, "读取低功耗模式：$it", true)
            liveLowPowerSetting.postValue(it)
        }

        private val screenDataListener = IScreenLightTimeListener {
            LogKit.w(TAG, "读取亮屏设置：$it", true)
            liveScreenSetting.postValue(it)
        }

        private val nightTurnWristDataListener = INightTurnWristeDataListener {
            LogKit.w(TAG, "读取手腕转动设置：$it", true)
            liveNightTurnWrist.postValue(it)
        }

        private val bpSettingDataListener = IBPSettingDataListener {
            LogKit.w(TAG, "血压模式设置：$it", true)
            liveBpModeSetting.postValue(it)
        }

        private val sportStateListener = object : ISportModelStateListener {
            override fun onSportModelStateChange(p0: SportModelStateData?) {
                p0 ?: return
                LogKit.w(TAG, "运动状态：$p0", true)
                liveSportState.postValue(p0)
            }

            override fun onSportStopped() {
                LogKit.w(TAG, "运动状态：stop", true)
                // The stop is broadcast on the default EventBus rather than through
                // liveSportState, so subscribers elsewhere learn that the sport session ended.
                EventBus.getDefault().post(SportModeStopEvent())
            }
        }

        private val socialDataListener = object : ISocialMsgDataListener {
            override fun onSocialMsgSupportDataChange(p0: FunctionSocailMsgData) {
                liveSocialState.postValue(p0)
                LogKit.w(TAG, "社交消息设置：$p0", true)
            }

            // Both report variants post to the same LiveData, so observers cannot tell which one
            // arrived.
            override fun onSocialMsgSupportDataChange2(p0: FunctionSocailMsgData) {
                liveSocialState.postValue(p0)
                LogKit.w(TAG, "社交消息设置：${p0}", true)
            }
        }

        private val languageDataListener = ILanguageDataListener {
            liveLanguage.postValue(it)
            LogKit.w("languageData", "语言设置: $it", true)
        }

        private val weatherStatusDataListener = IWeatherStatusDataListener {
            liveWeatherState.postValue(it)
            LogKit.w("read weatherData", "读取天气设置:${it}", true)
        }

        private val weatherDataListener = IWeatherStatusDataListener {
            // Weather-data write results are only logged and reach no LiveData.
            LogKit.w("set weatherData", "设置天气数据:${it}", true)
        }

        private val functionDataListener = object : IDeviceFuctionDataListener {
            override fun onFunctionSupportDataChange(p0: FunctionDeviceSupportData?) {
                // The first report after a reset replaces the cache outright; if that report is
                // null the cache stays null, so the next report replaces it too.
                if (supportFunctions == null) {
                    supportFunctions = p0
                    p0?.let { liveFunctionState.postValue(p0) }
                } else {
                    // Later reports are merged field by field: a field is copied only when its new
                    // status is neither UNSUPPORT nor UNKONW, so a SUPPORT kept earlier is never
                    // downgraded, while a new SUPPORT_OPEN overwrites it.
                    val functions = supportFunctions ?: return
                    if (p0 == null) return
                    if (p0.bp != EFunctionStatus.UNSUPPORT && p0.bp != EFunctionStatus.UNKONW) {
                        functions.bp = p0.bp
                    }
                    if (p0.drink != EFunctionStatus.UNSUPPORT && p0.drink != EFunctionStatus.UNKONW) {
                        functions.drink = p0.drink
                    }
                    if (p0.longseat != EFunctionStatus.UNSUPPORT && p0.longseat != EFunctionStatus.UNKONW) {
                        functions.longseat = p0.longseat
                    }
                    if (p0.heartWaring != EFunctionStatus.UNSUPPORT && p0.heartWaring != EFunctionStatus.UNKONW) {
                        functions.heartWaring = p0.heartWaring
                    }
                    if (p0.weChatSport != EFunctionStatus.UNSUPPORT && p0.weChatSport != EFunctionStatus.UNKONW) {
                        functions.weChatSport = p0.weChatSport
                    }
                    if (p0.camera != EFunctionStatus.UNSUPPORT && p0.camera != EFunctionStatus.UNKONW) {
                        functions.camera = p0.camera
                    }
                    if (p0.fatigue != EFunctionStatus.UNSUPPORT && p0.fatigue != EFunctionStatus.UNKONW) {
                        functions.fatigue = p0.fatigue
                    }
                    if (p0.spo2H != EFunctionStatus.UNSUPPORT && p0.spo2H != EFunctionStatus.UNKONW) {
                        functions.spo2H = p0.spo2H
                    }
                    if (p0.spo2HAdjuster != EFunctionStatus.UNSUPPORT && p0.spo2HAdjuster != EFunctionStatus.UNKONW) {
                        functions.spo2HAdjuster = p0.spo2HAdjuster
                    }
                    if (p0.spo2HBreathBreak != EFunctionStatus.UNSUPPORT && p0.spo2HBreathBreak != EFunctionStatus.UNKONW) {
                        functions.spo2HBreathBreak = p0.spo2HBreathBreak
                    }
                    if (p0.women != EFunctionStatus.UNSUPPORT && p0.women != EFunctionStatus.UNKONW) {
                        functions.women = p0.women
                    }
                    if (p0.alarm2 != EFunctionStatus.UNSUPPORT && p0.alarm2 != EFunctionStatus.UNKONW) {
                        functions.alarm2 = p0.alarm2
                    }
                    if (p0.newCalcSport != EFunctionStatus.UNSUPPORT && p0.newCalcSport != EFunctionStatus.UNKONW) {
                        functions.newCalcSport = p0.newCalcSport
                    }
                    if (p0.countDown != EFunctionStatus.UNSUPPORT && p0.countDown != EFunctionStatus.UNKONW) {
                        functions.countDown = p0.countDown
                    }
                    if (p0.angioAdjuster != EFunctionStatus.UNSUPPORT && p0.angioAdjuster != EFunctionStatus.UNKONW) {
                        functions.angioAdjuster = p0.angioAdjuster
                    }
                    if (p0.screenLight != EFunctionStatus.UNSUPPORT && p0.screenLight != EFunctionStatus.UNKONW) {
                        functions.screenLight = p0.screenLight
                    }
                    if (p0.heartDetect != EFunctionStatus.UNSUPPORT && p0.heartDetect != EFunctionStatus.UNKONW) {
                        functions.heartDetect = p0.heartDetect
                    }
                    if (p0.sportModel != EFunctionStatus.UNSUPPORT && p0.sportModel != EFunctionStatus.UNKONW) {
                        functions.sportModel = p0.sportModel
                    }
                    if (p0.nightTurnSetting != EFunctionStatus.UNSUPPORT && p0.nightTurnSetting != EFunctionStatus.UNKONW) {
                        functions.nightTurnSetting = p0.nightTurnSetting
                    }
                    if (p0.hidFuction != EFunctionStatus.UNSUPPORT && p0.hidFuction != EFunctionStatus.UNKONW) {
                        functions.hidFuction = p0.hidFuction
                    }
                    if (p0.screenStyleFunction != EFunctionStatus.UNSUPPORT && p0.screenStyleFunction != EFunctionStatus.UNKONW) {
                        functions.screenStyleFunction = p0.screenStyleFunction
                    }
                    if (p0.beathFunction != EFunctionStatus.UNSUPPORT && p0.beathFunction != EFunctionStatus.UNKONW) {
                        functions.beathFunction = p0.beathFunction
                    }
                    if (p0.hrvFunction != EFunctionStatus.UNSUPPORT && p0.hrvFunction != EFunctionStatus.UNKONW) {
                        functions.hrvFunction = p0.hrvFunction
                    }
                    if (p0.weatherFunction != EFunctionStatus.UNSUPPORT && p0.weatherFunction != EFunctionStatus.UNKONW) {
                        functions.weatherFunction = p0.weatherFunction
                    }
                    if (p0.screenLightTime != EFunctionStatus.UNSUPPORT && p0.screenLightTime != EFunctionStatus.UNKONW) {
                        functions.screenLightTime = p0.screenLightTime
                    }
                    if (p0.precisionSleep != EFunctionStatus.UNSUPPORT && p0.precisionSleep != EFunctionStatus.UNKONW) {
                        functions.precisionSleep = p0.precisionSleep
                    }
                    if (p0.ecg != EFunctionStatus.UNSUPPORT && p0.ecg != EFunctionStatus.UNKONW) {
                        functions.ecg = p0.ecg
                    }
                    if (p0.multSportModel != EFunctionStatus.UNSUPPORT && p0.multSportModel != EFunctionStatus.UNKONW) {
                        functions.multSportModel = p0.multSportModel
                    }
                    if (p0.lowPower != EFunctionStatus.UNSUPPORT && p0.lowPower != EFunctionStatus.UNKONW) {
                        functions.lowPower = p0.lowPower
                    }
                    if (p0.findDeviceByPhone != EFunctionStatus.UNSUPPORT && p0.findDeviceByPhone != EFunctionStatus.UNKONW) {
                        functions.findDeviceByPhone = p0.findDeviceByPhone
                    }
                    // The cached object is changed in place and posted again; fields not listed
                    // above, such as wathcDay, keep the values from the first report.
                    supportFunctions = functions
                    liveFunctionState.postValue(functions)
                    LogKit.w(TAG, "支持的功能列表：$functions", true)
                }
            }

            // The five package reports are accepted and ignored.
            override fun onDeviceFunctionPackage1Report(p0: DeviceFunctionPackage1?) { }
            override fun onDeviceFunctionPackage2Report(p0: DeviceFunctionPackage2?) { }
            override fun onDeviceFunctionPackage3Report(p0: DeviceFunctionPackage3?) { }
            override fun onDeviceFunctionPackage4Report(p0: DeviceFunctionPackage4?) { }
            override fun onDeviceFunctionPackage5Report(p0: DeviceFunctionPackage5?) { }
        }

        private val passwordDataListener = IPwdDataListener {
            livePasswordSetting.postValue(it)
            LogKit.w(TAG, "密码设置：$it", true)
        }

        /**
         * Each call sends a fresh intent to the running service, or creates it; a null action
         * means no "operateAction" extra, and an empty or null Bundle adds no extras.
         */
        private fun startService(action: Int? = null, args: Bundle? = null) {
            val app = CommonApp.obtain() as App
            val intent = Intent(app, GSeriesBleService::class.java)
            action?.let { intent.putExtra("operateAction", it) }
            if (args != null && args.size() > 0) intent.putExtras(args)
            // From Android 8.0 the platform requires a service started with startForegroundService
            // to call startForeground shortly afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) app.startForegroundService(intent)
            else app.startService(intent)
        }







        fun startScanService(deviceInfo: PlatformSupportDevice) {
            // The device travels under "arg1", the key onStartCommand reads.
            startService(OPERATE_START_SCAN, bundleOf("arg1" to deviceInfo))
        }

        fun stopScanService() {
            startService(OPERATE_STOP_SCAN)
        }

        fun connectDeviceService(deviceInfo: PlatformSupportDevice, isConnectFromSavedDevice: Boolean) {
            // "arg1" and "arg2" match the keys read in the bind branch of onStartCommand.
            startService(OPERATE_BIND_DEVICE, bundleOf(
                "arg1" to deviceInfo, "arg2" to isConnectFromSavedDevice
            ))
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

        /**
         * The config functions skip the service intent and call the SDK directly, sending replies
         * to the same listeners as the reads, so the matching LiveData reflects the new value
         * after each write.
         */
        fun configSocial(config: FunctionSocailMsgData) {
            vpoManager.settingSocialMsg(bleWriteResponse, socialDataListener, config)
        }

        fun configAlarmClock(configList: List<AlarmSetting>) {
            vpoManager.settingAlarm(bleWriteResponse, alarmDataListener, configList)
        }

        fun modifyAlarmClock2(config: Alarm2Setting) {
            // Modify, delete and add all report through alarm2DataListener into liveAlarm2Setting.
            vpoManager.modifyAlarm2(bleWriteResponse, alarm2DataListener, config)
        }

        fun deleteAlarm2(deleteClock: Alarm2Setting) {
            vpoManager.deleteAlarm2(bleWriteResponse, alarm2DataListener, deleteClock)
        }

        fun addAlarm2(addClock: Alarm2Setting) {
            vpoManager.addAlarm2(bleWriteResponse, alarm2DataListener, addClock)
        }

        fun configLongSeat(config: LongSeatSetting) {
            vpoManager.settingLongSeat(bleWriteResponse, config, longSeatDataListener)
        }

        fun configHeartWarning(config: HeartWaringSetting) {
            vpoManager.settingHeartWarning(bleWriteResponse, heartWarningDataListener, config)
        }

        fun configNightTurnWrist(config: NightTurnWristSetting) {
            vpoManager.settingNightTurnWriste(bleWriteResponse, nightTurnWristDataListener, config)
        }

        fun configLowPowerMode(enable: Boolean) {
            vpoManager.settingLowpower(bleWriteResponse, lowPowerDataListener, enable)
        }

        fun configBpMode(config: BpSetting) {
            vpoManager.settingDetectBP(bleWriteResponse, bpSettingDataListener, config)
        }

        fun startDetectBp(listener: IBPDetectDataListener) {
            // Always starts in DETECT_MODEL_PRIVATE, while stopDetectBp stops whatever mode the
            // caller passes.
            vpoManager.startDetectBP(bleWriteResponse, listener, EBPDetectModel.DETECT_MODEL_PRIVATE)
        }

        fun stopDetectBp(model: EBPDetectModel) {
            vpoManager.stopDetectBP(bleWriteResponse, model)
        }

        fun configScreenTime(duration: Int) {
            vpoManager.setScreenLightTime(bleWriteResponse, screenDataListener, duration)
        }

        fun configAutoDetectSpo2h(config: AllSetSetting) {
            vpoManager.settingSpo2hAutoDetect(bleWriteResponse, spo2hDataListener, config)
        }

        fun configCustomSettings(config: CustomSetting) {
            vpoManager.changeCustomSetting(bleWriteResponse, customSettingDataListener, config)
        }

        fun clearDeviceData() {
            // Sends the clear command with no result listener, so completion is not reported.
            vpoManager.clearDeviceData(bleWriteResponse)
        }

        fun updateBattery() {
            // Reads the battery again; the result arrives in liveDeviceBattery through
            // batteryDataListener.
            vpoManager.readBattery(bleWriteResponse, batteryDataListener)
        }

        fun setPassword(password: String) {
            // Only a 4-character password that StringKit.isDigital accepts is sent; anything else,
            // such as "123", is dropped without feedback.
            if (password.length == 4 && StringKit.isDigital(password)) {
                vpoManager.modifyDevicePwd(bleWriteResponse, passwordDataListener, password)
            }
        }

        fun startSportMode(sportType: Int) {
            // Codes 1 to 10 map to a sport type; any other code, for example 0 or 11, becomes NONE
            // and is still sent to the device.
            val sportModel = when(sportType) {
                1 -> ESportType.OUTDOOR_RUNNING
                2 -> ESportType.OUTDOOR_WALK
                3 -> ESportType.INDOOR_RUNNING
                4 -> ESportType.INDOOR_WALK
                5 -> ESportType.HIKE
                6 -> ESportType.TREADMILLS
                7 -> ESportType.OUTDOOR_RIDING
                8 -> ESportType.INDOOR_RIDING
                9 -> ESportType.ELLIPTICAL
                10 -> ESportType.ROWING_MACHINE
                else -> ESportType.NONE
            }
            // Start and stop both report through sportStateListener, so liveSportState and the
            // stop event cover sessions begun here.
            vpoManager.startMultSportModel(bleWriteResponse, sportStateListener, sportModel)
        }

        fun stopSportMode() {
            vpoManager.stopSportModel(bleWriteResponse, sportStateListener)
        }

        fun startEcgDetect(listener: IECGDetectListener) {
            vpoManager.startDetectECG(bleWriteResponse as BleWriteResponse?, true, listener)
        }

        fun stopEcgDetect(listener: IECGDetectListener) {
            vpoManager.stopDetectECG(
                bleWriteResponse as BleWriteResponse?,
                true,
                listener
            )
        }

        fun startCameraMode(listener: ICameraDataListener) {
            vpoManager.startCamera(bleWriteResponse, listener)
        }

        fun stopCameraMode(listener: ICameraDataListener) {
            vpoManager.stopCamera(bleWriteResponse, listener)
        }

        fun sendSocialNotification(content: ContentSetting) {
            vpoManager.sendSocialMsgContent(bleWriteResponse, content)
        }

        fun offHookPhoneCall() {
            vpoManager.offhookOrIdlePhone(bleWriteResponse)
        }

        fun setLanguage(language: ELanguage) {
            vpoManager.settingDeviceLanguage(bleWriteResponse, languageDataListener, language)
        }

        fun setWeather(weatherData: WeatherData) {
            vpoManager.settingWeatherData(bleWriteResponse, weatherData, weatherDataListener)
        }

        fun setWeather2(weatherList: List<WeatherData2>) {
            vpoManager.settingWeatherData2(bleWriteResponse, weatherList, weatherDataListener)
        }

        fun setWeatherState(crc: Int, isEnable: Boolean, type: EWeatherType) {
            // The crc, enable flag and type are wrapped in one WeatherStatusSetting; the reply
            // lands in liveWeatherState.
            vpoManager.settingWeatherStatusInfo(bleWriteResponse, WeatherStatusSetting(crc, isEnable, type), weatherStatusDataListener)
        }

        fun startFindDevice() {
            // Start and stop each pass a new callback object; nothing here keeps either one.
            vpoManager.startFindDeviceByPhone(bleWriteResponse, GSeriesBleServiceCompanionStartFindDeviceClosure())
        }

        fun stopFindDevice() {
            vpoManager.stopFindDeviceByPhone(bleWriteResponse, GSeriesBleServiceCompanionStopFindDeviceClosure())
        }



        suspend fun readFiveMinuteData(day: Int, position: Int, onlyThatDay: Boolean): List<OriginData3> = suspendCoroutine { sc ->
            val isDataOk = AtomicReference<Boolean?>(false)
            val resultList = arrayListOf<OriginData3>()
            // Uses the device's wathcDay value, or 3 when no function list has been received yet.
            val readDay = liveFunctionState.value?.wathcDay ?: 3
            // Results are gathered into resultList alongside the shared isDataOk flag, and the
            // coroutine resumes only when the passed callback resumes it.
            vpoManager.readOriginDataBySetting(
                bleWriteResponse,
                GSeriesBleServiceCompanionReadFiveMinuteDataClosure2x1(
                    resultList,
                    isDataOk,
                    sc
                ),
                ReadOriginSetting(day, position, onlyThatDay, readDay)
            )
        }

        suspend fun readSleepData(): List<SleepData> = suspendCoroutine { sc ->
            val resultList = arrayListOf<SleepData>()
            val readDay = liveFunctionState.value?.wathcDay ?: 3
            // Uses the same day count and fallback of 3 as readFiveMinuteData; the list is
            // returned once the callback resumes the coroutine.
            vpoManager.readSleepData(bleWriteResponse, GSeriesBleServiceCompanionReadSleepDataClosure2x1(resultList, sc), readDay)
        }

        suspend fun readSportData(): List<SingleSportRecordData> = suspendCoroutine { sc ->
            val sportDataEntityList = arrayListOf<SingleSportRecordData>()
            // Shared with the callback together with the user id, device id and output list; the
            // callback decides when the coroutine resumes.
            val resultList = AtomicReference<SportModelOriginHeadData?>()
            // With no user id or no bound device id this returns an empty list without reading the
            // device, so the caller goes on rather than staying suspended.
            val userId = UserConfigMMKV.user?.uid ?: return@suspendCoroutine sc.resume(emptyList())
            // Same as above: a missing deviceDuid returns an empty list.
            val macId = DeviceConfigMMKV.deviceInfo?.deviceDuid ?: return@suspendCoroutine sc.resume(emptyList())
            vpoManager.readSportModelOrigin(
                bleWriteResponse,
                GSeriesBleServiceCompanionReadSportDataClosure2x1(resultList, userId, macId, sportDataEntityList, sc)
            )
        }
    }
}
