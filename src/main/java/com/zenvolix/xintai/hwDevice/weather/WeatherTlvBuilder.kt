package com.zenvolix.xintai.hwDevice.weather

/**
 * Weather TLV hex for 5.15.1 (basic weather push) and the field declarations of 5.15.2 and 5.15.6:
 * each field is a 1-byte type, a 1-byte length and its value (text in UTF-8, numbers as signed
 * bytes, the update time as a big-endian uint32), in the style of FutureWeatherTlvBuilder.
 */
object WeatherTlvBuilder {

    const val WEATHER_NAME = 1
    const val WIND_DIR_NAME = 2
    const val WIND_LEVEL = 3
    const val PM25 = 4
    const val TEMP_MIN = 5
    const val TEMP_MAX = 6
    const val CITY_NAME = 7
    const val REAL_TEMP = 8
    const val AQI = 9
    const val HUMIDITY = 10
    const val UPDATE_TIME = 11
    const val TEMP_UNIT = 12
    const val UV_INDEX = 13
    const val SOURCE = 14

    internal fun encodeTlv(type: Int, value: ByteArray): ByteArray {
        // The length is one byte, so text is cut to 255 bytes.
        val v = if (value.size > 255) value.copyOf(255) else value
        return byteArrayOf(type.toByte(), v.size.toByte()) + v
    }

    private fun int8(v: Int) = byteArrayOf(v.toByte())

    /** PM2.5, AQI and humidity can pass 127, so they take two bytes, big-endian. */
    private fun uint16(v: Int) = byteArrayOf((v shr 8 and 0xFF).toByte(), (v and 0xFF).toByte())

    private fun uint32(v: Int) = byteArrayOf(
        (v shr 24 and 0xFF).toByte(), (v shr 16 and 0xFF).toByte(), (v shr 8 and 0xFF).toByte(), (v and 0xFF).toByte()
    )

    internal fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    fun buildTlv(info: WeatherInfo): String = toHex(
        encodeTlv(WEATHER_NAME, info.weatherName.toByteArray(Charsets.UTF_8)) +
            encodeTlv(WIND_DIR_NAME, info.windDirName.toByteArray(Charsets.UTF_8)) +
            encodeTlv(WIND_LEVEL, int8(info.windLevel)) +
            encodeTlv(PM25, uint16(info.pm25)) +
            encodeTlv(TEMP_MIN, int8(info.tempMin)) +
            encodeTlv(TEMP_MAX, int8(info.tempMax)) +
            encodeTlv(CITY_NAME, info.cityName.toByteArray(Charsets.UTF_8)) +
            encodeTlv(REAL_TEMP, int8(info.realTemp)) +
            encodeTlv(AQI, uint16(info.aqi)) +
            encodeTlv(HUMIDITY, uint16(info.humidity)) +
            encodeTlv(UPDATE_TIME, uint32(info.updateTime)) +
            encodeTlv(TEMP_UNIT, int8(info.tempUnit)) +
            encodeTlv(UV_INDEX, int8(info.uvIndex)) +
            encodeTlv(SOURCE, info.source.toByteArray(Charsets.UTF_8))
    )
}

/** The field lists the phone declares before pushing weather: one TLV whose value is the types. */
object WeatherSupportTlvBuilder {

    /** 5.15.2: the basic fields of buildTlv. */
    fun buildSupportTlv(): String = with(WeatherTlvBuilder) {
        toHex(encodeTlv(1, (WEATHER_NAME..UPDATE_TIME).map { it.toByte() }.toByteArray()))
    }

    /** 5.15.6: the extension fields (unit, UV index, data source). */
    fun buildSupportExpandTlv(): String = with(WeatherTlvBuilder) {
        toHex(encodeTlv(1, (TEMP_UNIT..SOURCE).map { it.toByte() }.toByteArray()))
    }
}
