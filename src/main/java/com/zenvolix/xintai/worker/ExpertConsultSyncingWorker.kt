/*
 * Runs as a background job that takes an image URI string from its input, copies the image into a
 * temporary cache file and uploads it to object storage. It then posts a photo-type message
 * carrying the resulting address to the consultation push endpoint. The address is returned in the
 * output data under PARAM2, so whoever enqueued the work can read it once the work succeeds. A
 * missing URI or no logged-in user ends the work as failure before any file is touched.
 */
package com.zenvolix.xintai.worker

import android.content.Context
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.TYPE_PHOTO
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.oss.OssKit
import com.jstudio.jkit.FileKit
import java.io.File
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class ExpertConsultSyncingWorker(context: Context, workerParams: WorkerParameters): CoroutineWorker(context, workerParams) {
    companion object{
        /**
         * Input key carrying the picked image's URI string; the work fails when it is absent.
         */
        const val PARAM1 = "arg1"
        /**
         * Output key under which the uploaded image's full address is returned.
         */
        const val PARAM2 = "arg2"
    }

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO){

        val imageUri = inputData.getString(PARAM1) ?: return@withContext ListenableWorker.Result.failure()
        val user = UserConfigMMKV.user ?: return@withContext ListenableWorker.Result.failure()
        // Copy the picked image into the cache folder and upload it, yielding the OSS object key
        val ossPic = withContext(Dispatchers.IO) {

            // The current time in milliseconds keeps the temporary file name distinct between
            // runs.
            val file = File(GlobalVar.obtain().imgCachePath, "photo_${Calendar.getInstance().timeInMillis}.jpg")
            try {
                FileKit.copyFileFromUri(CommonApp.obtain(), imageUri.toUri(), file)
                OssKit.uploadFile(
                    OssKit.genFeedbackPicFolder(user.uid),
                    OssKit.feedbackPicName(user.uid, ".jpg"),
                    file.absolutePath
                ) {

                }
            } finally {
                // Runs whether the copy or the upload throws, so the local copy never outlives the
                // upload attempt; any exception still propagates out of doWork.
                file.delete()
            }
        }
        // Prefixes the object key returned by the upload with the bucket's host to form the
        // address that is both sent and returned.
        val netPath = "https://zenvolix-xintai.oss-cn-heyuan.aliyuncs.com/$ossPic"
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["userUid"] = UserConfigMMKV.user?.uid
        hashMap["msgType"] = TYPE_PHOTO
        hashMap["msgContent"] = "https://zenvolix-xintai.oss-cn-heyuan.aliyuncs.com/$ossPic"
        // await suspends until the server replies and its parsed body is discarded, so only an
        // error thrown here keeps the success result below from being reached.
        postRequest(
            "/expert/consulta/user/push",
            hashMap,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

        val dataBuilder = Data.Builder()

        dataBuilder.put(PARAM2, netPath)
        val outputData = dataBuilder.build()

        return@withContext ListenableWorker.Result.success(outputData)
    }
}
