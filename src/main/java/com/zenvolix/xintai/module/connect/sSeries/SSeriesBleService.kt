/*
 * Runs a background service that drives a series of Bluetooth watches through a vendor SDK. It
 * scans for watches, connects and binds them, keeps the link alive, and passes on calls, settings
 * and sport records. Companion helpers build an Intent that carries an operateAction code, and
 * sometimes a PlatformSupportDevice under arg1, then start the service. onStartCommand turns that
 * code into a scan, bind, disconnect, unbind, profile sync or reconnect. Progress goes out through
 * live data, and device info saved in DeviceConfigMMKV lets the watchdog and connectSavedDevice
 * reconnect later. Sport sync uses suspending wrappers that turn SDK callbacks into one step after
 * another.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.MediaPlayUtil
import com.zenvolix.xintai.tools.VibratorUtil
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.isRunning
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.talbeto.sdk.Callback
import com.talbeto.sdk.Connection
import com.talbeto.sdk.Scanner
import com.talbeto.sdk.TGAPI
import com.talbeto.sdk.TGCommandManager
import com.talbeto.sdk.bean.TGAlarm
import com.talbeto.sdk.bean.TGBatteryInfo
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig
import com.talbeto.sdk.bean.TGHeartRateRangeConfig
import com.talbeto.sdk.bean.TGNotDisturbConfig
import com.talbeto.sdk.bean.TGProfile
import com.talbeto.sdk.bean.TGRaiseWristConfig
import com.talbeto.sdk.bean.TGRemindDrinking
import com.talbeto.sdk.bean.TGSedentaryConfig
import com.talbeto.sdk.bean.TGSportRecord
import com.talbeto.sdk.bean.TGSyncSwim
import com.talbeto.sdk.bean.TGWeather
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * The scanner and command manager are created lazily on first use, while the connection client
 * sClient lives in the companion so the service and the static helpers share one client.
 */
class SSeriesBleService : BaseService() {
    internal val sScanner: Scanner by lazy(SSeriesBleServiceSScannerClosure2)

    private val sManager: TGCommandManager by lazy(SSeriesBleServiceSManagerClosure2)

    /**
     * Set only by connectSavedDevice, which registers it on the scanner in place of
     * scannerListener for the reconnect scan.
     */
    internal var checkScannerListener: Scanner.OnScanListener? = null

    /**
     * Holds the callback registered by the latest bindDevice call, and stays null until the first
     * bind.
     */
    internal var connectListener: Connection.Callback? = null

    /**
     * A device is accepted only if it has a non-empty name that contains TE WATCH in any letter
     * case, and its address is not already in scanDeviceList, so each watch appears once per scan.
     */
    private val scannerListener = object : Scanner.OnScanListener {
        override fun onScanResult(device: BluetoothDevice?) {
            if (device == null) return
            if (TextUtils.isEmpty(device.name)) return
            if (device.name?.contains("TE WATCH", true) != true) return
            val find = scanDeviceList.firstOrNull {
                device.address == it.address
            }
            if (find != null) return
            scanDeviceList.add(device)
            // The same mutable list instance is posted each time, so observers get the whole set
            // found so far rather than just the new device.
            liveScanResultList.postValue(scanDeviceList)
        }

        override fun onScanFinished() {
            liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
        }

        // A failed scan is posted as SCAN_STATE_CANCELLED, while a normal end posts
        // SCAN_STATE_STOPPED, so observers can tell the two apart.
        override fun onScanFailed(errorCode: Int) {
            liveScanDeviceState.postValue(SCAN_STATE_CANCELLED)
        }
    }


    /**
     * Results of the current user scan. scanDevice clears it before each start, and
     * scannerListener keeps its addresses unique.
     */
    private val scanDeviceList = arrayListOf<BluetoothDevice>()

    /**
     * Dispatches on the operateAction extra set by the companion's startService. A missing extra
     * reads as -1 and matches no branch, and a null intent skips the block, so in both cases only
     * the base handling runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.also {
            val action = it.getIntExtra("operateAction", -1)
            when (action) {
                OPERATE_START_SCAN -> {
                    scanDevice(null)
                }

                OPERATE_STOP_SCAN -> {
                    stopScanDevice()
                }

                OPERATE_BIND_DEVICE -> {
                    // A bind request without a device under arg1 is dropped and no state is
                    // posted.
                    val deviceInfo = it.getParcelableExtra<PlatformSupportDevice>("arg1") ?: return@also
                    bindDevice(deviceInfo, false)
                }

                OPERATE_DISCONNECT_DEVICE -> {
                    // Passing false also clears the saved config and stops the service.
                    disconnectDevice(false)
                }

                OPERATE_UNBIND_DEVICE -> {
                    unbindDevice()
                }

                OPERATE_SYNC_PERSONAL_INFO -> {
                    syncPersonalInfoToDevice()
                }

                OPERATE_RECONNECT_SAVED_DEVICE -> {
                    connectSavedDevice()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Loops with no exit of its own, waking every 180000 ms. Each round is skipped when Bluetooth
     * is off, no device of this series is bound, the state is already complete or a bind job is
     * running. Otherwise it calls connectSavedDevice.
     */
    override fun activeWatchDogForConnection() {
        watchDogJob = lifecycleScope.runTask {
            while (true) {
                //每3分钟检查一次连接状态，必要时重连
                delay(180_000)
                LogKit.w(javaClass.simpleName, "isConnected: ${sClient.isConnected}")
                LogKit.w(javaClass.simpleName, "1、5分钟后经过看门狗的门前，看看它有有没有偷懒")
                LogKit.w(javaClass.simpleName, "2、看看蓝牙打开没，要是没有也管不了")
                // continue skips only this round, so the next round checks again after the next
                // delay.
                if (!sScanner.isEnabled) continue
                LogKit.w(javaClass.simpleName, "3、绑定过设备没有？如果没有就不管了")
                if (!DeviceConfigMMKV.isSSeriesModelBound()) continue
                LogKit.w(
                    javaClass.simpleName, "4、绑定过了，看看是不是已经连接好了，如果是连接了也不管了"
                )
                // Read from the live data's current value, which can lag behind a postValue that
                // has not been delivered yet.
                val state = liveConnectingDeviceState.value
                if (state == CONNECT_STATE_COMPLETE) continue
                LogKit.d(
                    javaClass.simpleName,
                    "5、是不是正在连呢？正在连的话就不好插手了"
                )
                // A running bind job means a connection attempt is already in progress, so
                // starting another here would overlap it.
                if (bindingDeviceJob.isRunning()) continue
                LogKit.d(
                    javaClass.simpleName,
                    "6、没有在连，那就最后看看信息全不全"
                )
                if (!DeviceConfigMMKV.isSSeriesModelBound()) continue
                LogKit.d(javaClass.simpleName, "7、信息是全的，重连吧")
                connectSavedDevice()
            }
        }
    }

    /**
     * Returns early if a bind is running or the saved mac or name is missing. Otherwise it starts
     * bindDevice with isReconnect true, and at the same time starts a startScan(10) for the saved
     * mac through checkScannerListener.
     */
    override fun connectSavedDevice() {
        LogKit.d(javaClass.simpleName, "连接之前保存的设备")
        if (bindingDeviceJob.isRunning()) return
        val deviceInfo = DeviceConfigMMKV.deviceInfo ?: return
        val mac = deviceInfo.mac
        val name = deviceInfo.name
        if (mac.isNullOrEmpty() || name.isNullOrEmpty()) return
        LogKit.d(javaClass.simpleName, "看看都保存了啥 mac:$mac, name:$name,")
        bindDevice(deviceInfo, true)
        // Starts as false and is handed to the scan listener closure together with the mac, this
        // service and the device info.
        val deviceFound = AtomicReference<Boolean?>(false)
        liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECTING)
        //扫描保存的设备，由扫描监听处理结果
        checkScannerListener = SSeriesBleServiceConnectSavedDeviceClosure(
            mac, deviceFound, this@SSeriesBleService, deviceInfo
        )
        sScanner.initialize()
        // scannerListener is removed so this scan does not add devices to the list shown by the
        // user scan.
        sScanner.removeOnScanListener(scannerListener)
        sScanner.addOnScanListener(checkScannerListener)
        // enable is called a second time only when the first call returns false, and the second
        // result is not checked.
        if (!sScanner.enable()) {
            sScanner.enable()
        }
        sScanner.startScan(10)
    }

    /**
     * Posts idle and then scanning, clears the results of the previous scan and calls
     * startScan(10). Devices arrive through scannerListener, and the end arrives through
     * onScanFinished or onScanFailed.
     */
    override fun scanDevice(filterName: String?) {
        liveScanDeviceState.postValue(SCAN_STATE_IDLE)
        if (!sScanner.initialize()) {
            sScanner.initialize()
        }
        sScanner.addOnScanListener(scannerListener)
        if (!sScanner.enable()) {
            sScanner.enable()
        }
        LogKit.d(javaClass.simpleName, "startScan")
        liveScanDeviceState.postValue(SCAN_STATE_SCANNING)
        scanDeviceList.clear()
        sScanner.startScan(10)
    }

    /**
     * Stops the scan only if one is running, but always posts stopped, so the state is reset even
     * when no scan was active.
     */
    override fun stopScanDevice() {
        if (sScanner.isScanning) {
            sScanner.stopScan()
        }
        liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
    }

    /**
     * The callback is stored in connectListener so that onError can remove this same instance.
     * Each call removes the callback registered by an earlier call before replacing the field.
     */
    override fun bindDevice(deviceInfo: PlatformSupportDevice, isReconnect: Boolean) {
        // Without a mac, no callback is registered and no state is posted.
        val mac = deviceInfo.mac ?: return
        connectListener?.let { sClient.removeConnectionCallback(it) }
        connectListener = object : Connection.Callback {
            override fun onConnectionStateChange(state: Int) {

            }

            // The bind command is sent only after the SDK reports the link as ready. The closure
            // gets isReconnect and the device info for what follows.
            override fun onReady(name: String?, extra: String?) {
                sManager.bind(SSeriesBleServiceBindDeviceOnReadyClosure1x1(this@SSeriesBleService, isReconnect, deviceInfo))
            }

            override fun onError(errorCode: Int) {
                LogKit.d("Client.connect()", "connect error")
                liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_FAIL)
                sClient.removeConnectionCallback(connectListener)
                // With isReconnect true the saved config is kept. With false, disconnectDevice
                // clears it and stops the service.
                disconnectDevice(isReconnect)
            }
        }
        sClient.addConnectionCallback(connectListener)
        liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECTING)
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
        val remoteDevice = defaultAdapter.getRemoteDevice(mac)
        LogKit.d(javaClass.simpleName, "bondState: ${remoteDevice.bondState}")
        // Bonding is requested in every bond state except BOND_BONDING, and connect(mac) is called
        // right away without waiting for the bond result.
        if (remoteDevice.bondState != BluetoothDevice.BOND_BONDING) remoteDevice.createBond()
        sClient.connect(mac)
    }

    @Deprecated("不使用suspendCoroutine", ReplaceWith("true"))
    override suspend fun connectDevice(mac: String, name: String): Boolean {
        return true
    }

    /**
     * Closes the link only when it is connected, but always posts disconnected. When preserveData
     * is false it also clears DeviceConfigMMKV and stops the service, so nothing is left to
     * reconnect.
     */
    override fun disconnectDevice(preserveData: Boolean) {
        if (sClient.isConnected) {
            sClient.disconnect()
            sClient.close()
        }
        if (!preserveData) {
            DeviceConfigMMKV.clearConfig()
            stopSelf()
        }
        liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
    }

    /**
     * Does nothing unless connected. The unbind command is sent first, and only on its success are
     * the link closed, the config cleared, the service stopped and the state posted. On failure
     * everything stays connected and saved.
     */
    private fun unbindDevice() {
        if (!sClient.isConnected) return
        sManager.unbind(true, object : Callback<Void?> {
            override fun onSuccess(p0: Void?) {
                LogKit.w("unbindDevice", "success: $p0")
                sClient.disconnect()
                sClient.close()
                DeviceConfigMMKV.clearConfig()
                stopSelf()
                liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
            }

            override fun onFailure(p0: Throwable?) {
                LogKit.w("unbindDevice", "failure: $p0")
            }
        })
    }

    /**
     * Sends call status 1 through syncCallStatus. offHook below sends the same value.
     */
    override fun answerCall() {
        sManager.syncCallStatus(1, voidCallback("answerCall"))
    }

    override fun offHook() {
        sManager.syncCallStatus(1, voidCallback("syncCallStatus"))
    }

    /**
     * Skipped unless the call reminder setting is on. A null or empty number is replaced by the
     * localized unknown-number text, and the contact name is sent empty.
     */
    override fun ringing(phoneNumber: String?) {
        if (!SSeriesDeviceSettingsFragment.callReminderSet) return
        val number = if (phoneNumber.isNullOrEmpty()) {
            forString(R.string.unknown_phone_num)
        } else {
            phoneNumber
        }
        //name - 来电联系人姓名 number - 来电号码
        sManager.remindCall("", number, voidCallback("remindCall"))
    }

    /**
     * The old config is cleared before the new device info is stored, so values from an earlier
     * device are not mixed with the new one.
     */
    internal fun saveConfig(deviceInfo: PlatformSupportDevice) {
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }

    /**
     * Reads the battery, syncs the time and then applies the saved find-phone setting, with 300 ms
     * delays between the commands. It must be called from a coroutine.
     */
    internal suspend fun setListener() {
        //读取电量
        sManager.getBatteryInfo(batteryDataListener)
        delay(300)
        //同步设备时间
        sManager.syncTime(voidCallback("syncTime"))
        delay(300)
        if (SSeriesDeviceSettingsFragment.findPhoneSet) {
            setFindPhoneOnOff(true)
        } else {
            setFindPhoneOnOff(false)
        }
    }

    /**
     * A weight or height of zero falls back to 65 or 165, and a value such as 70.9 is cut to 70.
     * Sex 1 maps to gender 0, and every other value maps to 1. The birthday must be non-null text
     * in yyyy-MM-dd form, because the !! throws on null and parse throws ParseException on other
     * text.
     */
    override fun syncPersonalInfoToDevice() {
        val user = UserConfigMMKV.user ?: return
        val weight = if (user.weight == 0.0) 65 else user.weight.toInt()
        val height = if (user.height == 0.0) 165 else user.height.toInt()
        val gender = if (user.sex == 1) 0 else 1
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val birthday = simpleDateFormat.parse(user.birthday!!)
        val tgProfile = TGProfile()
        tgProfile.setBirthday(birthday)
        tgProfile.setGender(gender)
        tgProfile.setHeight(height)
        tgProfile.setWeight(weight)
        val step = user.stepTarget
        // With whole numbers, a sleepTarget of 450 gives hours 7 and minutes 30, and a
        // calorieTarget of 250000 gives kcal 250.
        val hours = (user.sleepTarget / 60)
        val minutes = user.sleepTarget - hours * 60
        val kcal = user.calorieTarget / 1000
        val distance = user.distanceTarget
        sManager.setTarget(step, hours, minutes, kcal, distance, SSeriesBleServiceSyncPersonalInfoToDeviceClosure2())
    }

    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice) =
        coroutineScope(SSeriesBleServiceSyncDeviceToCloudClosure2(deviceInfo))

    companion object {
        // Created once, on first use, and shared by the service instance and every companion
        // helper.
        val sClient: TGAPI by lazy(SSeriesBleServiceCompanionSClientClosure2)

        // Receives scanDeviceList itself from scannerListener, not a copy.
        val liveScanResultList = MutableLiveData<List<BluetoothDevice>>()

        // Shared by setListener and updateBattery. A null result is ignored, and the level is
        // posted as an Int to BaseService.liveDeviceBattery.
        private val batteryDataListener = object : Callback<TGBatteryInfo?> {
            override fun onSuccess(p0: TGBatteryInfo?) {
                p0 ?: return
                BaseService.liveDeviceBattery.postValue(p0.level.toInt())
            }

            override fun onFailure(p0: Throwable?) {
                LogKit.e("battery listener", "get battery failure: $p0")
            }
        }

        private val remindCallListener = TGCommandManager.OnEventListener {

        }

        private val musicOperateListener = TGCommandManager.OnEventListener {

        }

        // Every companion action goes through here. The action code travels as operateAction, and
        // extras are added only from a non-empty bundle. From API 26 the service is started as a
        // foreground service, and Android then requires it to call startForeground soon after it
        // starts.
        private fun startService(action: Int? = null, args: Bundle? = null) {
            val context = CommonApp.obtain() as App
            val intent = Intent(context, SSeriesBleService::class.java)
            action?.also {
                intent.putExtra("operateAction", it)
            }
            if (args != null && args.size() > 0) {
                intent.putExtras(args)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun startScanService(deviceInfo: PlatformSupportDevice) {
            startService(
                OPERATE_START_SCAN, bundleOf(
                    "arg1" to deviceInfo,
                )
            )
        }

        fun stopScanService() {
            startService(OPERATE_STOP_SCAN)
        }

        // The device goes under arg1, where onStartCommand reads it for OPERATE_BIND_DEVICE.
        fun connectDeviceService(deviceInfo: PlatformSupportDevice) {
            startService(
                OPERATE_BIND_DEVICE, bundleOf(
                    "arg1" to deviceInfo,
                )
            )
        }

        fun disconnectDeviceService() {
            startService(OPERATE_DISCONNECT_DEVICE)
        }

        fun unbindDeviceService() {
            startService(OPERATE_UNBIND_DEVICE)
        }

        fun reconnectSavedDevice() {
            startService(OPERATE_RECONNECT_SAVED_DEVICE)
        }

        fun syncPersonalInfoToDeviceService() {
            startService(OPERATE_SYNC_PERSONAL_INFO)
        }


        private fun voidCallback(tag: String) = SSeriesBleServiceCompanionVoidCallbackClosure(tag)

        private fun intCallback(tag: String) = SSeriesBleServiceCompanionIntCallbackClosure(tag)

        // Adds listeners that only log events, data updates and find-phone events. Each call
        // registers a new set alongside any earlier ones.
        fun setActionListener() {
            sClient.commandManager.addOnEventListener {
                LogKit.w("SSeries Event Listener", "${it.toString()}")
            }

            sClient.commandManager.addOnDataUpdatedListener {
                LogKit.w("Series DataUpdate Listener", "${it.toString()}")
            }

            sClient.commandManager.addOnFindPhoneListener {
                LogKit.w("Find Phone Listener", "${it.toString()}")
            }
        }

        fun updateBattery() {
            sClient.commandManager.getBatteryInfo(batteryDataListener)
        }

        // The closure passes the alarms read from the watch to getAlarms.
        fun syncAlarmList(getAlarms: (List<TGAlarm>) -> Unit) {
            sClient.commandManager.syncAlarms(SSeriesBleServiceCompanionSyncAlarmListClosure(getAlarms))
        }

        private var alarmSettingListener: TGCommandManager.OnDataUpdatedListener? = null

        // Each call replaces the data-updated listener of the call before, so an update resyncs
        // the alarms once; null only removes it.
        fun setAlarmSettingListener(getAlarms: ((List<TGAlarm>) -> Unit)?) {
            alarmSettingListener?.let { sClient.commandManager.removeOnDataUpdatedListener(it) }
            alarmSettingListener = getAlarms?.let { TGCommandManager.OnDataUpdatedListener { syncAlarmList(getAlarms) } }
            alarmSettingListener?.let { sClient.commandManager.addOnDataUpdatedListener(it) }
        }

        fun configAlarmClock(list: List<TGAlarm>) {
            sClient.commandManager.setAlarms(list, SSeriesBleServiceCompanionConfigAlarmClockClosure())
        }

        fun configLongSeat(config: TGSedentaryConfig) {
            sClient.commandManager.setSedentary(config, voidCallback("setSedentary"))
        }

        fun configRaiseWrist(config: TGRaiseWristConfig) {
            sClient.commandManager.setRaiseWrist(config, voidCallback("setRaiseWrist"))
        }

        @Deprecated("饮水设置无法生效")
        fun configDrinkRemind(config: TGRemindDrinking) {
            sClient.commandManager.remindDrinking(config, voidCallback("remindDrinking"))
        }

        fun configNotDisturb(config: TGNotDisturbConfig) {
            sClient.commandManager.setNotDisturbMode(config, voidCallback("setNotDisturbMode"))
        }

        fun configCameraOnOff(enable: Boolean) {
            sClient.commandManager.setCameraOnOff(enable, voidCallback("setCameraOnOff"))
        }

        private var findPhoneListenerAdded = false

        // Only the first call adds the find-phone listener. Event 0 starts vibration and ringing,
        // and event 1 stops both.
        fun setFindPhoneOnOff(isOn: Boolean, timeOut: Int = 10) {
            if (!findPhoneListenerAdded) sClient.commandManager.addOnFindPhoneListener {
                when (it) {
                    //开始找手机
                    0 -> {
                        VibratorUtil.startVibrate()
                        MediaPlayUtil.playRinging()
                    }

                    //结束找手机
                    1 -> {
                        VibratorUtil.cancelVibrate()
                        MediaPlayUtil.stopAndRelease()
                    }
                }
            }
            findPhoneListenerAdded = true
            // The switch and the timeout are sent on every call, even after the listener exists,
            // and timeOut defaults to 10.
            sClient.commandManager.setFindPhoneOnOff(
                isOn, timeOut, voidCallback("setFindPhoneOnOff")
            )
        }

        fun configHRMonitoringMode(config: TGHeartRateMonitoringModeConfig) {
            sClient.commandManager.setHeartRateMonitoringMode(
                config, voidCallback("setHeartRateMonitoringMode")
            )
        }

        fun configHeartRateRange(config: TGHeartRateRangeConfig) {
            sClient.commandManager.setHeartRateRange(config, voidCallback("setHeartRateRange"))
        }

        fun setCityName(cityName: String) {
            sClient.commandManager.setCity(cityName, voidCallback("setCity"))
        }

        // The on or off switch is always sent first, and the weather data follows only when
        // turning it on.
        fun setWeather(isOn: Boolean, weather: TGWeather) {
            sClient.commandManager.setWeatherOnOff(isOn, voidCallback("setWeatherOnOff"))
            if (isOn) {
                sClient.commandManager.setWeather(weather, voidCallback("setWeather"))
            }
        }

        // Turning music off sends only the switch and does not remove musicOperateListener.
        fun setMusicOnOff(isOn: Boolean) {
            sClient.commandManager.setMusicOnOff(isOn, voidCallback("setMusicOnOff"))
            if (isOn) {
                sClient.commandManager.addOnEventListener(musicOperateListener)
            }
        }

        fun syncMusic(musicName: String, isPlaying: Boolean, maxVol: Int, curVol: Int) {
            sClient.commandManager.syncMusic(
                musicName, isPlaying, maxVol, curVol, intCallback("syncMusic")
            )
            sClient.commandManager.addOnEventListener(musicOperateListener)
        }

        fun sendNotification(title: String, phoneNumber: String, content: String, msgType: Int) {
            sClient.commandManager.syncMessage(
                title, phoneNumber, content, msgType, intCallback("sendNotification")
            )
        }

        // A new dial sync manager is created for each call and started with the id and path. Its
        // results go to the closure.
        fun getWatchFace(id: Int, path: String) {
            val manager = sClient.newSyncDialManager()
            manager.setCallback(SSeriesBleServiceCompanionGetWatchFaceClosure())
            manager.start(id, path)
        }

        fun setWatchFace(id: Int) {
            sClient.commandManager.setCloudWatch(id, intCallback("setWatchFace"))
        }

        fun deleteWatchFace(id: Int) {
            sClient.commandManager.setCloudWatchOperate(id, 2, intCallback("deleteWatchFace"))
        }

        // Reads records one at a time: fetch a record, enrich it with swim data if needed, convert
        // it, then acknowledge it with syncOneSportRecordCompleted before fetching the next. If
        // any record is null, the records already collected are returned, or null if there are
        // none. The same total count is stored on every converted record.
        suspend fun readAllUnSyncSportData(): List<SingleSportRecordData>? {
            // The count is read once before the loop, so the loop asks for exactly that many
            // records.
            val singleRecordDataList = ArrayList<SingleSportRecordData>()
            val user = UserConfigMMKV.user ?: return null
            val uid = user.uid ?: return null
            val deviceInfo = DeviceConfigMMKV.deviceInfo ?: return null
            val duid = deviceInfo.deviceDuid ?: return null
            //逐条读取未同步的运动记录
            val unSyncSportCount = getUnSyncSportCount() ?: return null
            // The records are read strictly in order, because each suspend call waits for its SDK
            // callback before the next command.
            repeat(unSyncSportCount) {
                val tgSRD = syncOneSportRecord()
                // The return inside repeat leaves the whole function, since repeat is inline, and
                // a null record is not acknowledged with syncOneSportRecordCompleted.
                val newTgSRD = getSwimData(tgSRD)
                    ?: return if (singleRecordDataList.isEmpty()) null else singleRecordDataList
                val singleSRD = tgSRD2singleSRD(newTgSRD, duid, unSyncSportCount, uid)
                singleRecordDataList.add(singleSRD)
                syncOneSportRecordCompleted()
            }
            return singleRecordDataList
        }

        /**
         * 从游泳运动中读取游泳数据
         *
         * */
        private suspend fun getSwimData(tgSRD: TGSportRecord?): TGSportRecord? {
            if (tgSRD == null) return null
            // Non-swim records pass through unchanged. Only type 54 records are merged with the
            // next swim record from the watch.
            if (tgSRD.type.toInt() != 54) return tgSRD
            val calendar = Calendar.getInstance()
            val today = TimeKit.getDayOfMonth(calendar)
            val thisMonth = TimeKit.getMonth(calendar)
            calendar.timeInMillis = tgSRD.date.time
            val recordDay = TimeKit.getDayOfMonth(calendar)
            val recordMonth = TimeKit.getMonth(calendar)
            //不是今天的记录视为历史记录
            val isHistory = today != recordDay || thisMonth != recordMonth
            // If no swim record arrives, the sport record is returned unchanged and endSyncSwim is
            // not sent.
            val outDoorSwim = syncOneSwimRecord(isHistory) ?: return tgSRD
            endSyncSwimRecord(isHistory)
            tgSRD.run {
                calories = outDoorSwim.calories
                // Scaled by 60 to match the seconds that tgSRD2singleSRD uses for duration, so a
                // swim of 25 becomes 1500.
                duration = outDoorSwim.duration * 60
                distance = outDoorSwim.confirmDistance
            }
            return tgSRD
        }

        /**********************************************
         ****** 协程化
         **********************************************/

        internal suspend fun getUnSyncSportCount(): Int? = suspendCoroutine { cont ->
            sClient.commandManager.getRecordCount(SSeriesBleServiceCompanionGetUnSyncSportCountClosure2x1(cont))
        }

        // Like getUnSyncSportCount, this suspends until the closure resumes cont. If the SDK never
        // calls back it stays suspended, and a second resume throws IllegalStateException.
        internal suspend fun syncOneSportRecord(): TGSportRecord? = suspendCoroutine { cont ->
            sClient.commandManager.syncOneRecord(SSeriesBleServiceCompanionSyncOneSportRecordClosure2x1(cont))
        }

        private fun syncOneSportRecordCompleted() {
            sClient.commandManager.syncOneRecordCompleted(voidCallback(""))
        }

        // Opens a swim sync session. endSyncSwimRecord closes it with the same isHistory value.
        internal suspend fun syncOneSwimRecord(isHistory: Boolean): TGSyncSwim? =
            suspendCoroutine { cont ->
                sClient.commandManager.beginSyncSwim(isHistory, SSeriesBleServiceCompanionSyncOneSwimRecordClosure2x1(cont))
            }

        private fun endSyncSwimRecord(isHistory: Boolean) {
            sClient.commandManager.endSyncSwim(isHistory, voidCallback(""))
        }

        /**********************************************
         ****** 方法封装
         **********************************************/

        private fun getMinHeart(list: List<TGSportRecord.HeartRateItem>): Int {
            // Starts at 999 so the first lower rate replaces it, and an empty list returns 0
            // instead. For example, rates 80, 72 and 95 give 72.
            var minHeart = 999
            list.forEach {
                if (minHeart > it.heartrate) minHeart = it.heartrate
            }
            return if (list.isEmpty()) 0 else minHeart
        }

        private fun tgSRD2singleSRD(
            tgSRD: TGSportRecord, duid: String, recordCount: Int, uid: String
        ): SingleSportRecordData {
            // The name is looked up from the mapped local type, not from the watch type.
            val sportName = SingleSportRecordData.getNameByType(tgSRDType2singleSRDType(tgSRD.type.toInt()))
            val sportType = tgSRDType2singleSRDType(tgSRD.type.toInt())
            // Multiplied by 1000, the reverse of the division used for calorieTarget in
            // syncPersonalInfoToDevice, so 250 becomes 250000.
            val consumptionCalories = (tgSRD.calories * 1000)
            // Holds the record's distance, which the constructor comment below also labels as
            // distance.
            val stepNum = tgSRD.distance
            val totalExerciseTime = tgSRD.duration
            // Adds the duration in seconds, times 1000, to the start time in ms. A start at
            // 10:00:00 with duration 1800 gives 10:30:00.
            val stopTimeStamp = tgSRD.date.time + tgSRD.duration * 1000
            val avgHeartRate = tgSRD.avgHr
            val maxHeartRate = tgSRD.maxHr
            val heartRateMap = tgSRD.hearts
            val minHeartRate = getMinHeart(heartRateMap)

            // Multiplied by 60 into the seconds noted at the aerobicTime argument, so 12 becomes
            // 720.
            val aerobicTime = tgSRD.aerobicExercise * 60
            val startTimeStamp1 = tgSRD.date.time
            // The division happens before the conversion to Double, so any fraction dropped by
            // integer division is already gone.
            val avgPace = (tgSRD.avgPaceSecs / 1000).toDouble()
            val startTimeStamp2 = tgSRD.date.time

            val steps = tgSRD.step
            val avgSpm = tgSRD.avgStrideFrequency
            return SingleSportRecordData(
                sportName,
                sportType,
                consumptionCalories, //运动消耗的能量值
                0,
                0,
                duid,
                null,
                stepNum, //运动距离
                null,
                totalExerciseTime, //总运动时长(秒)
                stopTimeStamp, //开始时间加运动时长(毫秒)
                avgHeartRate,
                0,
                maxHeartRate,
                12,
                0,
                minHeartRate,
                aerobicTime, //有氧运动时长,单位秒
                0,
                0,
                0L,
                recordCount,
                startTimeStamp1,
                avgPace,
                startTimeStamp2,
                steps,
                uid,
                avgSpm,
                null,
                null,
                null,
            )
        }

        //手表运动类型转换为本地运动类型
        private fun tgSRDType2singleSRDType(type: Int) = when (type) {
            // A watch type that is not listed maps to 16. Type 54, the one getSwimData enriches,
            // maps to 11.
            4 -> 5
            8 -> 15
            10 -> 8
            18 -> 14
            21 -> 12
            75 -> 13
            56 -> 9
            57 -> 10
            48 -> 1
            49 -> 3
            50 -> 7
            52 -> 2
            53 -> 4
            54 -> 11
            else -> 16
        }
    }
}
