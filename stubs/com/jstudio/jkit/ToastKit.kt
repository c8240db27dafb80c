// Stand-in for jkit's ToastKit: shows short toasts from any thread with the application context.
package com.jstudio.jkit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

object ToastKit {

    private lateinit var appContext: Context
    private val mainHandler = Handler(Looper.getMainLooper())
    private var toast: Toast? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun show(@StringRes resId: Int) = show(appContext.getString(resId))

    fun show(text: CharSequence?) {
        val action = Runnable {
            toast?.cancel()
            toast = Toast.makeText(appContext, text ?: "", Toast.LENGTH_SHORT).apply { show() }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}
