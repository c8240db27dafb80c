// Stand-in for jkit's LogKit: writes logcat lines; always = true logs even when the logger is disabled.
package com.jstudio.jkit

import android.util.Log

object LogKit {

    private var enabled = true

    fun enableLogger(enable: Boolean) {
        enabled = enable
    }

    fun v(tag: String?, msg: Any?, always: Boolean = false) = log(Log.VERBOSE, tag, msg, always)

    fun d(tag: String?, msg: Any?, always: Boolean = false) = log(Log.DEBUG, tag, msg, always)

    fun i(tag: String?, msg: Any?, always: Boolean = false) = log(Log.INFO, tag, msg, always)

    fun w(tag: String?, msg: Any?, always: Boolean = false) = log(Log.WARN, tag, msg, always)

    fun e(tag: String?, msg: Any?, always: Boolean = false) = log(Log.ERROR, tag, msg, always)

    private fun log(priority: Int, tag: String?, msg: Any?, always: Boolean) {
        if (!enabled && !always) return
        val text = if (msg is Throwable) Log.getStackTraceString(msg) else msg.toString()
        Log.println(priority, tag ?: "LogKit", text)
    }
}
