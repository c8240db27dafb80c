/*
 * Defines a BaseService subclass for this device series, with a companion object that holds the
 * functions callers use without an instance. The companion's *Service functions pass an operation
 * code to the private startService helper. For scanning and binding they also pass the
 * PlatformSupportDevice under the Bundle key arg1. The instance side overrides BaseService's scan,
 * connect, bind and sync hooks. Two companion LiveData fields are the shared state that screens
 * observe for scan results and function states. formatSportType converts a band sport id into the
 * sport id the cloud uses.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.BaseService
import com.jstudio.jkit.LogKit
import com.yucheng.ycbtsdk.bean.ScanDeviceBean
import com.yucheng.ycbtsdk.response.BleRealDataResponse

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Job

class ASeriesBleService : BaseService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Hands the start straight to BaseService, so the restart mode returned comes from the
        // base class.
        return super.onStartCommand(intent, flags, startId)
    }

    private var scanJob: Job? = null

    override fun scanDevice(filterName: String?) {

    }

    override fun stopScanDevice() {

    }

    override fun ringing(phoneNumber: String?) {

    }

    override fun syncPersonalInfoToDevice() {

    }

    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice): Pair<Boolean, Exception?> {
        // Reports a failed sync with no exception attached: for every device, callers see false in
        // first and null in second.
        return false to null
    }

    internal suspend fun findDeviceByMac(macAddress: String): Boolean =
        suspendCoroutine { cop ->


        }

    override suspend fun connectDevice(mac: String, name: String): Boolean {
        // Returns false for every mac and name, so a caller awaiting this sees the connection as
        // not made.
        return false
    }

    override fun disconnectDevice(preserveData: Boolean) {


    }

    override fun connectSavedDevice() {


    }

    override fun activeWatchDogForConnection() {

    }

    override fun bindDevice(deviceInfo: PlatformSupportDevice, isReconnect: Boolean) {
    }

    private fun saveConfig(deviceInfo: PlatformSupportDevice) {
    }

    private fun initDeviceSetting() {

    }


    companion object {
        /**
         * Log tag for the LogKit calls in the setting functions below.
         */
        private const val TAG = "ASeriesBleService"

        /**
         * Fixed list of nine history data type codes, kept in the companion so every instance
         * shares it.
         */
        private val historyDataType = mutableListOf(
            1344,
            1345,
            1346,
            1347,
            1348,
            1349,
            1351,
            1352,
            1353
        )

        /**
         * 获取运动类型
         */
        fun getSportTypes(): SparseArray<String> {
            // Builds a new, empty SparseArray on each call, so no sport names come back and a
            // caller's changes to it are not shared.
            return SparseArray<String>()
        }

        /**
         * 需要蓝牙id转成云端ID才能展示用户之前的运动数据
         */
        fun formatSportType(sportType: Int): Int = when (sportType) {
            // Maps a band sport id to a cloud id. Ids 1 and 15 both give 1, and 4 and 13 both give
            // 16, so a cloud id cannot always be turned back into one band id. For example, 14
            // becomes 3 and 16 becomes 2.
            1, 15 -> 1
            2 -> 11
            3 -> 7
            4, 13 -> 16
            7 -> 12
            6 -> 27
            8 -> 17
            9 -> 19
            10 -> 18
            11 -> 21
            12 -> 35
            14 -> 3
            16 -> 2
            17 -> 4
            19 -> 8
            21 -> 10
            20 -> 25
            // Ids with no branch, such as 5, 18, 22 or 0, fall to else and become 24; no listed id
            // yields 24, so a cloud 24 always means an unlisted band id.
            23 -> 22
            else -> 24
        }

        /*************************************function for Watch*********************************/

        fun startScanService(deviceInfo: PlatformSupportDevice) {
            // The device goes into the Bundle under the key arg1, and the receiving side has to
            // read it back with that same key.
            startService(OPERATE_START_SCAN, bundleOf("arg1" to deviceInfo))
        }

        fun stopScanService() {
            // Only an operation code is sent; args keeps its null default, so there is no arg1
            // entry.
            startService(OPERATE_STOP_SCAN)
        }

        fun connectDeviceService(deviceInfo: PlatformSupportDevice) {
            // Binding uses the same arg1 key as scanning, so both operations read the device the
            // same way.
            startService(OPERATE_BIND_DEVICE, bundleOf("arg1" to deviceInfo))
        }

        fun reconnectSavedDevice() {
            startService(OPERATE_RECONNECT_SAVED_DEVICE)
        }

        fun disconnectDeviceService() {
            startService(OPERATE_DISCONNECT_DEVICE)
        }

        fun syncPersonalInfoToDeviceService() {
            startService(OPERATE_SYNC_PERSONAL_INFO)
        }


        /**
         * Both parameters default to null, so callers can pass just an operation code, or an
         * operation code plus a Bundle.
         */
        private fun startService(action: Int? = null, args: Bundle? = null) {
        }

        fun appSengMessageToDevice(type: Int, title: String, content: String) {
        }

        //        获取ppg数值入口
        fun collectPpgList() {
        }

        fun stopSport(sportMode: Int) {
        }

        //开始运动
        fun startSport(
            sportMode: Int,
            handleSportModeData: (mode: Int, map: Map<Any, Any>) -> Unit
        ) {
        }

        fun settingNotDisturb(
            on: Int,
            startTimeHour: Int,
            startTimeMin: Int,
            endTimeHour: Int,
            endTimeMin: Int
        ) {
        }

        fun settingRaiseScreen(on: Int) {
        }

        /**
         * 设置工作模式
         */
        fun settingWorkingMode(level: Int) {
        }

        /**
         * 工作时间段
         */
        fun settingScheduleSwitch(on_off: Boolean) {
        }

        fun settingRestoreFactory() {
        }

        fun settingAntiLose(type: Int) {
        }

        /**
         * 设置语言
         */
        fun settingLanguage(langType: Int) {
        }

        /**
         * 主题界面设置
         */
        fun settingMainTheme(themeType: Int) {}

        /**
         * 设置事故紧急模式
         */
        fun settingAccidentMode(on_off: Boolean) {
        }

        fun settingScreenTime(level: Int) {
        }

        fun settingFindPhone(on: Int) {
        }

        fun settingTemperatureAlarm(isOn: Boolean, temp: Int) {
        }

        fun settingUploadConfig(interval: Int) {
        }

        /**
         * 设置健康数据的监测时间间隔
         */
        fun settingHealthMonitor(intervalTime: Int) {
        }

        fun settingSkin(skinColor: Int) {
            // Writes an info log under TAG; the skinColor value does not appear in it.
            LogKit.i(TAG, "肤色设置")
        }

        fun settingSportModeMonitor() {
        }

        fun settingBloodRange(level: Int) {
            LogKit.i(TAG, "血压范围设置")
        }

        /**
         * 设置显示屏幕亮度
         */
        fun settingDisplayBrightness(level: Int) {
            LogKit.i(TAG, "显示屏亮度设置")
        }

        /**
         * 设置睡眠提醒时间
         * @param startHour 睡眠提醒开始--小时
         * @param startMin 睡眠提醒开始--分钟
         * @param repeat 睡眠提醒重复模式--
         */
        fun settingSleepRemind(startHour: Int, startMin: Int, repeat: Int) {
        }


        fun getThemeInfo(themeType: Int) {
        }


        fun sendWeatherByManually(context: Context) {
        }

        /**
         * 今日天气信息，发送
         * @param lowTemp 今日的最低温度
         * @param curTemp 今日的当前温度
         * @param highTemp 今日的最高温度
         * @param type 天气类型
         */
        suspend fun setTodayWeather(
            lowTemp: String?,
            curTemp: String?,
            highTemp: String?,
            type: Int
        ) = suspendCoroutine<Boolean> {

        }

        suspend fun setTomorrowWeather(
            lowTemp: String?,
            curTemp: String?,
            highTemp: String?,
            type: Int
        ) = suspendCoroutine<Boolean> {

        }

        private fun endCalling() {
        }

        /**
         * Scan results; scanDevice never scans, so nothing is posted here.
         */
        val liveScanResultList = MutableLiveData<List<ScanDeviceBean>>()

        /**
         * The device's function states; no device connects, so nothing is posted here.
         */
        val liveFunctionState = MutableLiveData<Map<String, Any>>()

        /**
         * Like the other settings, these send nothing: this service never connects a device.
         */
        fun getDeviceInfo() {
        }

        fun appFindDevice(on: Int, times: Int, interval: Int) {
        }

        fun settingHeartAlarm(on: Int, highValue: Int, lowValue: Int) {
        }

        fun settingAddAlarm(type: Int, hour: Int, minute: Int, repeat: Int, delay: Int) {
        }

        fun settingModifyAlarm(oldHour: Int, oldMinute: Int, type: Int, hour: Int, minute: Int, repeat: Int, delay: Int) {
        }

        fun settingDeleteAlarm(hour: Int, minute: Int) {
        }

        /**
         * No device is connected, so there are no alarms to list.
         */
        fun settingGetAllAlarm(): List<Map<String, Any>> = emptyList()

        /**
         * Which wrist the band is worn on, and the band's ECG measurement: with no device
         * connected nothing is sent and no device answers the callbacks.
         */
        fun settingHandWear(leftOrRight: Int, response: (code: Int, ratio: Float, resultMap: HashMap<*, *>?) -> Unit) {
        }

        fun appEcgTestStart(response: (code: Int, ratio: Float, resultMap: HashMap<*, *>?) -> Unit, realData: BleRealDataResponse) {
        }

        fun appEcgTestEnd() {
        }

        fun deleteEcgHistoryData() {
        }

        /**
         * Returns false: the sedentary setting never reaches a device, since this service never
         * connects one.
         */
        fun settingLongsite(
            startHour1: Int, startMinute1: Int, endHour1: Int, endMinute1: Int,
            startHour2: Int, startMinute2: Int, endHour2: Int, endMinute2: Int,
            interval: Int, repeat: Int
        ): Boolean = false

        fun setDeviceToPhoneDataListener() {
        }
    }
}
