/*
 * Keeps one app-wide set of MutableLiveData fields that mirror what a connected watch reports
 * through the ce.com.cenewbluesdk Bluetooth SDK. initBLE has to run first: it takes the SDK's
 * receive and send managers from BluetoothHelper and registers a handler for each event key. Every
 * handler written out here passes its parsed payload into one of these fields with postValue, and
 * observers read the fields. A separate DataCallBack slot can be set and read, and saveData splits
 * a raw motion byte buffer into samples.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import androidx.lifecycle.MutableLiveData

import ce.com.cenewbluesdk.entity.K6_sleepData
import ce.com.cenewbluesdk.entity.k6.K6NoDisturbSummary
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_BATTERY_INFO
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_GESTURE_CONFIG
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct
import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct
import ce.com.cenewbluesdk.entity.k6.K6_HrvStruct
import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind
import ce.com.cenewbluesdk.entity.k6.K6_Sport
import ce.com.cenewbluesdk.entity.k6.K6_TempStruct
import ce.com.cenewbluesdk.entity.k6.k6_DATA_TYPE_LEAK_LIGHT_TEST_DATA
import ce.com.cenewbluesdk.entity.k6.k6_DATA_TYPE_MOTION_DATA
import ce.com.cenewbluesdk.proxy.interfaces.IK6AnalysiDevRcvDataManager
import ce.com.cenewbluesdk.proxy.interfaces.IK6SendDataManager
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper
import ce.com.cenewbluesdk.uitl.ByteUtil

import com.jstudio.jkit.LogKit

/**
 * A Kotlin object, so every caller observes the same LiveData instances; the deprecation points
 * callers to CwDataListener instead.
 */
@Deprecated(message = "use CwDataListener")
object CwBluetoothManager {
    /**
     * Log tag passed to every LogKit call in this object.
     */
    const val TAG = "CwBluetoothManager"
    /**
     * Stays null until setDataCallBack stores a value. Internal visibility limits direct access to
     * the module, while the getter and setter below are public.
     */
    internal var dataCallBack:DataCallBack?=null

    /**
     * Built without an initial value, like the other LiveData fields here, so observers get no
     * callback until the first value is posted.
     */
    var connectStatus = MutableLiveData<Int>()

    var supportAccelerateTransmit=MutableLiveData<Boolean>()

    var progress = MutableLiveData<Int>()
    var otaFileProgress = MutableLiveData<Int>()
    /**
     * Gets each list posted by the RCVD_SPORT_HEART_FOR_SHOW handlers, which by their log text
     * covers both heart-rate checks and workout heart rate.
     */
    var heartRate = MutableLiveData<List<K6_HeartStruct>>()

    var heartRate1 = MutableLiveData<K6_DATA_TYPE_HR_CONTROL>()
    var heartRate2 = MutableLiveData<List<K6_HeartStruct>>()
    var heartRate3 = MutableLiveData<List<K6_HeartStruct>>()
    var sportData = MutableLiveData<List<K6_Sport>>()
    var mixSportData = MutableLiveData<List<K6_Mix_sport_Struct>>()
    var sleepData = MutableLiveData<K6_sleepData>()
    var bloodOxygenData = MutableLiveData<List<K6_DATA_TYPE_REAL_O2>>()
    var bloodPressureData = MutableLiveData<List<K6_DATA_TYPE_REAL_BP>>()
    var watchFaceInfo = MutableLiveData<K6_DATA_TYPE_WATCH_FACE_INFO>()
    var heartAutoSwitch = MutableLiveData<K6_DATA_TYPE_HEART_AUTO_SWITCH>()
    var equipmentInfo = MutableLiveData<K6_DevInfoStruct>()
    var contactLiveData = MutableLiveData<K6_DATA_TYPE_CONTACT_SYNC>()

    var delContactLiveData = MutableLiveData<Boolean>()
    var targetAlarmLiveData = MutableLiveData<K6_DATA_TYPE_TARGET_ALARM>()
    var drinkAlarmLiveData = MutableLiveData<K6_DATA_TYPE_DRINK_ALARM>()
    var sittingLiveData = MutableLiveData<K6_SittingRemind>()
    var noDisturbLiveData = MutableLiveData<K6NoDisturbSummary>()
    var brightScreenLiveData = MutableLiveData<K6_DATA_TYPE_HAND_RISE_SWITCH>()
    var controlLiveData = MutableLiveData<K6_DATA_TYPE_FUNCTION_CONTROL>()
    var gSensorLiveData = MutableLiveData<k6_DATA_TYPE_MOTION_DATA>()
    var batteryLiveData = MutableLiveData<K6_DATA_TYPE_BATTERY_INFO>()
    var pairFinishLiveData = MutableLiveData<Int>()
    var sleepMonitorLiveData = MutableLiveData<Int>()
    //漏光测试
    var leakLightTestLiveData = MutableLiveData<k6_DATA_TYPE_LEAK_LIGHT_TEST_DATA>()

    /**
     * A plain ArrayList, not LiveData, so changes to it notify no observer, and it has no locking
     * of its own.
     */
    val sportList = ArrayList<K6_Sport>()

    /**
     * Filled by the RCVD_SPORT_HRV_FOR_SHOW handler, and the temperature field below by
     * RCVD_SPORT_TEMP_FOR_SHOW. Both hold the whole list from the latest report rather than adding
     * to earlier ones.
     */
    var hrvLiveData = MutableLiveData<List<K6_HrvStruct>>()
    var tempLiveData = MutableLiveData<List<K6_TempStruct>>()




    fun getDataCallBack(): DataCallBack? {
        return dataCallBack
    }

    fun setDataCallBack(dataCallBack: DataCallBack?) {
        this.dataCallBack = dataCallBack
    }
    /**
     * Holds the controlType from the latest RCVD_DATA_TYPE_GESTURE_DATA report. It is 0 until the
     * first report arrives and can be changed by any caller, because it is a public var.
     */
    var GESTURE_OFF = 0


    /**
     * Both managers come from the BluetoothHelper singleton. Receive handlers are registered
     * before the send-result handler, so device events are already wired up once the
     * contact-delete result listener is added.
     */
    fun initBLE(){
        val k6AnalysiDevManager: IK6AnalysiDevRcvDataManager = BluetoothHelper.getInstance().rcvDataManager
        setBlueToothDataReceiveListener(k6AnalysiDevManager)

        //设置监听设备发送出去的发送结果
        val sendHelper: IK6SendDataManager = BluetoothHelper.getInstance().sendDataManager
        setBlueToothDataSendResultListener(sendHelper)

    }



    /**
     * Registers a single send-result handler, keyed to contact deletion; it is the only send-side
     * listener this object adds.
     */
    private fun setBlueToothDataSendResultListener(sendHelper: IK6SendDataManager) {
        //设置监听设备发送出去的发送结果
        sendHelper.addSendDataResultListener("RCVD_DATA_TYPE_CONTACT_DELETE", CwBluetoothManagerSetBlueToothDataSendResultListenerClosure())
    }

    /**
     * Each call pairs an SDK event key string with a handler. The numbered closure classes take
     * most keys, and the inline lambdas further down handle heart, HRV, gesture, motion and
     * temperature reports.
     */
    private fun setBlueToothDataReceiveListener(k6AnalysiDevManager: IK6AnalysiDevRcvDataManager) {
        k6AnalysiDevManager.addBleDataResultListener("RCVD_BLUE_CONNECT_STATE_CHANGE", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_dealPairFinish_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure2());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_WATCH_FACE_INFO", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure3());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_K6_DATA_TYPE_WATCH_FACE_START", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure4());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_BLE_FILE_DOWNLOAD_PROGRESS", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure5());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_OTA_PROGRESS_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure6());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_K6_DATA_TYPE_HEART_AUTO_SWITCH", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure7());

        // postValue can be called from any thread and delivers the value to observers on the main
        // thread. If several posts arrive before delivery runs, observers see only the last list.
        k6AnalysiDevManager.addBleDataResultListener("RCVD_SPORT_HEART_FOR_SHOW") { it: List<K6_HeartStruct>? ->
            LogKit.d(TAG, "心率数据，心率检测，锻炼时的心率都会收到 = $it", true)
            heartRate.postValue(it)
            false
        }
        k6AnalysiDevManager.addBleDataResultListener("RCVD_Daily_Heart_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure9());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_Sport_Heart_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure10());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_SPORT_DATA_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure11());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_MIX_SPORT_DATA_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure12());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_SLEEP_DATA_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure13());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_K6_SLEEP_DATA", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure14());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_REAL_O2", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure15());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_REAL_BP", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure16());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_HR_CONTROL", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure17());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_TAKE_PHOTOS_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure18());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_FIND_PHONE_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure19());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_devInfo_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure20());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_CONTACT_SYNC_TYPE", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure21());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_TYPE_TARGET_ALARM", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure22());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_K6_DATA_TYPE_DRINK_ALARM", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure23());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_SITTING_REMIND_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure24());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_NO_DISTURB_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure25());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_K6_DATA_TYPE_HAND_RISE_SWITCH", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure26());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_FUNCTION_CONTROL", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure27());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_APP_SPORT", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure28());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_BTEDR_ADDR", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure29());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_dealPhoneControl_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure30());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_MOTION_DATA", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure31());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_battery_k6", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure32());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_SLEEP_MONITOR", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure33());
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_LEAK_LIGHT_TEST", CwBluetoothManagerSetBlueToothDataReceiveListenerClosure34());
        // A second handler on the same key posts the same list to heartRate again, this time
        // without logging.
        k6AnalysiDevManager.addBleDataResultListener("RCVD_SPORT_HEART_FOR_SHOW") { it: List<K6_HeartStruct>? ->
            heartRate.postValue(it)
            false
        }

        k6AnalysiDevManager.addBleDataResultListener("RCVD_SPORT_HRV_FOR_SHOW") { it: List<K6_HrvStruct>? ->
            LogKit.d(TAG, "接收手动，自动HRV数据 = $it", true)
            hrvLiveData.postValue(it)
            false
        }

        // The !! operator makes a null config throw NullPointerException inside the handler before
        // GESTURE_OFF is written, so the previous value remains.
        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_GESTURE_DATA") { config: K6_DATA_TYPE_GESTURE_CONFIG? ->
            GESTURE_OFF = config!!.controlType
            false
        }

        k6AnalysiDevManager.addBleDataResultListener("RCVD_DATA_TYPE_MOTION_DATA") { data: k6_DATA_TYPE_MOTION_DATA? ->
            val xMoveDistance: Int = data!!.x_Move_Distance
            val yMoveDistance: Int =   data.y_Move_Distance
            val throwSpeed: Int = data.speed_Throw
            false
        }

        // The list is posted as it arrives, and a null payload is posted as a null value.
        k6AnalysiDevManager.addBleDataResultListener("RCVD_SPORT_TEMP_FOR_SHOW") { it: List<K6_TempStruct>? ->
            tempLiveData.postValue(it)
            false
        }
    }


    @Synchronized
    fun saveData(data: k6_DATA_TYPE_MOTION_DATA){
        // every 6 bytes hold one sample: speed, x distance, y distance
        val length=data.bytes.size/6
        // Integer division drops any trailing partial sample. An empty buffer gives 0 samples, so
        // the loop does not run.
        for (i in 0 until length){
            // A fresh motion object is built for each sample, so no field values carry over
            // between samples.
            val motionData= k6_DATA_TYPE_MOTION_DATA()
            // One two-byte buffer is reused for all three fields. Each byte pair is copied into it
            // before ByteUtil.byte2ToInt2 turns that pair into an Int.
            val tempValue=ByteArray(2)
            // For sample i = 1, speed comes from bytes 6 and 7, x distance from bytes 8 and 9, and
            // y distance from bytes 10 and 11.
            tempValue[0]=data.bytes[6*i+0]
            tempValue[1]=data.bytes[6*i+1]
            motionData.speed_Throw= ByteUtil.byte2ToInt2(tempValue)
            tempValue[0]=data.bytes[6*i+2]
            tempValue[1]=data.bytes[6*i+3]
            motionData.x_Move_Distance= ByteUtil.byte2ToInt2(tempValue)
            tempValue[0]=data.bytes[6*i+4]
            tempValue[1]=data.bytes[6*i+5]
            motionData.y_Move_Distance= ByteUtil.byte2ToInt2(tempValue)
        }
    }

    /**
     * A callback contract with three updates: a heart-rate list, a motion report and a battery
     * level. Every parameter is nullable, so implementations must handle null values.
     */
    interface DataCallBack{
        fun updateHeartRate(result:List<K6_HeartStruct>?)
        fun updateMotion(data:k6_DATA_TYPE_MOTION_DATA?)
        fun updateBattery(battery:Int?)
    }

}
