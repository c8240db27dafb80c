/*
 * Pushes the user's pending medical-order plan to a paired Huawei wearable as a background
 * WorkManager job. It finds the device MAC and fetches the plan from the server. It writes up to
 * 200 converted orders as JSON into a cache file, then hands that file to the wearable SDK along
 * with its size and CRC. It then polls a callback-set code once per second until the SDK answers,
 * optionally downloads and pushes audio files, marks the plan as status 2 on the server and sends
 * a device message. The fields mac and logBuilder are shared by doWork, toSendOrder and sendAudio,
 * so doWork must fill them before the other two run.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.support.AppContextHolder
import app.support.AppEnv
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.entity.HwConnectDevice
import com.zenvolix.xintai.entity.MedicalAudioStatusVo
import com.zenvolix.xintai.hwDevice.entity.OrderResult
import com.zenvolix.xintai.hwDevice.entity.OrderResult2
import com.zenvolix.xintai.entity.SendOrder
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.huawei.hwHAY10.HwHAY10DeviceConfig
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.FileUtils
import com.zenvolix.xintai.tools.JsonUtils
import com.google.gson.Gson
import com.altania.iwearkit.data.store.HiHealthDataStore
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import org.json.JSONObject
import rxhttp.toAwait
import rxhttp.toDownloadFlow
import rxhttp.tryAwait

class HwDtOrderPushWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "DeviceHwOrderWorker"
    }


    /**
     * Filled at the start of each doWork run; sendAudio addresses every audio push to this value,
     * so it must not be called before doWork has set it.
     */
    var mac = ""
    /**
     * Collects notes about titles and contents that toSendOrder shortened; it is printed in the
     * upload log line so truncations can be matched to file sizes.
     */
    var logBuilder = StringBuilder()

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun doWork(): Result {
        // Tries the cached device first, then the first user device whose product equals the HW
        // model ignoring case; if neither yields a MAC, mac stays empty and the work fails.
        mac = DeviceRepository.getCachedDevice()?.mac.orEmpty()
        if (mac.isEmpty()) {
            val list = DeviceRepository.fetchUserDevices()
            mac = list.firstOrNull { it.product.equals(DeviceModel.HW.product, true) }?.mac ?: mac
        }
        // Reset before any order is converted, so the log shows only truncations from this run.
        logBuilder = StringBuilder()
        AppLogger.info(TAG, "下发医嘱 开始 mac=$mac", true)
        if (mac.isEmpty())
            return Result.failure()

        val deviceList =
            HwHAY10DeviceConfig.queryDeviceList()
        // Needs an exact MAC match in the second element of the returned pair; with no match the
        // job reports success, so WorkManager does not retry for a device that is not listed.
        val huaweiDevice =
            deviceList.second.firstOrNull { it.DeviceMac == mac } ?: return Result.success()
        AppLogger.info(TAG, "设备信息获取成功，开始获取医嘱数据 $huaweiDevice", true)

        // If the network request fails, the cached response is read instead; the uid entry is null
        // when no user is stored.
        val result = getRequest(
            "/medical-order-plan/app/selectDistributeMedical",
            hashMapOf("uid" to UserRepository.getUser()?.uid),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyParser<OrderResult2>(typeOf<OrderResult2>().javaType)).await()

        AppLogger.info(TAG, "获取待执行的医嘱Id:" + result.data?.id, true)
        val records = result.data?.medicalRecordVoList
        // An empty or missing record list fails the job before any file is written.
        if (records.isNullOrEmpty()) {
            return Result.failure()
        }

        // 最多下发一批 200 条
        val sendOrderList = result.data?.medicalRecordVoList?.reversed()?.chunked(200)?.firstOrNull()
            ?.mapNotNull { toSendOrder(it) }
        val content = JsonUtils.toJson(sendOrderList ?: "")
        val cachePath = AppEnv.getPaths().getCachePath()
        // Clearing the whole cache directory also removes audio files downloaded by earlier runs,
        // so each run starts from an empty cache.
        FileUtils.clear(File(cachePath))
        val file = writeFile("${cachePath}yizhu_vip.txt", content)
        // content.length counts UTF-16 characters while file.length() counts the bytes that
        // writeText produced, so the two differ once Chinese text is present.
        AppLogger.info(
            TAG, "下发医嘱 下发条数:${sendOrderList?.size} " +
                    "内容json长度:${content.length} " +
                    "文件大小:${file.length()} 长度校验:${logBuilder}", true
        )
        AppLogger.info(TAG, "下发医嘱 内容json:$content", true)

        // The SDK expects an item name plus a value object describing the file; fileType 7 is used
        // here for the order text, while sendAudio uses 3 for audio.
        val sdkBody = JSONObject().apply {
            val value = JSONObject().apply {
                put("filePath", "${cachePath}yizhu_vip.txt")
                put("fileName", "yizhu_vip.txt")
                put("fileSize", file.length())
                put("fileCert", (cachePath + "yizhu_vip.txt").computeCrc())
                put("fileType", 7)
            }
            put("item", "CZWSendFile")
            put("value", value)
        }

        AppLogger.info(TAG, "下发医嘱文本 开始调用 SDK传递的内容:$sdkBody", true)
        // Stays -1 until the SDK callback stores its code; the polling loop below reads this
        // shared variable.
        var codeSend = -1
        HiHealthDataStore.send(
            AppContextHolder.getContext(),
            mac,
            sdkBody.toString()
        ) { code, data -> //回调处理
            AppLogger.info(TAG, "回调 下发医嘱 code:$code msg: data:$data", true)
            codeSend = code
        }

        for (i in 0..600) {
            delay(1000)
            // The loop keeps waiting while the code is still -1 (no callback yet) or 300000; any
            // other code ends the wait. With 601 rounds of one second, the wait is capped near ten
            // minutes; any result but 0 then ends the work before the status update below.
            if (codeSend != 300000 && codeSend != -1) {
                break
            }
        }

        AppLogger.info(TAG, "下发医嘱 SDK结果:$codeSend == 0", true)
        // Only code 0 continues, so audio push, the status update and the message all depend on
        // the text file being accepted.
        if (codeSend != 0) {
            return Result.failure()
        }

        // 开始下发音频
        sendAudio(huaweiDevice)


        // 更新医嘱状态
        val updateResult = postRequest(
            "/medical-order-plan/updateMedical",
            hashMapOf("id" to result.data?.id, "status" to 2L)
        ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
        // The update result is nullable and handled as a failure below; at that point the device
        // already holds the orders, yet the job still reports failure.
        AppLogger.info(TAG, "下发医嘱 更新医嘱状态结果code:${updateResult?.code}", true)

        // 更新状态失败为异常
        if (updateResult == null || updateResult.code != 200) {
            AppLogger.info(TAG, "下发医嘱 api失败", true)
            return Result.failure()
        }

        AppLogger.info(TAG, "下发医嘱 成功", true)

        // Sent only after the server has accepted the status update; missing title or content
        // become empty strings.
        DeviceHwSetKit.sendMsg(
            result.data?.msgTitle.orEmpty(),
            result.data?.msgContent.orEmpty(),
            1
        )

        return Result.success()
    }

    /**
     * Returns quietly on every unusable case. Status 0 and 3 stop at once, and status 1 is
     * re-queried up to three times, three seconds apart (about nine seconds at most), waiting for
     * status 2. Only status 2 with a non-empty mp3List leads to downloads.
     */
    private suspend fun sendAudio(device: HwConnectDevice) {
        // 开始下发音频
        val isSupportAudio = device.DeviceName?.contains("H3Y10")
        if (isSupportAudio != true) {
            AppLogger.info(TAG, "下发医嘱语音 设备不支持", true)
            return
        }

        // getApi turns any exception into null, so a network error and an empty answer look the
        // same here.
        var audioStatusData = getApi()
        if (audioStatusData == null) {
            AppLogger.info(TAG, "下发医嘱语音 api为空", true)
            return
        }
        val audioData = audioStatusData
        if (audioData.status == 0) {
            AppLogger.info(TAG, "下发医嘱语音 不需要音频", true)
            return
        }
        if (audioData.status == 3) {
            AppLogger.info(TAG, "下发医嘱语音 其他异常情况", true)
            return
        }
        if (audioData.status == 1) {
            for (i in 1..3) {
                delay(3000)
                val loopResult = getApi()
                AppLogger.info(TAG, "下发医嘱语音 等待再重新请求,第${i}次", true)
                // A retry that still answers 1, or fails, leaves audioStatusData at the old
                // status-1 value, which the check below then rejects.
                if (loopResult != null && loopResult.status == 2) {
                    audioStatusData = loopResult
                    break
                }
            }
        }

        val mp3List = audioStatusData?.mp3List


        if (audioStatusData == null || audioStatusData.status != 2 || mp3List.isNullOrEmpty()
        ) {
            AppLogger.error(
                TAG,
                "下发医嘱语音 api为空异常第二次 数据:${Gson().toJson(audioStatusData)}",
                true
            )
            return
        }

        val cachePath = AppEnv.getPaths().getCachePath()
        // Files are handled one after another; after the first, each waits 100 ms before its
        // download starts.
        mp3List.forEachIndexed { index, dataItem ->
            if (index > 0 && index <= audioStatusData.mp3List!!.size) {
                delay(100)
            }
            // Canonical resolution rejects names such as "../x.mp3" that would land outside the
            // cache directory; a rejected file is skipped while the rest continue.
            if (!(cachePath + dataItem.mp3Name).isInsideDir(cachePath)) {
                AppLogger.error(
                    TAG,
                    "下发医嘱语音 音频文件名无效:${dataItem.mp3Name}",
                    true
                )
                return@forEachIndexed
            }
            // Errors are logged and swallowed by catch, so a failed download just skips that
            // file's push.
            RxHttp.get(dataItem.mp3OssPath)
                .toDownloadFlow(cachePath + dataItem.mp3Name)
                .onProgress { }
                .catch {
                    // 下载发生错误（网络异常、文件IO异常等）时回调
                    AppLogger.info(
                        TAG,
                        "下发医嘱语音 下载音频文件:${dataItem.mp3Name} 异常 ${it.message}"
                    )
                }.collect {
                    // 下载完成后回调，在此处直接发送
                    AppLogger.info(
                        TAG,
                        "下发医嘱语音 下载音频文件:${dataItem.mp3Name} 成功 $it"
                    )
                    val audioPath = cachePath + dataItem.mp3Name
                    // The CRC is taken from the downloaded file on disk, after the download has
                    // finished.
                    val crc = audioPath.computeCrc()
                    val file = File(audioPath)
                    val date = Date(file.lastModified())
                    val format =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val timestamp = format.format(date)

                    val fileSize = file.length()
                    AppLogger.info(
                        TAG,
                        "下发医嘱语音 发送音频文件，时间戳：$timestamp crc:$crc 大小:$fileSize path:$audioPath"
                    )
                    val sdkBody = JSONObject().apply {
                        val value = JSONObject().apply {
                            put("filePath", audioPath)
                            put("fileName", dataItem.mp3Name)
                            put("fileSize", fileSize)
                            put("fileCert", crc)
                            put("fileType", 3)
                        }
                        put("item", "CZWSendFile")
                        put("value", value)
                    }
                    // Audio pushes do not wait for or check the callback code; results are only
                    // logged.
                    HiHealthDataStore.send(
                        AppContextHolder.getContext(),
                        mac,
                        sdkBody.toString()
                    ) { code, data -> //回调处理
                        AppLogger.info(
                            TAG,
                            "下发医嘱 发送音频结果 code:$code data:$data"
                        )
                    }
                }
        }
    }

    /**
     * Returns null when title or content is missing, which makes doWork drop the record. Times
     * become epoch seconds, or 0 when absent, and btShow becomes 1 or 0. Titles are cut to 6
     * characters and contents to 200, with each cut noted in logBuilder.
     */
    private fun toSendOrder(data: OrderResult): SendOrder? {
        if (data.title.isNullOrEmpty() || data.content.isNullOrEmpty()) {
            AppLogger.error(TAG, "下发医嘱数据出错", true)
            return null
        }
        val startSecond = if (data.startTime != null) {
            // parseMillis yields milliseconds; integer division drops the remainder, e.g.
            // 1,700,000,000,999 ms becomes 1,700,000,000 s.
            DateUtils2.parseMillis(data.startTime, "yyyy-MM-dd HH:mm:ss") / 1000
        } else {
            0L
        }
        val endSecond = if (data.endTime != null) {
            DateUtils2.parseMillis(data.endTime, "yyyy-MM-dd HH:mm:ss") / 1000
        } else {
            0L
        }
        val sendOrder = SendOrder(
            id = data.id,
            audioId = data.audioId.orEmpty(),
            title = data.title,
            content = data.content,
            startTime = startSecond,
            endTime = endSecond,
            btShow = if (data.btShow) 1 else 0,
            clickIntent = data.clickIntent,
            null
        )

        var title = sendOrder.title.orEmpty()
        // Example: the title "ABCDEFGH" becomes "ABCDEF", and the full original is appended to
        // logBuilder.
        if (title.length > 6) {
            logBuilder.append("title过长:" + data.title).append(" ")
            title = title.substring(0, 6)
            sendOrder.title = title
        }
        var content = sendOrder.content.orEmpty()
        if (content.length > 200) {
            logBuilder.append("content过长:" + data.content).append(" ")
            content = content.substring(0, 200)
            sendOrder.content = content
        }

        return sendOrder
    }

    /**
     * Deletes any earlier file first, so the result holds only this content; writeText encodes it
     * as UTF-8.
     */
    private fun writeFile(path: String, content: String): File {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        // 创建文件
        file.createNewFile()
        // 写入文本内容
        file.writeText(content)
        return file
    }


    /**
     * Both paths are made canonical, which resolves ".." and symbolic links. The trailing
     * separator keeps "/cache2/a.mp3" from passing as inside "/cache".
     */
    private fun String.isInsideDir(dir: String): Boolean {
        val basePath = File(dir).canonicalFile.path
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return File(this).canonicalFile.path.startsWith(prefix)
    }

    /**
     * Streams the whole file through a CRC32 checksum and returns it as uppercase hex without
     * leading zeros, e.g. 0x0000ABCD gives "ABCD". A missing or unreadable file gives an empty
     * string.
     */
    fun String.computeCrc(): String {
        val crc32 = CRC32()
        // The path is opened exactly as given, so a "%" or "+" in a file name is kept as is.
        val file = File(this)
        return if (file.exists() && file.canRead()) {
            val fileInputStream = FileInputStream(file) // 大数据使用InputStream
            val bufferedInputStream = BufferedInputStream(fileInputStream, 8192)
            val checkedInputStream = CheckedInputStream(bufferedInputStream, crc32)
            val tempBuf = ByteArray(1024 * 1024)
            // The loop only drains the stream so every byte passes through the checksum; use
            // closes the whole stream chain afterwards.
            checkedInputStream.use { stream ->
                while (stream.read(tempBuf) != -1) {
                }
            }
            val value = crc32.value
            val crcStr = java.lang.Long.toString(value, 16)
            crcStr.uppercase(Locale.ROOT)
        } else {
            ""
        }
    }


    /**
     * Asks the server for the audio status of the current user. Any exception during the request
     * or parsing yields null, and the raw response is logged on success.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun getApi(): MedicalAudioStatusVo? = try {
        getRequest(
            "/medical-order-plan/app/selectMedicalAudioStatus",
            hashMapOf("uid" to UserRepository.getUser()?.uid),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyParser<MedicalAudioStatusVo>(typeOf<MedicalAudioStatusVo>().javaType))
            .await().run {
                AppLogger.info(TAG, "api获取的音频文件内容:${Gson().toJson(this)}")
                this.data
            }
    } catch (e: Exception) {
        null
    }
}
