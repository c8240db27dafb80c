package com.zenvolix.xintai.network

import android.content.Context
import android.content.pm.PackageManager
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins

/**
 * Network settings shared by every request: the OkHttp client, the common headers, the cache and
 * the request/response encoding used when encryption is on.
 */
object HttpKit {

    @get:JvmName("encryptFlagValue")
    @set:JvmName("encryptFlagValue")
    var encryptFlag: Boolean = false

    /** Supplies the signed-in user's token for the "authorization" header; null sends none. */
    var authorization: (() -> String?)? = null

    @get:JvmName("currentLanguageValue")
    val currentLanguage: String
        get() = Locale.getDefault().language.uppercase(Locale.ROOT)

    @get:JvmName("currentCountryValue")
    val currentCountry: String
        get() = Locale.getDefault().country.uppercase(Locale.ROOT)

    var appVersionName: String = ""
        private set

    // AES-128/CBC: key and IV are the two halves of the SHA-256 of the application id.
    private var keyMaterial = sha256("com.zenvolix.xintai")

    fun getEncryptFlag() = encryptFlag

    fun getCurrentLanguage() = currentLanguage

    fun getCurrentCountry() = currentCountry

    fun initialize(context: Context) {
        keyMaterial = sha256(context.packageName)
        appVersionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
        RxHttpPlugins.init(client)
            .setCache(File(context.cacheDir, "RxHttpCache"), 10L * 1024 * 1024)
            // Responses of requests sent with the decoder on come back encrypted like the request.
            .setResultDecoder { decrypt(it) }
            .setOnParamAssembly { param ->
                authorization?.invoke()?.let { param.setHeader("authorization", it) }
                param.setHeader("country", currentCountry)
                param.setHeader("deviceFlag", "e")
                param.setHeader("lang", currentLanguage)
                param.setHeader("version", appVersionName)
            }
    }

    /** Encrypts text as AES/CBC/PKCS5Padding and returns the cipher bytes as lowercase hex. */
    fun encrypt(text: String): String {
        val bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /** The reverse of encrypt: hex cipher text back to the UTF-8 text. */
    fun decrypt(hex: String): String {
        val clean = hex.trim()
        val bytes = ByteArray(clean.length / 2) { clean.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), Charsets.UTF_8)
    }

    private fun cipher(mode: Int): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(keyMaterial, 0, 16, "AES"), IvParameterSpec(keyMaterial, 16, 16))
    }

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
}
