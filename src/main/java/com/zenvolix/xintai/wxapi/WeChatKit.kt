/*
 * Wraps one lazily created WeChat API instance and the requests the app sends through it. Each
 * public entry first logs the action. runIfInstalled then checks that WeChat is installed and, if
 * so, passes the shared API to the request sender. Otherwise an error toast is shown and nothing
 * is sent.
 */
package com.zenvolix.xintai.wxapi

import app.support.AppContextHolder
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.res.StringResIds

object WeChatKit {

    /**
     * lazy defers creation until iwxApi is first read, and later reads return the same instance.
     */
    private val apiLazy = lazy { createApi() }

    val iwxApi get() = apiLazy.value

    private fun createApi(): IWXAPI {
        // The third argument true asks the SDK to check the app signature.
        val api = WXAPIFactory.createWXAPI(
            AppContextHolder.appContext,
            "YOUR_WECHAT_APP_ID", true
        )
        return api
    }

    private fun sendLoginAuth(wxApi: IWXAPI) {
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
        }
        iwxApi.sendReq(req)
    }

    fun loginWithWeChat() {
        AppLogger.logAction("WeChatKit", "呼起微信登录", true)
        runIfInstalled { sendLoginAuth(it) }
    }

    private fun sendRequest(req: BaseReq, wxApi: IWXAPI) {
        wxApi.sendReq(req)
    }

    fun sendPayRequest(req: BaseReq) {
        AppLogger.logAction("WeChatKit", "呼起微信支付", true)
        runIfInstalled { sendRequest(req, it) }
    }

    private fun launchMiniProgram(p: String?, wxApi: IWXAPI) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        // A null path falls back to the dashboard page.
        req.path = p ?: "pages/home/dashboard/index"
        // Targets the released mini program rather than a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxApi.sendReq(req)
    }

    fun openMallMiniProgram(p: String?) {
        AppLogger.logAction("WeChatKit", "跳转到商城小程序", true)
        this.runIfInstalled { launchMiniProgram(p, it) }
    }

     fun runIfInstalled(block: (IWXAPI) -> Unit) {
        if (!iwxApi.isWXAppInstalled) {
            ToastHelper.showErrorRes(StringResIds.not_installed_wechat)
            return
        }
        block(iwxApi)
    }

}
