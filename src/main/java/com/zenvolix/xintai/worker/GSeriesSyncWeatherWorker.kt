/*
 * Periodically fetches a weather forecast for the phone's location and sends it to a connected
 * G-series device over BLE. doWork uses the stored coordinates or a fresh location fix, requires a
 * successful address lookup, requests the forecast from the server, then picks a payload format
 * from the device's reported weatherStyle. Style 2 gets a single WeatherData2 built from the first
 * daily cast. Any other style, or no reported state, gets a full WeatherData with eight 3-hour
 * slots and one entry per daily cast. The date helpers all write into one shared Calendar.
 */
package com.zenvolix.xintai.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters

import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.entity.GdCast
import com.zenvolix.xintai.entity.GdForecasts
import com.zenvolix.xintai.entity.GdWeather
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.getAddressDesc
import com.zenvolix.xintai.tools.getCurrentLocation
import com.jstudio.jkit.TimeKit
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.datas.WeatherData2
import com.evmero.protocol.model.datas.weather.WeatherData
import com.evmero.protocol.model.datas.weather.WeatherEvery3Hour
import com.evmero.protocol.model.datas.weather.WeatherEveryDay

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class GSeriesSyncWeatherWorker(private val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * Reused by every timeToTimeData call and overwritten each time, so each TimeData must be
     * built before the next conversion.
     */
    private val calendar: Calendar = Calendar.getInstance()

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun doWork(): Result {
        // Stored coordinates are used only when both are strictly positive; a zero or negative
        // value, such as a western longitude, forces a fresh location fix.
        val location = if (AppConfigMMKV.lat > 0 && AppConfigMMKV.lng > 0) {
            null
        } else {
            getCurrentLocation(context)
        }
        // A non-zero errorCode marks a failed fix, so WorkManager reschedules the job under its
        // backoff policy.
        if(location!=null&&location.errorCode!=0){
            return Result.retry()
        }
        // A null location here means the stored coordinates passed the positivity check above.
        val lt = location?.latitude?:AppConfigMMKV.lat
        val ln = location?.longitude?:AppConfigMMKV.lng
        // If the reverse lookup within 1000 metres returns null, the whole job is retried.
        val addressDesc =
            getAddressDesc(context, LatLonPoint(lt, ln), 1000f)?:return Result.retry()

        val params = HashMap<String, Any>()
        params["lat"] = lt
        params["lon"] = ln
        // The network is tried first and the cached response is read only if the request fails;
        // await suspends the worker until the body is parsed as GdWeather.
        val weather = getRequest(
            "/user/device/gdWeather",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<GdWeather>(typeOf<GdWeather>().javaType)).await()
        // At least two daily casts are required in the first forecast, otherwise the job retries.
        if(weather.forecasts.first().casts.size<2){
            return Result.retry()
        }
        val first = weather.forecasts.first().casts.first()
        // The value is null until the device has reported its functions, and null takes the full
        // WeatherData branch.
        val functionDeviceSupportData = GSeriesBleService.liveFunctionState.value
        if(functionDeviceSupportData!=null&&functionDeviceSupportData.weatherStyle==2){
            val weatherData2 = WeatherData2(
                timeToTimeData(first.date),
                getToF(first.daytemp.toDouble()).toInt(),
                first.daytemp.toInt(),
                getWeatherCodeByDesc(first.dayweather),
                10,
                1
            )
            GSeriesBleService.setWeather2(mutableListOf(weatherData2))
        }else{
            val weatherData = WeatherData(
                1,
                weather.forecasts.first().city,
                1,
                timeToTimeData(first.date),
                buildHourlyWeathers(first).toMutableList(),
                genWeatherEveryDayGd(weather.forecasts.first()).toMutableList()
            )
            GSeriesBleService.setWeather(weatherData)
        }
        return Result.success()
    }

    /**
     * 构建每3小时的天气预测数据
     * 以预报日期为准，从0点起按3小时间隔生成8组天气数据（覆盖24小时）
     */
    private fun buildHourlyWeathers(
        gdCast: GdCast
    ): List<WeatherEvery3Hour> {
        val cal = Calendar.getInstance()
        cal.timeInMillis = gdCast.date
        val result = ArrayList<WeatherEvery3Hour>(8)
        
        // 生成8组数据（每3小时一组，覆盖24小时）
        for (i in 0 until 8) {
            // Every slot keeps the cast's date and sets hour i * 3, so i = 7 gives 21:00.
            val timeData = TimeData(
                TimeKit.getYear(cal),
                TimeKit.getMonth(cal) + 1,
                TimeKit.getDayOfMonth(cal),
                i * 3,  // 小时：0, 3, 6, 9, 12, 15, 18, 21
                0       // 分钟：0
            )
            
            // All eight slots repeat the daytime temperature, wind and description, so the hourly
            // series is flat for the day.
            val weatherHour = WeatherEvery3Hour(
                timeData,
                getToF(gdCast.daytemp.toDouble()).toInt(),  // 温度（华氏度）- 使用高德API的daytemp
                gdCast.daytemp.toInt(),                 // 温度（摄氏度）- 使用高德API的daytemp
                10,                                      // 默认值
                getWeatherCodeByDesc(gdCast.dayweather),  // 天气代码 - 使用高德API的dayweather
                gdCast.daypower,                         // 风力
                1000.0                                   // 默认值
            )
            
            result.add(weatherHour)
        }
        
        return result
    }

    private fun genWeatherEveryDayGd(forecasts: GdForecasts): List<WeatherEveryDay> {
        val arrayListOf = arrayListOf<WeatherEveryDay>()
        forecasts.casts.forEach {
            // The strings are compared as integers, and when both temperatures are equal both
            // branches pick nighttemp. For day 30 and night 22, the high is 30 °C (86 °F) and the
            // low is 22 °C, since 71.6 °F truncates to 71.
            val maxT = if (it.daytemp.toInt() > it.nighttemp.toInt()) it.daytemp else it.nighttemp
            val minT = if (it.daytemp.toInt() < it.nighttemp.toInt()) it.daytemp else it.nighttemp

            val weatherEveryDay = WeatherEveryDay(
                timeToTimeData(it.date),
                getToF(maxT.toDouble()).toInt(),
                getToF(minT.toDouble()).toInt(),
                maxT.toInt(),
                minT.toInt(),
                10,
                getWeatherCodeByDesc(it.dayweather),
                getWeatherCodeByDesc(it.nightweather),
                it.daypower,
                1000.0
            )
            arrayListOf.add(weatherEveryDay)
        }
        return arrayListOf
    }

    /**
     * 根据高德API返回的天气描述转换为对应的天气代码
     */
    private fun getWeatherCodeByDesc(des: String): Int = when {
        // Branches are checked in order and the first match wins, so a description with both the
        // sunny and cloud characters maps to 2. Any text that matches nothing also falls back to
        // 2.
        des.contains("晴") || des.contains("热") -> 2   // 晴
        des.contains("阴") || des.contains("云") -> 14  // 阴
        des.contains("雨") -> 18   // 雨
        des.contains("风") -> 128  // 风
        des.contains("雪") -> 80   // 雪
        des.contains("雾") -> 14   // 雾（使用阴）
        des.contains("冷") -> 17   // 寒冷
        else -> 2
    }

    /**
     * Uses the device's default time zone, and the month value from TimeKit is shifted by one
     * before it goes into TimeData.
     */
    private fun timeToTimeData(time: Long): TimeData {
        calendar.timeInMillis = time
        return TimeData(
            TimeKit.getYear(calendar),
            TimeKit.getMonth(calendar) + 1,
            TimeKit.getDayOfMonth(calendar),
            TimeKit.getHourOfDay(calendar),
            TimeKit.getMinute(calendar)
        )
    }

    /**
     * Converts Celsius to Fahrenheit, so 20 gives 68.0, and callers truncate the result with
     * toInt.
     */
    private fun getToF(toF: Double): Double {
        return toF * 1.8 + 32
    }

    companion object {
        const val G_SERIES_SYNC_WEATHER = "g_series_sync_weather"
        const val WORK_NAME = "g_series_unique_work_sync_weather"
        private val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        /**
         * Repeats every 20 hours and runs only while a network connection is available; the tag
         * lets other code find or cancel this work.
         */
        val sendToWatch = PeriodicWorkRequestBuilder<GSeriesSyncWeatherWorker>(20, TimeUnit.HOURS)
            .setConstraints(constraints)
            .addTag(G_SERIES_SYNC_WEATHER).build()
    }
}
