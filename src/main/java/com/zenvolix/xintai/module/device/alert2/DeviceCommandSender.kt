/*
 * Sends measuring-frequency commands to the device of the current user or of a family member. Each
 * public setter passes a lambda that fills the configs map. `sendCommand` finds the IMEI, wraps
 * the configs in a nested command envelope and posts it, suspending until the server replies.
 */
package com.zenvolix.xintai.module.device.alert2

import com.zenvolix.xintai.entity.RelativeDetail
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import rxhttp.wrapper.param.toAwaitResultBodyData
import rxhttp.wrapper.cahce.CacheMode

object DeviceCommandSender {

    /**
     * Interval choices; neither setter limits its argument to these values.
     */
    val INTERVALS = listOf(10, 20, 30, 60, 120)

    suspend fun setHeartRateInterval(familyUserId: String?, interval: Int) {
        // Both setters send the same command type and differ only in the configs key.
        sendCommand(familyUserId, "deviceMeasuringFrequency") { config ->
            config["upHeartRate"] = hashMapOf("interval" to interval)
        }
    }

    suspend fun setBoInterval(familyUserId: String?, interval: Int) {
        sendCommand(familyUserId, "deviceMeasuringFrequency") { config ->
            config["upBO"] = hashMapOf("interval" to interval)
        }
    }

    private suspend fun sendCommand(
        familyUserId: String?,
        commandType: String,
        configure: (HashMap<String, Any?>) -> Unit
    ) {
        // The current user's device is cached locally; a family member's device is read from their profile.
        val imei = if (familyUserId == UserRepository.getUser()?.uid) {
            // When no user is logged in and familyUserId is null, both sides are null and this
            // cached branch is taken.
            DeviceRepository.getCachedDevice()?.imei
        } else {
            val params = hashMapOf<String, Any?>(
                "mainUserId" to UserRepository.getUser()?.uid,
                "familyUserId" to familyUserId
            )
            // This cache mode tries the network first and falls back to the cached response if the
            // request fails.
            val relativeDetail = getRequest("/family/getFmBasic", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwaitResultBodyData<RelativeDetail>()
                .await()
            relativeDetail.deviceInfo?.imei
        }

        // The inner data block uses this value, while the outer envelope reads the clock again.
        val timestamp = System.currentTimeMillis()
        val requestData = hashMapOf<String, Any?>(
            "type" to commandType,
            "ident" to 762250,
            "ref" to "s:down",
            "imei" to imei,
            "timestamp" to System.currentTimeMillis()
        )
        val configs = hashMapOf<String, Any?>()
        // For example, setHeartRateInterval(id, 30) leaves configs as {"upHeartRate": {"interval":
        // 30}}.
        configure(configs)
        requestData["data"] = hashMapOf(
            "type" to commandType,
            "imei" to imei,
            "configs" to configs,
            "timestamp" to timestamp
        )
        // "uid" is the target family user id, not necessarily the logged-in user.
        val requestBody = hashMapOf<String, Any?>(
            "imei" to imei,
            "dataJson" to requestData,
            "uid" to familyUserId
        )
        // The Boolean result is not used; a request error comes out of await and reaches the
        // caller's coroutine.
        postRequest("/device/send/command", requestBody, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toAwaitResultBodyData<Boolean>()
            .await()
    }
}
