/*
 * Builds 20-byte health reminder commands for the device and decodes the frames it sends back.
 * readHealthRemind and setHealthRemind each call the base version, encode a frame with
 * buildReadCommand or buildSetCommand, log it as hex and pass it to send. Replies arrive through
 * handler, which picks a branch by the opcode in byte 1 and, where the frame carries one, rebuilds
 * a HealthRemind from bytes 3 to 9 and forwards it to the listener. The listener field is the only
 * shared state and is replaced on every handler call.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.IHealthRemindListener
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.model.datas.HealthRemind
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.enums.HealthRemindType
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.LogUtil2

/**
 * Overrides handler and the read and set commands of BaseOperate; outgoing frames start with 0xE7,
 * but handler never checks byte 0.
 */
class HealthRemindOperate: BaseOperate() {

    /**
     * Assigned only in handler, so callbacks go to the listener passed with the latest frame; when
     * it is null, frames are still decoded and logged but no callback runs.
     */
    private var healthRemindListener: IHealthRemindListener? = null

    /**
     * Header 0xE7, opcode 0x02 for read, then the type flag; the rest of the 20 bytes are zero.
     */
    private fun buildReadCommand(type: HealthRemindType): ByteArray {
        return ByteArray(20).apply {
            this[0] = 0xE7.toByte()
            this[1] = 0x02
            this[2] = type.flag
        }
    }

    /**
     * Opcode 0x01 for set. Times, interval and status take one byte each, so the interval keeps
     * only its low 8 bits.
     */
    private fun buildSetCommand(healthRemind: HealthRemind): ByteArray {
        return ByteArray(20).apply {
            this[0] = 0xE7.toByte()
            this[1] = 0x01
            this[2] = healthRemind.remindType.flag
            this[3] = healthRemind.startTime.hour.toByte()
            this[4] = healthRemind.startTime.minute.toByte()
            this[5] = healthRemind.endTime.hour.toByte()
            this[6] = healthRemind.endTime.minute.toByte()
            // For example, an interval of 300 is sent as 300 and 0xFF = 44, the byte 0x2C.
            this[7] = healthRemind.interval.toByte()
            // The reply decoders treat only 0x01 as on, so any other status byte reads back as
            // off.
            this[8] = if (healthRemind.status) 0x01 else 0x00
        }
    }

    override fun handler(bs: ByteArray?, listener: IListener?) {
        super.handler(bs, listener)
        // The listener must be an IHealthRemindListener or null, or this cast throws before the
        // frame is read.
        healthRemindListener = listener as IHealthRemindListener?

        bs?.run {
            // Byte 1 is the opcode: 0x00 unsupported, 0x01 set reply, 0x02 read reply, 0x03 device
            // report. Since the values differ, at most one branch runs.
            if (bs[1] == 0x00.toByte()) {
                // Unsupported replies carry no record, so nothing past byte 1 is read.
                healthRemindListener?.functionNotSupport()
            }

            if (bs[1] == 0x02.toByte()) {
                // Byte 2 is the result (1 success, 0 failure), and the record fills bytes 3 to 9,
                // so at least 12 bytes are needed.
                if (bs[2] == 0x01.toByte()) {
                    val healthRemindType = HealthRemindType.getHealthRemindTypeByFlag(bs[3])
                    // Hour then minute, the same order buildSetCommand writes them.
                    val startTime = TimeData(bs[4], bs[5])
                    val endTime = TimeData(bs[6], bs[7])
                    // Read as unsigned, so 0xF0 gives 240, not -16.
                    val interval = bs[8].toInt() and 0xFF
                    val switch = bs[9] == 0x01.toByte()
                    //最后一条信息，读取完毕
                    val canRead = bs[10] == bs[11]

                    val healthRemind = HealthRemind(healthRemindType, startTime, endTime, interval, switch)
                    LogUtil2.i("-健康提醒-", "收到健康提醒读取：$healthRemind 是否读取完成：$canRead")
                    healthRemindListener?.run {
                        onHealthRemindRead(healthRemind)
                        // onHealthRemindRead runs first, so the last record is delivered before
                        // completion; with bytes 10 and 11 of 2 and 3 only the record callback
                        // fires, while with 3 and 3 both do.
                        if (canRead) {
                            onHealthRemindReadingComplete()
                        }
                    }
                } else if (bs[2] == 0x00.toByte()) {
                    // Result bytes other than 0x00 or 0x01 match neither branch, so such a reply
                    // gets no log and no callback.
                    LogUtil2.e("-健康提醒-", "读取健康提醒失败")
                    healthRemindListener?.onHealthRemindReadFailed()
                }
            }

            // A set reply echoes the record in the read layout but without bytes 10 and 11, so ten
            // bytes are enough.
            if (bs[1] == 0x01.toByte()) {
                if (bs[2] == 0x01.toByte()) {
                    val healthRemindType = HealthRemindType.getHealthRemindTypeByFlag(bs[3])
                    val startTime = TimeData(bs[4], bs[5])
                    val endTime = TimeData(bs[6], bs[7])
                    val interval = bs[8].toInt() and 0xFF
                    val status = bs[9] == 0x01.toByte()

                    val healthRemind = HealthRemind(healthRemindType, startTime, endTime, interval, status)
                    LogUtil2.i("-健康提醒-", "设置健康提醒成功：$healthRemind")
                    healthRemindListener?.onHealthRemindSettingSuccess(healthRemind)

                } else if (bs[2] == 0x00.toByte()) {
                    // A failed set still reports which type failed, taken from byte 3.
                    val healthRemindType = HealthRemindType.getHealthRemindTypeByFlag(bs[3])
                    LogUtil2.e("-健康提醒-", "设置健康提醒失败:${healthRemindType}")
                    healthRemindListener?.onHealthRemindSettingFailed(healthRemindType)
                }
            }

            // Opcode 0x03 frames use the same layout as set replies but go to onHealthRemindReport
            // rather than the setting callbacks.
            if (bs[1] == 0x03.toByte()) {
                if (bs[2] == 0x01.toByte()) {
                    val healthRemindType = HealthRemindType.getHealthRemindTypeByFlag(bs[3])
                    val startTime = TimeData(bs[4], bs[5])
                    val endTime = TimeData(bs[6], bs[7])
                    val interval = bs[8].toInt() and 0xFF
                    val status = bs[9] == 0x01.toByte()

                    val healthRemind = HealthRemind(healthRemindType, startTime, endTime, interval, status)
                    LogUtil2.i("-健康提醒-", "收到健康提醒上报：$healthRemind")
                    healthRemindListener?.onHealthRemindReport(healthRemind)
                } else if (bs[2] == 0x00.toByte()) {
                    LogUtil2.e("-健康提醒-", "上报健康提醒失败")
                    healthRemindListener?.onHealthRemindReportFailed()
                }
            }
        }
    }

    override fun readHealthRemind(
            type: HealthRemindType,
            client: BluetoothClient,
            mac: String,
            response: BleWriteResponse?
    ) {
        super.readHealthRemind(type, client, mac, response)

        val byteArray = buildReadCommand(type)
        LogUtil2.i("-健康提醒-", "发送读取健康提醒命令：${ByteUtil.bytesToHexString(byteArray)}")
        // The response, which may be null, is handed to send; the decoded answer arrives later
        // through handler.
        send(byteArray, client, mac, response)
    }

    override fun setHealthRemind(
            healthRemind: HealthRemind,
            client: BluetoothClient,
            mac: String,
            response: BleWriteResponse?
    ) {
        super.setHealthRemind(healthRemind, client, mac, response)

        // An interval above 255 is cut to its low byte here, so the set reply may echo a different
        // value.
        val byteArray = buildSetCommand(healthRemind)
        LogUtil2.i("-健康提醒-", "发送设置健康提醒命令：${ByteUtil.bytesToHexString(byteArray)}")
        send(byteArray, client, mac, response)
    }

    /**
     * Empty companion object; nothing in this class refers to it.
     */
    companion object
}
