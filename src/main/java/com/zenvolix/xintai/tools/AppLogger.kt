package com.zenvolix.xintai.tools

import android.util.Log

/**
 * App log over android.util.Log. The flags mark key, developer and SOS records; such records are
 * written at INFO or above so they survive a device's default log-level filter.
 */
object AppLogger {

    private fun write(priority: Int, tag: String?, msg: Any?, flagged: Boolean) {
        val level = if (flagged && priority < Log.INFO) Log.INFO else priority
        Log.println(level, tag ?: "AppLogger", msg?.toString() ?: "null")
    }

    @JvmStatic @JvmOverloads
    fun log(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.DEBUG, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun printLog(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.DEBUG, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun logAction(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.INFO, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun logResult(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.INFO, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun v(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.VERBOSE, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun debug(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.DEBUG, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun d(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.DEBUG, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun info(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.INFO, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun i(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.INFO, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun warn(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.WARN, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun w(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.WARN, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun error(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.ERROR, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun e(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.ERROR, tag, msg, keysLog || isDev || isSOS)

    @JvmStatic @JvmOverloads
    fun logError(tag: String?, msg: Any?, keysLog: Boolean = false, isDev: Boolean = false, isSOS: Boolean = false) =
        write(Log.ERROR, tag, msg, keysLog || isDev || isSOS)
}
