/*
 * Talks to the server on behalf of a W-series watch: binding and unbinding, loading settings,
 * managing a white-list address book, and sending numbered device commands. Almost every command
 * method first writes the shared isFamilyDevice flag and then calls buildParams. buildParams reads
 * that flag to choose between the family member's device IMEI and the bound device's IMEI, so the
 * write must come before the build. All commands go to "/device/send/command" and are parsed as a
 * Boolean. Command methods use tryAwait and return false instead of throwing. The other requests
 * use await and let errors escape to the caller.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.entity.AlertAndWSeriesSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.CardActiveStatus
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.WSeriesDeviceSetting
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyData
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.coroutineScope
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

object WSeriesNetworkService {

    /**
     * Holds the target chosen by the most recent command call. It is never reset on its own, so it
     * keeps its value until the next command method overwrites it. Its only reader is buildParams.
     */
    private var isFamilyDevice = false
    /**
     * Sent as the "factory" field on every command built by buildParams.
     */
    private const val FACTORY = "Y001"

    /**
     * 绑定设备，连接成功后保存配置
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        // Config is saved only after the server match succeeds. saveConfig wipes the previous
        // config before storing the new device. postValue is used so the state can be published
        // from a background coroutine.
        return if (connectDevice(deviceInfo)) {
            saveConfig(deviceInfo)
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
            true
        } else {
            false
        }
    }

    /**
     * 连接设备
     */
    internal suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean =
        coroutineScope(WSeriesNetworkServiceConnectDeviceClosure2(deviceInfo))

    /**
     * 解绑设备
     */
    suspend fun disconnectDevice() {
        // The unbind is synced using the stored IMEI before clearConfig runs, because clearConfig
        // wipes that IMEI.
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.wSeriesDeviceIMEI)
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    /**
     * 从服务器查询设置项和平台的操作项
     */
    suspend fun getAlertAndDeviceInfo(): AlertAndWSeriesSetting {
        // Fetches the user's config as a raw JSON string. If the network fails, this cache mode
        // falls back to a cached response.
        val deviceSetting = getRequest(
            "/user/config/query", hashMapOf("uid" to UserConfigMMKV.user?.uid),
            enableEncrypt = HttpKit.encryptFlag, cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
        LogKit.i(javaClass.simpleName, deviceSetting)
        // The same JSON text is deserialized twice, once into the device settings and once into
        // the alert config, so one response fills both objects.
        val deviceInfo = JsonKit.getInstance().fromJson(deviceSetting, WSeriesDeviceSetting::class.java)
        val alertConfig = JsonKit.getInstance().fromJson(deviceSetting, AlertConfig::class.java)

        // A second request fetches the device's live data. Its fields are merged into deviceInfo,
        // and the merged object replaces the cached settings.
        val deviceExtraInfo = getDeviceInfoRequest(UserConfigMMKV.user?.uid, DeviceConfigMMKV.wSeriesDeviceIMEI).await()
        deviceInfo.electric = deviceExtraInfo.electric
        // When the server returns no position, lat and lon are set to -1.0 rather than left null.
        deviceInfo.lat = deviceExtraInfo.lat ?: -1.0
        deviceInfo.lon = deviceExtraInfo.lon ?: -1.0
        deviceInfo.imei = deviceExtraInfo.imei
        deviceInfo.phl = deviceExtraInfo.phl
        deviceInfo.updateTime = deviceExtraInfo.updateTime

        // This cache is what the low-battery screen reads when it opens, so this call is what
        // keeps that screen current.
        DeviceConfigMMKV.wSeriesSettings = deviceInfo
        // The battery level is also published separately for observers that only watch the
        // battery.
        BaseService.liveDeviceBattery.postValue(deviceExtraInfo.electric)
        return AlertAndWSeriesSetting(alertConfig, deviceInfo)
    }

    /**
     * 设置设备的家庭电话号码
     * @param isFamilyDevice 是否指定家庭设备
     * @param numArr 电话号码
     */
    suspend fun setFamilyPhoneNum(numArr: Array<String>, isFamilyDevice: Boolean = false): Boolean {
        // Each phone number becomes one entry of "params". For example, two numbers produce a
        // params array of length two, in the given order.
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("102", *numArr))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 立即定位一次
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun locateImmediately(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // Command "103" is a family of one-shot actions chosen by a single parameter. The methods
        // below use "1" (locate) through "12" (step sync), and only that parameter changes.
        return postRequest("/device/send/command", buildParams("103", "1"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 远程重启
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun restart(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "2"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 远程关机
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun remoteShutdown(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "3"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 重置设备
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun resetSetting(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "4"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 立即开始测量心率
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun measureHrImmediately(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "5"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 立即开始测量血压
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun measureBpImmediately(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "6"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 立即发送语音消息
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun sendVoiceMessage(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "7"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 立即搜索附近WiFi
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun searchWifi(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "8"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 呼叫设备响铃找手表
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun startRing(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "9"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 立即测量温度
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun measureTempImmediately(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "10"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 立即测量血氧
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun measureSpo2hImmediately(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "11"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 立即同步计步数据
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun measureStepImmediately(isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("103", "12"))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 下发语音提醒
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun voiceRemindSetting(remindContentArr: Array<String>, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // Every reminder string becomes a separate param, in array order.
        return postRequest("/device/send/command", buildParams("104", *remindContentArr))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置提醒的模式
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun remindModeSetting(mode: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // The mode is sent as its decimal text, for example 2 becomes "2".
        return postRequest("/device/send/command", buildParams("105", mode.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置自动定位的频次
     * @param minute 分钟
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setLocateFrequency(minute: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // Minutes are sent as text, for example 30 becomes "30". No range is checked here.
        return postRequest("/device/send/command", buildParams("106", minute.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置计步数据上传的频次
     * @param minute 分钟
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setStepUploadFrequency(minute: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("107", minute.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置低电量提醒值
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setLowBatteryRemindValue(value: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // The low-battery screen calls this with a value from 1 to 100. The default isFamilyDevice
        // is false, so that screen always targets the bound device.
        return postRequest("/device/send/command", buildParams("108", value.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置GPS轨迹记录是否开启
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setTrackRecordSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // Switch methods take an Int rather than a Boolean and send it as text, so the caller
        // chooses the on and off values.
        return postRequest("/device/send/command", buildParams("109", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置计步记录是否开启
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setStepRecordSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("110", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置GPS是否开启
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setGpsSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("111", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置心率定时自动测量开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setHrMeasureSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("112", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置血压定时自动测量开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setBpMeasureSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("113", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置血氧定时自动测量开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setSpo2hMeasureSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("114", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置睡眠定时自动测量开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setSleepMeasureSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("115", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置跌落定时自动测量开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setFallMeasureSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("116", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置睡眠检测时间范围
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setSleepTimeRange(startTime: String, endTime: String, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // Sends two params, start first and end second. The strings are passed through
        // unformatted.
        return postRequest("/device/send/command", buildParams("117", startTime, endTime))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置血氧定时自动测量频次
     * @param minute 分钟
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setSpo2hUploadFrequency(minute: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // Sends command "118", the same code setHrSpo2hUploadFrequency uses, so the two methods
        // build identical requests.
        return postRequest("/device/send/command", buildParams("118", minute.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置血氧和心率上传频率
     * @param minute 分钟
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setHrSpo2hUploadFrequency(minute: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("118", minute.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置心率和血氧定时自动测量开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setHrSpo2hMeasureSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // Sends command "112", the same code as setHrMeasureSwitch, so the two methods build
        // identical requests.
        return postRequest("/device/send/command", buildParams("112", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置天气
     */
    suspend fun setWeather(weatherInfo: Array<String>): Boolean {
        // Weather always goes to the bound device, so the shared flag is cleared first.
        this.isFamilyDevice = false
        // Each element of weatherInfo becomes one param, in array order. The imei is always the
        // bound device's because the flag was just cleared.
        val requestParams = buildParams("119", *weatherInfo)
        LogKit.i(javaClass.simpleName, "sendWeatherInfo")
        return postRequest("/device/send/command", requestParams)
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置语音提醒自动回复是否开启
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setVoiceRemindReplySwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("121", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置健康指数阈值
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setHealthDataThreshold(threshold: IntArray, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        val strArr = threshold.map { it.toString() }.toTypedArray()  // IntArray转String
        // For example, intArrayOf(60, 100) is sent as params ["60", "100"].
        return postRequest("/device/send/command", buildParams("122", *strArr))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置人体参数
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setBodyData(value: IntArray, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        val strArr = value.map { it.toString() }.toTypedArray()
        // The values are converted to text the same way as in setHealthDataThreshold, keeping
        // their order.
        return postRequest("/device/send/command", buildParams("123", *strArr))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置围栏
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setFence(fenceNo: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("124", fenceNo.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置SOS紧急通知开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setSosMessageSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("125", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置是否限制打电话的权限
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setCallLimit(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("128", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置收到电话的回复模式
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setCallReplyMode(mode: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("130", mode.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置SOS重复提醒次数
     * @param count 重复提醒次数
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setSOSRepeatRemindCount(count: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("131", count.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置消息上传开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun messageUploadSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("132", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 查询话费或流量
     * @param operator 运营商
     * @param type 查询类型
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun queryPhoneChargesOrFlow(operator: Int, type: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // The order is fixed: operator first, then type.
        return postRequest("/device/send/command", buildParams("133", operator.toString(), type.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 设置步数目标
     * @param goal 步数
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setStepGoal(goal: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("135", goal.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 血压上传频率
     * @param minute 分钟
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setBpUploadFrequency(minute: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("141", minute.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 温度上传频率
     * @param minute 分钟
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setTempUploadFrequency(minute: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("142", minute.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 心率上传频率
     * @param minute 分钟
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setHrUploadFrequency(minute: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("143", minute.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait() ?: false
    }

    /**
     * 定时温度开关
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun setTempMeasureSwitch(enable: Int, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        return postRequest("/device/send/command", buildParams("144", enable.toString()))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait()  ?: false
    }

    /**
     * 下发短信内容
     * @param content 要下发的短信信息
     * @param isFamilyDevice 是否指定家庭设备
     */
    suspend fun sendTextMessage(content: String, isFamilyDevice: Boolean = false): Boolean {
        this.isFamilyDevice = isFamilyDevice
        // The whole text is sent as one param, whatever it contains.
        return postRequest("/device/send/command", buildParams("150", content))
            .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).tryAwait()  ?: false
    }

    /**
     * 获取SIM卡激活状态
     * @param imei 设备IMEI
     */
    suspend fun getCardActiveStatus(imei: String?): CardActiveStatus? {
        // A null or empty IMEI returns null with no request. A failed request also returns null,
        // because of tryAwait.
        if (imei.isNullOrEmpty()) return null
        return getRequest("/recharge/order/sim/state/$imei", hashMapOf())
            .toParser(ResultBodyDataParser<CardActiveStatus>(typeOf<CardActiveStatus>().javaType)).tryAwait()
    }

    /**
     * sim卡激活
     * @param imei 设备IMEI
     */
    suspend fun activateCard(imei: String?) {
        // Only null is rejected here, so an empty IMEI still produces a request.
        if (imei == null) return
        // Unlike the command methods, this uses await, so a server or network failure throws to
        // the caller instead of returning a value.
        postRequest("/recharge/order/active/order/$imei", hashMapOf<String, Any>(), HttpKit.encryptFlag, cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * 是否有删除白名单任务
     */
    fun hasPendingDeleteWhiteListTask(contacts: List<FSeriesWhiteListContact>?): Boolean =
        contacts?.any { it.state == 0 && it.delete_state == 0 && it.delete_request == 1 } ?: false

    /**
     * 是否有增加白名单任务
     */
    fun hasPendingAddWhiteListTask(contacts: List<FSeriesWhiteListContact>?): Boolean =
        contacts?.any { it.state == 0 && it.delete_state == 0 && it.delete_request == 0 } ?: false

    /**
     * 本月是否还能删除白名单联系人（本月未删除过则可以）
     */
    fun canDeleteThisMonth(contacts: List<FSeriesWhiteListContact>?): Boolean {
        // The current month is formatted as "yyyy-MM", the form compared against each contact's
        // delete_month.
        val currentDeleteMonth = TimeKit.toPatternString(Calendar.getInstance().timeInMillis, "yyyy-MM")
        // Null contacts count as "not deleted this month", so the result is true and a delete is
        // allowed.
        val hasDeletedThisMonth = contacts?.any { currentDeleteMonth == it.delete_month } ?: false
        return !hasDeletedThisMonth
    }

    /**
     * 查询是否需要显示白名单
     */
    suspend fun shouldShowWhiteList(imei: String?): String? {
        if (imei.isNullOrEmpty()) return null
        // A null or empty IMEI returns null without a request. A failed request also yields null.
        return getRequest("/device/qeury/number", hashMapOf("imei" to imei))
            .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).tryAwait()
    }

    /**
     * 添加联系人
     */
    suspend fun addWhiteListContact(phoneNumber: String, remark: String, isFamilyDevice: Boolean = false): ResultBodyData<Any> {
        // The target is chosen from the isFamilyDevice parameter, and the shared flag is left
        // untouched. The same applies to delete and query below.
        val imei = if (isFamilyDevice) {
            DeviceConfigMMKV.familyWSeriesSettings?.imei
        } else {
            DeviceConfigMMKV.wSeriesDeviceIMEI
        }
        // The IMEI goes into the URL path, while phone and remark go in the body. The result is a
        // plain result body rather than a Boolean. await throws on failure.
        return postRequest(
            "/device/add/address/book/${imei}",
            hashMapOf("phone" to phoneNumber, "remark" to remark),
            HttpKit.encryptFlag,
            cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * 删除联系人
     */
    suspend fun deleteWhiteListContact(contacts: List<FSeriesWhiteListContact>, isFamilyDevice: Boolean = false): ResultBodyData<Any> {
        // A contact without a number is sent as "000", so the phones list always has one entry per
        // contact.
        val phones = contacts.map { it.whitenumber ?: "000" }
        val imei = if (isFamilyDevice) {
            DeviceConfigMMKV.familyWSeriesSettings?.imei
        } else {
            DeviceConfigMMKV.wSeriesDeviceIMEI
        }
        // The whole list is sent under one key, "phones", so a single request deletes every given
        // contact.
        return postRequest(
            "/device/del/address/book/${imei}",
            hashMapOf("phones" to phones),
            HttpKit.encryptFlag,
            cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * 查询所有联系人
     * @param isFamilyDevice 是否查询家庭成员设备的通讯录
     */
    suspend fun queryAllWhiteListContact(isFamilyDevice: Boolean = false): List<FSeriesWhiteListContact> {
        val imei = if (isFamilyDevice) {
            DeviceConfigMMKV.familyWSeriesSettings?.imei
        } else {
            DeviceConfigMMKV.wSeriesDeviceIMEI
        }
        // The contacts are read from the network, falling back to the cache when the network
        // fails. The array parser returns the list of contacts.
        return getRequest(
            "/device/query/address/book", hashMapOf("imei" to imei),
            enableEncrypt = HttpKit.encryptFlag, cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<FSeriesWhiteListContact>(typeOf<FSeriesWhiteListContact>().javaType)).await()
    }

    /**
     * 有效联系人（未记录删除月份的）
     */
    fun queryValidWhiteListContact(contacts: List<FSeriesWhiteListContact>?): MutableList<FSeriesWhiteListContact> =
        contacts?.filter { it.delete_month.isNullOrEmpty() }?.toMutableList() ?: mutableListOf()

    /**
     * Builds the body shared by every command. "uid" is the selected family id, not the logged-in
     * user's uid used elsewhere. "imei" follows isFamilyDevice at the moment of the call. "params"
     * holds the vararg array as is, and is empty when no extras are given.
     */
    private fun buildParams(cmd: String, vararg params: String): HashMap<String, Any?> {
        return hashMapOf(
            "cmd" to cmd,
            "factory" to FACTORY,
            "uid" to UserConfigMMKV.selectedFamilyId,
            "imei" to if (isFamilyDevice) {
                DeviceConfigMMKV.familyWSeriesSettings?.imei
            } else {
                DeviceConfigMMKV.wSeriesDeviceIMEI
            },
            "params" to params
        )
    }

    /**
     * clearConfig runs first, so nothing from a previously bound device survives. Then only the
     * new deviceInfo is stored.
     */
    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        DeviceConfigMMKV.apply {
            clearConfig()
            this.deviceInfo = deviceInfo
        }
    }
}
