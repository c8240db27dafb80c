/*
 * Holds one device's settings record as a plain Kotlin data class that Gson can map to and from
 * JSON. Each property's own name is its JSON key, except the five marked with SerializedName,
 * which take the capitalized keys given there (for example "Str" fills street and "UT" fills
 * lastLocateTime).
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property except functionList is a var, so callers can change single fields in place after
 * parsing. The generated equals, hashCode and copy cover all of the constructor properties.
 */
data class H102CSeriesDeviceSettings(
    val functionList: Int,//设备功能
    var bldstart: Int,        //血压模块
    var bootoff: String?,     //关机
    var center: String?,
    var electric: Int,        //低电压提示
    var fallDown: Int,        //跌倒语音灯报警
    var fallSensitive: Int,   //跌倒灵敏度
    var hrtstart: Int,
    var imei: String?,
    var lat: Double,
    var location: Int,
    var lon: Double,
    var lowbat: Int,          //低电
    var oxstart: Int,
    var pedo: Int,            //计步模式
    var profile: Int,         //Bluetooth 广播配置
    var remind: String?,      //记事提示
    var remind3: String?,
    var remindChHome: String?,      //备忘录HOME语音指定
    var remindChMedicine: String?,  //备忘录medicine语音指定
    var remindChRest: String?,      //备忘录rest语音指定
    var remindTag: String?,   //提醒语音标签
    var remove: Int,          //脱扣违规语音灯报警
    var removeSms: Int,       //脱扣违规短信
    var shake: Int,           //摇一摇振动器
    var sos: String?,         //全局求救号码
    var sosSms: Int,
    var wdstart: Int,
    var sedentary: String,    //久坐
    var wifiName: String?,
    var wifiPassword: String?,
    var phl: String?,         //本机号
    var updateTime: String?,
    var ppgstart: Int,
    var hrvstart: Int,
    var reportInterval: Int,
    var sleepTimeStart: String?,//"hh:mm"
    var sleepTimeEnd: String?,//"hh:mm"
    var sleepSwitch: String?,
    @SerializedName("City")
    var city: String?,
    @SerializedName("GuarderA")
    var guarderA: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("Str")
    var street: String?,
    @SerializedName("UT")
    var lastLocateTime: String?,//定位时间
    var locationTime: String?,
)
