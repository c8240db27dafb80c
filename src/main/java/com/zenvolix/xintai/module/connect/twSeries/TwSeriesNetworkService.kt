/*
 * Talks to the backend for TW-series devices: it binds a device, loads its settings, and sends
 * remote commands to it. Binding first runs the connect routine. Only if that succeeds does it
 * reset the stored device config and post a completion state. Settings loading makes two requests
 * in sequence. It merges the device-info result into the parsed settings, saves them in
 * DeviceConfigMMKV and posts the battery level. Every command method posts the same body shape to
 * one endpoint. Each picks the family device's IMEI or the bound device's IMEI from
 * DeviceConfigMMKV, and the family id from UserConfigMMKV.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.entity.AlertAndTwDeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.TwSeriesDeviceSettings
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.coroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * The opt-in is needed because typeOf<T>().javaType, used to build every response parser below, is
 * marked experimental in the standard library.
 */
@OptIn(ExperimentalStdlibApi::class)
object TwSeriesNetworkService {
    /**
     * Sent as the "factory" value in every command body, so all commands here share one factory
     * tag.
     */
    private const val FACTORY = "TW-C1"
    /**
     * Returns the connect result unchanged. On false nothing is saved and no state is posted, so
     * callers only see a completion event for a successful connect.
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        val isConnect = connectDevice(deviceInfo)
        if (isConnect) {
            // The config is saved before the completion state is posted, so anything reacting to
            // that state can already read the new deviceInfo.
            saveConfig(deviceInfo)
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        }
        return isConnect
    }


    /**
     * The Boolean comes from the closure object run inside coroutineScope. coroutineScope does not
     * return until every child coroutine the closure starts has finished, and a failing child
     * cancels the rest and rethrows here.
     */
    internal suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean =
        coroutineScope(TwSeriesNetworkServiceConnectDeviceClosure2(deviceInfo))

    /**
     * Makes two network calls one after the other: the user config first, then the live device
     * info. The second call's battery and coordinates overwrite fields in the parsed settings. The
     * merged settings are then saved and returned together with the alert config.
     */
    suspend fun getAlertAndDeviceInfo(): AlertAndTwDeviceSetting {
        // The uid may be null when no user is stored; the null is placed in the query map as it
        // is. With this RxHttp cache mode, a network failure falls back to a cached response for
        // this request.
        val configResponse = getRequest(
            "/user/config/query",
            hashMapOf("uid" to UserConfigMMKV.user?.uid),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        // The same response string is parsed twice, once into each target type, so the settings
        // and the alert config come from one payload.
        val twSeriesDeviceSettings =
            JsonKit.getInstance().fromJson(configResponse, TwSeriesDeviceSettings::class.java)
        val alertConfig = JsonKit.getInstance().fromJson(configResponse, AlertConfig::class.java)

        // This request runs only after the config request has been awaited, and it uses the IMEI
        // already stored for the bound device.
        val deviceInfo =
            getDeviceInfoRequest(UserConfigMMKV.user?.uid, DeviceConfigMMKV.twSeriesDeviceIMEI).await()
        twSeriesDeviceSettings.electric = deviceInfo.electric
        // Null coordinates become -1.0. For example, a response without lat stores lat = -1.0, so
        // readers of twSettings never see null here.
        twSeriesDeviceSettings.lat = deviceInfo.lat ?: -1.0
        twSeriesDeviceSettings.lon = deviceInfo.lon ?: -1.0
        // The IMEI comes from local storage, not from either response, so the saved settings stay
        // tied to the bound device.
        twSeriesDeviceSettings.imei = DeviceConfigMMKV.twSeriesDeviceIMEI
        // Replaces the cached settings as a whole. Fields that the config response left at their
        // defaults are saved that way too.
        DeviceConfigMMKV.twSettings = twSeriesDeviceSettings
        // postValue is used so this suspend function can run off the main thread and still update
        // the battery observers.
        BaseService.liveDeviceBattery.postValue(deviceInfo.electric)
        return AlertAndTwDeviceSetting(alertConfig, twSeriesDeviceSettings)
    }

    /**
     * The list is sent verbatim as the params array. An empty list sends an empty array; it does
     * not skip the request.
     */
    suspend fun setContacts(isFamilyDevice: Boolean, list: List<String>) {
        // This body layout is repeated in each command method below. The uid field carries the
        // selected family id, not the user's uid. The parsed result is discarded, and the method
        // returns only after the request completes. Any exception thrown by await goes to the
        // caller.
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_CONTACTS",
                "params" to list,
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The type code is sent as a one-element string list; for example, 3 becomes ["3"].
     */
    suspend fun sendCmd(isFamilyDevice: Boolean, type: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SEND_INSTRUCT",
                "params" to listOf(type.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The profile code goes out as a single string parameter with no range check on the client
     * side.
     */
    suspend fun setProfile(isFamilyDevice: Boolean, type: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_MODEL",
                "params" to listOf(type.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The interval is stringified without any unit conversion or bounds check; for example, 60
     * becomes ["60"].
     */
    suspend fun setLocateInterval(isFamilyDevice: Boolean, interval: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_LOCATION_FREQUENCY",
                "params" to listOf(interval.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * Same as the location interval, but sent under the step-frequency command.
     */
    suspend fun setStepInterval(isFamilyDevice: Boolean, interval: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_STEP_FREQUENCY",
                "params" to listOf(interval.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The switch value is an Int passed through as text, so 1 becomes ["1"]. Any other integer is
     * sent unchanged.
     */
    suspend fun setStepSwitch(isFamilyDevice: Boolean, isEnable: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_STEP_SWITCH",
                "params" to listOf(isEnable.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * A single Int toggle for heart rate and SpO2 together, sent as one string parameter.
     */
    suspend fun setHrAndSpo2hSwitch(isFamilyDevice: Boolean, isEnable: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_HEALTH_TEST_SWITCH",
                "params" to listOf(isEnable.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The keys are listed in a different order here than in the other methods. That makes no
     * difference, because a HashMap does not keep insertion order anyway.
     */
    suspend fun setHrAndSpo2hInterval(isFamilyDevice: Boolean, interval: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_HEALTH_FREQUENCY",
                "uid" to UserConfigMMKV.selectedFamilyId,
                "params" to listOf(interval.toString())
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The toggle value goes out as text with no check on the client side.
     */
    suspend fun setSosSmsSwitch(isFamilyDevice: Boolean, isEnable: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_SOS_SMS_SWITCH",
                "params" to listOf(isEnable.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * Same toggle form as the other switches, sent under the white-switch command.
     */
    suspend fun setWhiteSwitch(isFamilyDevice: Boolean, isEnable: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_WHITE_SWITCH",
                "params" to listOf(isEnable.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * Despite the parameter name, the value is a mode number for the incoming-call command, sent
     * verbatim as text.
     */
    suspend fun setReCallMode(isFamilyDevice: Boolean, isEnable: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_INCOMING_CALL_MODEL",
                "params" to listOf(isEnable.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * Enables or disables the temperature test using the same single-string toggle format.
     */
    suspend fun setTempSwitch(isFamilyDevice: Boolean, isEnable: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_TEMP_TEST_SWITCH",
                "params" to listOf(isEnable.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The temperature interval is sent as given; for example, 30 becomes ["30"].
     */
    suspend fun setTempInterval(isFamilyDevice: Boolean, interval: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_TEMP_FREQUENCY",
                "params" to listOf(interval.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The phone list becomes the params array as it is, in the same way as setContacts, but under
     * a different command.
     */
    suspend fun setVideoCallPhone(isFamilyDevice: Boolean, list: List<String>) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "JUPHOON_CONTACTS_SET",
                "params" to list,
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The fall-alert toggle is sent as a single string parameter.
     */
    suspend fun setFallAlert(isFamilyDevice: Boolean, isEnable: Int) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_FALL_SWITCH",
                "params" to listOf(isEnable.toString()),
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * Each alarm string is one entry of params. No formatting or validation happens here.
     */
    suspend fun setAlarms(isFamilyDevice: Boolean, list: List<String>) {
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to FACTORY,
                "imei" to if (isFamilyDevice) DeviceConfigMMKV.familyTwSettings?.imei else DeviceConfigMMKV.twSeriesDeviceIMEI,
                "cmd" to "SET_ALARM",
                "params" to list,
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * The cloud unbind runs first, reading the stored IMEI before clearConfig resets the local
     * config. Only after both steps is the disconnect state posted.
     */
    suspend fun disconnectDevice() {
        DeviceConfigMMKV.syncUnbindStateToCloud(
            imei = DeviceConfigMMKV.twSeriesDeviceIMEI
        )
        DeviceConfigMMKV.clearConfig()
        // Observers get the disconnect state only after the local config has been cleared, so
        // anything they read reflects the unbound state.
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    /**
     * Clears the stored device config before writing, so after this call the only value this
     * method has set is the new deviceInfo.
     */
    private fun saveConfig(device: PlatformSupportDevice) {
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = device
    }
}
