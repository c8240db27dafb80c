/*
 * Turns hourly and daily forecasts into an uppercase hex string of nested TLV records. build
 * requires both lists to be non-empty. Each forecast becomes a struct of small TLV fields wrapped
 * in a container, and each list's structs are joined inside a list container. The hour list always
 * comes before the week list in the output.
 */
package com.zenvolix.xintai.hwDevice.weather

/**
 * FUTURE_WEATHER 蓝牙 TLV Hex 编码器。
 */
object FutureWeatherTlvBuilder {

    /** L < 255 时 1 字节长度，否则 2 字节 uint16 长度 */
    private fun tlContainer(type: Int, payload: ByteArray): ByteArray {
        // Sets the high bit, so type 1 becomes tag 0x81 and 17 becomes 0x91.
        val tag = (type or 0x80).toByte()
        val len = payload.size
        // A length of 254 takes one byte, 0xFE; a length of 300 takes two bytes, 0x01 0x2C.
        val lenBytes = if (len < 255) {
            byteArrayOf(len.toByte())
        } else {
            byteArrayOf((len shr 8 and 0xFF).toByte(), (len and 0xFF).toByte())
        }
        return byteArrayOf(tag) + lenBytes + payload
    }

    /**
     * Keeps only the low byte, so -5 becomes 0xFB.
     */
    private fun encodeInt8(v: Int) = byteArrayOf(v.toByte())

    private fun encodeUint8(v: Int) = byteArrayOf((v and 0xFF).toByte())

    /** big-endian uint32 */
    private fun encodeUint32Be(v: Long): ByteArray {
        return byteArrayOf(
            (v shr 24 and 0xFFL).toByte(),
            (v shr 16 and 0xFFL).toByte(),
            (v shr 8 and 0xFFL).toByte(),
            (v and 0xFFL).toByte()
        )
    }

    /** 1 字节 type + 1 字节 value 长度，再拼 value */
    private fun encodeTlv(type: Int, value: ByteArray): ByteArray {
        // The length is one byte; here values are always 1 or 4 bytes.
        return byteArrayOf(type.toByte(), value.size.toByte()) + value
    }

    private fun buildHourStruct(h: HourForecast): ByteArray {
        // With no precipitation, field 6 is left out, giving 12 content bytes instead of 15.
        val content = encodeTlv(3, encodeUint32Be(h.timeSeconds)) +
            encodeTlv(4, encodeUint8(h.icon)) +
            encodeTlv(5, encodeInt8(h.temperatureC)) +
            (h.precipitation?.let { encodeTlv(6, encodeUint8(it)) } ?: ByteArray(0))
        return tlContainer(2, content)
    }

    private fun buildHourList(hours: List<HourForecast>): ByteArray {
        // reduce throws on an empty list, which build's require checks prevent.
        val payload = hours.map { buildHourStruct(it) }.reduce { acc, bytes -> acc + bytes }
        return tlContainer(1, payload)
    }

    private fun buildWeekStruct(d: DayForecast): ByteArray {
        // Four fields give 15 content bytes, so each week struct is 17 bytes.
        val content = encodeTlv(18, encodeUint32Be(d.timeSeconds)) +
            encodeTlv(19, encodeUint8(d.icon)) +
            encodeTlv(20, encodeInt8(d.highC)) +
            encodeTlv(21, encodeInt8(d.lowC))
        return tlContainer(17, content)
    }

    private fun buildWeekList(days: List<DayForecast>): ByteArray {
        val payload = days.map { buildWeekStruct(it) }.reduce { acc, bytes -> acc + bytes }
        return tlContainer(16, payload)
    }

    private fun toHex(bytes: ByteArray): String =
        bytes.joinToString("") { "%02X".format(it) }

    fun build(hours: List<HourForecast>, days: List<DayForecast>): String {
        require(hours.isNotEmpty()) { "hours 不能为空" }
        require(days.isNotEmpty()) { "days 不能为空" }
        return toHex(buildHourList(hours) + buildWeekList(days))
    }
}
