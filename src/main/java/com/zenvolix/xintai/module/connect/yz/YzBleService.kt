/*
 * Runs Bluetooth LE scanning and device binding as an Android service that callers never touch
 * directly. Companion functions turn each request into a service start that carries an operation
 * code in the "operateAction" extra, with any argument under "arg1". The overridden instance
 * methods scan, bind and disconnect, and report progress through the inherited liveScanDeviceState
 * and liveConnectingDeviceState. A bind runs in this order: GPS and Bluetooth checks, connect,
 * polling of the connection broadcast, a server serial check, cloud sync, and finally the device
 * is saved to DeviceConfigMMKV.
 */
package com.zenvolix.xintai.module.connect.yz

import android.bluetooth.le.ScanCallback
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.HwDevice
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.Sensor
import com.zenvolix.xintai.hwDevice.HwDeviceBroadcastReceiver
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.getBluetoothAdapter
import com.zenvolix.xintai.tools.isBluetoothTurnOn
import com.zenvolix.xintai.tools.isGpsOpen
import com.zenvolix.xintai.tools.isRunning
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

/**
 * Extends BaseService; the operations below run on the service instance once a companion call has
 * started it.
 */
class YzBleService : BaseService() {

    /**
     * The same instance goes to both startScan and stopScan, because Android matches a scan to
     * stop by its callback object.
     */
    private val bleScanCallback = object : ScanCallback() {}
    /**
     * Cancelled before each new scan and on stop, so at most one scan job stays referenced.
     */
    private var scanJob: Job? = null
    private var ppgJob:Job?=null


    override fun onCreate() {
        super.onCreate()
    }

    companion object {

        val TAG: String = YzBleService::class.java.simpleName
        /**
         * These share the "operateAction" extra with the OPERATE_* codes, so their values must
         * differ from those codes.
         */
        const val MEASURE_PPG = 8           // 指令
        const val STOP_MEASURE_PPG = 9    // 指令

        val liveScanResultList = MutableLiveData<List<HwDevice>>()
        /**
         * Cleared at the start of every scanDevice call, so it holds only the devices found by the
         * current scan.
         */
        internal val mScanDeviceList = ArrayList<HwDevice>() //保存扫描到的设备信息

        var latestPPGId: Long? = 0

        /**
         * Holds one of the PPG_STATE_* values (130 to 135) and starts at PPG_STATE_NOTHING.
         */
        val measurePpgState = MutableLiveData(PPG_STATE_NOTHING)                 //保存当前测量状态
        const val PPG_STATE_NOTHING = 130
        const val PPG_STATE_ING = 131
        const val PPG_STATE_OK = 132
        const val PPG_STATE_FAIL = 133
        const val PPG_STATE_STOP = 134
        const val PPG_STATE_UPLOAD_FAIL = 135

        val ppgSensorState = MutableLiveData<Sensor>()  //状态发生改变



        /**
         * On API 26 and above the service is started as a foreground service, and Android then
         * expects it to call startForeground shortly afterwards.
         */
        private fun startService(action: Int? = null, args: Bundle? = null) {
            val app = CommonApp.obtain() as App
            val serviceIntent = Intent(app, YzBleService::class.java)
            action?.let { actionId ->
                serviceIntent.putExtra("operateAction", actionId)
            }
            // A null or empty bundle is skipped, so a call such as startScan sends only the
            // operation code.
            if (args != null && args.size() > 0) {
                serviceIntent.putExtras(args)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                app.startForegroundService(serviceIntent)
            } else {
                app.startService(serviceIntent)
            }
        }


        fun startScan() {
            startService(OPERATE_START_SCAN)


        }

        fun stopScan() {
            startService(OPERATE_STOP_SCAN)
        }

        /**
         * The device is sent as JSON under "arg1". If the name or MAC is null or empty, the call
         * only logs an error and no service start happens.
         */
        fun connectDevice(deviceModel: PlatformSupportDevice) {
            if (!deviceModel.name.isNullOrEmpty() && !deviceModel.mac.isNullOrEmpty()) {
                startService(OPERATE_BIND_DEVICE, args = bundleOf("arg1" to JsonKit.parseToJson(deviceModel)))
            } else {
                LogKit.e(TAG, "connectDevice 参数为空", true)
            }
        }

        /**
         * The boolean uses the same "arg1" key that connectDevice uses for its JSON.
         */
        fun disconnectDeviceByHelp(delBle: Boolean) {
            startService(OPERATE_DISCONNECT_DEVICE, args = bundleOf("arg1" to delBle))
        }

        fun disconnectDeviceService() {
            startService(OPERATE_UNBIND_DEVICE)
        }


        fun reconnectSavedDevice() {
            startService(OPERATE_RECONNECT_SAVED_DEVICE)
        }

        fun measurePpg() {
            startService(MEASURE_PPG)
        }

        fun stopPpg() {
            startService(STOP_MEASURE_PPG)
        }

    }

    /**
     * With no adapter or no LE scanner, for example when Bluetooth is off, it posts
     * SCAN_STATE_STOPPED and returns. Otherwise it posts SCANNING, drops the previous job and
     * result list, and stops any scan on this callback before starting a new one.
     */
    override fun scanDevice(filterName: String?) {
        val adapter = getBluetoothAdapter()
        if (adapter == null || adapter.bluetoothLeScanner == null) {
            // 蓝牙已经关闭
            liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
            LogKit.e(TAG, "蓝牙扫描失败", true)
            return
        }


        liveScanDeviceState.postValue(SCAN_STATE_SCANNING)
        LogKit.d(TAG, "开始扫描", true)
        scanJob?.cancel()
        mScanDeviceList.clear()

        // 普通扫描
        adapter.bluetoothLeScanner.stopScan(bleScanCallback)
        scanJob = lifecycleScope.launch {
            adapter.bluetoothLeScanner.startScan(bleScanCallback)
        }
    }

    /**
     * Without an adapter or LE scanner it returns without posting any state, so observers keep the
     * last scan state.
     */
    override fun stopScanDevice() {
        val blueAdapter = getBluetoothAdapter() ?: return
        if (blueAdapter.bluetoothLeScanner == null) {
            return
        }
        LogKit.d(TAG, "停止扫描", true)
        scanJob?.cancel()
        blueAdapter.bluetoothLeScanner.stopScan(bleScanCallback)
        liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
    }


    /**
     * While a bind job is still running, further calls are ignored rather than queued.
     */
    override fun bindDevice(deviceInfo: PlatformSupportDevice, isReconnect: Boolean) {
        if (bindingDeviceJob.isRunning()) {
            return
        }
        bindingDeviceJob = lifecycleScope.launch {
            LogKit.d(TAG, "开始连接job", true)
            // A missing MAC or name ends the job before CONNECTING is posted, so observers see no
            // state change.
            val mac: String = deviceInfo.mac ?: return@launch
            val name: String = (deviceInfo.name) ?: return@launch
            liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECTING)

            if (!isGpsOpen(this@YzBleService)) {
                ToastKit.show(R.string.gps_required)
                liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_FAIL)
                return@launch
            }
            // 蓝牙没有开启
            if (!isBluetoothTurnOn()) {
                ToastKit.show(R.string.need_to_turn_on_bt)
                liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_FAIL)
                return@launch
            }

            LogKit.d(TAG, "调用连接方法", true)

            // The connection state is polled below only if this call returns true.
            val success = connectDevice(mac = mac, name = name)
            // 连接设备失败
            if (!success) {
                liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_FAIL)
                return@launch
            }

            LogKit.d(TAG, "监听连接状态", true)
            // Stays -1 when there is no broadcast yet or it lacks a "state" extra.
            var state = -1
            // The range 0..20 gives 21 waits of 500 ms each, about 10.5 s in total. The loop exits
            // early once the broadcast reports 2, which the check below accepts as connected.
            for (index in 0..20) { // 最多等待约10秒
                delay(500)
                // 设备已经连接
                state = HwDeviceBroadcastReceiver.hwConnectStatusBroadcastReceiver.value?.getIntExtra("state", -1) ?: -1
                if (state == 2) {
                    break
                }
            }

            // 检查如果失败了，返回失败结果
            val deviceConfig = deviceInfo
            // Any final state other than 2, including -1, fails the bind.
            if (deviceConfig == null || state != 2) {
                ToastKit.show("未查询到设备数据")
                LogKit.d(TAG, "未查询到设备数据", true)
                liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_FAIL)
                return@launch
            }

            // A serial the server does not confirm posts AUTH_FAIL instead of CONNECT_FAIL.
            if (!checkSN(deviceConfig.sn)) {
                ToastKit.show(R.string.device_sn_not_exist_storage)
                LogKit.d(TAG, "未查询到SN", true)
                liveConnectingDeviceState.postValue(CONNECT_STATE_AUTH_FAIL)
                return@launch
            }


            getBatteryInfo()

            deviceInfo.sn = deviceConfig.sn
            deviceInfo.firmwareVersion = deviceConfig.firmwareVersion


            // CONNECT_SUCCESS is posted again after the sync. postValue delivers only the latest
            // value pending for the main thread, so observers may skip straight from one state to
            // a later one.
            liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_SUCCESS)

            LogKit.d(TAG, "更新服务端连接状态", true)
            // Only the Boolean part is read. When it is false, the device is not saved to
            // DeviceConfigMMKV.
            val cloudRet = syncDeviceToCloud(deviceInfo)

            if (!cloudRet.first) {
                liveConnectingDeviceState.postValue(CONNECT_STATE_SYNC_FAIL)
                LogKit.d(TAG, "更新服务端连接状态失败", true)
                return@launch
            }

            LogKit.d(TAG, "连接成功", true)
            //UI标记过程完成
            liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_SUCCESS)
            // Any old config is cleared before the new device is stored.
            DeviceConfigMMKV.clearConfig()
            DeviceConfigMMKV.deviceInfo = deviceInfo

            //Ui标记同步云端完成
            liveConnectingDeviceState.postValue(CONNECT_STATE_COMPLETE)
        }
    }


    override suspend fun connectDevice(mac: String, name: String): Boolean {
        return suspendCoroutine { }
    }


    internal suspend fun getBatteryInfo() {
    }

    /**
     * Whether the server has this serial number in its warehouse, as the hw kit checks before a
     * bind; a failed or refused request counts as not found.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun checkSN(sn: String?): Boolean {
        // A null or empty serial returns false without making a request.
        if (sn.isNullOrEmpty()) return false
        // tryAwait yields null when the request fails, and only a non-null result counts as found.
        return getRequest(
            "/user/device/checkDeviceWarehoused",
            hashMapOf(Pair("sn", sn)),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait() != null
    }

    /**
     * Posts DISCONNECT, clears the stored config and stops the service, whatever preserveData is
     * set to.
     */
    override fun disconnectDevice(preserveData: Boolean) {
        liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
        DeviceConfigMMKV.clearConfig()
        stopSelf()
    }


    /**
     * Returns (true, null) in every case, so bindDevice always goes on to save the device.
     */
    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice): Pair<Boolean, Exception?> {
        return coroutineScope {
            Pair<Boolean, Exception?>(true, null)
        }
    }

    /*测量ppg*/
    private fun measurePpg(duration: Int) {
    }


}
