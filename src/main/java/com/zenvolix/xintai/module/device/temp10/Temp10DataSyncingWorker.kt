/*
 * Runs as a one-time WorkManager job that either uploads one temperature reading or sends a
 * clock-sync timestamp to the thermometer. buildRequest packs action and temperature into input
 * data, and doWork reads them back to choose the branch.
 */
package com.zenvolix.xintai.module.device.temp10

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.YzSyncInfo
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class Temp10DataSyncingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    companion object {
        fun buildRequest(action: Int, temperature: Float): OneTimeWorkRequest {
            val data = Data.Builder().run {
                putInt("operateAction", action) // 1 - 体温数据
                putFloat("arg1", temperature)
                build()
            }
            return OneTimeWorkRequestBuilder<Temp10DataSyncingWorker>()
                .setInputData(data)
                .addTag("Temp10DataSyncingWorker")
                .build()
        }
    }

    override suspend fun doWork(): Result {
        // A missing action key reads as 0, which falls into the clock-sync branch.
        val operateAction = inputData.getInt("operateAction", 0)
        if (operateAction == 1) {
            // A missing temperature reads as 0, which fails the 10..50 check and ends the work
            // with failure.
            val temperature = inputData.getFloat("arg1", 0f)
            AppLogger.log("Temp10DataSyncingWorker", "体温数据=$temperature", true)
            if (temperature in 10f..50f) {
                // 上传体温数据
                val measureDataList = listOf(
                    MeasureData(recordTime = System.currentTimeMillis(), value1 = temperature.toDouble())
                )
                val success = uploadMeasureData(measureDataList)
                // A failed upload returns failure rather than retry, so WorkManager does not run
                // this request again.
                return if (success) Result.success() else Result.failure()
            } else {
                // 温度不在正常体温范围内
                return Result.failure()
            }
        } else { // 未定义或其它任何非定义值都同步时钟
            // 最后一次同步时钟时间
            val uid = UserRepository.getUser()?.uid
            // tryAwait yields null on a request or parse error, which then reads as never synced.
            val yzSyncInfo =
                getRequest("/user/device/getSyncTime", mapOf("uid" to uid))
                    .toAwait(wrapResultBodyDataParser<YzSyncInfo>(typeOf<YzSyncInfo>().javaType))
                    .tryAwait()
            val twSyncTime =
                yzSyncInfo?.twSyncTime ?: 0L // 体温同步时间，可能为 null（就是一次都没有同步过）
            // Fallback: with no prior sync, the device gets now minus 86,400,000 ms (24 × 60 × 60
            // × 1000), i.e. one day ago.
            val timestamp = if (twSyncTime <= 0) { // 从未同步过
                System.currentTimeMillis() - 24 * 60 * 60 * 1000
            } else twSyncTime
            // The send is not awaited or checked here, so the work reports success regardless of
            // whether the packet reached the device.
            Temp10BleManager.sendTimestamp(timestamp)
            return Result.success()
        }
    }

    // 分批上传体温数据
    private suspend fun uploadMeasureData(measureDataList: List<MeasureData>): Boolean {
        // All listed readings go in one POST along with the user uid and the cached device's duid
        // and MAC; an absent user or device leaves those values null.
        val response = postRequest(
            "/measure/uploadBatch",
            hashMapOf<String, Any?>(
                "measureDataList" to measureDataList,
                "measureItemType" to "tw",
                "series" to DeviceModel.TEMP10.product,
                "uid" to UserRepository.getUser()?.uid,
                "deviceModelDuid" to DeviceRepository.getCachedDevice()?.deviceDuid,
                "deviceUuid" to DeviceRepository.getCachedDevice()?.mac
            )
        ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
        // response == null 就是失败
        return response != null
    }
}
