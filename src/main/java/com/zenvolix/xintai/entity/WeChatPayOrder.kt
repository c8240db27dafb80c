/*
 * Holds a WeChat Pay order's signed fields and copies them into the Open SDK's PayReq for sending
 * to the app.
 */
package com.zenvolix.xintai.entity

import com.tencent.mm.opensdk.modelpay.PayReq

data class WeChatPayOrder(
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timestamp: Long,
    val sign: String,
    val appid: String,
    val orderId: String,
) {

    fun toPayReq(): PayReq {
        val request = PayReq()
        request.appId = appid
        request.partnerId = partnerId
        request.prepayId = prepayId
        request.packageValue = packageValue
        request.nonceStr = nonceStr
        // PayReq takes the timestamp as a string, so the Long is formatted here.
        request.timeStamp = "$timestamp"
        request.sign = sign
        return request
    }
}
