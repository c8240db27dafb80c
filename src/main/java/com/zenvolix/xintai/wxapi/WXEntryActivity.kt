/*
 * Receives WeChat SDK callbacks for login and turns a successful authorization into an app login.
 * The intent is handed to the shared API, which calls onResp. An OK response carries an auth code
 * that drives a two-step server exchange. The code is first sent to the info endpoint. If that
 * info says the account is not registered, the user goes to phone login with the info; otherwise a
 * login post returns a user that is stored before home opens. Any other response code finishes the
 * activity.
 */
package com.zenvolix.xintai.wxapi

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import rxhttp.wrapper.cahce.CacheMode
import app.support.CommonActivity
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.entity.UserWXInfo
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.module.login.PhoneLoginActivity
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.ui.binding.WxEntryBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class WXEntryActivity : CommonActivity<WxEntryBinding>(), IWXAPIEventHandler {

    override fun initContent() {
        try {
            // If the SDK does not take the intent, no callback will follow, so the activity closes
            // at once; exceptions from handling are only printed.
            if (!WeChatKit.iwxApi.handleIntent(intent, this)) finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createBinding() = WxEntryBinding.inflate(layoutInflater)

    @OptIn(ExperimentalStdlibApi::class)
    fun loginWithWxCode(code: String) {
        // The request block runs in lifecycleScope; failures go to handleLoginError, and the last
        // lambda hides the progress dialog.
        execute(
            lifecycleScope,
            {
                val accessToken = getRequest(
                    "/user/login/getWxInfo", hashMapOf("code" to code), false, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(wrapResultBodyDataParser<UserWXInfo>(typeOf<UserWXInfo>().javaType)).await()

                // The same code is sent again here along with the openId and unionid returned by
                // the first request; these params are used only in the registered branch.
                val params = hashMapOf(
                    "wxCode" to code,
                    "loginType" to 3,
                    "wxOpenId" to accessToken.openId,
                    "unionid" to accessToken.unionid
                )

                // An unregistered account skips the login endpoint, and the fetched info is passed
                // to phone login instead.
                if (!accessToken.register) {
                    PhoneLoginActivity.start(this@WXEntryActivity, accessToken)
                    finish()
                } else {
                    val user = postRequest(
                        "/user/login/login", params, false, false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toAwait(wrapResultBodyDataParser<User>(typeOf<User>().javaType)).await()
                    // Saved before HomeActivity starts, so the stored user exists when home opens.
                    UserRepository.saveUser(user)
                    HomeActivity.start(this@WXEntryActivity)
                    finish()
                }
            },
            { handleLoginError(it) },
            {},
            { finishOnBack() }
        )
    }

    private fun handleLoginError(error: Throwable) {
        ToastHelper.showError(error.getErrorMsg())
        // After the message is shown, a back press is dispatched to leave this screen.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun finishOnBack() {
        hideProgressDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-delivered intents go through the same SDK handler, so onResp fires for them too.
        WeChatKit.iwxApi.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // For ERR_OK the response is cast to SendAuth.Resp, and its code is forced
                // non-null before login starts.
                loginWithWxCode((resp as SendAuth.Resp).code!!)
            }

            // 用户取消了登录 - 直接退出
            BaseResp.ErrCode.ERR_USER_CANCEL -> finish()

            // 用户拒绝授权 - 直接退出
            BaseResp.ErrCode.ERR_AUTH_DENIED -> finish()

            else -> finish()
        }
    }

    override fun onReq(req: BaseReq?) {
    }
}
