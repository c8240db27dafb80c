/*
 * Builds commands for IW36 devices as arrays of hex byte strings such as "0x05" and posts them to
 * the server. Every helper ends in sendCommand. It finds the target IMEI, either from the cached
 * device of the logged-in user or, for another uid, through a family lookup request. It then posts
 * the factory, IMEI, uid and params, and suspends for two seconds. sendEncodedCommand builds a
 * longer frame of fixed fields and length-prefixed fields. The other helpers put opcode bytes in
 * front of fixed or caller-supplied bytes.
 */
package com.zenvolix.xintai.module.device.command

import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.entity.RelativeDetail
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import kotlinx.coroutines.delay
import rxhttp.toAwait

internal object Iw36Commands {

    /**
     * The own-device path is chosen when uid equals the current user's uid. If no user is logged
     * in, both sides are null, so the cached device is used.
     */
    suspend fun sendCommand(uid: String? = UserRepository.getUser()?.uid, params: Array<String>) {

        // 获取IMEI
        val imei = if (uid == UserRepository.getUser()?.uid) {
            // 是自己
            val imei = DeviceRepository.getCachedDevice()?.imei
            // This IMEI comes from local storage without a network request, and it is null when no
            // device is cached.
            imei

        } else {
            // 是家人，通过getFmBasic获取IMEI
            val relative = getRequest(
                method = "/family/getFmBasic",
                params = hashMapOf(
                    "mainUserId" to UserRepository.getUser()?.uid,
                    "familyUserId" to uid
                ),
                enableEncrypt = false,
                enableCache = false,
                cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(ResultBodyDataParser<RelativeDetail>(RelativeDetail::class.java)).await()
            // The family lookup always goes to the network because caching is disabled, and it
            // adds a round trip before the command is posted.
            relative.deviceInfo?.imei
        }

        // A failed or refused send throws, so callers report no success for it.
        postRequest(
            method = "/device/send/command",
            params = hashMapOf(
                "factory" to "IW36",
                "imei" to imei,
                "uid" to uid,
                "params" to params
            )
        ).toAwait(ResultBodyParser<Any>(Any::class.java)).await()
        // 等待2S
        delay(2000)
    }

    /**
     * The timestamp is epoch seconds cast to Int and written as eight hex digits split into four
     * bytes. For example, 0x65A1B2C3 becomes ["0x65","0xA1","0xB2","0xC3"].
     */
    suspend fun sendEncodedCommand(isLogin: Boolean, message: String) {
        // 1. 协议类型 (一个字节)
        val protocolType = arrayOf("0x40")

        // 2. 时间戳 (秒) (4个字节)
        val timestamp = String.format("%08X", (System.currentTimeMillis() / 1000).toInt())
            .chunked(2) {
                "0x${it[0]}${it[1]}"
            }

        // 3. 大机版本号 (4个字节)
        val versionNumber = arrayOf("0x35", "0x38", "0x31", "0x34") // 5814

        //4. 登录标志 (一个字节)
        val loginFlag = arrayOf(if (isLogin) "0x01" else "0x00")

        // 5. 登录后重新打开监听的功能 (一个字节) 1:重新打开监听
        val loginAutoCallListenFlag = arrayOf("0x01")

        // 6. 长度 (1个字节) + 内容
        val loginIdBytes = "预警消息".toByteArray()
        // The fixed text encodes to 12 UTF-8 bytes, so the length byte is 0x0C. A negative Byte
        // formats unsigned, so -28 gives "0xE4".
        val loginId = arrayOf(String.format("0x%02X", loginIdBytes.size)) + loginIdBytes.map {
            String.format("0x%02X", it)
        }

        // 7. 长度 (2个字节) + 内容
        val loginPasswordBytes = message.toByteArray()
        // The length is two big-endian bytes, so 300 gives "012C" and then ["0x01","0x2C"]. A
        // length above 0xFFFF gives more than four digits and therefore more than two entries.
        val loginPassword = String.format("%04X", loginPasswordBytes.size)
            .chunked(2)
            .map {
                "0x${it[0]}${it[1]}"
            }.toTypedArray()  +  loginPasswordBytes.map {
            String.format("0x%02X", it)
        }

        // 8.手表版本号
        val watchVersionNumber = loginPassword
        // The order of concatenation is the byte order of the frame. The last field reuses the
        // loginPassword array, so the message bytes appear twice.
        val params = protocolType +
                timestamp +
                versionNumber +
                loginFlag +
                loginAutoCallListenFlag +
                loginId +
                loginPassword +
                watchVersionNumber

        AppLogger.d(Iw36Commands::class.java.simpleName, params.toList().toString())

        // No uid is passed, so the frame always targets the logged-in user.
        sendCommand(params = params)
    }

    suspend fun sendCommand0x26WithParams(uid: String?, id:Int, params :Array<String>) {
        // An id of 5 gives ["0x26","0x05", …params]. Ids above 255 produce a token longer than one
        // byte, for example "0x12C".
        sendCommand(uid, arrayOf("0x26", String.format("0x%02X", id)) + params)
    }


    suspend fun sendCommand0x30WithParams(uid: String?, countId: Int, params :Array<String>) {
        sendCommand(uid, arrayOf("0x30", String.format("0x%02X", countId)) + params)
    }

    suspend fun sendCommand0x0E(uid: String? = UserRepository.getUser()?.uid) {
        sendCommand(uid, arrayOf("0x05", "0x0E"))
    }

    suspend fun sendCommand0x10(uid: String?) {
        sendCommand(uid, arrayOf("0x05", "0x10"))
    }

    suspend fun sendCommand0x0364(uid: String?) {
        // This sends six entries, 0x06 followed by five bytes. The short helpers send only 0x05
        // and one sub-code.
        sendCommand(uid, arrayOf("0x06", "0x03", "0x00", "0x64", "0x00", "0x78"))
    }

    suspend fun sendCommand0x02(uid: String?) {
        sendCommand(uid, arrayOf("0x05", "0x02"))
    }
    suspend fun sendCommand0x0264(uid: String?) {
        sendCommand(uid, arrayOf("0x06", "0x02", "0x00", "0x64", "0x00", "0x78"))
    }
    suspend fun sendCommand0x03(uid: String?) {
        sendCommand(uid, arrayOf("0x05", "0x03"))
    }
    suspend fun sendCommand0x08(uid: String? = UserRepository.getUser()?.uid) {
        sendCommand(uid, arrayOf("0x05", "0x08"))
    }
    suspend fun sendCommand0x00(uid: String? = UserRepository.getUser()?.uid) {
        sendCommand(uid, arrayOf("0x05", "0x00"))
    }

    suspend fun sendCommand0x01(uid: String?) {
        sendCommand(uid, arrayOf("0x05", "0x01"))
    }

    suspend fun sendCommand0x0D(uid: String? = UserRepository.getUser()?.uid) {
        sendCommand(uid, arrayOf("0x05", "0x0D"))
    }
}
