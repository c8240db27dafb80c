/*
 * Pushes the phone's current weather to a connected wearable as a fixed sequence of custom
 * commands. confWeather runs confWeather2 and logs any exception from it instead of rethrowing.
 * confWeather2 first declares the supported fields and the temperature unit. It then refreshes the
 * cached weather from the server using the phone's location, builds a WeatherInfo from that cache,
 * sends it as a TLV, and ends with the forecast-capability commands. Each sendCommand suspends
 * until a device callback resumes it, so the commands go out strictly one after another.
 */
package com.zenvolix.xintai.hwDevice.weather

import android.content.Context
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.tools.getPhoneLocation
import com.google.gson.Gson
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.altania.iwear.listener.HiP2PListener
import com.altania.iwearkit.data.store.HiHealthDataStore
import com.zenvolix.xintai.hwDevice.callbackLog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

class WeatherRaw {
    companion object {
        @Volatile
        private var instance: WeatherRaw? = null
        private val TAG = WeatherRaw::class.java.simpleName + "hw"
        /**
         * Creates the shared instance on the first call and returns the same object afterwards.
         */
        fun getInstance(): WeatherRaw {
            if (instance == null) {
                synchronized(this) {
                    instance = WeatherRaw()
                }
            }
            return instance!!
        }
    }

    suspend fun confWeather(context: Context) {
        try {
            confWeather2(context)
        } catch (e: Exception) {
            LogKit.e(TAG, "天气下发失败 error:${e.message}", true)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun getWeather(lat: Double?, lon: Double?) {
        val map = hashMapOf<String, Any?>()
        val lan = "lng"
        map[lan] = lon
        map["lat"] = lat
        LogKit.d(TAG, "天气数据 根据定位获取:${map}", true)
        getRequest("/api/weather/weather1d", map)
            .toParser(ResultBodyDataParser<Weather1dData>(typeOf<Weather1dData>().javaType))
            .tryAwait()?.let {
                val gson = Gson()
                val s = gson.toJson(it)
                LogKit.d(TAG, "天气数据 获取结果:${s}", true)
                AppConfigMMKV.lastWeather = s
                AppConfigMMKV.lastWeatherTime = System.currentTimeMillis()
            }
    }

    private suspend fun confWeather2(context: Context) {
        // Seconds since the epoch; this value is later narrowed to Int for updateTime.
        val date = System.currentTimeMillis() / 1000

        //5.15.2 声明支持的天气字段
        val supportTlv = WeatherSupportTlvBuilder.buildSupportTlv()
        sendCommand(context, 15, 2, supportTlv, "5.15.2 声明支持的天气字段")
        //5.15.6 声明支持的扩展字段
        val supportExtensionTlv = WeatherSupportTlvBuilder.buildSupportExpandTlv()
        sendCommand(context, 15, 6, supportExtensionTlv, "5.15.6 声明支持的扩展字段")
        //5.15.5 设置温度单位
        sendCommand(context, 15, 5, "010100", "5.15.5 设置温度单位")

        // 根据手机定位刷新天气缓存，坐标为 0 时不传
        val location = getPhoneLocation(context)
        // A coordinate of exactly 0.0 is treated as unknown and sent as null.
        val lat = if (location.first == 0.0) null else location.first
        val lon = if (location.second == 0.0) null else location.second
        getWeather(lat, lon)

        val weatherJson = AppConfigMMKV.lastWeather
        // If no weather has ever been cached, only the three declaration commands have been sent
        // at this point.
        if (weatherJson.isNullOrEmpty()) {
            return
        }
        val weatherData = Gson().fromJson(weatherJson, Weather1dData::class.java)
        val isDayTime = TimeKit.isDaytime()
        // Because the running maximum starts at 0, hourly values that are all below zero, or a
        // missing hourly list, give tempMax 0. For example, je values -3 and -1 give 0.
        var maxTemp = 0
        weatherData.hour1data?.forEach {
            val t = it.je?.toInt() ?: 0
            if (t > maxTemp) {
                maxTemp = t
            }
        }
        //针对uv强度
        val uv = weatherData.lifeIndex?.uv?.state
        // Maps the textual UV state to a numeric index; an unknown or missing state gives 1.
        val uvCode = when (uv) {
            "强" -> 9
            "很强" -> 11
            "较强" -> 9
            "中等" -> 6
            "弱" -> 3
            else -> 1
        }

        // Weather, wind direction and wind power come from the day or night block, chosen by
        // TimeKit.isDaytime. tempMin always comes from the night temperature. realTemp is parsed
        // through Double, so "23.5" becomes 23. Missing values fall back to 25 for temperatures
        // and to 10 for pm25 and aqi.
        val weatherInfo = WeatherInfo(
            weatherName = (if (isDayTime) weatherData.day.weather else weatherData.night.weather) ?: "",
            windDirName = (if (isDayTime) weatherData.day.wind else weatherData.night.wind) ?: "",
            windLevel = extractFirstNumber((if (isDayTime) weatherData.day.wind_pow else weatherData.night.wind_pow) ?: ""),
            pm25 = weatherData.now?.aqi_pm25?.toInt() ?: 10,
            tempMin = weatherData.night.temperature?.toInt() ?: 25,
            tempMax = maxTemp,
            cityName = weatherData.cityInfo?.areaCn ?: "",
            realTemp = weatherData.now?.temp?.toDouble()?.toInt() ?: 25,
            aqi = weatherData.now?.aqi?.toInt() ?: 10,
            humidity = extractFirstNumber(weatherData.now?.sd ?: ""),
            updateTime = date.toInt(),
            uvIndex = uvCode,
            source = "Zenvolix"
        )
        LogKit.d(TAG, "下发天气结构 ${Gson().toJson(weatherInfo)}", true)

        //5.15.1 推送基础天气信息
        val tlv = WeatherTlvBuilder.buildTlv(weatherInfo)
        LogKit.d(TAG, "当前天气tlv: $tlv")
        sendCommand(context, 15, 1, tlv, "5.15.1 推送基础天气信息")

        //5.15.9 告知设备支持未来天气能力
        sendCommand(context, 15, 9, "010103", "5.15.9 告知设备支持未来天气能力")
        //5.15.10 请求设备支持未来天气能力
        sendCommand(context, 15, 10, "0100", "5.15.10 请求设备支持未来天气能力")
    }

    private suspend fun sendCommand(
        context: Context, sid: Int, cid: Int, tlv: String, logTips: String, resumeMsg: Boolean = true
    ) {
        // With resumeMsg true the coroutine resumes on onNotifyMsg; with false it resumes on
        // onResult. The other callback only logs.
        suspendCoroutine<Boolean> { susCallBack ->
            HiHealthDataStore.sendCustomCommand(context, sid, cid, tlv, false, object :
                HiP2PListener {
                override fun onNotifyMsg(code: Int, msg: String?) {
                    callbackLog(
                        code, msg, "$logTips onNotifyMsg", tag = TAG
                    )
                    if (resumeMsg) {
                        susCallBack.resume(true)
                    }
                }

                override fun onResult(code: Int, msg: String?) {
                    callbackLog(
                        code, msg, "$logTips onResult", tag = TAG
                    )
                    if (!resumeMsg) {
                        susCallBack.resume(true)
                    }
                }

            })
        }
    }

    /**
     * Returns the first run of digits as an Int, so "3-4" gives 3. Empty input, or input without
     * digits, gives 1. A digit run too long for Int throws, and confWeather catches and logs that
     * exception.
     */
    private fun extractFirstNumber(input: String): Int {
        // 检查输入是否为空
        if (input.isEmpty()) {
            return 1
        }
        val regex = "\\d+".toRegex()
        val matchResult = regex.find(input)
        return matchResult?.value?.toInt() ?: 1
    }

}
