/*
 * Builds and checks the fixed 20-byte command packets for the temp10 thermometer. Byte 0 holds the
 * command, bytes 1 to 18 hold the payload and byte 19 holds a checksum. buildPacket sets byte 0,
 * copies the 18-byte payload and adds the checksum for most builders. The time sync and history
 * builders fill the array themselves and compute the checksum inline by the same rule.
 * verifyPacket applies that rule to incoming data.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import java.util.Calendar
import java.util.TimeZone

object Temp10CmdKit {
    const val PACKET_SIZE = 20

    // ================= 内部基础工具方法 =================

    private fun buildPacket(cmdByte: Int, payload: ByteArray = ByteArray(18)): ByteArray {
        // The payload must be exactly 18 bytes, or an IllegalArgumentException is thrown. The
        // default payload is all zeros, which buildGetStatusCmd uses.
        require(payload.size == 18)
        val packet = ByteArray(PACKET_SIZE)
        packet[0] = cmdByte.toByte()
        System.arraycopy(payload, 0, packet, 1, 18)
        // The checksum is set last because it covers bytes 0 to 18, which hold their final values
        // only after the copy.
        packet[19] = calcChecksum(packet)
        return packet
    }

    /**
     * Adds bytes 0 to 18 as unsigned values and keeps the low 8 bits. For example, 0xFF plus 0x02
     * gives 0x101, which is stored as 0x01. Byte 19 is not part of the sum.
     */
    private fun calcChecksum(data: ByteArray): Byte {
        var sum = 0
        for (i in 0 until 19) {
            sum += (data[i].toInt() and 0xFF)
        }
        return (sum and 0xFF).toByte()
    }

    fun verifyPacket(data: ByteArray): Boolean {
        // Any length other than 20 fails here, before any byte is indexed.
        if (data.size != PACKET_SIZE) return false
        return calcChecksum(data) == data[19]
    }

    /**
     * Packs two decimal digits into one byte, with the tens in the high nibble: 59 becomes 0x59.
     * Meant for values 0 to 99.
     */
    private fun toBcd(value: Int): Byte {
        val tens = value / 10
        val units = value % 10
        return ((tens shl 4) or units).toByte()
    }

    // ================= 1. 系统模块指令 =================

    /** 03 - 设置时间 (交互: 发送当前时间) */
    fun buildSyncTimeCmd(): ByteArray {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR) % 100
        // Calendar months start at 0, so January is sent as 1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        val packet = ByteArray(PACKET_SIZE)
        packet[0] = 0x03.toByte()
        packet[1] = toBcd(year)
        packet[2] = toBcd(month)
        packet[3] = toBcd(day)
        packet[4] = toBcd(hour)
        packet[5] = toBcd(minute)
        packet[6] = toBcd(second)

        var sum = 0
        for (i in 0 until 19) {
            sum += (packet[i].toInt() and 0xFF)
        }
        packet[19] = (sum and 0xFF).toByte()

        return packet
    }

    /**
     * 设置电源。
     * @param shutdown 是否关机 (true = [Byte 1 = 0x00], false = [Byte 1 = 0x01])
     * @param reset 是否重启 (false = 默认 [Byte 2 = 0x00], true = 重启 [Byte 2 = 0x01])
     */
    fun buildPowerCmd(shutdown: Boolean, reset: Boolean): ByteArray {
        val payload = ByteArray(18)
        // payload[0] lands in packet byte 1 and payload[1] in byte 2, because buildPacket shifts
        // the payload by one byte.
        payload[0] = if (shutdown) 0x00.toByte() else 0x01.toByte()
        // 0x00 是默认，0x01 是重启
        payload[1] = if (reset) 0x01.toByte() else 0x00.toByte()

        return buildPacket(0x01, payload)
    }

    /** 05 - 读取温度计状态 */
    fun buildGetStatusCmd(): ByteArray {
        return buildPacket(0x05)
    }

    // ================= 2. 测温模块指令 =================

    /** 20 - 设置测温 (开始/停止) */
    fun buildMeasureTempCmd(start: Boolean): ByteArray {
        return buildPacket(0x20, ByteArray(18).apply {
            // Start sends 0x02 in packet byte 1 and stop sends 0x00.
            this[0] = if (start) 0x02.toByte() else 0x00.toByte()
        })
    }

    // ================= 3. 历史记录模块指令 =================

    /** D2 - 读取历史记录 */
    fun buildGetHistoryCmd(timestamp: Long): ByteArray {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
            timeInMillis = timestamp
        }
        val packet = ByteArray(PACKET_SIZE)
        packet[0] = 0xD2.toByte() // 添加指令头 D2
        // Unlike the time sync, these fields are plain binary, not BCD: hour 23 is sent as 0x17,
        // not 0x23.
        packet[1] = (calendar.get(Calendar.YEAR) % 100).toByte() // 十进制年
        packet[2] = (calendar.get(Calendar.MONTH) + 1).toByte()  // 十进制月份
        packet[3] = calendar.get(Calendar.DAY_OF_MONTH).toByte() // 十进制日期
        packet[4] = calendar.get(Calendar.HOUR_OF_DAY).toByte()  // 十进制时 (0-23)
        packet[5] = 0x00 // 分 (默认传0)
        packet[6] = 0x00 // 秒 (默认传0)
        packet[7] = 0x01 // 组数 (默认传1)

        var sum = 0
        for (i in 0 until 19) {
            sum += (packet[i].toInt() and 0xFF)
        }
        packet[19] = (sum and 0xFF).toByte() // 校验和
        return packet
    }

}
