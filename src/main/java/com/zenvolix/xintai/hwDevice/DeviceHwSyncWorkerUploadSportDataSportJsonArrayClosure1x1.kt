/*
 * Collects streamed workout records into workoutDetails and resumes the coroutine once the stream
 * ends or reports another code.
 */
package com.zenvolix.xintai.hwDevice

import com.altania.iwear.listener.ResultCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.json.JSONArray
import org.json.JSONObject

internal class DeviceHwSyncWorkerUploadSportDataSportJsonArrayClosure1x1(
    private val workoutDetails: JSONArray,
    private val dataWork: JSONObject,
    private val continuation: Continuation<JSONArray>
) : ResultCallback {
    override fun onResult(p0: Int, p1: Any?) {
        when (p0) {
            100000 -> { // 收到一条运动明细，继续等待
                workoutDetails.put(JSONObject(p1.toString()))
            }
            // Only this completion code attaches the collected array to dataWork under
            // workoutDetailsParam before resuming.
            200000 -> {
                dataWork.put("workoutDetailsParam", workoutDetails)
                continuation.resume(workoutDetails)
            }
            else -> {
                continuation.resume(workoutDetails)
            }
        }
    }

}
