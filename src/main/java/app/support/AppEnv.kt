package app.support

import android.content.Context
import android.os.Environment
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * App environment: screen size, the app's MMKV store and its working folders. Folder paths given
 * as strings end with a separator so a file name can be appended.
 */
class AppEnv private constructor(private val context: Context) {

    /** Folders the app writes to. */
    inner class Paths {
        fun getCachePath(): String = dir(File(context.cacheDir, "files"))
    }

    /** Roots of the app's storage. */
    inner class Storage {
        val externalRootDir: File get() = context.getExternalFilesDir(null) ?: context.filesDir
    }

    private val mmkvStore: MMKV by lazy {
        MMKV.initialize(context)
        MMKV.defaultMMKV()
    }

    fun getMmkv(): MMKV = mmkvStore

    fun mmkv(): MMKV = mmkvStore

    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    val downloadDir: String get() = dir(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download"))

    fun downloadDir(): String = downloadDir

    val picturesDir: String get() = dir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures"))

    val storageDir: File get() = File(dir(context.getExternalFilesDir(null) ?: context.filesDir))

    fun dataDirPath(): String = dir(File(context.filesDir, "data"))

    private fun dir(file: File): String {
        file.mkdirs()
        return file.absolutePath + File.separator
    }

    companion object {
        private val env: AppEnv by lazy { AppEnv(AppContextHolder.getContext()) }

        @JvmStatic
        fun getInstance(): AppEnv = env

        @JvmStatic
        fun get(): AppEnv = env

        fun instance(): AppEnv = env

        @get:JvmName("instanceValue")
        val instance: AppEnv get() = env

        @JvmStatic
        fun getPaths(): Paths = env.Paths()

        val environment: Storage get() = env.Storage()
    }
}
