/*
 * Wraps the server API for this device series: binding and unbinding, reading settings, sending
 * device commands, managing white-list contacts, and SIM card status and activation. Most methods
 * post to /device/send/command with a cmd code, FACTORY, the selected family id as uid, a target
 * IMEI and a params list of strings. Where isFamilyDevice is true, the IMEI comes from
 * familyJiAiSettings, otherwise from the user's own bound device. State is shared through
 * DeviceConfigMMKV and UserConfigMMKV, and getAlertAndDeviceInfo is the method here that refreshes
 * the cached jiAiFSettings. Calls ending in await pass request failures on to the caller, while
 * those ending in tryAwait return null instead.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.entity.AlertAndJiAiDeviceSetting
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.CardActiveStatus
import com.zenvolix.xintai.entity.CardECLink
import com.zenvolix.xintai.entity.CardECStatus
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.entity.JiAiAlarmClock
import com.zenvolix.xintai.entity.JiAiSeriesContact
import com.zenvolix.xintai.entity.JiAiSeriesDeviceSettings
import com.zenvolix.xintai.entity.JiAiTotalAlarmClock
import com.zenvolix.xintai.entity.PlatformSupportDevice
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
import com.jstudio.jkit.TimeKit
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.coroutineScope
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.utils.javaTypeOf

/**
 * 网络请求方式实现 佳爱F系列设备
 */
object JiAiFSeriesNetworkService {

    /**
     * Sent as the factory field of every /device/send/command request in this object.
     */
    private const val FACTORY = "IW" // 设备厂商字段

    /**
     * 连接设备
     */
    internal suspend fun connectDevice(deviceInfo: PlatformSupportDevice): Boolean {
        // Returns the closure's result: false when the device or user data is missing, true once
        // the match request completes.
        return coroutineScope(JiAiFSeriesNetworkServiceConnectDeviceClosure2(deviceInfo))
    }

    /**
     * 绑定并连接设备
     */
    suspend fun bindDevice(deviceInfo: PlatformSupportDevice): Boolean {
        // Order matters: config is saved and the complete state posted only after a successful
        // connect, so a false result leaves the stored config and the live state untouched.
        val connectResult = connectDevice(deviceInfo)
        if (!connectResult) {
            return false
        }
        saveConfig(deviceInfo)
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
        return true
    }

    /**
     * 断连并解绑设备
     */
    suspend fun disconnectDevice() {
        // The IMEI is read and synced to the cloud before clearConfig runs; the disconnect state
        // is posted last.
        DeviceConfigMMKV.syncUnbindStateToCloud(imei = DeviceConfigMMKV.jiAiFSeriesDeviceIMEI)
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    /**
     * 获取报警设置及设备信息
     */
    suspend fun getAlertAndDeviceInfo(): AlertAndJiAiDeviceSetting {
        val user = UserConfigMMKV.user
        // The user config arrives as one JSON string that is parsed twice below, into device
        // settings and into alert settings. On a network failure this cache mode falls back to a
        // cached response.
        val settingJson = getRequest("/user/config/query",
            hashMapOf("uid" to user?.uid),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<String>(javaTypeOf<String>())).await()
        val deviceSettings = JsonKit.getInstance().fromJson(settingJson, JiAiSeriesDeviceSettings::class.java)
        val alertSetting = JsonKit.getInstance().fromJson(settingJson, AlertConfig::class.java)

        // A second request supplies the live values, which overwrite the matching fields of the
        // parsed settings. A missing latitude or longitude is stored as -1.0 rather than null.
        val deviceInfo = getDeviceInfoRequest(UserConfigMMKV.user?.uid, DeviceConfigMMKV.jiAiFSeriesDeviceIMEI).await()
        deviceSettings.electric = deviceInfo.electric
        deviceSettings.lat = deviceInfo.lat ?: -1.0
        deviceSettings.lon = deviceInfo.lon ?: -1.0
        deviceSettings.imei = deviceInfo.imei

        deviceSettings.phl = deviceInfo.phl
        deviceSettings.sos = deviceInfo.sos
        deviceSettings.updateTime = deviceInfo.updateTime

        // Storing the merged settings here is what callers such as the measure-setting dialog read
        // afterwards; the battery level is also posted to live data.
        DeviceConfigMMKV.jiAiFSettings = deviceSettings
        BaseService.liveDeviceBattery.postValue(deviceInfo.electric)

        return AlertAndJiAiDeviceSetting(alertSetting, deviceSettings)
    }

    /**
     * 设置SOS号码
     */
    suspend fun setSOSPhoneNumber(isFamilyDevice: Boolean, phone1: String = "", phone2: String = "", phone3: String = "") {
        // All three SOS slots are always sent; slots not given are sent as empty strings. When
        // isFamilyDevice is true and familyJiAiSettings is null, the IMEI is null.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP12",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayListOf(phone1, phone2, phone3)
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置白名单模式
     */
    suspend fun setWhiteSwitch(flag: Int) {
        // Targets only the user's own bound device; flag is sent as its decimal text.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP84",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to DeviceConfigMMKV.jiAiFSeriesDeviceIMEI,
                "params" to arrayListOf(flag.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置联系人
     */
    suspend fun setWhiteListContact(contactList: List<JiAiSeriesContact>) {
        // params always holds exactly 10 entries: contacts after the tenth are dropped, and
        // missing slots are padded with "", so 3 contacts give 3 strings and 7 empty ones.
        val params = ArrayList<String>()
        for (i in 0 until 10) {
            if (i < contactList.size) {
                params.add(contactList[i].toString())
            } else {
                params.add("")
            }
        }
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP14",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to DeviceConfigMMKV.jiAiFSeriesDeviceIMEI,
                "params" to params
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置位置频率
     * @param second 单位：s
     */
    suspend fun setLocationFrequency(isEnable: Int, second: Int, isFamilyDevice: Boolean) {
        // Parameter order here is the fixed "8", then seconds, then the enable flag, unlike BP86
        // and BP87, which put the flag first. The dialog's 5 arrives here as "300".
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP34",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf("8", second.toString(), isEnable.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 获取位置信息
     */
    suspend fun locateImmediately(isFamilyDevice: Boolean) {
        // Command only: the params array is empty, and the device's reply is not read here.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP16",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf<String>()
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 复位设备设置
     */
    suspend fun resetSetting() {
        // Takes no family option; it always targets the user's own bound IMEI, as do the restart
        // and shutdown commands below.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP17",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to DeviceConfigMMKV.jiAiFSeriesDeviceIMEI,
                "params" to arrayOf<String>()
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 重启设备
     */
    suspend fun reStartDevice() {
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP18",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to DeviceConfigMMKV.jiAiFSeriesDeviceIMEI,
                "params" to arrayOf<String>()
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 关闭设备
     */
    suspend fun remoteShutdown() {
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP31",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to DeviceConfigMMKV.jiAiFSeriesDeviceIMEI,
                "params" to arrayOf<String>()
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 工作模式设置
     */
    suspend fun setWorkPattern(patternIndex: Int) {
        // patternIndex is passed through as text without a range check.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP33",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to DeviceConfigMMKV.jiAiFSeriesDeviceIMEI,
                "params" to arrayOf(patternIndex.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置预警开关: one alert's switch (paramName, such as heartSwitch) in the user config, for the
     * selected family member when isFamilyDevice, else for the user who sets it.
     */
    suspend fun setAlertSwitch(createUserUid: String?, paramName: String, isEnable: Boolean, isFamilyDevice: Boolean) {
        // Unlike the device commands, this writes to the user config. paramName becomes the map
        // key with the value 1 or 0, and uid is the selected family id for a family device,
        // otherwise createUserUid.
        postRequest("/user/config/update",
            hashMapOf(
                "createUserUid" to createUserUid,
                "uid" to if (isFamilyDevice) UserConfigMMKV.selectedFamilyId else createUserUid,
                paramName to if (isEnable) 1 else 0
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置跌落预警开关
     */
    suspend fun setFallAlertSwitch(flag: Int, isFamilyDevice: Boolean) {
        // flag is sent as text, so any Int reaches the device unchanged.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP76",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf(flag.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置跌落报警灵敏度
     */
    suspend fun setFallAlertLevelOfSensitivity(level: Int, isFamilyDevice: Boolean) {
        // The sensitivity level is sent as text without a range check.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP77",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf(level.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置闹钟
     */
    suspend fun setAlarmClock(switchFlag: Int, count: Int, alarmClockList: List<JiAiAlarmClock>) {
        // params are switch, count, then every clock's text joined with "@". Two clocks give
        // "a@b", and an empty list gives "". count is sent as given and is not checked against the
        // list size.
        val params = ArrayList<String>()
        val stringBuilder = StringBuilder()

        params.add(switchFlag.toString())
        params.add(count.toString())
        alarmClockList.forEachIndexed { index, jiAiAlarmClock ->
            stringBuilder.append(jiAiAlarmClock.toString())
            if (index != alarmClockList.lastIndex) { // 非最后一个
                stringBuilder.append("@")
            }
        }
        params.add(stringBuilder.toString())

        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP85",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to DeviceConfigMMKV.jiAiFSeriesDeviceIMEI,
                "params" to params
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置血压、心率 检测频率
     */
    suspend fun setHrAndBPFrequency(isEnable: Int, minute: Int, isFamilyDevice: Boolean) {
        // Sends the enable flag first and then the interval. The temperature command below has the
        // same shape and differs only in the cmd code.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP86",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf(isEnable.toString(), minute.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置体温检测频率
     */
    suspend fun setTempFrequency(isEnable: Int, minute: Int, isFamilyDevice: Boolean) {
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP87",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf(isEnable.toString(), minute.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置睡眠时间范围
     */
    suspend fun setSleepTime(isEnable: Int, startTime: String, endTime: String, isFamilyDevice: Boolean) {
        // Colons are stripped and the two times are joined with "@", so "22:00" and "07:30" become
        // "2200@0730".
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP96",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf(isEnable.toString(), "${startTime.replace(":", "")}@${endTime.replace(":", "")}")
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 立即测量心率
     */
    suspend fun measureHrImmediately(isFamilyDevice: Boolean) {
        // The immediate-measurement commands here and below differ only in their cmd code; each
        // sends an empty params array.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BPXL",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf<String>()
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 立即测量体温
     */
    suspend fun measureTempImmediately(isFamilyDevice: Boolean) {
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BPXT",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf<String>()
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 立即测量血压
     */
    suspend fun measureBPImmediately(isFamilyDevice: Boolean) {
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BPXY",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf<String>()
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 立即测量SPO2
     */
    suspend fun measureSpo2Immediately(isFamilyDevice: Boolean) {
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BPXZ",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf<String>()
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 设置房颤测量设置
     */
    suspend fun setAtrialFibrillationMeasureSetting(isFamilyDevice: Boolean, i: Int, interval: Int) {
        // Sends i and interval in that order. Unlike the other commands, the reply is read with
        // the data parser.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BP60",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf(i.toString(), interval.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 根据Value解析成实体类
     */
    fun getTotalAlarmClockByString(remindString: String): JiAiTotalAlarmClock {
        // Parsing: the first character is the switch digit, and the clocks start after the first
        // comma at index 2 or later. The clocks are split on "@", each with four comma fields, of
        // which the last two must be integers. For "1,2,a,b,3,4@c,d,5,6" the switch is 1 and the
        // two clocks are (a,b,3,4) and (c,d,5,6). An empty string or a clock with fewer fields
        // throws.
        val switchState = remindString.first().toString().toInt()
        val remindSettingSubString = remindString.substring(remindString.indexOf(",", 2) + 1)
        val alarmClockList = remindSettingSubString.split("@")
            .map {
                val alarmClockSplit = it.split(",")
                JiAiAlarmClock(
                    alarmClockSplit[0],
                    alarmClockSplit[1],
                    alarmClockSplit[2].toInt(),
                    alarmClockSplit[3].toInt()
                )
            }
            .toMutableList()
        return JiAiTotalAlarmClock(switchState, alarmClockList)
    }

    /**
     * 血压校准
     */
    suspend fun setBloodPressureCalibration(sBp: Int, dBp: Int, age: Int, sex: Int, isFamilyDevice: Boolean) {
        // Parameter order is systolic, diastolic, age, sex, all as text.
        postRequest("/device/send/command",
            hashMapOf(
                "cmd" to "BPJZ",
                "factory" to FACTORY,
                "uid" to UserConfigMMKV.selectedFamilyId,
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                },
                "params" to arrayOf(sBp.toString(), dBp.toString(), age.toString(), sex.toString())
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 判断白名单联系人界面显示状态
     */
    suspend fun shouldShowWhiteList(imei: String?): String? {
        // A null or empty IMEI returns null without a request. tryAwait also returns null on
        // failure, so callers cannot tell a failure from having no number.
        if (imei.isNullOrEmpty()) {
            return null
        }
        return getRequest("/device/qeury/number",
            hashMapOf("imei" to imei))
            .toParser(ResultBodyDataParser<String>(javaTypeOf<String>()))
            .tryAwait()
    }

    /**
     * 新增白名单联系人
     */
    suspend fun addWhiteListContact(phoneNumber: String, remark: String, isFamilyDevice: Boolean = false): ResultBodyData<Any> {
        // The target IMEI is appended to the path rather than sent in the body.
        return postRequest("/device/add/address/book" + "/" + (if (isFamilyDevice) {
                DeviceConfigMMKV.familyJiAiSettings?.imei
            } else {
                DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
            }),
            hashMapOf(
                "phone" to phoneNumber,
                "remark" to remark
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 删除白名单联系人
     */
    suspend fun deleteWhiteListContact(contacts: List<FSeriesWhiteListContact>, isFamilyDevice: Boolean = false): ResultBodyData<Any> {
        // A contact without a whitenumber is sent as "000"; the list keeps the same length and
        // order as contacts.
        val contactIdList = contacts.map { it.whitenumber ?: "000" }
        return postRequest("/device/del/address/book" + "/" + (if (isFamilyDevice) {
                DeviceConfigMMKV.familyJiAiSettings?.imei
            } else {
                DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
            }),
            hashMapOf("phones" to contactIdList),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(javaTypeOf<Any>())).await()
    }

    /**
     * 查询所有白名单联系人
     */
    suspend fun queryAllWhiteListContact(isFamilyDevice: Boolean = false): List<FSeriesWhiteListContact> {
        // The IMEI goes as a query parameter, and the whole list is returned, including contacts
        // with a delete month set.
        return getRequest(
            "/device/query/address/book",
            hashMapOf(
                "imei" to if (isFamilyDevice) {
                    DeviceConfigMMKV.familyJiAiSettings?.imei
                } else {
                    DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                }
            ),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<FSeriesWhiteListContact>(javaTypeOf<FSeriesWhiteListContact>()))
            .await()
    }

    /**
     * 查询当前生效的白名单联系人
     */
    fun queryValidWhiteListContact(list: List<FSeriesWhiteListContact>?): List<FSeriesWhiteListContact> {
        // A contact is valid only while delete_month is null or empty; a null list gives an empty
        // list.
        return list?.toMutableList()?.filter { it.delete_month.isNullOrEmpty() }?.toMutableList()  ?: mutableListOf()
    }

    /**
     * 根据imei查询EC状态
     */
    suspend fun queryECStatus(imei: String): CardECStatus {
        // Here and in getECLink, the IMEI is passed in by the caller instead of being read from
        // the stored config.
        return getRequest("/recharge/lines/get-ecv5-real-status",
            hashMapOf("imei" to imei),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<CardECStatus>(javaTypeOf<CardECStatus>()))
            .await()
    }

    /**
     * 根据imei查询EC链接
     */
    suspend fun getECLink(imei: String): CardECLink {
        return getRequest(
            "/recharge/lines/get-ecv5-real-links",
            hashMapOf("imei" to imei),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<CardECLink>(javaTypeOf<CardECLink>()))
            .await()
    }

    /**
     * 查询卡激活状态
     */
    suspend fun getCardActiveStatus(imei: String?): CardActiveStatus? {
        // Returns null for a null or empty IMEI and, through tryAwait, for a failed request.
        if (imei.isNullOrEmpty()) {
            return null
        }
        return getRequest("/recharge/order/sim/state/$imei",
            HashMap())
            .toParser(ResultBodyDataParser<CardActiveStatus>(javaTypeOf<CardActiveStatus>()))
            .tryAwait()
    }

    /**
     * 启动卡
     */
    suspend fun activateCard(imei: String?) {
        // Only null is rejected here; an empty IMEI still sends the request.
        if (imei == null) return

        postRequest("/recharge/order/active/order/$imei",
            HashMap<String, Any>(),
            HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<Any>(javaTypeOf<Any>()))
            .await()
    }

    /**
     * 判断是否存在删除中的白名单任务
     */
    fun hasPendingDeleteWhiteListTask(list: List<FSeriesWhiteListContact>?): Boolean {
        // A pending delete is state 0, delete_state 0 and delete_request 1; the add check below
        // differs only in delete_request being 0. A null list gives false.
        return list?.any { it.state == 0 && it.delete_state == 0 && it.delete_request == 1 } ?: false
    }

    /**
     * 判断是否存在添加中的白名单任务
     */
    fun hasPendingAddWhiteListTask(list: List<FSeriesWhiteListContact>?): Boolean {
        return list?.any { it.state == 0 && it.delete_state == 0 && it.delete_request == 0 } ?: false
    }

    /**
     * 判断当月是否能删除联系人
     */
    fun canDeleteThisMonth(contacts: List<FSeriesWhiteListContact>?): Boolean {
        // The current month is formatted as "yyyy-MM" and compared as text with each delete_month.
        // The result is true when no contact matches, and also for a null or empty list.
        val currentMonth = TimeKit.toPatternString(Calendar.getInstance().timeInMillis, "yyyy-MM")
        return contacts?.all { currentMonth != it.delete_month } ?: true
    }

    /**
     * clearConfig runs before deviceInfo is stored, so earlier stored config is reset before the
     * new device is recorded.
     */
    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
        DeviceConfigMMKV.clearConfig()
        DeviceConfigMMKV.deviceInfo = deviceInfo
    }
}
