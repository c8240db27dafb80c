/*
 * Wraps single ring SDK requests. Battery and version replies go straight to the caller's lambda.
 * Collection and latest-history requests are suspend functions: each gives a listener a Ref box,
 * then polls that box until it is filled or the tries run out. TAG labels the log lines of this
 * object and its listeners.
 */
package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.LmAPI
import com.lm.sdk.LmAPILite
import com.lm.sdk.LogicalApi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

object ChipletCmdKit {
    const val TAG = "ChipletCmdKit"

    fun getBattery(type: Int = 0, onBattery: (type: Int, electricity: Int) -> Unit) {
        LmAPILite.GET_BATTERY(type, BatteryListener(onBattery))
    }

    fun getVersion(
        immediate: Boolean = true,
        onVersion: (softwareVersion: String, hardwareVersion: String) -> Unit
    ) {
        LmAPILite.GET_VERSION(immediate) { softwareVersion, hardwareVersion ->
            notifyVersion(onVersion, softwareVersion, hardwareVersion)
        }
    }

    private fun notifyVersion(
        onVersion: (softwareVersion: String, hardwareVersion: String) -> Unit,
        softwareVersion: String?,
        hardwareVersion: String?
    ) {
        AppLogger.log(
            TAG,
            "LmAPILite.GET_VERSION softwareVersion=$softwareVersion hardwareVersion=$hardwareVersion",
            true
        )
        // Both versions must be non-null here; `!!` throws NullPointerException otherwise, after
        // the log has already recorded them.
        onVersion(softwareVersion!!, hardwareVersion!!)
    }


    // Polls every 500 ms, at most 11 times, until the listener reports a value.
    suspend fun fetchCollection(): Int {
        val collection = Ref.IntRef()
        LmAPILite.GET_COLLECTION(CollectionListener(collection))
        // Waits at most 11 × 500 ms = 5.5 s; a value of 0 counts as no reply, so the call then
        // returns 0.
        for (attempt in 0 until 11) {
            delay(500)
            if (collection.element != 0) {
                break
            }
        }
        return collection.element
    }

    suspend fun setCollection(interval: Int): Int {
        // Intervals below 60, such as 30, throw IllegalArgumentException before any request is
        // sent.
        require(interval >= 60)
        val collection = Ref.IntRef()
        LmAPILite.SET_COLLECTION(interval, SetCollectionListener(collection))
        for (attempt in 0 until 11) {
            delay(500)
            if (collection.element != 0) {
                break
            }
        }
        return collection.element
    }

    fun reset() {
        LmAPI.RESET()

    }

    /**
     * Written only by loadLatestHistoryTime, which stores 0 when no positive time arrives in time.
     */
    var latestHistoryTime: Long = 0
        private set
    suspend fun loadLatestHistoryTime(): Long {
        val time = Ref.LongRef()
        AppLogger.log(
            TAG,
            "loadUserLatestHistory",
            true
        )
        LogicalApi.loadUserLatestHistory(LastTimeListener(time))
        for (attempt in 0 until 11) {
            delay(500)
            if (time.element > 0) {
                break
            }
        }
        latestHistoryTime = time.element
        return latestHistoryTime
    }

}
