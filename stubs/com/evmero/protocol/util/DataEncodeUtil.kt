// Stand-in for the evmero band SDK: encodes the fields of a weather report for the band, each as tag, length and value.
package com.evmero.protocol.util

import com.evmero.protocol.model.datas.TimeData

object DataEncodeUtil {

    /**
     * Each field is its tag, the length of its value and the value; a null value gives no field.
     * Numbers are four bytes low first, small codes one byte, texts UTF-8, a temperature a sign
     * byte (1 above zero) and its magnitude, a date year (two bytes, low first), month and day,
     * a time of day hour and minute after the date.
     */
    object ByteListEncoder {

        fun encodeNumberField(value: Int?, tag: Byte): List<Byte> {
            value ?: return emptyList()
            return field(tag, listOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte()))
        }

        fun encodeNumberField(value: String?, tag: Byte): List<Byte> = encodeField(value, tag)

        fun encodeField(value: Int?, tag: Byte): List<Byte> {
            value ?: return emptyList()
            return field(tag, listOf(value.toByte()))
        }

        fun encodeField(value: String?, tag: Byte): List<Byte> {
            value ?: return emptyList()
            return field(tag, value.toByteArray(Charsets.UTF_8).toList())
        }

        fun encodeTemperatureField(value: Int?, tag: Byte): List<Byte> {
            value ?: return emptyList()
            return field(tag, temperature(value))
        }

        /** The highest and the lowest temperature of a day. */
        fun encodeRangeField(max: Int?, min: Int?, tag: Byte): List<Byte> {
            if (max == null || min == null) return emptyList()
            return field(tag, temperature(max) + temperature(min))
        }

        fun encodeDateField(time: TimeData?, tag: Byte): List<Byte> {
            time ?: return emptyList()
            return field(tag, date(time))
        }

        fun encodeDateTimeField(time: TimeData?, tag: Byte): List<Byte> {
            time ?: return emptyList()
            return field(tag, date(time) + listOf(time.hour.toByte(), time.minute.toByte()))
        }

        private fun temperature(value: Int): List<Byte> =
            listOf((if (value > 0) 1 else 0).toByte(), Math.abs(value).toByte())

        private fun date(time: TimeData): List<Byte> =
            listOf(time.year.toByte(), (time.year shr 8).toByte(), time.month.toByte(), time.day.toByte())

        private fun field(tag: Byte, value: List<Byte>): List<Byte> = listOf(tag, value.size.toByte()) + value
    }
}
