package com.zenvolix.xintai.module.relative

import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import kotlinx.android.synthetic.main.fragment_send_and_auth_code.sendCode
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Sends the code again, by SMS to the relative's phone or by mail to their address, then starts
 * the resend countdown.
 */
internal class AddByImeiPhoneCodeFragmentGetCodeClosure(
    private val usePhone: Boolean,
    private val fragment: AddByImeiPhoneCodeFragment,
    private val user: User
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val request = if (usePhone) {
            postRequest("/family/sendSmsCode", hashMapOf("phone" to fragment.phoneNumber, "userId" to user.uid),
                HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        } else {
            postRequest("/family/sendMailCode", hashMapOf("email" to fragment.emailString, "userId" to user.uid),
                HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        }
        request.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        fragment.sendCode.startTimer()
        fragment.sendCode.isEnabled = false
    }
}
