/*
 * Receives WeChat pay results. The intent, arriving through handleWxIntent or onNewIntent, goes to
 * the shared API. onResp reacts only to pay responses: it toasts the outcome and turns any pending
 * page path into a full url. It then clears the path, posts the error code with that url to the
 * shared live data, and finishes. Other response types leave the activity open.
 */
package com.zenvolix.xintai.wxapi

import android.content.Intent
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : PayResultAbsActivity(), IWXAPIEventHandler {

    companion object {
        const val logTag = "WeChatPay"
    }

    private val wxApi = WeChatKit.iwxApi

    override fun handleWxIntent() {
        super.handleWxIntent()
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        AppLogger.logResult(logTag, "type: ${resp?.type} code: ${resp?.errCode}", true)
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                -2 -> ToastHelper.showError("支付已取消")
                -1 -> ToastHelper.showError("支付失败")
                else -> ToastHelper.showError("支付成功")
            }
            // A pending page path is consumed once and turned into a full url
            val url = if (PendingNextUrl.nextUrl.isNotEmpty()) {
                // For example, a path of order/1 is appended after the fixed prefix.
                val nextUrl = "https://m.app.example/#/" + PendingNextUrl.nextUrl
                PendingNextUrl.nextUrl = ""
                nextUrl
            } else {
                ""
            }
            AppLogger.log(
                WXPayEntryActivity::class.java.simpleName, "nextUrl=$url"
            )
            if (url.isNotEmpty()) {
                // postValue delivers the (errCode, url) pair to observers on the main thread;
                // nothing is posted when no path was pending.
                PendingNextUrl.nextUrlLiveData.postValue(resp.errCode to url)
            }
            finish()
        }
    }
}
