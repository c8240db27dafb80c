package com.zenvolix.xintai.event

import com.zenvolix.xintai.log.LogEventKit

/**
 * App analytics events, recorded through LogEventKit.
 */
class EventBus private constructor() {

    fun logEvent(opType: String, payload: Map<String, Any?>) = LogEventKit.obtain().record(opType, payload)

    // A device data sync ended; duration is the elapsed time as text.
    fun postSyncDuration(duration: String) = logEvent(SYNC_FINISHED, mapOf("opvs1" to duration))

    fun postSyncFinished(duration: String) = postSyncDuration(duration)

    companion object {
        private const val SYNC_FINISHED = "data_sync_finished"

        @get:JvmName("sharedInstance")
        val instance: EventBus by lazy { EventBus() }

        fun getInstance(): EventBus = instance
    }
}
