package com.zenvolix.xintai.common

import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * App-wide values made once from the application: MMKV stores, screen size and working folders.
 * Folder paths end with a separator so callers can append a file name.
 */
class GlobalVar private constructor() {
    private val app: CommonApp = CommonApp.obtain()

    init {
        MMKV.initialize(app)
    }

    val configMMKV: MMKV = MMKV.mmkvWithID("app_config")
    val userMMKV: MMKV = MMKV.mmkvWithID("user_config")
    val deviceMMKV: MMKV = MMKV.mmkvWithID("device_config")
    val HWDeviceMMKV: MMKV = MMKV.mmkvWithID("hw_device_config")
    val ADeviceMMKV: MMKV = MMKV.mmkvWithID("a_device_config")

    @get:JvmName("screenWithValue")
    val screenWith: Int get() = getScreenWith()
    fun getScreenWith(): Int = app.resources.displayMetrics.widthPixels
    val screenHeight: Int get() = app.resources.displayMetrics.heightPixels

    val downloadPath: String by lazy { dir(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(app.filesDir, "download")) }
    val imgCachePath: String by lazy { dir(File(app.cacheDir, "img")) }
    val audioPath: String by lazy { dir(File(app.filesDir, "audio")) }
    val yzPath: String by lazy { dir(File(app.filesDir, "yz")) }

    private fun dir(file: File): String {
        file.mkdirs()
        return file.absolutePath + File.separator
    }

    companion object {
        @JvmStatic
        val globalMainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

        private val instance: GlobalVar by lazy { GlobalVar() }

        @JvmStatic
        fun obtain(): GlobalVar = instance
    }
}
