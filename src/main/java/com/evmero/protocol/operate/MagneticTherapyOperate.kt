/*
 * Builds 20-byte magnetic therapy frames for a Bluetooth device and turns the device's replies
 * into listener callbacks. setTherapyType sends a read request and setTherapy sends a setting
 * request. Both first store the listener, then send a frame whose byte 2 selects read or setting.
 * Replies come in through handleResponse or handler, which route on bytes 1 to 3 and decode the
 * other fields with parseTherapy. The stored listener is shared state, so the last listener stored
 * receives every later callback.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IMagneticTherapyListener
import com.evmero.protocol.model.datas.MagneticTherapy
import com.evmero.protocol.model.enums.MagneticTherapyAckState
import com.evmero.protocol.model.enums.MagneticTherapyType
import com.evmero.protocol.util.HexUtil
import com.evmero.protocol.util.LogUtil2

class MagneticTherapyOperate : BaseOperate() {

    /**
     * Replaced by each request and by handleResponse; while it is null, handler still logs replies
     * but no callback fires.
     */
    private var listener: IMagneticTherapyListener? = null

    companion object {
        private const val MAG_COMMAND = -0x71 //0x8f
        private const val TYPE_READ: Byte = 0x02 //读取
        private const val TYPE_SETTING: Byte = 0x01 //设置
    }

    override fun setTherapyType(
        client: BluetoothClient,
        mac: String, response: BleWriteResponse?, type: MagneticTherapyType, listener: IMagneticTherapyListener
    ) {
        super.setTherapyType(client, mac, response, type, listener)
        this.listener = listener
        // Frame layout: byte 0 is the command, byte 1 is a fixed 0x06, byte 2 is read or setting,
        // and byte 3 is the therapy type flag; the remaining 16 bytes stay zero.
        val result = ByteArray(20)
        result[0] = MAG_COMMAND.toByte() //0x8f
        result[1] = 0x06
        result[2] = TYPE_READ
        result[3] = type.flag
        LogUtil2.logData("", "" + HexUtil.bytesToHex(result))
        send(result, client, mac, response)
    }

    override fun handleResponse(response: ByteArray?, listener: IListener) {
        // The cast throws ClassCastException if a listener of any other type is passed.
        this.listener = listener as IMagneticTherapyListener
        handler(response)
    }

    override fun setTherapy(
        client: BluetoothClient,
        mac: String, response: BleWriteResponse?, magneticTherapy: MagneticTherapy, value: Int, listener: IMagneticTherapyListener
    ) {
        super.setTherapy(client, mac, response, magneticTherapy, value, listener)
        this.listener = listener
        val result = ByteArray(20)
        result[0] = MAG_COMMAND.toByte() //0x8f
        result[1] = 0x06
        result[2] = TYPE_SETTING
        result[3] = magneticTherapy.type.flag
        // toByte keeps only the low 8 bits of value and level, so a value of 300 (0x12C) is sent
        // as 0x2C, which is 44.
        result[4] = value.toByte()
        result[5] = magneticTherapy.level.toByte()
        LogUtil2.logData("", "" + value + "" + HexUtil.bytesToHex(result))
        send(result, client, mac, response)
    }

    /**
     * Only the pulse flag in reply byte 5 maps to pulse; any other value falls back to
     * conventional. Byte 4 becomes the ack state and byte 6 the level, and the boolean is true for
     * every reply whose byte 2 is not a read.
     */
    private fun parseTherapy(data: ByteArray): MagneticTherapy {
        var type = MagneticTherapyType.PULSE_MAGNETIC_THERAPY
        if (data[5] != type.flag) {
            type = MagneticTherapyType.CONVENTIONAL_MAGNETIC_THERAPY
        }
        val level = data[6].toInt()
        val ackStatus = MagneticTherapyAckState.getAckTypeWithCMD(data[4])
        return MagneticTherapy(type, data[2] != TYPE_READ, level, ackStatus)
    }

    override fun handler(data: ByteArray?) {
        super.handler(data)
        if (data == null) return
        // Only replies whose byte 1 is 0x06 are decoded; any other reply is only logged.
        if (data[1] == 0x06.toByte()) {
            LogUtil2.logInfo("", "收到当前的磁疗：" + HexUtil.bytesToHex(data))
            // A byte 2 of 0x00 means the device reports the feature as unsupported.
            if (data[2] == 0x00.toByte()) {
                LogUtil2.logInfo("", "当前设备暂不支持该功能，请确保设备支持磁疗功能")
                listener?.functionNotSupport();
            } else if (data[2] == TYPE_SETTING) {
                val therapy = parseTherapy(data)
                // For setting replies, byte 3 of 0x00 reports therapy opened and 0x01 reports a
                // change; any other value produces no callback.
                if (data[3] == 0x00.toByte()) {
                    LogUtil2.logDebug("", "磁疗打开上报：$therapy")
                    listener?.onMagneticTherapyOpen(parseTherapy(data))
                } else if (data[3] == 0x01.toByte()) {
                    LogUtil2.logDebug("", "" + therapy)
                    listener?.onMagneticTherapyChange(parseTherapy(data))
                }
            } else if (data[2] == TYPE_READ) {
                val therapy = parseTherapy(data)
                // For read replies, byte 3 of 0x00 reports therapy closed and 0x01 reports a
                // change raised on the device; any other value produces no callback.
                if (data[3] == 0x00.toByte()) {
                    LogUtil2.logDebug("", "磁疗关闭上报：$therapy")
                    listener?.onMagneticTherapyClose(parseTherapy(data))
                } else if (data[3] == 0x01.toByte()) {
                    LogUtil2.logDebug("", "设备端关闭上报：$therapy")
                    listener?.onMagneticTherapyChange(parseTherapy(data))
                }
            }
        } else {
            LogUtil2.logDebug("", "他么的 什么鬼")
        }
    }
}
