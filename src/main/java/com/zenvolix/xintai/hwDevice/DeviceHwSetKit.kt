package com.zenvolix.xintai.hwDevice

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.altania.iwearkit.data.store.HiHealthDataStore
import com.altania.tdcommonmodel.constants.ErrorConstants
import com.google.gson.Gson
import com.jstudio.jkit.LogKit
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.hwDevice.entity.Sensor
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.entity.YzUserConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.toParser
import rxhttp.tryAwait
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The Huawei-style watch's settings and measurements through the wear kit (HiHealthDataStore):
 * the PPG measurement with its state (130 idle, 131 measuring, 132 uploaded, 133 failed, 135
 * upload failed), the last sensor batch, battery, shake and messages.
 */
object DeviceHwSetKit {

    /** Seconds of one PPG measurement. */
    const val PPG_DURATION = 60

    val measurePpgState = MutableLiveData<Int>()
    val ppgSensorState = MutableLiveData<Sensor>()
    val latestPPGIdLiveData = MutableLiveData<Long>()
    val batteryLive = MutableLiveData<Int>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var measureJob: Job? = null

    /** The kit's codes 0 and 100000 are success; the message is the SDK's text for the code. */
    fun getFlagToMsg(code: Int): Pair<Boolean, String> =
        (code == 0 || code == 100000) to ErrorConstants.getBTErrMsgByCode(code)

    fun measurePpg(duration: Int) {
        measureJob?.cancel()
        measureJob = scope.launch { DeviceHwSetKitMeasurePpgClosure(duration).invoke(this) }
    }

    /**
     * Ends a measurement: cancel stops the running measurement job, sendCmd also tells the watch
     * to stop the RRI and sensor streams.
     */
    fun stopMeasurePpg(cancel: Boolean, sendCmd: Boolean, why: String) {
        LogKit.d("DeviceHwSetKit", "停止测量 $why", true)
        if (cancel) measureJob?.cancel()
        if (!sendCmd) return
        HiHealthDataStore.stopReadingRri(CommonApp.obtain(), DeviceHwSetKitStopMeasurePpgClosure3())
        scope.launch {
            suspendCoroutine<Boolean> { HiHealthDataStore.stopReadingAtrial(CommonApp.obtain(), DeviceHwSetKitStopMeasurePpgClosure2x1(it)) }
        }
    }

    /** Uploads the green PPG curve as a heart_ppg measure; the new record's id goes to latestPPGIdLiveData. */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun uploadPPG(ppg: List<Float>): Boolean {
        val params = hashMapOf<String, Any?>(
            "uid" to UserRepository.getUser()?.uid,
            "measureItemType" to "heart_ppg",
            "object1" to Gson().toJson(ppg),
            "recordTime" to System.currentTimeMillis(),
            "value4" to 100
        )
        val id = postRequest("/measure/upload", params)
            .toParser(ResultBodyDataParser<Long>(typeOf<Long>().javaType)).tryAwait()
        id?.let { latestPPGIdLiveData.postValue(it) }
        return id != null
    }

    suspend fun getBattery(): Pair<Int, Int?> = suspendCancellableCoroutine {
        HiHealthDataStore.getBatteryInfo(CommonApp.obtain(), DeviceHwSetKitGetBatteryClosure2x1(it))
    }

    suspend fun activeShake(number: Int, duration: Int, level: Int): Boolean = suspendCoroutine {
        HiHealthDataStore.activeShake(CommonApp.obtain(), true, number, duration, level, DeviceHwSetKitActiveShakeClosure2x1(it))
    }

    suspend fun sendMsg(title: String, content: String, motor: Int): Boolean = suspendCoroutine {
        val notification = Bundle().apply {
            putString("title", title)
            putString("text", content)
            putInt("motor", motor)
        }
        HiHealthDataStore.sendNotificationToDevice(CommonApp.obtain(), notification, DeviceHwSetKitSendMsgClosure2x2(it))
    }

    /**
     * Writes the user's device config from the server to the watch: the switches (sedentary,
     * raise-to-wake, health link, Bluetooth-lost, SpO2 auto and stress auto measurement, TruSleep),
     * the heart-rate measure mode and the heart-rate and SpO2 alarms. Each call waits for the kit's
     * answer before the next; a config that can't be fetched leaves the watch as it is.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun syncHwSetting(mac: String) {
        val config = getRequest("/userDeviceConfig/getUserConfigByUid", hashMapOf<String, Any?>("uid" to UserRepository.getUser()?.uid))
            .toParser(ResultBodyDataParser<YzUserConfig>(typeOf<YzUserConfig>().javaType))
            .tryAwait() ?: return
        LogKit.d("DeviceHwSetKit", "syncHwSetting($mac) $config", true)
        val context = CommonApp.obtain<CommonApp>()
        suspendCoroutine<Pair<Int, String>> {
            val enable = config.sedentarySwitch == 1
            HiHealthDataStore.setDeviceSwitchEnable(context, "sedentaryReminderSwitch", enable, DeviceHwSetKitSetActivityRemindEnableClosure2x1(enable, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            val enable = config.turnLightSwitch == 1
            HiHealthDataStore.setDeviceSwitchEnable(context, "autoLightScreenSwitch", enable, DeviceHwSetKitSetAutoLightEnableClosure2x1(enable, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            val enable = config.hwHealthSwitch == 1
            HiHealthDataStore.setDeviceSwitchEnable(context, "allowHwHealthConnect", enable, DeviceHwSetKitSetHwHealthEnableClosure2x1(enable, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            val enable = config.bluetoothReminderSwitch == 1
            HiHealthDataStore.setDeviceSwitchEnable(context, "BTLostReminderSwitch", enable, DeviceHwSetKitSetLostRemindEnableClosure2x1(enable, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            val enable = config.spo2MeasureSwitch == 1
            HiHealthDataStore.setDeviceSwitchEnable(context, "bloodOxygenSwitch", enable, DeviceHwSetKitSetAutoSpo2hEnableClosure2x1(enable, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            HiHealthDataStore.enableStressAutoMonitor(context, config.stressMeasureSwitch == 1, null, DeviceHwSetKitSetAutoStressEnableClosure2x1(config.stressMeasureSwitch, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            HiHealthDataStore.setCoreSleepEnable(context, config.sleepSwitch, DeviceHwSetKitSetCoreSleepEnableClosure2x1(config.sleepSwitch, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            HiHealthDataStore.setContinueMeasureHeartRateEnable(context, config.restHeartMeasureMode, DeviceHwSetKitSetHrMeasureModeClosure2x1(config.restHeartMeasureMode, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            val enable = config.heartSwitch == 1
            HiHealthDataStore.setHeartRateRemind(context, "raise", enable, config.heartMax, DeviceHwSetKitSetHrMaxRemindClosure2x1(enable, config.heartMax, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            val enable = config.heartSwitch == 1
            HiHealthDataStore.setHeartRateRemind(context, "down", enable, config.heartMin, DeviceHwSetKitSetHrMinRemindClosure2x1(enable, config.heartMin, it))
        }
        suspendCoroutine<Pair<Int, String>> {
            HiHealthDataStore.setBloodOxygenDownRemind(context, config.spo2Switch, config.spo2Min, DeviceHwSetKitSetSpo2MinAlertClosure2x1(config.spo2Switch, config.spo2Min, it))
        }
    }
}
