/*
 * Binds and unbinds an N126-series device, loads its settings and live state from the server, and
 * sends it remote commands. Device and user state live in DeviceConfigMMKV and UserConfigMMKV.
 * Connection state and battery level are published through BaseService live data. Every command
 * method follows the same path: build a fresh map with getCommonParam, resolve the imei, add a
 * "type" and usually a "data" payload, then POST to "/device/send/command". The imei comes either
 * from the locally stored IMEI or, when isFamilyDevice is true, from familyN126Settings.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.entity.AlertAndN126DeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.entity.N126SeriesDeviceSettings
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.getRandomHexString
import com.jstudio.jkit.JsonKit

import kotlinx.coroutines.coroutineScope

object N126SeriesNetWorkService {

    /**
     * Succeeds only if connectDevice returns true. On failure it returns false before saveConfig,
     * so the stored configuration is left as it was. On success the old config is cleared, the new
     * device is stored, and COMPLETE is posted.
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        if (!connectDevice(deviceInfo)) return false
        saveConfig(deviceInfo)
        // postValue is used so this can be called off the main thread. Observers see COMPLETE only
        // after the config is saved.
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        return true
    }

    internal suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean {
        // The result is whatever the closure's block returns. coroutineScope suspends until all
        // children started in it finish, and a failing child cancels the others and rethrows to
        // this caller.
        return coroutineScope(N126SeriesNetWorkServiceConnectDeviceClosure2(deviceInfo))
    }

    /**
     * Makes two sequential requests. The same config-query JSON is parsed twice, once as
     * N126SeriesDeviceSettings and once as AlertConfig. Live device fields from the second request
     * are then copied onto the settings object before it is persisted and returned with the alert
     * config.
     */
    suspend fun getAlertAndDeviceInfo(): AlertAndN126DeviceSetting {
        // A missing user gives a null uid, which is still sent as the query parameter.
        val uid = UserConfigMMKV.user?.uid
        val respondJson = "/user/config/query".getRequest<String>(param = hashMapOf("uid" to uid))
            .await()
        val setting = JsonKit.getInstance().fromJson(
            respondJson,
            N126SeriesDeviceSettings::class.java
        )
        val config = JsonKit.getInstance().fromJson(
            respondJson,
            AlertConfig::class.java
        )

        val data = getDeviceInfoRequest(
            UserConfigMMKV.user?.uid,
            DeviceConfigMMKV.n126SeriesDeviceIMEI
        ).await()

        setting.electric = data.electric
        // Missing coordinates become -1.0, so readers of the stored settings must treat -1.0 as
        // "no position".
        setting.lat = data.lat ?: -1.0
        setting.lon = data.lon ?: -1.0
        setting.imei = data.imei
        setting.phl = data.phl
        setting.sos = data.sos
        setting.updateTime = data.updateTime
        // Persisting before returning means later reads of n126Settings already hold the merged
        // live values.
        DeviceConfigMMKV.n126Settings = setting
        // The battery observers get the raw electric value from the device-info response.
        BaseService.liveDeviceBattery.postValue(data.electric)
        return AlertAndN126DeviceSetting(config,setting)
    }

    suspend fun disconnectDevice() {
        // The IMEI is read here, before clearConfig runs on the next line, so the cloud unbind
        // uses the device that is being removed.
        DeviceConfigMMKV.syncUnbindStateToCloud(
            imei = DeviceConfigMMKV.n126SeriesDeviceIMEI
        )
        DeviceConfigMMKV.clearConfig()
        // DISCONNECT is posted only after the sync call returns and the local config is cleared.
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        DeviceConfigMMKV.apply {
            // The old config is cleared before deviceInfo is assigned, so no field from a
            // previously bound device survives the new bind.
            clearConfig()
            this.deviceInfo = deviceInfo
        }
    }

    private val FACTORY  = "M3"

    /**
     * Returns a new map on each call, so each command adds its own keys without affecting others.
     * The timestamp is taken in milliseconds at build time. uid is the selected family id, not the
     * user uid.
     */
    private fun getCommonParam() : HashMap<String,Any?> {
        return hashMapOf<String,Any?>().apply {
            put("timestamp",System.currentTimeMillis())
            put("ref","s:down")
            put("ident","762250")
            put("uid",UserConfigMMKV.selectedFamilyId)
        }
    }

    /**
     * find device
     */
    suspend fun findDevice() {
        // No stored IMEI means no request is sent and the call returns silently.
        if(DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty())return
        val param = getCommonParam()
        param.put("imei",DeviceConfigMMKV.n126SeriesDeviceIMEI?: return)
        // The body nests the whole param map as dataJson and repeats the imei at the top level.
        // This command sends no "data" entry, only the type.
        param.put("type","find")
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }


    /**
     * restart device
     */
    suspend fun restartDevice() {
        // Same flow as findDevice, with type "restart".
        if(DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty())return
        val param = getCommonParam()
        param.put("imei",DeviceConfigMMKV.n126SeriesDeviceIMEI?: return)
        param.put("type","restart")
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * remote shutdown
     */
    suspend fun remoteShutdown() {
        // Same flow as findDevice, with type "powerOff".
        if(DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty())return
        val param = getCommonParam()
        param.put("imei",DeviceConfigMMKV.n126SeriesDeviceIMEI?: return)
        param.put("type","powerOff")
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * reset setting
     */
    suspend fun resetSetting() {
        // Same flow as findDevice, with type "reset".
        if(DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty())return
        val param = getCommonParam()
        param.put("imei",DeviceConfigMMKV.n126SeriesDeviceIMEI?: return)
        param.put("type","reset")
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * locate the device immediately; for the local device, does nothing if none is saved
     */
    suspend fun locateImmediately(isFamilyDevice: Boolean) {
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty())return
        val param = getCommonParam()
        // For a family device the imei comes from familyN126Settings, and the guard above checks
        // the local n126SeriesDeviceIMEI only for the local device.
        param.put("imei",(if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return))
        // Like the other immediate commands, this sends only a type and no "data" payload.
        param.put("type","dnLocation")
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * save sos contact to device
     */
    suspend fun saveContact(array: List<FSeriesContact>,isFamilyDevice: Boolean = false) {
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty())return
        // Each contact gets a fresh random hex id on every call, so ids are not stable between
        // saves. A null name becomes "--" and a null phone becomes "000", and sosSwitch is always
        // 0. An empty list sends an empty familyNumbers array.
        val data = array.map { hashMapOf("familyNumberId" to getRandomHexString(8),"name" to (it.contactName?:"--"),"phone" to (it.contactPhone?:"000"),"sosSwitch" to 0) }
        val param = getCommonParam()
        param.put("imei",(if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return))
        param.put("type","familyNumber")
        // This inner timestamp is a new currentTimeMillis call, so it can differ from the outer
        // one. Later methods reuse param["timestamp"] instead.
        param.put("data",hashMapOf("type" to "familyNumber","imei" to param["imei"],"familyNumbers" to data,"timestamp" to System.currentTimeMillis()))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * set sos phone number
     */
    suspend fun setSosPhoneNumber(array: Array<String>,isFamilyDevice: Boolean = false) {
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty())return
        var index = 0
        // index increments once per element in list order, so ["111","222"] yields names "SOS0"
        // and "SOS1".
        val data = array.map { hashMapOf("sosNumberId" to getRandomHexString(8),"name" to "SOS${index++}","phone" to it) }
        val param = getCommonParam()
        param.put("imei",(if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return))
        param.put("type","SOSNumber")
        // The !! cannot fail, because getCommonParam always puts "timestamp". The inner and outer
        // timestamps therefore match.
        param.put("data",hashMapOf("type" to "SOSNumber","imei" to param["imei"],"sosNumbers" to data,"timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * set location frequency
     */
    suspend fun setLocateFrequency(intervalSec: Int,isFamilyDevice: Boolean = false): Boolean {
        // No local device returns false here, so callers can tell it apart from a sent command.
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return false
        val param = getCommonParam()
        // Returns false when no local imei is stored and when the family settings or their
        // imei are missing. The final true is reached only if the awaited request returns
        // normally.
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return false).imei?:return false else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return false
        param.put("imei",imei)
        param.put("type","locationInterval")
        param.put("data",hashMapOf("type" to "locationInterval","imei" to param["imei"],"intervalTime" to intervalSec,"timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
        // The request's exceptions are not caught here, so a failed send propagates to the caller
        // instead of returning false.
        return true
    }

    /**
     * set upload temperature frequency
     */
    suspend fun setUpTemperatureFrequency(intervalSec: Int,isFamilyDevice: Boolean = false) {
        // Returns silently, sending nothing, for every missing-imei case, whether local or family.
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","deviceMeasuringFrequency")
        // Seconds are turned into whole minutes by integer division and sent as a string. For
        // example, 90 becomes "1" and 59 becomes "0". frequency is fixed at 5.
        param.put("data",hashMapOf("type" to "deviceConfig","imei" to param["imei"],
            "configs" to hashMapOf("upBodyTemperature" to hashMapOf("frequency" to 5,"interval" to (intervalSec / 60).toString())),
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * measure temperature
     */
    suspend fun measureTemperature(isFamilyDevice: Boolean = false) {
        // Requests a single on-demand reading. oneTime and collectionLogo are fixed and shared
        // with the heart-rate, blood-pressure and spo2 measure commands.
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","dnTemperature")
        param.put("data",hashMapOf("type" to "dnTemperature","imei" to param["imei"],
            "oneTime" to 30,
            "collectionLogo" to "8765431",
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * set upload heart rate frequency
     */
    suspend fun setUpHeartRateFrequency(intervalSec: Int,isFamilyDevice: Boolean = false) {
        // Uses the same seconds-to-minutes conversion as the other frequency setters, e.g. 300
        // becomes "5". This config has no frequency key.
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","deviceMeasuringFrequency")
        param.put("data",hashMapOf("type" to "deviceMeasuringFrequency","imei" to param["imei"],
            "configs" to hashMapOf("upHeartRate" to hashMapOf("interval" to (intervalSec / 60).toString())),
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * set upload step frequency
     */
    suspend fun setUploadStep(intervalSec: Int,isFamilyDevice: Boolean = false) {
        // Sets the step upload interval under "upStep", with the same integer-minute string
        // conversion.
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","deviceMeasuringFrequency")
        param.put("data",hashMapOf("type" to "deviceMeasuringFrequency","imei" to param["imei"],
            "configs" to hashMapOf("upStep" to hashMapOf("interval" to (intervalSec / 60).toString())),
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * set sleep time
     */
    suspend fun setSleepTime(isEnable: Int,startTime: String,endTime: String,isFamilyDevice: Boolean) {
        // isFamilyDevice has no default here, so callers must pick the target. isEnable is passed
        // through unchanged as switchState.
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","deviceConfig")
        // Times are expected as "HH:mm" and become "HHmm00". For example, "22:30" becomes "223000"
        // and "07:05" becomes "070500". Any other format is sent with only its colons removed.
        param.put("data",hashMapOf("type" to "deviceConfig","imei" to param["imei"],
            "configs" to hashMapOf("SleepIntervalOrSwitch" to
                    hashMapOf("switchState" to isEnable,
                        "sleepStartTime" to (startTime.replace(":","") + "00"),
                        "sleepEndTime" to (endTime.replace(":","") + "00"))),
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * measure heart rate
     */
    suspend fun measureHeartRate(isFamilyDevice: Boolean = false) {
        // Same measure-now payload as measureTemperature, with type "dnHeartRate".
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else
            DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","dnHeartRate")
        param.put("data",hashMapOf("type" to "dnHeartRate","imei" to param["imei"],
            "oneTime" to 30,
            "collectionLogo" to "8765431",
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * set up blood pressure frequency
     */
    suspend fun setBloodPressureFrequency(intervalSec: Int,isFamilyDevice: Boolean = false) {
        // Sets the blood-pressure upload interval under "upBP" in whole minutes, with no frequency
        // key.
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else
            DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","deviceMeasuringFrequency")
        param.put("data",hashMapOf("type" to "deviceMeasuringFrequency","imei" to param["imei"],
            "configs" to hashMapOf("upBP" to hashMapOf("interval" to (intervalSec / 60).toString())),
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * measure blood pressure
     */
    suspend fun measureBloodPressure(isFamilyDevice: Boolean = false) {
        // Same measure-now payload as measureTemperature, with type "dnBP".
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else
            DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","dnBP")
        param.put("data",hashMapOf("type" to "dnBP","imei" to param["imei"],
            "oneTime" to 30,
            "collectionLogo" to "8765431",
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }


    /**
     * set up spo2h frequency
     */
    suspend fun setUpSpo2hFrequency(intervalSec: Int,isFamilyDevice: Boolean = false) {
        // Like the temperature setter, this sends frequency 5 along with the minute interval, here
        // under "upBO".
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else
            DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","deviceMeasuringFrequency")
        param.put("data",hashMapOf("type" to "deviceMeasuringFrequency","imei" to param["imei"],
            "configs" to hashMapOf("upBO" to hashMapOf("frequency" to 5,"interval" to (intervalSec / 60).toString())),
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }

    /**
     * measure spo2h
     */
    suspend fun measureSpo2h(isFamilyDevice: Boolean = false) {
        // Same measure-now payload as measureTemperature, with type "dnBO".
        if(!isFamilyDevice && DeviceConfigMMKV.n126SeriesDeviceIMEI.isNullOrEmpty()) return
        val param = getCommonParam()
        val imei = if(isFamilyDevice)(DeviceConfigMMKV.familyN126Settings?:return).imei?:return else
            DeviceConfigMMKV.n126SeriesDeviceIMEI?: return
        param.put("imei",imei)
        param.put("type","dnBO")
        param.put("data",hashMapOf("type" to "dnBO","imei" to param["imei"],
            "oneTime" to 30,
            "collectionLogo" to "8765431",
            "timestamp" to param["timestamp"]!!))
        "/device/send/command".postRequest<Any>(
            param= hashMapOf("imei" to param["imei"],"dataJson" to param)
        ).await()
    }
}
