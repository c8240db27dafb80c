/*
 * Runs a WorkManager background job that checks a single body-temperature reading and uploads it
 * to the server as a one-item measurement batch when the action flag is 1. The companion build
 * method packs the flag and the temperature into input Data under the keys that doWork reads back,
 * so requests should be made through build for those keys to match. Any other flag skips the
 * upload, queries the sync time for the stored user, and reports success.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.YzSyncInfo
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.LogKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

class Temp10DataSyncingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "Temp10DataSyncingWorker"
        /**
         * Every request carries TAG, so all queued jobs of this worker can be observed or
         * cancelled together by that tag.
         */
        fun build(flag: Int, temp: Float): OneTimeWorkRequest {
            val data = Data.Builder().apply {
                put("operateAction", flag)
                put("arg1", temp)
            }.build()
            return OneTimeWorkRequest.Builder(Temp10DataSyncingWorker::class.java)
                .setInputData(data)
                .addTag(TAG)
                .build()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun doWork(): Result {
        // A missing operateAction reads as 0, which skips the upload branch and takes the
        // sync-time path below.
        when (inputData.getInt("operateAction",0)) {
            1 -> {
                val temperature = inputData.getFloat("arg1", 0f)
                LogKit.d(TAG, "体温数据=$temperature", true)
                // Only body temperatures between 10 and 50 degrees are accepted
                if (temperature !in 10f..50f) {
                    return Result.failure()
                }
                val list = ArrayList<MeasureData>()
                val measureData = MeasureData(
                    recordTime = System.currentTimeMillis(),
                    value1 = temperature.toDouble()
                )
                list.add(measureData)
                // A failed upload maps to Result.failure rather than retry, so WorkManager drops
                // this reading.
                val uploadSuccess = uploadTemp(list)
                return if (uploadSuccess) {
                    Result.success()
                } else Result.failure()
            }
        }
        val userInfo = UserConfigMMKV.user
        val yzSyncInfo = getRequest("/user/device/getSyncTime", hashMapOf("uid" to userInfo?.uid))
            .toParser(ResultBodyDataParser<YzSyncInfo>(typeOf<YzSyncInfo>().javaType))
            .tryAwait()
        return Result.success()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadTemp(list: List<MeasureData>): Boolean {
        val param = hashMapOf<String, Any?>()
        param["measureDataList"] = list
        param["measureItemType"] = "tw"
        param["series"] = "Temp10"
        // The uid, device duid and mac are read from stored config at run time and put as null
        // when no user or device is stored.
        param["uid"] = UserConfigMMKV.user?.uid
        param["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
        param["deviceUuid"] = DeviceConfigMMKV.deviceInfo?.mac
        val result = postRequest("/measure/uploadBatch", param)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait()
        // tryAwait yields null on any request or parse error, so a non-null result is the only
        // success signal and the body is not inspected.
        return result != null
    }
}
