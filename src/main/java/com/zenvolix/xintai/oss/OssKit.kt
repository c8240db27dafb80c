package com.zenvolix.xintai.oss

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads to the object-storage bucket with HTTP PUT. The bucket host and the access key pair are
 * settings kept in MMKV ("oss_host", "oss_access_key_id", "oss_access_key_secret"); with a key pair
 * set, each request is signed with the OSS header signature. Progress is reported on the main thread. Returns object keys, which callers
 * turn into links on their host.
 */
object OssKit {
    private const val DEFAULT_HOST = "https://zenvolix-xintai.oss-cn-heyuan.aliyuncs.com"
    private val settings: MMKV by lazy { MMKV.mmkvWithID("oss_settings") }
    private val client by lazy { OkHttpClient() }
    private val mainHandler = Handler(Looper.getMainLooper())

    var host: String
        get() = settings.decodeString("oss_host", DEFAULT_HOST) ?: DEFAULT_HOST
        set(value) {
            settings.encode("oss_host", value)
        }

    fun accessKeyId(): String? = settings.decodeString("oss_access_key_id", null)

    fun accessKeySecret(): String? = settings.decodeString("oss_access_key_secret", null)

    fun genFeedbackPicFolder(uid: String?) = "feedback/$uid/"

    fun feedbackPicName(uid: String?, suffix: String) = "${uid}_${System.currentTimeMillis()}$suffix"

    fun genSurveyReportPicFolder(uid: String?) = "survey_report/$uid/"

    fun surveyReportPicName(uid: String?, suffix: String) = "${uid}_${System.currentTimeMillis()}$suffix"

    private fun sign(secret: String, text: String): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA1")) }
        return Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    private fun bucketOf(host: String) = host.substringAfter("://").substringBefore('.')

    /**
     * PUT of one file under folder + name; onProgress gets 0..100. Gives the object key,
     * or null when the upload fails.
     */
    suspend fun uploadFile(folder: String, name: String, path: String, onProgress: (Int) -> Unit = {}): String? =
        withContext(Dispatchers.IO) { put(accessKeyId(), accessKeySecret(), folder + name, File(path), onProgress) }

    /**
     * Uploads every file, the n-th under the name with "_n" before its suffix; progress covers the
     * whole batch. Null when any upload fails.
     */
    suspend fun uploadFiles(folder: String, name: String, paths: List<String>, onProgress: (Int) -> Unit = {}): List<String>? {
        val dot = name.lastIndexOf('.').takeIf { it > 0 } ?: name.length
        return paths.mapIndexed { i, path ->
            uploadFile(folder, name.substring(0, dot) + "_$i" + name.substring(dot), path) {
                onProgress((i * 100 + it) / paths.size)
            } ?: return null
        }
    }

    // Upload with an explicit key pair; gives the object's link.
    suspend fun upload(accessKeyId: String?, accessKeySecret: String?, path: String, onProgress: (Int) -> Unit = {}): String? =
        withContext(Dispatchers.IO) {
            val file = File(path)
            put(accessKeyId, accessKeySecret, "upload/${System.currentTimeMillis()}_${file.name}", file, onProgress)?.let { "$host/$it" }
        }

    private fun put(keyId: String?, secret: String?, key: String, file: File, onProgress: (Int) -> Unit): String? {
        val contentType = "application/octet-stream"
        val body = object : RequestBody() {
            override fun contentType() = contentType.toMediaType()
            override fun contentLength() = file.length()
            override fun writeTo(sink: BufferedSink) {
                val total = file.length().coerceAtLeast(1)
                var sent = 0L
                file.source().use { source ->
                    while (true) {
                        val read = source.read(sink.buffer, 8192)
                        if (read == -1L) break
                        sent += read
                        sink.flush()
                        val percent = (sent * 100 / total).toInt()
                        mainHandler.post { onProgress(percent) }
                    }
                }
            }
        }
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
        val request = Request.Builder().url("$host/$key").put(body).header("Date", date).apply {
            if (!keyId.isNullOrEmpty() && !secret.isNullOrEmpty()) {
                val signature = sign(secret, "PUT\n\n$contentType\n$date\n/${bucketOf(host)}/$key")
                header("Authorization", "OSS $keyId:$signature")
            }
        }.build()
        return runCatching { client.newCall(request).execute().use { if (it.isSuccessful) key else null } }.getOrNull()
    }
}
