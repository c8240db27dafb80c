/*
 * Wraps the band's command manager so the app can check the device password, read battery, sleep
 * and five-minute data, find the device and pass through ECG and auto-measure commands. Most calls
 * send one command with the shared write callback and get results through a listener. The suspend
 * readers turn these callbacks into return values by polling a flag or field once per second until
 * it is set or the wait runs out. The state shared between calls is pwdData and deviceSupportData.
 * checkDevicePwd clears both, and the readers use deviceSupportData for the day count.
 */
package com.zenvolix.xintai.module.device.hBand

import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.tools.AppLogger
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.IBleWriteResponse
import com.evmero.protocol.listener.data.IAutoMeasureSettingDataListener
import com.evmero.protocol.listener.data.IECGDetectListener
import com.evmero.protocol.listener.data.IFindDevicelistener
import com.evmero.protocol.listener.data.IOriginData3Listener
import com.evmero.protocol.listener.data.ISleepDataListener
import com.evmero.protocol.model.datas.AutoMeasureData
import com.evmero.protocol.model.datas.BatteryData
import com.evmero.protocol.model.datas.FunctionDeviceSupportData
import com.evmero.protocol.model.datas.OriginData3
import com.evmero.protocol.model.datas.HRVOriginData
import com.evmero.protocol.model.datas.OriginHalfHourData
import com.evmero.protocol.model.datas.Spo2hOriginData
import com.evmero.protocol.model.datas.PwdData
import com.evmero.protocol.model.datas.SleepData
import com.evmero.protocol.model.enums.EPwdStatus
import com.evmero.protocol.model.settings.ReadOriginSetting
import kotlinx.coroutines.delay

object HBandCommandKit {

    private const val TAG = "HBandCmdKit"

    /**
     * Resolved from HBandRingDevice.manager on first access only; later accesses reuse that
     * instance.
     */
    val vpOperateManager: VPOperateManager by lazy { createOperateManager() }

    /**
     * Set only from the password listener callback and read by the polling loop in checkDevicePwd;
     * it stays null until the device answers.
     */
    var pwdData: PwdData? = null
        private set
    private var deviceSupportData: FunctionDeviceSupportData? = null

    private fun createOperateManager(): VPOperateManager {
        return HBandRingDevice.manager
    }

    /**
     * One write callback shared by every command sent from this object except the ECG calls, which
     * take their own.
     */
    private val bleWriteResponse = IBleWriteResponse { onWriteResponse(it) }

    private fun onWriteResponse(code: Int) {

    }

    suspend fun checkDevicePwd(pwd: String): Boolean {
        // Both fields are cleared before the command is sent so a status from an earlier check
        // cannot end the poll early. Readers fall back to 3 days until setDeviceSupportData is
        // called again.
        deviceSupportData = null
        pwdData = null

        vpOperateManager.confirmDevicePwd(
            bleWriteResponse,
            HBandPwdListener { onDevicePwdConfirmed(it) },
            HBandFunctionDataListener(),
            HBandSocialMsgListener(),
            HBandCustomSettingListener(),
            pwd,
            true
        )

        // Poll once per second until the device reports a password status
        var pwdStatus: EPwdStatus? = null
        // At most 11 one-second waits, so about 11 seconds. If the callback delivers a null
        // PwdData, the poll keeps running to the limit.
        for (count in 0 until 11) {
            delay(1000)
            pwdStatus = pwdData?.getmStatus()
            if (pwdStatus != null) break
        }

        // A timeout leaves pwdStatus null. That null and any status other than these two success
        // values give false.
        return pwdStatus == EPwdStatus.CHECK_AND_TIME_SUCCESS ||
                pwdStatus == EPwdStatus.CHECK_SUCCESS
    }

    private fun onDevicePwdConfirmed(data: PwdData?) {
        AppLogger.log(TAG, "confirmDevicePwd pwdData=$data", true)
        pwdData = data
    }

    fun readBattery2(onResult: (Int) -> Unit) {
        // Reads HBandRingDevice.manager directly instead of the cached vpOperateManager.
        val manager = createOperateManager()
        manager.readBattery(
            bleWriteResponse
        ) { onBatteryRead(onResult, it) }
    }

    private fun onBatteryRead(onResult: (Int) -> Unit, batteryData: BatteryData) {
        AppLogger.log("readData", "读取电量：$batteryData", true)
        // postValue may be called from a non-main thread; observers get the percentage after the
        // callback returns.
        DeviceManager.batteryLiveData.postValue(batteryData.batteryPercent)
        onResult.invoke(batteryData.batteryPercent)
    }

    /**
     * Reports status codes to result: 0 found, 1 screen lit or vibrating, 2 not found, 3
     * unsupported. The listener may fire more than once per call.
     */
    fun startFindDevice(result: (Int) -> Unit) {
        AppLogger.log(TAG, "startFindDevice", true)
        vpOperateManager.startFindDeviceByPhone(
            bleWriteResponse,
            object : IFindDevicelistener {
                override fun unSupportFindDeviceByPhone() {
                    AppLogger.log(TAG, "startFindDevice 不支持该功能", true)
                    result.invoke(3)
                }

                override fun findingDevice() {
                    AppLogger.log(TAG, "startFindDevice 设备正在亮屏或振动", true)
                    result.invoke(1)
                }

                override fun findedDevice() {
                    AppLogger.log(TAG, "startFindDevice 设备已被找到", true)
                    result.invoke(0)
                }

                override fun unFindDevice() {
                    AppLogger.log(TAG, "startFindDevice 未发现设备", true)
                    result.invoke(2)
                }
            })
    }

    /**
     * Uses the same 0 to 3 code mapping as startFindDevice.
     */
    fun stopFindDevice(result: (Int) -> Unit) {
        AppLogger.log(TAG, "stopFindDevice", true)
        vpOperateManager.stopFindDeviceByPhone(
            bleWriteResponse,
            object : IFindDevicelistener {
                override fun unSupportFindDeviceByPhone() {
                    AppLogger.log(TAG, "stopFindDevice 不支持该功能", true)
                    result.invoke(3)
                }

                override fun findingDevice() {
                    AppLogger.log(TAG, "stopFindDevice 设备正在亮屏或振动", true)
                    result.invoke(1)
                }

                override fun findedDevice() {
                    AppLogger.log(TAG, "stopFindDevice 设备已被找到", true)
                    result.invoke(0)
                }

                override fun unFindDevice() {
                    AppLogger.log(TAG, "stopFindDevice 未发现设备", true)
                    result.invoke(2)
                }
            })
    }

    /**
     * Passes the caller's write response and flag straight through; nothing here records ECG
     * state.
     */
    fun startEcgDetect(bleWriteResponse: BleWriteResponse, b: Boolean, ecgDetectListener: IECGDetectListener) {
        vpOperateManager.startDetectECG(bleWriteResponse, b, ecgDetectListener)
    }

    fun stopEcgDetect(bleWriteResponse: BleWriteResponse, b: Boolean, ecgDetectListener: IECGDetectListener) {
        vpOperateManager.stopDetectECG(bleWriteResponse, b, ecgDetectListener);
    }

    fun readAutoMeasureSettingData2(autoMeasureSettingDataListener: IAutoMeasureSettingDataListener) {
        vpOperateManager.readAutoMeasureSettingData(bleWriteResponse, autoMeasureSettingDataListener)
    }

    fun setAutoMeasureSettingData2(
        autoMeasureData: AutoMeasureData,
        autoMeasureSettingDataListener: IAutoMeasureSettingDataListener
    ) {
        vpOperateManager.setAutoMeasureSettingData(
            bleWriteResponse,
            autoMeasureData,
            autoMeasureSettingDataListener
        )
    }

    fun setDeviceSupportData(deviceSupportData: FunctionDeviceSupportData?) {
        HBandCommandKit.deviceSupportData = deviceSupportData
    }

    /**
     * Collects sleep records through the listener and returns them once the device signals
     * completion or the wait ends. A timed-out read returns whatever arrived, possibly an empty
     * list.
     */
    suspend fun readSleepData2(): ArrayList<SleepData> {
        var readSleepComplete = false
        val sleepDataList = ArrayList<SleepData>()
        // Number of days to request; 3 when no support data has been set, for example right after
        // checkDevicePwd.
        val watchDay = deviceSupportData?.wathcDay ?: 3
        val sleepDataListener = object : ISleepDataListener {
            override fun onSleepDataChange(date: String?, sleepData: SleepData?) {
                // Null records are dropped, and the date argument is not kept.
                if (sleepData != null) {
                    sleepDataList.add(sleepData)
                }
            }

            override fun onSleepProgress(progress: Float) {}

            override fun onSleepProgressDetail(s: String?, i: Int) {}

            override fun onReadSleepComplete() {
                // Plain local flag written by the listener and read by the loop below.
                readSleepComplete = true
            }
        }

        vpOperateManager.readSleepData(bleWriteResponse, sleepDataListener, watchDay)
        // Wait up to about 101 seconds for the device to finish sending
        for (count in 0 until 101) {
            delay(1000)
            if (readSleepComplete) break
        }

        AppLogger.printLog(TAG, "读取睡眠时长数据，已读取${sleepDataList.size}条")
        return sleepDataList
    }

    /**
     * Returns only the five-minute records for the requested range. HRV, SpO2, half-hour and
     * progress callbacks are ignored.
     */
    suspend fun readFiveMinuteData(
        startTime: Int,
        endTime: Int,
        startDayOffset: Boolean
    ): ArrayList<OriginData3> {
        var readComplete = false

        val dataList = ArrayList<OriginData3>()
        val day = deviceSupportData?.wathcDay ?: 3
        // startTime, endTime and startDayOffset pass unchanged into the setting, together with the
        // same day count that readSleepData2 uses.
        val readOriginSetting = ReadOriginSetting(
            startTime, endTime, startDayOffset,
            day
        )

        vpOperateManager.readOriginDataBySetting(
            bleWriteResponse,
            object : IOriginData3Listener {
                override fun onOriginFiveMinuteListDataChange(dataList0: List<OriginData3>?) {
                    // Batches are appended in arrival order; a null batch adds nothing.
                    dataList.addAll(dataList0 ?: emptyList())
                }

                override fun onOriginHRVOriginListDataChange(dataList: List<HRVOriginData>?) {

                }

                override fun onOriginHalfHourDataChange(originHalfHourData: OriginHalfHourData?) {

                }

                override fun onOriginSpo2OriginListDataChange(dataList: List<Spo2hOriginData>?) {

                }

                override fun onReadOriginProgress(progress: Float) {

                }

                override fun onReadOriginProgressDetail(
                    day: Int,
                    date: String?,
                    allPackage: Int,
                    currentPackage: Int
                ) {

                }

                override fun onReadOriginComplete() {
                    // Ends the wait below early. Without this signal the caller waits the full
                    // timeout and gets the records received so far.
                    readComplete = true
                }

            }, readOriginSetting
        )

        // Wait up to about 101 seconds for the device to finish sending
        for (count in 0 until 101) {
            delay(1000)
            if (readComplete) break
        }

        AppLogger.log(TAG, "读取5分钟数据，已读取${dataList.size}条")

        return dataList
    }

}
