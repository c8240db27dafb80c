/*
 * Reads and writes a 4G server configuration over Bluetooth as a tag-length-value payload.
 * setConfig turns a NetworkSever4gConfigInfo into records with buildConfigBytes and puts a 0xA0
 * total-length record in front of them. buildPackets then splits the result into MTU-sized
 * packets, each with a 6-byte header, and they are sent in order. Replies go through handler,
 * which checks the header, then either decodes a configuration with parseConfig or reports the
 * outcome of a write to the listener set by setListener. Multi-byte numbers are little-endian in
 * both directions.
 */
package com.evmero.protocol.operate

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.listener.data.INetServer4gConfigListener
import com.evmero.protocol.model.datas.NetworkSever4gConfigInfo
import com.evmero.protocol.shareprence.VpSpGetUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Network4gConfigOperate : BaseOperate() {
    /**
     * Set only through setListener; while it is null, replies are still parsed but no callback
     * fires.
     */
    private var listener: INetServer4gConfigListener? = null

    /**
     * 解析服务器配置数据
     *
     * @param data 服务器配置数据（不含数据包头）
     * @return 解析后的配置信息
     */
    private fun parseConfig(data: ByteArray): NetworkSever4gConfigInfo {
        // Fields missing from the payload keep the defaults of NetworkSever4gConfigInfo. Parsing
        // stops silently at the first truncated record, wrong fixed length or unknown tag, and
        // keeps the fields already read.
        val config = NetworkSever4gConfigInfo()

        var cursor = 0
        // Each record is a tag byte, an unsigned length byte, then that many value bytes; for
        // example, A2 02 90 1F sets the port to 0x1F90, which is 8080.
        while (cursor < data.size) {
            val flag = data[cursor]
            cursor++

            if (flag == 0xA0.toByte()) {
                // 总长度标志(1字节标志 + 2字节长度)，直接跳过
                cursor += 2
                // The 0xA0 record has no length byte; its two bytes are skipped unread, and the
                // parse ends if they run past the end.
                if (cursor > data.size) {
                    break
                }
                println("Total length flag (0xA0) parsed and skipped.")
                continue
            }

            // 检查剩余数据是否足够读取长度字段
            if (cursor >= data.size) {
                break
            }

            // 长度必须被转换为无符号整数
            val length = data[cursor].toUByte().toInt()
            cursor++

            // 检查剩余数据是否足够读取长度对应的数据
            if (cursor + length > data.size) {
                break
            }

            val value = data.copyOfRange(cursor, cursor + length)
            cursor += length

            when (flag) {
                // IP 地址 (\Flag => 1字节)
                0xA1.toByte() -> {
                    // 移除补0
                    val trimmedLength = value.indexOfLast { it.toInt() != 0 } + 1
                    config.ipAddress = String(value.copyOfRange(0, trimmedLength))
                }
                // 用户名
                0xA3.toByte() -> {
                    val trimmedLength = value.indexOfLast { it.toInt() != 0 } + 1
                    config.userName = String(value.copyOfRange(0, trimmedLength))
                }
                // 密码
                0xA4.toByte() -> {
                    val trimmedLength = value.indexOfLast { it.toInt() != 0 } + 1
                    config.password = String(value.copyOfRange(0, trimmedLength))
                }
                // 端口
                0xA2.toByte() -> {
                    // A break here leaves the while loop, not just this branch, so one bad length
                    // abandons every later record. The and 0xFFFF keeps the port unsigned, so FF
                    // FF becomes 65535 instead of -1.
                    if (length != 2) {
                        println("Error: Port length mismatch ($length != 2)")
                        break
                    }
                    // 小端序解析
                    config.port = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF
                }
                // 同步时间/回收时间 (\Flag => 4字节)
                0xA5.toByte(), 0xA9.toByte() -> {
                    if (length != 4) {
                        println("Error: Timestamp length mismatch ($length != 4)")
                        break
                    }
                    // 小端序解析，按无符号数处理
                    val timestamp = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xFFFFFFFFL
                    // The 0xFFFFFFFF mask keeps the value unsigned, so FF FF FF FF gives
                    // 4294967295 instead of -1.
                    when (flag) {
                        0xA5.toByte() -> config.syncTime =  timestamp
                        0xA9.toByte() -> config.recoveryTime =  timestamp
                    }
                }
                // 4G 开关 / 上传开关
                0xA6.toByte(), 0xA7.toByte() -> {
                    if (length != 1) {
                        println("Error: Switch length mismatch ($length != 1)")
                        break
                    }
                    // Only 0x01 means on; any other byte reads as off.
                    val switchValue = value[0] == 0x01.toByte()
                    when (flag) {
                        0xA6.toByte() -> config.switch4g = switchValue
                        0xA7.toByte() -> config.switchUpload = switchValue
                    }
                }
                // 上报间隔
                0xA8.toByte() -> {
                    if (length != 1) {
                        println("Error: Interval length mismatch ($length != 1)")
                        break
                    }
                    // Read unsigned, so an interval byte of 0xC8 becomes 200.
                    config.reportInterval = value[0].toUByte().toInt()
                }

                else -> {
                    // 任何不识别的标志都认为是错误，停止解析
                    println("Warning: Unknown Flag ${"".format(flag)} at offset ${cursor - length}. Stopping parse.")
                    break
                }
            }
        }
        return config
    }
    fun setListener(listener:INetServer4gConfigListener?){
        this.listener=listener
    }
    /**
     * 构建服务器配置信息的字节数组
     *
     * @param config 服务器配置对象
     * @return 符合协议格式的字节数组
     */
    private fun buildConfigBytes(config: NetworkSever4gConfigInfo): ByteArray {
        // Records are appended in a fixed order: address, port, user name, password, sync time, 4G
        // switch, upload switch, interval, recovery time. Null fields are left out.
        val content = mutableListOf<Byte>()
        // One 4-byte buffer is reused for every number. clear resets its position, and only the
        // first 2 or 4 bytes of its backing array are copied, which are the bytes just written.
        val dataBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)

        // 1. 连接地址 (\Flag => 1字节)
        config.ipAddress?.let {
            val bs = it.toByteArray()
            // String records carry a trailing 0x00 that counts toward the one-byte length. A
            // string is written only when it is non-empty and at most 254 bytes; otherwise the
            // record is dropped.
            if (bs.isNotEmpty() && bs.size + 1 <= 0xFF) {
                content.add(0xA1.toByte())
                content.add((bs.size + 1).toByte())
                content.addAll(bs.toList())
                // 补0
                content.add(0x00.toByte())
            }
        }

        // 2. 端口 (小端序，短整型)
        config.port?.let {
            val value = it
            content.add(0xA2.toByte())
            content.add(2) // 长度: 2 字节
            dataBuffer.clear()
            // toShort keeps the low 16 bits, so port 8080 is written as 90 1F.
            dataBuffer.putShort(value.toShort()) // 2 字节
            content.addAll(dataBuffer.array().copyOfRange(0, 2).toList())
        }

        // 3. 用户名
        config.userName?.let {
            val bs = it.toByteArray()
            if (bs.isNotEmpty() && bs.size + 1 <= 0xFF) {
                content.add(0xA3.toByte())
                content.add((bs.size + 1).toByte())
                content.addAll(bs.toList())
                // 补0
                content.add(0x00.toByte())
            }
        }

        // 4. 密码
        config.password?.let {
            val bs = it.toByteArray()
            if (bs.isNotEmpty() && bs.size + 1 <= 0xFF) {
                content.add(0xA4.toByte())
                content.add((bs.size + 1).toByte())
                content.addAll(bs.toList())
                // 补0
                content.add(0x00.toByte())
            }
        }

        // 5. 同步时间 (\Flag => 4字节, 小端序)
        config.syncTime?.let {
            val value = it
            content.add(0xA5.toByte())
            content.add(4) // 长度: 4 字节
            dataBuffer.clear()
            // toInt keeps only the low 32 bits of the Long timestamp.
            dataBuffer.putInt(value.toInt()) // 4 字节
            content.addAll(dataBuffer.array().copyOfRange(0, 4).toList())
        }

        // 6. 4G 开关 (\Flag => 1字节)
        config.switch4g?.let {
            val value = if (it) 1 else 0
            content.add(0xA6.toByte())
            content.add(1) // 长度: 1 字节
            content.add(value.toByte()) // 1: 打开, 0: 关闭
        }

        // 7. 上传开关 (\Flag => 1字节)
        config.switchUpload?.let {
            val value = if (it) 1 else 0
            content.add(0xA7.toByte())
            content.add(1) // 长度: 1 字节
            content.add(value.toByte()) // 0x01 打开, 0x00 关闭
        }

        // 8. 上报间隔 (\Flag => 1字节)
        config.reportInterval?.let {
            val value = it
            content.add(0xA8.toByte())
            content.add(1) // 长度: 1 字节
            // toByte keeps only the low 8 bits, so intervals above 255 wrap.
            content.add(value.toByte())
        }

        // 9. 回收时间 (\Flag => 4字节, 小端序)
        config.recoveryTime?.let {
            val value = it
            content.add(0xA9.toByte())
            content.add(4) // 长度: 4 字节
            dataBuffer.clear()
            dataBuffer.putInt(value.toInt()) // 4 字节
            content.addAll(dataBuffer.array().copyOfRange(0, 4).toList())
        }

        // 构造总长度字段 (3字节起始 + 子数据总长度 = Total length)
        val totalLength = content.size + 3

        // The total includes the 3-byte 0xA0 record itself; with only switch4g set to true,
        // content is A6 01 01, the total is 6, and the result is A0 06 00 A6 01 01.
        val finalPacket = mutableListOf<Byte>()
        // 总长度字段: \Flag (0xA0) + 2 字节长度
        finalPacket.add(0xA0.toByte())
        dataBuffer.clear()
        dataBuffer.putShort(totalLength.toShort()) // 2 字节
        finalPacket.addAll(dataBuffer.array().copyOfRange(0, 2).toList())

        // 合并子数据
        finalPacket.addAll(content)

        return finalPacket.toByteArray()
    }

    /**
     * 构建数据包
     */
    private fun buildPackets(config: NetworkSever4gConfigInfo): List<ByteArray>{
        val fullData = buildConfigBytes(config)
        val packets = ArrayList<ByteArray>()

        // 获取 MTU 值，如果为 -1 或为 ZK 设备，则使用 20
        var effectiveMtu = VpSpGetUtil.getVpSpVariInstance(context).mtuValue
        if (effectiveMtu == -1 || VpSpGetUtil.getVpSpVariInstance(context).isZKDevice) effectiveMtu = 20
        // 每包还要加 6 字节数据头，数据部分只能占 MTU 减去包头
        val maxPayloadSize = effectiveMtu - 6
        // Ceiling division: with the MTU of 20, each payload holds 14 bytes, so 30 bytes of data
        // give (30 + 13) / 14 = 3 packets of 14, 14 and 2 bytes.
        val totalPackets = (fullData.size + maxPayloadSize - 1) / maxPayloadSize
        // Packet indexes start at 1; the index and the count are each sent as a single byte.
        var packetIndex = 1
        var dataReadIndex = 0
        while (dataReadIndex < fullData.size) {
            val payloadSize = minOf(fullData.size - dataReadIndex, maxPayloadSize)

            // 构建基础数据头: BB 04 01 (INDEX) (COUNT) 00
            val header = byteArrayOf(
                HEADER,
                HEADER_46_TYPE,
                WRITE_TYPE,
                packetIndex.toByte(),
                totalPackets.toByte(),
                FLAGS_HEADER
            )

            // 提取当前包的数据
            val payload = fullData.copyOfRange(dataReadIndex, dataReadIndex + payloadSize)

            // 组合数据包
            val fullPacket = header + payload
            packets.add(fullPacket)

            dataReadIndex += payloadSize
            packetIndex++
        }
        return packets
    }
    /**
     * These header bytes are shared by the outgoing packets and by the validation in handler.
     */
    companion object {
        private val HEADER: Byte = 0xBB.toByte()
        private val FLAGS_HEADER: Byte = 0x00.toByte()
        private val HEADER_46_TYPE: Byte = 0x04.toByte()
        private val WRITE_TYPE: Byte = 0x01.toByte()
    }
    override fun readConfig(bleClient: BluetoothClient?, mac: String?, response: BleWriteResponse?) {
        super.readConfig(bleClient, mac, response)
        // Sends a zero-length array; the configuration itself arrives later through handler.
        val result = ByteArray(0)
        send(result, bleClient, mac, response)
    }
    override fun setConfig(bluetoothClient: BluetoothClient?, mac: String?, response: BleWriteResponse?, configInfo: NetworkSever4gConfigInfo) {
        super.setConfig(bluetoothClient, mac, response, configInfo)
        // Each packet goes through send in order with the same response object; per-packet
        // acknowledgements are not checked here.
        val packetsToSend = buildPackets(configInfo)
        packetsToSend.forEachIndexed { index, packet ->
            send(packet,bluetoothClient,mac,response)
        }
    }
    override fun handler(responseBytes: ByteArray) {
        super.handler(responseBytes)
        // 最小长度检查 (Header(1) + Type(1) + CON(1) + State(1) = 4字节基本头)
        if (responseBytes.size < 4) {
            println("Error: Response length is too short.")
            return
        }

        val header = responseBytes[0]
        val type = responseBytes[1]
        val con = responseBytes[2]

        // 基本协议校验
        if (header != HEADER || type != HEADER_46_TYPE) {
            println("Error: Invalid protocol header, type, or CON.")
            return
        }

        // The CON byte selects the kind of reply; values other than 0x01, 0x02 and 0x04 are
        // ignored.
        when (con) {
            0x02.toByte(), 0x04.toByte() -> {
                // 读取服务器配置返回，跳过6字节包头后解析
                val configData = responseBytes.sliceArray(6 until responseBytes.size)

                // A reply of 6 bytes or fewer yields an empty slice, so a config with only default
                // fields is delivered.
                val config = parseConfig(configData)
                listener?.onReadSuccess(config)
            }
            0x01.toByte() -> {
                // 设置参数返回
                val confirmationStatus = responseBytes[3] // 0x01 表示成功
                // Any status byte other than 0x01 is reported as a failure.
                if (confirmationStatus==0x01.toByte()){
                    listener?.onSettingSuccess()
                }else{
                    listener?.onSettingFailed()
                }
            }
        }
    }
    fun sendEmptyPacket(bluetoothClient: BluetoothClient?, mac: String?, response: BleWriteResponse?) {
        // Sends a zero-length frame directly through the base send.
        val data = ByteArray(0)
        super.send(data, bluetoothClient, mac, response);
    }
}
