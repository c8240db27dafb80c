/*
 * Sends health-alarm and heart-alarm read and write commands to a Bluetooth device and decodes the
 * replies. Each public entry point stores the listener it is given before sending, so the reply
 * that later arrives through handler goes to the most recently registered listener. handler reads
 * every incoming frame as a health-alarm interval and picks a callback from the support byte at
 * index 3 and the mode byte at index 4. On success it also posts the function status to
 * VPOperateManager, and for heart-rate alarms it passes a heart-alarm record to the heart
 * listener.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.data.IDeviceFunctionStatusChangeListener
import com.evmero.protocol.listener.data.IHealthAlarmIntervalListener
import com.evmero.protocol.listener.data.IHeartWaringDataListener
import com.evmero.protocol.model.datas.HealthAlarmInterval
import com.evmero.protocol.model.datas.HeartWaringData
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.model.enums.EHealthAlarmType
import com.evmero.protocol.model.enums.EHeartWaringStatus
import com.evmero.protocol.model.settings.HeartWaringSetting
import com.evmero.protocol.profile.ProfileCommands
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.VpBleByteUtil

class HealthAlarmOperate:BaseOperate() {

    /**
     * Replaced on every readHealthAlarm or setHealthAlarm call and notified only from handler.
     */
    private var healthAlarmListener: IHealthAlarmIntervalListener? = null
    /**
     * Replaced by readHeartWaring and setHeartWaring, and notified only for successful heart-rate
     * alarm frames.
     */
    private var heartWaringListener: IHeartWaringDataListener? = null

    /**
     * Only byte 1 gives true; 0 and every other value give false.
     */
    private fun toBoolean(b: Byte): Boolean {
        return if (b == 0.toByte() || b == 1.toByte()) b.toInt() == 1 else false
    }

    /**
     * Takes the type from byte 6 and the open flag from byte 5, where any non-zero value counts as
     * open, so the frame needs at least 7 bytes. For high temperature, bytes 2 and 1 are combined
     * and divided by 10 to undo the tenths encoding, so a combined 385 becomes a ceiling of 38.5.
     * Low blood oxygen has only a floor, taken from byte 2. Other types take the ceiling from byte
     * 1 and the floor from byte 2.
     */
    private fun parseHealthAlarm(bs:ByteArray):HealthAlarmInterval{
        val ceiling:Float
        val floor:Float
        val healthAlarmType = EHealthAlarmType.getEHealthAlarmTypeWithCMD(bs[6])
        when(healthAlarmType){
            EHealthAlarmType.HIGH_TEMPERATURE_ALARM->{
                ceiling = ByteUtil.twoBytesToInt(bs[2], bs[1]) / 10f
                floor = 0f
            }
            EHealthAlarmType.LOW_BLOOD_OXYGEN_ALARM->{
                ceiling = 0f
                floor = ByteUtil.byteToFloat(bs[2])
            }
            else->{
                ceiling = ByteUtil.byteToFloat(bs[1])
                floor = ByteUtil.byteToFloat(bs[2])
            }
        }
        val isOpen = bs[5]!=0.toByte()
        return HealthAlarmInterval(healthAlarmType, ceiling, floor, isOpen)
    }

    /**
     * Any type not listed maps to UNKNOWN, which is then what handler reports in the status
     * change.
     */
    private fun toDeviceFunction(intervalData: HealthAlarmInterval):IDeviceFunctionStatusChangeListener.DeviceFunction{
        val deviceFunction:IDeviceFunctionStatusChangeListener.DeviceFunction

        deviceFunction = when(intervalData.healthType){
            EHealthAlarmType.HEART_RATE_ALARM -> IDeviceFunctionStatusChangeListener.DeviceFunction.HeartRateAlarm
            EHealthAlarmType.BLOOD_PRESSURE_ALARM -> IDeviceFunctionStatusChangeListener.DeviceFunction.BloodPressureAlarm
            EHealthAlarmType.HIGH_TEMPERATURE_ALARM -> IDeviceFunctionStatusChangeListener.DeviceFunction.HighTemperatureAlarm
            EHealthAlarmType.LOW_BLOOD_OXYGEN_ALARM -> IDeviceFunctionStatusChangeListener.DeviceFunction.LowBloodOxygenAlarm
            else -> IDeviceFunctionStatusChangeListener.DeviceFunction.UNKNOWN
        }

        return deviceFunction
    }

    /**
     * Fills a 20-byte frame. A high-temperature ceiling is scaled to tenths, so 38.5 becomes 385,
     * and its int2Bytes elements 1 and 0 go to bytes 1 and 2, the pair parseHealthAlarm reads
     * back; no floor is sent for temperature. For other types, ceiling and floor are truncated to
     * Int, and only their low 8 bits fit in the byte.
     */
    private fun buildAlarmCommand(intervalData: HealthAlarmInterval):ByteArray{

        val bs = ByteArray(20)

        bs[0] = 0xAC.toByte()
        if (intervalData.healthType == EHealthAlarmType.HIGH_TEMPERATURE_ALARM) {
            // temperature is sent in tenths of a degree
            val tHigh = (10f * intervalData.ceilingValue).toInt()
            val tHighBytes = ByteUtil.int2Bytes(tHigh)
            bs[1] = tHighBytes[1]
            bs[2] = tHighBytes[0]
        } else {
            bs[1] = intervalData.ceilingValue.toInt().toByte()
            bs[2] = intervalData.floorValue.toInt().toByte()
        }

        //open alarm
        bs[3] = (if (intervalData.isOpen) 0x01 else 0x00).toByte()

        //alarm type
        bs[4] = intervalData.healthType.tag

        return bs
    }

    /**
     * Builds a 4-byte frame with no type tag: element 3 of VpBleByteUtil.intToBytes for the high
     * and low limits, then 1 or 0 for the open flag.
     */
    private fun buildHeartWaringCommand(setting:HeartWaringSetting):ByteArray{
        val bs = ByteArray(4)
        bs[0] = 0xAC.toByte()
        bs[1] = VpBleByteUtil.intToBytes(setting.heartHigh)[3]
        bs[2] = VpBleByteUtil.intToBytes(setting.heartLow)[3]
        if (setting.isOpen) {
            bs[3] = 0x01
        } else {
            bs[3] = 0x00
        }
        return bs
    }

    override fun readHealthAlarm(
        healthAlarm:EHealthAlarmType,
        client: BluetoothClient,
        mac: String,
        response: BleWriteResponse?,
        healthAlarmIntervalListener: IHealthAlarmIntervalListener) {
        super.readHealthAlarm(healthAlarm, client, mac, response, healthAlarmIntervalListener)
        healthAlarmListener = healthAlarmIntervalListener
        // Mode 0x02 at byte 3 marks a read; handler treats 0x02 at byte 4 of the reply as a read
        // result and calls onHealthAlarmIntervalReadSuccess.
        val bs = ByteArray(20)
        bs[0] = 0xAC.toByte()
        bs[1] = 0x00
        bs[2] = 0x00
        bs[3] = 0x02
        bs[4] = healthAlarm.tag
        send(bs, client, mac, response)
    }

    fun readHeartWaring(
        client: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?,
        heartWaringDataListener: IHeartWaringDataListener
    ) {
        super.resetHeartWaring(client,mac,response)
        // Stored before sending so the reply handled in handler reaches this listener.
        heartWaringListener = heartWaringDataListener
        send(ProfileCommands.HEART_WARING_READ, client, mac, response)
    }

    override fun setHealthAlarm(
        intervalData: HealthAlarmInterval,
        client: BluetoothClient,
        mac: String,
        response: BleWriteResponse?,
        healthAlarmIntervalListener: IHealthAlarmIntervalListener) {
        super.setHealthAlarm(intervalData, client, mac, response, healthAlarmIntervalListener)
        healthAlarmListener = healthAlarmIntervalListener
        // Byte 3 of this frame is 0 or 1, which handler reads back at byte 4 as a set reply and
        // reports through onHealthAlarmIntervalSetting.
        send(buildAlarmCommand(intervalData), client, mac, response)
    }

    fun setHeartWaring(
        client: BluetoothClient?,
        mac: String?,
        response: BleWriteResponse?,
        settingData: HeartWaringSetting,
        heartWaringDataListener: IHeartWaringDataListener
    ) {
        // Stored before the super call and the send, so a reply arriving through handler finds it.
        heartWaringListener = heartWaringDataListener
        super.resetHeartWaring(client,mac,response,settingData)
        send(buildHeartWaringCommand(settingData),client, mac,response)
    }

    /**
     * Frames shorter than 6 bytes return only an UNKONW status with the other fields left at their
     * defaults. Otherwise bytes 1 and 2 become the high and low limits through byte2HexToIntArr,
     * and byte 5 sets the open flag through toBoolean.
     */
    private fun parseHeartWaringData(bs:ByteArray):HeartWaringData{
        val p = HeartWaringData()
        if (bs.size < 6) {
            p.status = EHeartWaringStatus.UNKONW
            return p
        }
        val hexIntArr = VpBleByteUtil.byte2HexToIntArr(bs)

        val hr_max = hexIntArr[1]
        val hr_min = hexIntArr[2]

        val eHeartWaringStatus = parseHeartWaringStatus(bs)
        p.status = eHeartWaringStatus
        p.isOpen = toBoolean(bs[5])
        p.heartHigh = hr_max
        p.heartLow = hr_min
        return p
    }

    /**
     * Byte 3 set to 0x10 means unsupported whatever byte 4 holds. Otherwise byte 4 gives the
     * action (0 close, 1 open, 2 read) and byte 3 gives the outcome (1 success, 0 failure); for
     * example, byte 4 = 0x02 with byte 3 = 0x01 gives READ_SUCCESS. Any other pair gives UNKONW.
     */
    private fun parseHeartWaringStatus(bs:ByteArray):EHeartWaringStatus{
        val isSupport = bs[3]
        val isOpen = bs[4]

        if (isSupport == 0x10.toByte()) {
            return EHeartWaringStatus.UNSUPPORT
        }
        return if (isOpen == 0x01.toByte() && isSupport == 0x01.toByte()) { //开启成功
            EHeartWaringStatus.OPEN_SUCCESS
        } else if (isOpen == 0x01.toByte() && isSupport == 0x00.toByte()) { //开启失败
            EHeartWaringStatus.OPEN_FAIL
        } else if (isOpen == 0x00.toByte() && isSupport == 0x01.toByte()) { //关闭成功
            EHeartWaringStatus.CLOSE_SUCCESS
        } else if (isOpen == 0x00.toByte() && isSupport == 0x00.toByte()) { //关闭失败
            EHeartWaringStatus.CLOSE_FAIL
        } else if (isOpen == 0x02.toByte() && isSupport == 0x01.toByte()) {//2 读取成功
            EHeartWaringStatus.READ_SUCCESS
        } else if (isOpen == 0x02.toByte() && isSupport == 0x00.toByte()) {//读取失败
            EHeartWaringStatus.READ_FAIL
        } else {
            EHeartWaringStatus.UNKONW
        }
    }

    /**
     * The interval is parsed before the support byte is checked, so every non-null frame must hold
     * at least 7 bytes. Support 0x10 calls functionNotSupport, 0x00 reports failure (false) and
     * 0x01 reports success (true). Byte 4 set to 0 or 1 selects the setting callback and 0x02 the
     * read callback; any other mode value calls no listener, although a success frame still posts
     * its status.
     */
    override fun handler(bs:ByteArray?) {
        super.handler(bs)
        bs?.run {
            //check support
            val isSupport = bs[3]
            //check alarm
            val stateStudy = bs[4]
            val stateHealth = bs[5]

            val healthAlarmIntervalData = parseHealthAlarm(bs)

            if (isSupport == 0x10.toByte()) { //不支持
                healthAlarmListener?.functionNotSupport()
            } else if (isSupport == 0x00.toByte()) { //失败
                //set
                if (stateStudy == 0x00.toByte() || stateStudy == 0x01.toByte()) {
                    healthAlarmListener?.onHealthAlarmIntervalSetting(healthAlarmIntervalData, false)
                } else if (stateStudy == 0x02.toByte()) {
                    //read
                    healthAlarmListener?.onHealthAlarmIntervalReadSuccess(healthAlarmIntervalData, false)
                }
            } else if (isSupport == 0x01.toByte()) { //成功
                //set
                if (stateStudy == 0x00.toByte() || stateStudy == 0x01.toByte()) {
                    healthAlarmListener?.onHealthAlarmIntervalSetting(healthAlarmIntervalData, true)
                } else if (stateStudy == 0x02.toByte()) {
                    //read
                    healthAlarmListener?.onHealthAlarmIntervalReadSuccess(healthAlarmIntervalData, true)
                }

                // Posted for every success frame, in set and read mode alike: SUPPORT_OPEN when
                // byte 5 is non-zero, otherwise SUPPORT_CLOSE.
                VPOperateManager.getInstance().postFunctionStatusChanged(toDeviceFunction(healthAlarmIntervalData),if (healthAlarmIntervalData.isOpen) EFunctionStatus .SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE)

                if (healthAlarmIntervalData.healthType == EHealthAlarmType.HEART_RATE_ALARM) {
                    // The same frame is parsed again as heart-alarm data. Its open flag uses
                    // toBoolean, so byte 5 = 2 gives an open interval but a closed heart record.
                    val heartWaringData = parseHeartWaringData(bs)
                    heartWaringListener?.onHeartWaringDataChange(heartWaringData)
                }
            }
        }
    }

    companion object
}
