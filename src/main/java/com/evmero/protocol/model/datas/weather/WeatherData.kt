package com.evmero.protocol.model.datas.weather

import com.evmero.protocol.model.datas.TimeData

class WeatherData constructor(
    var crc: Int? = 0,
    var cityName: String? = null,//城市名
    var source: Int? = null,
    var timeBean: TimeData? = null,
    var weatherEvery3HourList: MutableList<WeatherEvery3Hour>? = null,
    var weatherEverdayList: MutableList<WeatherEveryDay>? = null
) : Comparable< Any>{
    override fun compareTo(other: Any): Int {
        // Throws ClassCastException when other is not a WeatherData. The date strings are only
        // compared when both sides have a timeBean.
        val otherDay = (other as WeatherData?)?.timeBean?.toDatabaseDateString()
        val myDay = timeBean?.toDatabaseDateString()
        val a = if (otherDay != null && myDay != null) {
            // A null timeBean on either side returns 0.
            otherDay.compareTo(myDay)
        } else 0
        return -a
    }

    override fun toString(): String {
        return "WeatherBeanKt(crc=$crc, cityName='$cityName', source=$source, \ntimeBean=$timeBean, \nweatherEvery3HourList=$weatherEvery3HourList, \nweatherEverdayList=$weatherEverdayList)"
    }


}
