package com.zenvolix.xintai.module.connect.hwSeries

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.hwDevice.DeviceHwAcKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.tools.isRunning
import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import com.altania.iwearkit.data.store.HiHealthDataStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/**
 * Connection service of the Huawei-style watches. Scanning and connecting go through
 * DeviceHwAcKit and the wear kit; settings are read and written with the kit's query and set
 * calls, each naming its item ("item"/"value" to query, "setItem"/"setValue" to set).
 */
class HwSeriesBleService : BaseService() {

    companion object {
        const val TAG = "HwSeriesBleService"

        private fun hwQ(item: String): Pair<JSONObject, String> = Pair(JSONObject().put("item", item), item)
        private fun hwSet(item: String): Pair<String, String> = Pair(item, item)

        val hwQ_sedentaryReminderSwitch = hwQ("sedentaryReminderSwitch")
        val hwSet_sedentaryReminderSwitch = hwSet("sedentaryReminderSwitch")
        val hwQ_TRUSleepSwitch = hwQ("TRUSleepSwitch")
        val hwSet_TRUSleepSwitch = hwSet("TRUSleepSwitch")
        val hwQ_bloodOxygenSwitch = hwQ("bloodOxygenSwitch")
        val hwSet_bloodOxygenSwitch = hwSet("bloodOxygenSwitch")
        val hwQ_continueMeasureHeartRateSwitch = hwQ("continueMeasureHeartRateMode")
        val hwSet_continueMeasureHeartRateSwitch = hwSet("continueMeasureHeartRateMode")
        val hwQ_minHeartRateAlarm = hwQ("minHeartRateAlarm")
        val hwSet_minHeartRateAlarm = hwSet("minHeartRateAlarm")
        val hwQ_maxHeartRateAlarm = hwQ("maxHeartRateAlarm")
        val hwSet_maxHeartRateAlarm = hwSet("maxHeartRateAlarm")
        val hwQ_bloodOxygenAlarm = hwQ("bloodOxygenAlarm")
        val hwSet_bloodOxygenAlarm = hwSet("bloodOxygenAlarm")
        val hwQ_maxHeartRate = hwQ("maxHeartRate")
        val hwSet_maxHeartRate = hwSet("maxHeartRate")
        val hwQ_languageAndUnit = hwQ("languageAndUnit")
        val hwSet_languageAndUnit = hwSet("languageAndUnit")
        val hwQ_notificationPushSwitch = hwQ("notificationSwitch")
        val hwSet_notificationPushSwitch = hwSet("notificationSwitch")
        val hwSet_notificationTrustList = hwSet("notificationTrustList")

        private val deviceMac: String
            get() = DeviceConfigMMKV.deviceInfo?.mac ?: DeviceHwAcKit.hwDeviceMac

        /**
         * Reads one setting. On success the second value is the item's value (an Int or a
         * JSONObject); on failure it is a JSONObject whose ERROR_MSG tells why.
         */
        suspend fun query(cmd: Pair<JSONObject, String>): Pair<Boolean, Any?> = suspendCoroutine { cont ->
            LogKit.d(TAG, "query ${cmd.second}: ${cmd.first}")
            HiHealthDataStore.query(CommonApp.obtain() as Context, deviceMac, cmd.first.toString(), resultCallback(cont))
        }

        /** Writes one setting; the value goes to the device as text (a number or JSON). */
        suspend fun set(cmd: Pair<String, String>, value: Any): Pair<Boolean, Any?> = suspendCoroutine { cont ->
            val request = JSONObject().put("setItem", cmd.first).put("setValue", value.toString())
            LogKit.d(TAG, "set ${cmd.second}: $request")
            HiHealthDataStore.set(CommonApp.obtain() as Context, deviceMac, request.toString(), resultCallback(cont))
        }

        private fun resultCallback(cont: kotlin.coroutines.Continuation<Pair<Boolean, Any?>>) = object : ResultCallback {
            override fun onResult(resultCode: Int, data: Any?) {
                LogKit.d(TAG, "result $resultCode $data")
                cont.resume(
                    if (resultCode == 0) Pair(true, parseValue(data))
                    else Pair(false, JSONObject().put("ERROR_MSG", data?.toString() ?: resultCode.toString()))
                )
            }
        }

        /** The kit answers a JSON text; its "value" (or the whole answer without one) is the result. */
        private fun parseValue(data: Any?): Any? {
            val text = data?.toString() ?: return null
            val value: Any = runCatching { JSONObject(text).let { if (it.has("value")) it.get("value") else it } }
                .getOrDefault(text)
            if (value !is String) return value
            return value.toIntOrNull() ?: runCatching { JSONObject(value) }.getOrDefault(value)
        }

        private fun startService(action: Int? = null, args: Bundle? = null) {
            val app = CommonApp.obtain() as App
            val intent = Intent(app, HwSeriesBleService::class.java)
            action?.let { intent.putExtra("operateAction", it) }
            if (args != null && args.size() > 0) intent.putExtras(args)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) app.startForegroundService(intent)
            else app.startService(intent)
        }

        fun startScanService(deviceInfo: PlatformSupportDevice) {
            startService(OPERATE_START_SCAN, bundleOf("arg1" to deviceInfo))
        }

        fun stopScanService() {
            startService(OPERATE_STOP_SCAN)
        }

        fun connectDeviceService(deviceInfo: PlatformSupportDevice) {
            startService(OPERATE_BIND_DEVICE, bundleOf("arg1" to deviceInfo))
        }

        fun disconnectDeviceService() {
            startService(OPERATE_UNBIND_DEVICE)
        }

        fun reconnectSavedDevice() {
            startService(OPERATE_RECONNECT_SAVED_DEVICE)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.getIntExtra("operateAction", -1)) {
                OPERATE_START_SCAN -> scanDevice(intent.getParcelableExtra<PlatformSupportDevice>("arg1")?.deviceModel)
                OPERATE_STOP_SCAN -> stopScanDevice()
                OPERATE_BIND_DEVICE -> intent.getParcelableExtra<PlatformSupportDevice>("arg1")?.let { bindDevice(it, false) }
                OPERATE_UNBIND_DEVICE -> disconnectDevice(false)
                OPERATE_RECONNECT_SAVED_DEVICE -> connectSavedDevice()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun scanDevice(filterName: String?) {
        liveScanDeviceState.postValue(SCAN_STATE_SCANNING)
        DeviceHwAcKit.startScan()
    }

    override fun stopScanDevice() {
        DeviceHwAcKit.stopScan()
        liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
    }

    override fun connectSavedDevice() {
        if (bindingDeviceJob.isRunning) return
        DeviceConfigMMKV.deviceInfo?.takeIf { !it.mac.isNullOrEmpty() }?.let { bindDevice(it, true) }
    }

    /** DeviceHwAcKit.connectX connects through the kit and matches the watch to the account. */
    override fun bindDevice(deviceInfo: PlatformSupportDevice, isReconnect: Boolean) {
        if (bindingDeviceJob.isRunning) return
        bindingDeviceJob = lifecycleScope.launch {
            val mac = deviceInfo.mac ?: return@launch
            liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECTING)
            if (!connectDevice(mac, deviceInfo.name ?: "")) {
                liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_FAIL)
                return@launch
            }
            liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_SUCCESS)
            if (!isReconnect) DeviceConfigMMKV.clearConfig()
            DeviceConfigMMKV.deviceInfo = deviceInfo
            liveConnectingDeviceState.postValue(CONNECT_STATE_COMPLETE)
        }
    }

    override suspend fun connectDevice(mac: String, name: String): Boolean {
        val result = DeviceHwAcKit.connectX(mac)
        LogKit.d(TAG, "connect $name $mac: $result", true)
        return result.first == 0
    }

    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice): Pair<Boolean, Exception?> =
        coroutineScope { HwSeriesBleServiceSyncDeviceToCloudClosure2(deviceInfo).invoke(this) }

    override fun disconnectDevice(preserveData: Boolean) {
        lifecycleScope.launch {
            DeviceHwAcKit.disconnect()
            liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
            if (!preserveData) DeviceConfigMMKV.clearConfig()
            stopSelf()
        }
    }
}
