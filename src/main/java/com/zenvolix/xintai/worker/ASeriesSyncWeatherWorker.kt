/*
 * Pushes today's and tomorrow's weather to an A-series watch as a periodic background job. doWork
 * takes coordinates from stored config or a fresh location fix, checks them by reverse-geocoding,
 * and fetches the forecast from the server. It reduces each day to low, current and high
 * temperatures plus a category code, then sends today before tomorrow over BLE. Any failed step,
 * short forecast or thrown exception ends in Result.retry, so WorkManager reschedules it, and only
 * two successful sends give success. The companion builds the 8-hour request, which runs only
 * while a network is connected.
 */
package com.zenvolix.xintai.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.entity.GdWeather
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.getAddressDesc
import com.zenvolix.xintai.tools.getCurrentLocation
import com.jstudio.jkit.LogKit
import java.util.concurrent.TimeUnit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * 同步天气信息到手表
 */
class ASeriesSyncWeatherWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun doWork(): Result {
        return try {
            // Stored coordinates are used only when both are positive; otherwise a new fix is
            // requested. On the stored path, location stays null.
            val location = if (AppConfigMMKV.lat > 0.0 && AppConfigMMKV.lng > 0.0) {
                null
            } else {
                getCurrentLocation(context)
            }
            // A null location means the stored coordinates are used, while a fix with any
            // non-success error code triggers a retry.
            if ((location != null) && (location.errorCode != AMapLocation.LOCATION_SUCCESS)) {
                Result.retry()
            } else {
                val currentLatitude = location?.latitude ?: AppConfigMMKV.lat
                val currentLongitude = location?.longitude ?: AppConfigMMKV.lng
                // The geocoded address is not read further; only a null result, searched with
                // radius 1000, decides whether to retry.
                val geocodeResult = getAddressDesc(context, LatLonPoint(currentLatitude, currentLongitude), 1000f)
                if (geocodeResult == null) {
                    Result.retry()
                } else {
                    val params = HashMap<String, Any>()
                    params["lon"] = currentLongitude
                    params["lat"] = currentLatitude
                    // With this cache mode, a failed network request falls back to a cached
                    // response, so older weather can still be sent. await suspends and throws on
                    // failure, which the outer catch turns into a retry.
                    val gdWeather = "/user/device/gdWeather".getRequest(
                        params,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                        .toParser(ResultBodyDataParser<GdWeather>(typeOf<GdWeather>().javaType))
                        .await()

                    // first() throws if forecasts is empty, which lands in the catch. At least two
                    // casts are needed because index 1 is read as tomorrow.
                    if (gdWeather.forecasts.first().casts.size < 2) {
                        // 预报数据不足两天
                        Result.retry()
                    } else {
                        val todayWeather = gdWeather.forecasts.first().casts.first()
                        // Today's category comes from the live nowWea description, while
                        // tomorrow's uses the forecast dayweather.
                        val weatherCode = getWeatherCodeByDesc(gdWeather.nowWea)
                        // 高 = max(白天， 夜间]
                        val high =
                            if (todayWeather.daytemp.toInt() > todayWeather.nighttemp.toInt()) todayWeather.daytemp else todayWeather.nighttemp
                        // 低 = min(白天，夜间)
                        val low =
                            if (todayWeather.daytemp.toInt() < todayWeather.nighttemp.toInt()) todayWeather.daytemp else todayWeather.nighttemp
                        // (max + min) / 2
                        val current = ((high.toInt() + low.toInt()) / 2).toString()

                        // Temperatures are integer strings, and toInt throws on anything else,
                        // which leads to a retry. Current is the truncated mean: day 31 and night
                        // 22 give high 31, low 22, current 26, and -3 with -8 gives -5. Tomorrow
                        // is sent only after today succeeds, so a retry sends today again.
                        if (ASeriesBleService.setTodayWeather(low, current, high, weatherCode)) {
                            val tomorrowWeather = gdWeather.forecasts.first().casts[1]
                            val tomorrowWeatherCode = getWeatherCodeByDesc(tomorrowWeather.dayweather)

                            val tomorrowHigh =
                                if (tomorrowWeather.daytemp.toInt() > tomorrowWeather.nighttemp.toInt()) tomorrowWeather.daytemp else tomorrowWeather.nighttemp
                            val tomorrowLow =
                                if (tomorrowWeather.daytemp.toInt() < tomorrowWeather.nighttemp.toInt()) tomorrowWeather.daytemp else tomorrowWeather.nighttemp
                            val tomorrowCurrent = ((tomorrowHigh.toInt() + tomorrowLow.toInt()) / 2).toString()

                            if (ASeriesBleService.setTomorrowWeather(
                                tomorrowLow,
                                tomorrowCurrent,
                                    tomorrowHigh,
                                tomorrowWeatherCode
                                )) {
                                Result.success()
                            } else {
                                // The log tag is the weather entity's class name.
                                LogKit.w(tomorrowWeather.javaClass.simpleName,"发送每日天气信息失败")
                                Result.retry()
                            }
                        } else {
                            LogKit.w(todayWeather.javaClass.simpleName,"发送今日天气信息失败")
                            Result.retry()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    /**
     * 将描述天气情况转为天气代码
     *
     *
     *  0: 其他
     *  1: 晴、热
     *  2: 阴、云、冷
     *  3: 风
     *  4: 雨
     *  5: 雪
     *  6: 雾
     */
    private fun getWeatherCodeByDesc(des: String): Int {
        // Checks run in this order and the first match wins, so 晴转雨 gives 1 and 雨夹雪 gives 4, not
        // 5; rain also beats wind. Text with none of these characters, including an empty string,
        // gives 0.
        return if (des.contains("晴") || des.contains("热")) {
            1
        } else if (des.contains("阴") || des.contains("云") || des.contains("冷")) {
            2
        } else if(des.contains("雨")) {
            4
        } else if(des.contains("风")) {
            3
        } else if(des.contains("雪")) {
            5
        } else if(des.contains("雾")) {
            6
        } else{
            0
        }
    }


    companion object {
        const val WORK_NAME = "a_series_unique_work_sync_weather"
        const val A_SERIES_SYNC_WEATHER = "a_series_sync_weather"
        // 结果要求必须联网
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        /**
         * Repeats every 8 hours, above WorkManager's 15-minute minimum. It runs only while a
         * network is connected and carries a tag so it can be queried or cancelled by tag.
         */
        val  sendToWatch = PeriodicWorkRequestBuilder<ASeriesSyncWeatherWorker>( //执行的时间间隔，最少15分钟
            8, TimeUnit.HOURS) //设置约束条件，有网的时候执行
            .setConstraints(constraints) //设置标记
            .addTag(A_SERIES_SYNC_WEATHER)
            .build()
    }
}
