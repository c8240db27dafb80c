/*
 * Sends commands to the current user's cached device through one backend endpoint. Each public
 * sender builds a map whose "operation" entry names the command, adds its parameters, and hands it
 * to postCommand. postCommand puts the device imei into that map, wraps it with the factory, user
 * id and imei, posts it and waits for the reply. Every command then holds its caller for another
 * 1.2 seconds, so commands awaited one after another are spaced apart.
 */
package com.zenvolix.xintai.module.device.alert

import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.postRequest
import kotlinx.coroutines.delay
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object DeviceCommandSender {

    suspend fun sendStsTy2() = postCommand(hashMapOf("operation" to "STS", "TY" to "2"))

    suspend fun sendStsTy1() = postCommand(hashMapOf("operation" to "STS", "TY" to "1"))

    suspend fun sendStsTy5() = postCommand(hashMapOf("operation" to "STS", "TY" to "5"))

    suspend fun sendStsTy3() = postCommand(hashMapOf("operation" to "STS", "TY" to "3"))

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun postCommand(dataJson: HashMap<String, Any>) {
        val imei = DeviceRepository.getCachedDevice()?.imei.orEmpty()
        // The caller's map is changed in place, and the imei appears both inside dataJson and at
        // the top level of the request.
        dataJson["imei"] = imei
        // The network reply is used first and the cache is read only when the request fails. The
        // parsed body is thrown away, so an exception from await is the only failure signal, and
        // it also skips the delay below.
        postRequest(
            "/device/send/command",
            hashMapOf(
                "factory" to "AT",
                "uid" to UserRepository.getCurrentUserId(),
                "imei" to imei,
                "dataJson" to dataJson,
            ),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(wrapResultBodyDataParser<Any>(typeOf<Any>().javaType)).await()
        delay(1200)
    }

    suspend fun sendReset() = postCommand(hashMapOf("operation" to "RST"))

    suspend fun sendShutdownRh2() = postCommand(
        hashMapOf("operation" to "SHUT", "RH" to 2)
    )

    suspend fun sendContactList(contacts: List<Any?>) = postCommand(
        hashMapOf("operation" to "SPH", "contactList" to contacts)
    )

    suspend fun sendSosList(sosList: List<Any?>) = postCommand(
        hashMapOf("operation" to "SSOS", "sosList" to sosList)
    )

    suspend fun sendBpsInterval(intervalSeconds: Int) {
        // Integer division truncates: 90 seconds sends 1 minute and anything under 60 sends 0. The
        // HR, HT and SPO senders below do the same.
        val minutes = intervalSeconds / 60
        postCommand(
            hashMapOf("operation" to "SSH", "BPS" to minutes)
        )
    }

    suspend fun sendHrInterval(intervalSeconds: Int) {
        val minutes = intervalSeconds / 60
        postCommand(
            hashMapOf("operation" to "SSH", "HR" to minutes)
        )
    }

    suspend fun sendHtInterval(intervalSeconds: Int) {
        val minutes = intervalSeconds / 60
        postCommand(
            hashMapOf("operation" to "SSH", "HT" to minutes)
        )
    }

    suspend fun sendSpoInterval(intervalSeconds: Int) {
        val minutes = intervalSeconds / 60
        postCommand(
            hashMapOf("operation" to "SSH", "SPO" to minutes)
        )
    }

    suspend fun sendShutdownRh1() = postCommand(
        hashMapOf("operation" to "SHUT", "RH" to 1)
    )
}
