/*
 * Sends sport start, control and query commands (prefix 0xDA) to a device and reassembles its
 * multi-packet sport reports into a SportControlDataInfo. Every outgoing command is a fixed
 * 20-byte array written through the inherited send after the matching super call. In handler, a
 * byte-1 value of 0x01 is a control acknowledgement; any other value marks one packet of a report,
 * kept in packetBuffer until the packet whose index equals totalPackets arrives. The packets are
 * then sorted by PacketIndexComparator, stripped of their 4-byte headers, joined, and decoded as
 * tag/length/value fields by parseSportData before reaching the listeners.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.IDeviceSportReportListener
import com.evmero.protocol.listener.data.ISportControlOptListener
import com.evmero.protocol.model.datas.DeviceState
import com.evmero.protocol.model.datas.GpsSignal
import com.evmero.protocol.model.datas.RunState
import com.evmero.protocol.model.datas.SportControlDataInfo
import com.evmero.protocol.model.datas.SportOpCode
import com.evmero.protocol.model.enums.ESportControlType
import com.evmero.protocol.model.enums.ESportType
import com.evmero.protocol.util.ByteUtil
import com.evmero.protocol.util.VpBleByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The constructor is public; getInstance returns the one instance kept by SingletonHolder, and
 * listeners and packet state live per instance.
 */
class SportControlManager : BaseOperate() {
    private var sportControlListener: ISportControlOptListener? = null

    private var sportReportListener: IDeviceSportReportListener? = null

    fun setDeviceSportReportListener(listener: IDeviceSportReportListener?) {
        sportReportListener = listener
    }

    companion object {
        /**
         * 获取单例
         */
        fun getInstance() = SingletonHolder.getInstance()
    }

    object SingletonHolder {
        private val instance = SportControlManager()
        fun getInstance() = instance
    }

    fun setSportControlOptListener(listener: ISportControlOptListener?) {
        sportControlListener = listener
    }

    /**
     * Set from byte 6 of the packet with index 1; a report is complete when a packet's index
     * equals it.
     */
    private var totalPackets = 0 // 总包数
    /**
     * Set to 1 whenever a start or control command is sent.
     */
    private var sportRequested = 0 // 开始，结束运动命令
    /**
     * Packets of the report being built, in arrival order; cleared only when a new packet with
     * index 1 arrives, not after a report is parsed.
     */
    private val packetBuffer = mutableListOf<ByteArray>()

    /**
     * 开始运动
     *
     * @param sportType 运动类型
     */
    override fun startSport(
        client: BluetoothClient?, mac: String?, bleWriteResponse: BleWriteResponse,
        sportType: ESportType
    ) {
        super.startSport(client, mac, bleWriteResponse, sportType)
        // 20 bytes: DA 02, the sport type low byte then high byte, 0x02, and 15 zero bytes; a type
        // value of 0x0103 starts DA 02 03 01 02.
        val sportCMD = byteArrayOf(
            0xDA.toByte(),
            0x02,
            (sportType.value and 0xFF).toByte(),
            ((sportType.value shr 8) and 0xFF).toByte(),
            0x2,
            *ByteArray(15) // 填充剩余
        )
        sportRequested = 0x01
        super.send(sportCMD, client, mac, bleWriteResponse)
    }

    /**
     * 控制运动
     * @param controlType 控制类型
     * @param sportType 运动类型
     */
    override fun controlSport(
        client: BluetoothClient?, mac: String?,
        bleWriteResponse: BleWriteResponse, controlType: ESportControlType,
        sportType: ESportType
    ) {
        super.controlSport(client, mac, bleWriteResponse, controlType, sportType)
        // Same 20-byte shape as startSport with sub-command 0x01, and byte 4 holds the control
        // type's value instead of the fixed 0x02.
        val sportCMD = byteArrayOf(
            0xDA.toByte(),
            0x01,
            (sportType.value and 0xFF).toByte(),
            ((sportType.value shr 8)
                    and 0xFF).toByte(),
            (controlType.value.toByte()),
            *ByteArray(15) // 填充剩余
        )
        sportRequested = 0x01
        super.send(sportCMD, client, mac, bleWriteResponse)
    }

    override fun handler(value: ByteArray) {
        super.handler(value)

        val cmd = value[1]// 命令字，请求，返回
        val state = value[2].toInt() and 0xff
        // 0x01 acknowledges a control command: state byte 2 equal to 1 means success, any other
        // value failure.
        if (cmd.toInt() == 0x01) {
            if (state == 0x01) {
                sportControlListener?.onSportControlOptSuccess()
            } else {
                sportControlListener?.onSportControlOptFail()
            }
        } else {
            // Read unsigned, so index bytes up to 255 compare correctly with totalPackets.
            val packetIndex = value[3].toInt() and 0xFF
            // Packet 1 starts a new report: it carries the total count and discards any packets
            // kept from an earlier report.
            if (packetIndex == 0x01) {
                totalPackets = value[6].toInt() and 0xFF //总包数
                packetBuffer.clear()
            }
            packetBuffer.add(value)
            // For a 3-packet report, indexes 1 and 2 are only stored; index 3 triggers the merge
            // and parse of all three.
            if (packetIndex == totalPackets) {
                val fullData = mergePackets(packetBuffer)
                val hex = ByteUtil.toHexString(fullData)
                // cmd is passed so the result's con field records which command produced the
                // report.
                val sportControlDataInfo = parseSportData(cmd, fullData)
                // 命令字0x03时同时回调设备运动上报监听
                if(cmd == 0x03.toByte()) {
                    // Reports under command 0x03 reach both listeners; other report commands reach
                    // only the control listener.
                    sportControlListener?.run {
                        onSportControlDataChange(sportControlDataInfo)
                    }
                    sportReportListener?.run {
                        onSportControlDataChange(sportControlDataInfo)
                    }
                }else {
                    sportControlListener?.run {
                        onSportControlDataChange(sportControlDataInfo)
                    }
                }

            }
        }
    }

    /**
     * 发送运动数据查询指令
     */
    override fun querySportData(
        client: BluetoothClient,
        mac: String,
        bleWriteResponse: BleWriteResponse
    ) {
        super.querySportData(client, mac, bleWriteResponse)
        // DA 00 followed by 18 zero bytes, 20 bytes in all like the other commands.
        val data = byteArrayOf(0xDA.toByte(), 0x00, *ByteArray(18))
        super.send(data, client, mac, bleWriteResponse)
    }

    // 合并多包数据（按索引排序）
    private fun mergePackets(packets: List<ByteArray>): ByteArray {
        // Sorting by the index byte restores order when packets arrive out of sequence.
        val sorted = packets.sortedWith(PacketIndexComparator())
        val mergedList = mutableListOf<Byte>()
        sorted.forEach {
            val packet = it
            val hex = ByteUtil.toHexString(packet)
            // Drops the four header bytes of each packet, index included; for the first packet,
            // bytes 4 onward, including the total count at byte 6, stay in the merged data.
            val data = packet.slice(4..<packet.size)
            mergedList.addAll(data)
        }
        return mergedList.toByteArray()
    }

    private fun parseSportData(cmd: Byte, data: ByteArray): SportControlDataInfo {
        val result = SportControlDataInfo()
        // Fields are tag, length byte, value; known tags skip the length byte and read a fixed
        // value width, so each known tag needs its full value present or buffer.get() throws
        // BufferUnderflowException.
        val endPosition = data.size

        val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        while (buffer.position() < endPosition) {
            val tag = buffer.get()
            when (tag) {
                0xA0.toByte() -> {// 忽略
                    // A0 consumes its length byte and one value byte without storing anything.
                    buffer.get()
                    buffer.get()
                }

                0xA1.toByte() -> {// 运动类型
                    buffer.get()
                    // The first value byte is held as low and passed as the second argument, with
                    // the byte after it passed first.
                    val low = buffer.get()
                    val current = VpBleByteUtil.twoByteToUnsignedInt(buffer.get(), low)
                    result.sportType = ESportType.getSportType(current)
                }

                0xA2.toByte() -> {// CON和运动操作码
                    buffer.get()
                    // con comes from the command byte passed in, not from the packet data.
                    result.con = cmd.toInt() and 0xff
                    val con = buffer.get().toInt() and 0xff
                    // Unrecognized op codes fall back to START.
                    result.opCode = (SportOpCode.fromValue(con) ?: SportOpCode.START)
                }

                0xA3.toByte() -> {// 运动状态
                    buffer.get()
                    val runState = buffer.get().toInt() and 0xff
                    // Unknown run-state values fall back to NOT_STARTED.
                    result.runState = (RunState.fromValue(runState) ?: RunState.NOT_STARTED)
                }

                0xA4.toByte() -> {// 设备状态类型
                    buffer.get()
                    val deviceState = buffer.get().toInt() and 0xff
                    // Unknown device-state values fall back to NORMAL.
                    result.deviceState = (DeviceState.fromValue(deviceState)
                        ?: DeviceState.NORMAL)
                }

                0xA5.toByte() -> { // 运动时长
                    buffer.get()
                    // The four value bytes go to the little-endian helper in wire order; distance
                    // and calories below are read the same way.
                    val current = VpBleByteUtil.littleEndianByteArray2Int(
                        byteArrayOf(
                            buffer.get(),
                            buffer.get(),
                            buffer.get(),
                            buffer.get()
                        )
                    )
                    result.sportDuration = current
                }

                0xA6.toByte() -> {// 距离
                    buffer.get()
                    val current = VpBleByteUtil.littleEndianByteArray2Int(
                        byteArrayOf(
                            buffer.get(),
                            buffer.get(),
                            buffer.get(),
                            buffer.get()
                        )
                    )
                    result.distance = current
                }

                0xA7.toByte() -> {// 心率
                    buffer.get()
                    // Heart rate is a single unsigned byte, 0–255.
                    result.heartRate = buffer.get().toInt() and 0xff
                }

                0xA8.toByte() -> {// 卡路里
                    buffer.get()
                    val current = VpBleByteUtil.littleEndianByteArray2Int(
                        byteArrayOf(
                            buffer.get(),
                            buffer.get(),
                            buffer.get(),
                            buffer.get()
                        )
                    )
                    result.calories = current
                }

                0xA9.toByte() -> {// 配速
                    buffer.get()
                    val low = buffer.get()
                    val current = VpBleByteUtil.twoByteToUnsignedInt(buffer.get(), low)
                    result.pace = current
                }

                0xAA.toByte() -> {// 速度
                    buffer.get()
                    val low = buffer.get()
                    val current = VpBleByteUtil.twoByteToUnsignedInt(buffer.get(), low)
                    result.speed = current
                }

                0xAB.toByte() -> {// GPS的使用
                    buffer.get()
                    val status = buffer.get().toInt() and 0xFF
                    val signal = buffer.get().toInt() and 0xFF
                    // Only status 1 marks the sport as GNSS-based; the following byte is the
                    // signal level passed to GpsSignal.fromValue.
                    result.isGnssSport = status == 1
                    result.gpsSignal = GpsSignal.fromValue(signal)
                }
                else -> {
                    // An unknown tag is skipped together with its length byte and value bytes,
                    // and parsing continues from the next tag.
                    val hex = ByteUtil.toHexString(byteArrayOf(tag))
                    // A tag that is the last byte has no length after it, so nothing more is read
                    // and the loop ends.
                    if (buffer.hasRemaining()) {
                        val length = buffer.get().toInt() and 0xFF
                        // The jump is clamped to endPosition because ByteBuffer.position throws
                        // beyond the limit; at position 10 of 12 with length 5, the position
                        // becomes 12 and parsing stops.
                        buffer.position(minOf(buffer.position() + length, endPosition))
                    }
                }
            }
        }
        return result
    }

}
