/*
 * Serializes a WeatherData snapshot into a tag-length-value byte stream and splits it into fixed
 * 20-byte frames for sending. encodeWeather drives the flow: encodeWeatherBody joins the top-level
 * fields with the 3-hour and daily lists, each list wraps its items in its own tag and length
 * header, and buildPacket slices the result 16 bytes at a time. Items in the lists are filtered by
 * date against the current clock, so the same input can encode differently on different days. The
 * tag fields are only read, never changed, so one instance can be reused.
 */
package com.evmero.protocol.operate.parse.weather

import com.evmero.protocol.model.datas.weather.WeatherData
import com.evmero.protocol.model.datas.weather.WeatherEvery3Hour
import com.evmero.protocol.model.datas.weather.WeatherEveryDay
import com.evmero.protocol.util.DataEncodeUtil
import com.evmero.protocol.util.DateUtil
import com.evmero.protocol.util.VpBleByteUtil
import java.util.LinkedList

class WeatherPacketEncoder {

    private val TAG = WeatherPacketEncoder::class.java.simpleName

    /**
     * Single-byte type tags. Weather, hour and day each have a title byte (-16, -80, -64), and
     * their field tags count down from that title value.
     */
    private var weatherTitle: Byte = -16
    private var crcTag: Byte = -95
    private var cityNameTag: Byte = -94
    private var sourceTag: Byte = -93
    private var timeTag: Byte = -92
    private var every3HourListTag: Byte = -91
    private var everydayListTag: Byte = -90
    private var hourTitle: Byte = -80
    private var hourTimeTag: Byte = -79
    private var hourTemperatureFTag: Byte = -78
    private var hourTemperatureCTag: Byte = -77
    private var hourYellowLevelTag: Byte = -76
    private var hourWeatherTag: Byte = -75
    private var hourWindLevelTag: Byte = -74
    private var hourVisibilityTag: Byte = -73
    private var dayTitle: Byte = -64
    private var dayTimeTag: Byte = -63
    private var dayTemperatureFTag: Byte = -62
    private var dayTemperatureCTag: Byte = -61
    private var dayYellowLevelTag: Byte = -60
    private var dayWeatherWhiteTag: Byte = -59
    private var dayWeatherNightTag: Byte = -58
    private var dayWindLevelTag: Byte = -57
    private var dayVisibilityTag: Byte = -56

    /**
     * The returned list is in send order, with the frame numbered 1 first. A 40-byte body becomes
     * 3 frames carrying bytes 0-15, 16-31 and 32-39.
     */
    fun encodeWeather(weatherData: WeatherData): MutableList<ByteArray> {
        val packets = mutableListOf<ByteArray>()

        val weatherBlock = encodeWeatherBody(weatherData)
        // This is ceiling division by the 16 payload bytes per frame. For example, 32 bytes gives
        // 2 frames and 33 bytes gives 3.
        val totalPackets = weatherBlock.size / 16 + if (weatherBlock.size % 16 == 0) 0 else 1

        for (packetIndex in 1..totalPackets) {
            val frame = buildPacket(packetIndex, totalPackets, weatherBlock)
            frame?.let { packets.add(it) }
        }

        return packets
    }


    /**
     * Fields are joined in a fixed order: crc, city, source, time, 3-hour list, daily list. The
     * whole block is then prefixed with the title and a two-byte length that counts only the bytes
     * after that header.
     */
    private fun encodeWeatherBody(data: WeatherData): List<Byte> {
        val text = DataEncodeUtil.ByteListEncoder

        val crcField = text.encodeNumberField(data.crc, crcTag)
        val cityField = text.encodeField(data.cityName, cityNameTag)
        val sourceField = text.encodeField(data.source, sourceTag)
        val timeField = text.encodeDateTimeField(data.timeBean, timeTag)

        val every3HourList =
            encode3HourList(data.weatherEvery3HourList, every3HourListTag)

        val dailyList = encodeEverydayList(
            data.weatherEverdayList,
            everydayListTag
        )

        VpBleByteUtil.byte2HexForShow(crcField.toByteArray())
        VpBleByteUtil.byte2HexForShow(cityField.toByteArray())
        VpBleByteUtil.byte2HexForShow(sourceField.toByteArray())
        VpBleByteUtil.byte2HexForShow(timeField.toByteArray())
        VpBleByteUtil.byte2HexForShow(every3HourList.toByteArray())
        VpBleByteUtil.byte2HexForShow(dailyList.toByteArray())

        val weatherBlock = LinkedList<Byte>()
        weatherBlock.addAll(crcField)
        weatherBlock.addAll(cityField)
        weatherBlock.addAll(sourceField)
        weatherBlock.addAll(timeField)
        weatherBlock.addAll(every3HourList)
        weatherBlock.addAll(dailyList)

        // Because addFirst prepends, the final order is title, low byte, high byte, which makes
        // the length little-endian. toShort wraps for sizes above 32767.
        val length = weatherBlock.size.toShort()
        weatherBlock.addFirst(VpBleByteUtil.hiUint16(length)) // 实际天气数据长度高位
        weatherBlock.addFirst(VpBleByteUtil.loUint16(length)) // 实际天气数据长度低位
        weatherBlock.addFirst(weatherTitle) // 标题
        return weatherBlock
    }


    /**
     * Uses the same three-byte header layout as the body (tag, low, high). A null or empty list
     * yields no bytes at all, not even its tag. Items rejected by encode3HourItem add nothing, so
     * the length counts only the items that were kept.
     */
    private fun encode3HourList(
        list: MutableList<WeatherEvery3Hour>?,
        tag: Byte
    ): List<Byte> {
        if (list == null || list.size <= 0) return emptyList()
        val allField = LinkedList<Byte>()
        list.forEach {
            val itemList = encode3HourItem(it)
            VpBleByteUtil.byte2HexForShow(itemList.toByteArray())
            it.toString()
            allField.addAll(itemList)
        }
        val allLen = allField.size.toShort()
        allField.addFirst(VpBleByteUtil.hiUint16(allLen)) // 后续的数据长度高位
        allField.addFirst(VpBleByteUtil.loUint16(allLen)) // 后续的数据长度低位
        allField.addFirst(tag) // 标题
        return allField
    }

    /**
     * A null item or one rejected by isWithinDayLimit yields an empty list. timeBean must be
     * non-null, or the !! throws.
     */
    private fun encode3HourItem(item: WeatherEvery3Hour?): List<Byte> {
        item ?: return emptyList()
        val dayString = item.timeBean!!.toFullDateTimeString()
        if (!isWithinDayLimit(dayString)) {
            return emptyList()
        }
        item.toString()
        val text = DataEncodeUtil.ByteListEncoder
        val timeField = text.encodeDateTimeField(item.timeBean, hourTimeTag)
        val temperatureFField =
            text.encodeTemperatureField(item.temperatureF, hourTemperatureFTag)
        val temperatureCField =
            text.encodeTemperatureField(item.temperatureC, hourTemperatureCTag)
        val uvField = text.encodeField(item.yellowLevel, hourYellowLevelTag)
        val weatherField = text.encodeField(item.weatherState, hourWeatherTag)
        val windField = text.encodeNumberField(item.windLevel, hourWindLevelTag)
        // Visibility is scaled by 1000 and truncated toward zero, so 2.5 becomes 2500 and 2.5004
        // becomes 2500.
        val seeField =
            text.encodeNumberField((item.canSeeWay * 1000).toInt(), hourVisibilityTag)

        val allField = LinkedList<Byte>()
        allField.addAll(timeField)
        allField.addAll(temperatureFField)
        allField.addAll(temperatureCField)
        allField.addAll(uvField)
        allField.addAll(weatherField)
        allField.addAll(windField)
        allField.addAll(seeField)
        val allLen = allField.size.toShort()

        // Unlike the list headers, an item carries just one length byte and no high byte. Its
        // title then goes in front, giving title, length.
        allField.addFirst(VpBleByteUtil.loUint16(allLen)) // 后续数据长度低位
        allField.addFirst(hourTitle) // 标题
        return allField
    }

    /**
     * 与当前时间的差值不超过180
     */
    private fun isWithinDayLimit(dateTimeString: String): Boolean {
        // An item passes when daysBetweenDateTime from its time to now is at most 180.
        val diff = DateUtil.daysBetweenDateTime(dateTimeString, DateUtil.currentDateTime())
        return diff <= 180
    }

    /**
     * 日期不早于当前日期
     */
    private fun isAfterMinDate(dateString: String): Boolean {
        // Passes when the date is today or later, as DateUtil.daysBetween counts from the current
        // date to it.
        return DateUtil.daysBetween(DateUtil.currentDate(), dateString) >= 0
    }

    private fun encodeEverydayList(
        list: MutableList<WeatherEveryDay>?,
        tag: Byte
    ): List<Byte> {
        if (list == null || list.size <= 0) return emptyList()
        val allField = LinkedList<Byte>()
        list.forEach {
            val itemList = encodeEverydayItem(it)
            VpBleByteUtil.byte2HexForShow(itemList.toByteArray())
            it.toString()
            allField.addAll(itemList)
        }
        val allLen = allField.size.toShort()
        allField.addFirst(VpBleByteUtil.hiUint16(allLen)) // 后续的数据长度高位
        allField.addFirst(VpBleByteUtil.loUint16(allLen)) // 后续的数据长度低位
        allField.addFirst(tag) // 标题
        return allField
    }

    /**
     * Unlike the hourly items, the time is encoded date-only, and both temperature scales are
     * encoded as a max/min range. Dates before today are dropped, and a null timeBean throws at
     * the !!.
     */
    private fun encodeEverydayItem(item: WeatherEveryDay): List<Byte> {
        var dayString = item.timeBean!!.toDatabaseDateString()
        if (!isAfterMinDate(dayString)) {
            return emptyList()
        }
        item.toString()
        val text = DataEncodeUtil.ByteListEncoder
        val timeField = text.encodeDateField(item.timeBean, dayTimeTag)
        val temperatureFField = text.encodeRangeField(
            item.temperatureMaxF,
            item.temperatureMinF,
            dayTemperatureFTag
        )
        val temperatureCField = text.encodeRangeField(
            item.temperatureMaxC,
            item.temperatureMinC,
            dayTemperatureCTag
        )
        val uvField = text.encodeField(item.yellowLevel, dayYellowLevelTag)
        val weatherWhiteField =
            text.encodeField(item.weatherStateWhiteDay, dayWeatherWhiteTag)
        val weatherNightField =
            text.encodeField(item.weatherStateNightDay, dayWeatherNightTag)
        val windField = text.encodeNumberField(item.windLevel, dayWindLevelTag)
        val seeField =
            text.encodeNumberField((item.canSeeWay * 1000).toInt(), dayVisibilityTag)

        val allField = LinkedList<Byte>()
        allField.addAll(timeField)
        allField.addAll(temperatureFField)
        allField.addAll(temperatureCField)
        allField.addAll(uvField)
        allField.addAll(weatherWhiteField)
        allField.addAll(weatherNightField)
        allField.addAll(windField)
        allField.addAll(seeField)
        val allLen = allField.size.toShort()
        // Like hourly items, this uses a single length byte, so it is written as title, length.
        allField.addFirst(VpBleByteUtil.loUint16(allLen))
        allField.addFirst(dayTitle) // 标题
        return allField
    }

    /**
     * Frame layout: byte 0 is -56, byte 1 is 4, byte 2 is the total frame count and byte 3 is this
     * frame's 1-based index, each as a low byte. Bytes 4-19 hold the payload. The method never
     * returns null.
     */
    private fun buildPacket(index: Int, totalPackets: Int, dataList: List<Byte>): ByteArray? {
        val packet = ByteArray(20)
        packet[0] = -56
        packet[1] = 4
        packet[2] = VpBleByteUtil.loUint16(totalPackets.toShort())
        packet[3] = VpBleByteUtil.loUint16(index.toShort())

        // The loop stops at the end of the data, so the last frame keeps zeros in its unused
        // payload bytes.
        for (i in 0 until 16) {
            val dataIndex = (index - 1) * 16 + i
            if (dataIndex >= dataList.size) break
            packet[4 + i] = dataList[dataIndex]
        }
        return packet
    }
}
