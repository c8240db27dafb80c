package com.zenvolix.xintai.module.device.huawei

import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONObject

/**
 * Collects workout detail packages into the array and resumes with it when the transfer ends.
 */
internal class WorkoutDetailCallback(
    private val array: JSONArray,
    private val workout: JSONObject,
    private val continuation: Continuation<Any?>,
) : ResultCallback {

    override fun onResult(code: Int, result: Any?) {
        when (code) {
            // End of transfer: the collected array is attached to workout before resuming.
            200000 -> {
                workout.put("workoutDetailsParam", array)
                continuation.resumeWith(Result.success(array))
            }
            100000 -> {
                // Each 100000 package is one detail entry; the continuation stays suspended.
                array.put(JSONObject(result.toString()))
            }
            else -> {
                // Any other code resumes with what was gathered so far, without putting it into
                // workout.
                continuation.resumeWith(Result.success(array))
            }
        }
    }

}
