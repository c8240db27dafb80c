/*
 * Turns real-time RRI callbacks into RriPush records: each JSON payload is parsed, filtered to
 * full-quality intervals, stamped with the user's uid and appended to the activity on the UI
 * thread; onResult restarts the activity's detect loop.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.entity.RRI
import com.zenvolix.xintai.entity.RRI2
import com.zenvolix.xintai.entity.RriPush
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.AppLogger
import com.google.gson.Gson
import com.altania.iwearkit.data.store.HiRealTimeListener

class StartRriListener(private val activity: DeviceRriActivity) : HiRealTimeListener {
    override fun onChange(p0: Int, p1: String?) {
        AppLogger.log("DeviceRriActivity", "startReadingRri onChange p0=$p0")
        // A payload that parses to null is ignored.
        val rri = Gson().fromJson(p1.toString(), RRI::class.java) ?: return
        val nowTime = System.currentTimeMillis()
        // Both stamps are rri_time times 1000, so 5 becomes 5000.
        val rriTime = rri.rri_time * 1000L
        val rriTime2 = rri.rri_time * 1000L
        val items: Iterable<RRI2> = rri.rri_list
        // Keep only samples with full signal quality
        val list = items.filter {
            it.rri_sqi == 100
        }.map {
            it.rri_value
        }
        val push = RriPush(rriTime, rriTime2, nowTime, list, UserRepository.getUser()?.uid)
        // Batches with no full-quality samples are dropped before the UI is touched.
        if (push.rriValue.isNotEmpty()) {
            activity.runOnUiThread {
                appendRriPush(activity, push)
            }
        }
    }

    override fun onResult(p0: Int) {
        AppLogger.log("DeviceRriActivity", "startReadingRri onResult p0=$p0")
        activity.startDetectLoop()
    }

    companion object {
        fun appendRriPush(activity: DeviceRriActivity, rriPush: RriPush) {
            activity.rriList.add(rriPush)
            // Starts the timer only when it isn't already running, while the collected count
            // updates on every append.
            if (!activity.isTiming) {
                activity.startTimer()
            }
            activity.updateCollectedCount()
        }
    }
}
