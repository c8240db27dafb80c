/*
 * Talks to the backend on behalf of an M3 series device, with settings and identity kept in the
 * MMKV config objects and state changes pushed through BaseService LiveData. Binding first
 * registers the device with the server and, only if that returns true, resets the stored config
 * and keeps the new device info. Reading settings fetches one JSON string, parses it into both an
 * alert config and a device settings object, overlays live device fields, caches the result and
 * posts the battery level. Setting changes build a command envelope addressed to the family device
 * or the user's own device and post it to the command endpoint.
 */
package com.zenvolix.xintai.module.connect.m3Series

import com.zenvolix.xintai.entity.AlertAndM3DeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.M3SeriesDeviceSettings
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.SecurityKit
import kotlinx.coroutines.coroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

//M3系列Network服务
@OptIn(ExperimentalStdlibApi::class)
object M3SeriesNetWorkService {
    /**
     * Sent unchanged as "ident" in every command envelope built below.
     */
    private const val ident = 762250

    /**
     * Five minute values in ascending order, from 10 to 120.
     */
    val intervalMinute = mutableListOf(10, 20, 30, 60, 120)
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        // The server match must succeed before anything local changes; on false nothing is saved
        // and no connect state is posted.
        val isConnected = connectDevice(deviceInfo)
        if (!isConnected)
            return false

        saveConfig(deviceInfo)

        // postValue is used so the state can be published from whichever thread the coroutine is
        // on.
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        return true
    }

    private suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean = coroutineScope {
        // A null or empty deviceDuid, or no logged-in user, yields false without any request being
        // sent.
        if (deviceInfo.deviceDuid.isNullOrEmpty())
            return@coroutineScope false

        val user = UserConfigMMKV.user ?: return@coroutineScope false

        deviceInfo.let {
            // The alias prefers deviceAlias over alias, and uuid is the MD5 of the IMEI, or null
            // when there is no IMEI.
            val call = postRequest(
                "/user/device/match", hashMapOf(
                    "protocolMode" to it.protocolMode,
                    "alias" to (it.deviceAlias ?: it.alias),
                    "product" to it.product,
                    "type" to it.type,
                    "country" to HttpKit.getCurrentCountry(),
                    "lang" to HttpKit.getCurrentLanguage(),
                    "name" to it.name,
                    "imei" to it.imei,
                    "deviceDuid" to it.deviceDuid,
                    "uid" to user.uid,
                    "uuid" to it.imei?.let { imei -> SecurityKit.toMD5(imei) },
                    "serverFlag" to 2,
                    "dataFlag" to it.firstConnFlag
                ), HttpKit.getEncryptFlag(), false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
            // The parsed body is discarded; any exception from await propagates to bindDevice's
            // caller instead of turning into false.
            call.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

            return@coroutineScope true
        }
    }

    /**
     * One response string is parsed twice, so the same JSON feeds both M3SeriesDeviceSettings and
     * AlertConfig.
     */
    suspend fun getAlertAndDeviceInfo(): AlertAndM3DeviceSetting {
        val uid = UserConfigMMKV.user?.uid
        val deviceSettingStr = getRequest(
            "/user/config/query",
            hashMapOf("uid" to uid), HttpKit.getEncryptFlag(), false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        val deviceSettingBean = JsonKit.getInstance()
            .fromJson(deviceSettingStr, M3SeriesDeviceSettings::class.java)
        val alertConfig = JsonKit.getInstance().fromJson(deviceSettingStr, AlertConfig::class.java)
        val deviceInfo = getDeviceInfoRequest(
            UserConfigMMKV.user?.uid,
            DeviceConfigMMKV.fSeriesDeviceIMEI
        ).await()

        // Live fields from the device info request overwrite whatever the config query returned
        // for them.
        deviceSettingBean.electric = deviceInfo.electric
        // A missing latitude or longitude is stored as -1.0 rather than null.
        deviceSettingBean.lat = deviceInfo.lat ?: -1.0
        deviceSettingBean.lon = deviceInfo.lon ?: -1.0
        deviceSettingBean.imei = deviceInfo.imei
        deviceSettingBean.phl = deviceInfo.phl
        deviceSettingBean.sos = deviceInfo.sos
        deviceSettingBean.updateTime = deviceInfo.updateTime

        // The merged settings are cached before being returned, so later reads of m3Settings see
        // the live fields too.
        DeviceConfigMMKV.m3Settings = deviceSettingBean
        BaseService.liveDeviceBattery.postValue(deviceInfo.electric)
        return AlertAndM3DeviceSetting(alertConfig, deviceSettingBean)
    }

    /**
     * For example, setSpo2MeasureSetting(false, 30) sends type "deviceMeasuringFrequency" to the
     * user's own device IMEI, with configs filled by the closure built from 30.
     */
    suspend fun setSpo2MeasureSetting(isFamilyDevice: Boolean, interval: Int) =
        sendCmd(
            isFamilyDevice, "deviceMeasuringFrequency",
            M3SeriesNetWorkServiceSetSpo2MeasureSettingClosure2(interval)
        )

    suspend fun setTempMeasureSetting(isFamilyDevice: Boolean, interval: Int) =
        sendCmd(
            isFamilyDevice, "deviceMeasuringFrequency",
            M3SeriesNetWorkServiceSetTempMeasureSettingClosure2(interval)
        )

    suspend fun setHrMeasureSetting(isFamilyDevice: Boolean, interval: Int) =
        sendCmd(isFamilyDevice, "deviceMeasuringFrequency", M3SeriesNetWorkServiceSetHrMeasureSettingClosure2(interval))

    suspend fun setContinuousSpo2hSwitch(isFamilyDevice: Boolean, i: Int) =
        sendCmd(isFamilyDevice, "deviceConfig", M3SeriesNetWorkServiceSetContinuousSpo2hSwitchClosure2(i))

    suspend fun setContinuousHrSwitch(isFamilyDevice: Boolean, i: Int) =
        sendCmd(isFamilyDevice, "deviceConfig", M3SeriesNetWorkServiceSetContinuousHrSwitchClosure2(i))

    suspend fun setContinuousTempSwitch(isFamilyDevice: Boolean, i: Int) =
        sendCmd(isFamilyDevice, "deviceConfig", M3SeriesNetWorkServiceSetContinuousTempSwitchClosure2(i))

    /**
     * Builds the same envelope as sendCmd but places intervalTime directly in data instead of a
     * configs map.
     */
    suspend fun setLocationInterval(isFamilyDevice: Boolean, interval: Int) {
        val imei: String? = if (isFamilyDevice) {
            DeviceConfigMMKV.familyM3Settings?.imei
        } else DeviceConfigMMKV.getM3SeriesDeviceIMEI()

        // One timestamp is taken and reused for both the outer envelope and the nested data.
        val ts = System.currentTimeMillis()
        val arg = hashMapOf(
            "type" to "locationInterval",
            "ident" to ident,
            "ref" to "s:down",
            "imei" to imei,
            "timestamp" to ts,
            "data" to hashMapOf(
                "type" to "locationInterval",
                "imei" to imei,
                "intervalTime" to interval,
                "timestamp" to ts
            )
        )
        // The "uid" field carries the selected family id, and this call passes false where the
        // match and query requests pass HttpKit.getEncryptFlag().
        val call = postRequest(
            "/device/send/command", hashMapOf(
                "imei" to imei,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "dataJson" to arg
            ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
        call.toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
    }

    //下发设备指令，setConfigParams 填充 configs 内容
    private suspend fun sendCmd(
        isFamilyDevice: Boolean,
        type: String,
        setConfigParams: (HashMap<String, Any>) -> Unit
    ) {
        // The family device's IMEI comes from its cached settings and may be null when none are
        // cached.
        val imei: String? = if (isFamilyDevice) {
            DeviceConfigMMKV.familyM3Settings?.imei
        } else DeviceConfigMMKV.getM3SeriesDeviceIMEI()

        val ts = System.currentTimeMillis()
        val arg = hashMapOf(
            "type" to type,
            "ident" to ident,
            "ref" to "s:down",
            "imei" to imei,
            "timestamp" to System.currentTimeMillis(),
            "data" to hashMapOf(
                "type" to type,
                "imei" to imei,
                "configs" to HashMap<String, Any>().also { setConfigParams(it) },
                "timestamp" to ts
            )
        )

        val call = postRequest(
            "/device/send/command", hashMapOf(
                "imei" to imei,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "dataJson" to arg
            ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
        call.toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
    }

    suspend fun disconnectDevice() {
        // The IMEI argument is read before clearConfig runs, then the disconnect state is posted
        // last.
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.getM3SeriesDeviceIMEI())
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        // Clearing runs before the new deviceInfo is assigned, so the fresh device info is not
        // wiped by the reset.
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }
}
