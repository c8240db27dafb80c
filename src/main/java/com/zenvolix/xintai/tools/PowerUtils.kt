/*
 * Gives access to the PowerManager, fetched once from the application context, and checks whether
 * this app's own package is exempt from battery optimizations.
 */
package com.zenvolix.xintai.tools

import android.content.Context.POWER_SERVICE
import android.os.PowerManager
import app.support.AppContextHolder
import com.zenvolix.xintai.App

object PowerUtils {

    private val powerManagerLazy = lazy {
        (AppContextHolder.obtain() as App).getSystemService(POWER_SERVICE) as PowerManager
    }

    fun getPowerManager() = powerManagerLazy.value

    fun isIgnoringBatteryOptimizations2(): Boolean {
        return getPowerManager()
            .isIgnoringBatteryOptimizations((AppContextHolder.obtain() as App).packageName)
    }

}
