package com.zenvolix.xintai.tools

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.zenvolix.xintai.common.CommonApp

/**
 * Toasts from any thread: each one is built and shown on the main thread.
 */
object ToastHelper2 {
    private val mainHandler = Handler(Looper.getMainLooper())

    @Suppress("DEPRECATION")
    fun show(@LayoutRes layoutId: Int, init: (View) -> Unit, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM) {
        mainHandler.post {
            val context = CommonApp.obtain<CommonApp>()
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            init(view)
            Toast(context).apply {
                this.view = view
                this.duration = duration
                setGravity(gravity, 0, 0)
            }.show()
        }
    }

    fun show(@StringRes resId: Int) {
        mainHandler.post { Toast.makeText(CommonApp.obtain<CommonApp>(), resId, Toast.LENGTH_SHORT).show() }
    }

    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        mainHandler.post { Toast.makeText(CommonApp.obtain<CommonApp>(), text, Toast.LENGTH_SHORT).show() }
    }
}
