/*
 * Listener for real-time readings. Each change payload is parsed as JSON into an RRI record and
 * reduced to its full-quality intervals. The result is queued on the activity, which starts its
 * count job if that job is not running. The result callback starts the activity's check job.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.entity.RriPush
import com.zenvolix.xintai.hwDevice.entity.RRI
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.google.gson.Gson
import com.jstudio.jkit.LogKit
import com.altania.iwearkit.data.store.HiRealTimeListener

class DeviceRriActivityStartRRIDetectOnResultClosure1x1(private val activity: DeviceRriActivity) : HiRealTimeListener {
    override fun onChange(p0: Int, p1: String?) {
        LogKit.v("DeviceRriActivity", "startReadingRri onChange p0=$p0")
        // p1 is converted with toString, so a null payload becomes the text "null", which Gson
        // parses to null; such a callback is skipped.
        val rriTemp = Gson().fromJson(p1.toString(), RRI::class.java) ?: return
        val action = System.currentTimeMillis()
        // The time is scaled by 1000, so 12 becomes 12000, and is used as both start and end.
        val time = rriTemp.rri_time * 1000
        // Only intervals whose quality is exactly 100 are kept; (800,100) and (820,90) yield
        // [800].
        val rri =
            rriTemp.rri_list.filter { it.rri_sqi == 100 }.map { it.rri_value }
        val rriContent = RriPush(
            startTime = time,
            endTime = time,
            recordTime = action,
            rriValue = rri,
            uid = UserConfigMMKV.user?.uid
        )
        // A reading with no full-quality interval is dropped.
        if (rriContent.rriValue.isNotEmpty()) {
            // List and job changes are posted to the UI thread, so they run in order with other
            // UI-thread work.
            activity.runOnUiThread {
                activity.rriResultList.add(rriContent)
                if (!activity.isCountRunning) {
                    activity.startCountJob()
                }
                activity.showDetecting()
            }
        }
    }

    override fun onResult(p0: Int) {
        LogKit.v("DeviceRriActivity", "startReadingRri onResult p0=$p0")
        activity.startCheckJob()
    }

}
