package com.zenvolix.xintai.tools

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.zenvolix.xintai.common.CommonApp

/**
 * The find-phone vibration: a repeating 1 s on / 1 s off pattern until cancelled.
 */
object VibratorUtil {

    private val vibrator: Vibrator
        get() {
            val app = CommonApp.obtain<CommonApp>()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (app.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        }

    fun startVibrate() {
        val pattern = longArrayOf(0, 1000, 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, 0)
        }
    }

    fun cancelVibrate() = vibrator.cancel()
}
