/*
 * Holds one device's settings, which Gson can fill from JSON (some fields use the capitalised keys
 * given in @SerializedName), and turns some of them into command frames written as lists of "0xNN"
 * strings. gen0x38Command builds a fixed frame carrying the fall switch and sensitivity.
 * toIW36UploadConfigCommand passes the reporting, sensor, location and sleep fields to the
 * top-level iw36UploadConfigCommand. That function writes each interval as two big-endian bytes
 * and each sleep time as four.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.PhoneValidator
import com.google.gson.annotations.SerializedName

data class IW36SeriesDeviceSettings(
    val functionList: Int,
    var bldstart: Int,
    var bootoff: String?,
    var center: String?,//中心号码
    var electric: Int,
    var fallDown: Int,//跌倒开关
    var fallSensitive: Int,//跌倒灵敏度
    var hrtstart: Int,
    var imei: String?,//IMEI号码
    var lat: Double,
    var location: Int,
    var lon: Double,
    var lowbat: Int,
    var oxstart: Int,
    var pedo: Int,//计步次数
    var profile: Int,
    var remind: String?,
    var remind3: String?,
    var remindChHome: String?,
    var remindChMedicine: String?,
    var remindChRest: String?,
    var remindTag: String?,
    var remove: Int,
    var removeSms: Int,
    var shake: Int,//震动开关
    var sos: String?,//紧急号码
    var sosSms: Int,
    var wdstart: Int,
    var sedentary: String,
    var wifiName: String?,//wifi名字
    var wifiPassword: String?,
    var phl: String?,
    var updateTime: String?, //更新时间
    var ppgstart: Int,
    var hrvstart: Int,
    var reportInterval: Int, //上报间隔，秒

    var sleepTimeStart: String?, //睡眠开始时间 HHmm
    var sleepTimeEnd: String?, //睡眠结束时间 HHmm
    var sleepSwitch: String?, //睡眠开关 "1" 为开启

    @SerializedName("City")
    var city: String?,
    @SerializedName("GuarderA")
    var guarderA: String?,
    @SerializedName("Name")
    var name: String?,

    @SerializedName("Str")
    var street: String?,//最近定位地址
    @SerializedName("UT")
    var lastLocateTime: String?,
    var locationTime: String?
) {

    /**
     * Builds 31 entries: five header bytes, fifteen zero bytes, 0x03 0x0F, then fallDown and
     * fallSensitive, then seven fixed bytes. "%02X" gives one uppercase byte only for 0..255 (for
     * example, 5 becomes "0x05"). Larger values give more digits in a single entry.
     */
    fun gen0x38Command(): Array<String> {
        return listOf("0x38", "0x0A", "0x08", "0x0F", "0x00", *(0..14).map { "0x00" }.toTypedArray()
            , "0x03", "0x0F",
            "0x%02X".format(fallDown), "0x%02X".format(fallSensitive),
            "0x0F", "0x00", "0x01", "0x05", "0x01", "0x00", "0x00"
        ).toTypedArray()
    }

    /**
     * The upload-config frame of these settings (see iw36UploadConfigCommand).
     */
    fun toIW36UploadConfigCommand(): Array<String> = iw36UploadConfigCommand(
        reportInterval, hrtstart, oxstart, wdstart, location, ppgstart, hrvstart, sleepSwitch, sleepTimeStart, sleepTimeEnd
    )

}

/**
 * Builds a 59-entry frame when every interval fits in 0..65535. Each sensor block is a switch byte
 * followed by the same value as a two-byte frequency, so a zero value writes 00 00 00. Any other
 * value sets the switch to 01.
 */
fun iw36UploadConfigCommand(
    reportInterval: Int, hrtstart: Int, oxstart: Int, wdstart: Int, location: Int, ppgstart: Int, hrvstart: Int,
    sleepSwitch: String?, sleepTimeStart: String?, sleepTimeEnd: String?
): Array<String> {
    // "HHmm" as seconds of the day; a null, empty, wrongly sized or non-numeric value falls
    // back to 0, which is midnight, instead of throwing from toInt().
    fun secondsOf(hhmm: String?): Int {
        val number = hhmm ?: ""
        if (number.length != 4 || !PhoneValidator.isNumeric(number)) {
            return 0
        }
        // Hours and minutes are not range-checked, so "9999" gives 99*3600+99*60. For example,
        // "2230" gives 22*3600+30*60 = 81000.
        val (hh, mm) = number.chunked(2).map { it.toInt() }
        return hh * 3600 + mm * 60
    }
    val sleepStartSecond = secondsOf(sleepTimeStart)
    val sleepEndSecond = secondsOf(sleepTimeEnd)
    val result = mutableListOf<String>()
    result.add("0x04")
    // 两字节大端十六进制
    fun Number.hexesFormat(): Pair<String, String> {

        // Lowercase hex padded to four digits. For example, 300 becomes "012c", which gives "0x01"
        // and "0x2c". The split into two bytes is exact only for values 0..65535.
        val string = "%04x".format(this)
        return "0x${string.substring(0, 2)}" to "0x${string.substring(2, 4)}"
    }

    // 四字节大端十六进制
    fun Number.hexesFormat2(): List<String> {
        // For example, 81000 becomes "00013c68", which gives "0x00", "0x01", "0x3c" and "0x68".
        // Any secondsOf result fits in eight digits.
        val string = "%08x".format(this)
        return listOf(0, 2, 4, 6).map { "0x${string.substring(it, it + 2)}" }
    }

    result.add(reportInterval.hexesFormat().first)
    result.add(reportInterval.hexesFormat().second)
    result.add("0x${if (hrtstart == 0) "00" else "01"}")//开关
    result.add(hrtstart.hexesFormat().first)//频率
    result.add(hrtstart.hexesFormat().second)
    result.add("0x${if (oxstart == 0) "00" else "01"}")//开关
    result.add(oxstart.hexesFormat().first)//频率
    result.add(oxstart.hexesFormat().second)
    result.add("0x${if (wdstart == 0) "00" else "01"}")//开关
    result.add(wdstart.hexesFormat().first)//频率
    result.add(wdstart.hexesFormat().second)
    result.add("0x00")
    result.add("0x00")
    result.add("0x00")
    result.add("0x01")
    // A fixed 3600 is written the same way, as "0x0e" and "0x10".
    result.add((3600).hexesFormat().first)
    result.add((3600).hexesFormat().second)
    result.add("0x00")
    result.add("0x00")
    result.add("0x00")
    result.add("0x00")
    result.add("0x00")
    result.add("0x00")
    result.add("0x${if (location == 0) "00" else "01"}")//定位开关
    result.add(location.hexesFormat().first)//频率
    result.add(location.hexesFormat().second)
    result.add("0x14")
    result.add("0x00")
    result.add("0x3C")

    result.add(if (ppgstart == 0) "0x00" else "0x01")//开关
    result.add(ppgstart.hexesFormat().first)//频率
    result.add(ppgstart.hexesFormat().second)
    result.add("0x14")
    result.add("0x01")
    result.add("0x2C")

    result.add(if (hrvstart == 0) "0x00" else "0x01")//开关
    result.add(hrvstart.hexesFormat().first)//频率
    result.add(hrvstart.hexesFormat().second)
    result.add("0x14")
    result.add("0x01")
    result.add("0x2C")

    result.add("0x01")
    result.add("0x07")
    result.add("0x08")

    result.add("0x14")
    result.add("0x01")
    result.add("0x2C")

    // Only the exact string "1" turns sleep on. A null value, or any other string, writes 0x00.
    result.add(if (sleepSwitch == "1") "0x01" else "0x00")//睡眠开关
    // The four bytes of the start second, followed by the four bytes of the end second. When a
    // time is missing or malformed, secondsOf makes it zero, so it is written as four 0x00 bytes.
    result.add(sleepStartSecond.hexesFormat2().component1())
    result.add(sleepStartSecond.hexesFormat2().component2())
    result.add(sleepStartSecond.hexesFormat2().component3())
    result.add(sleepStartSecond.hexesFormat2().component4())
    result.add(sleepEndSecond.hexesFormat2().component1())
    result.add(sleepEndSecond.hexesFormat2().component2())
    result.add(sleepEndSecond.hexesFormat2().component3())
    result.add(sleepEndSecond.hexesFormat2().component4())

    result.add("0x01")//固定
    result.add("0xE0") //固定

    return result.toTypedArray()
}
