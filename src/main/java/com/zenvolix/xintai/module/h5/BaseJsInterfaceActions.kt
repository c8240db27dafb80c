package com.zenvolix.xintai.module.h5

import android.content.Intent
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.WeChatPayOrder
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.wxapi.WeChatKit
import com.jstudio.jkit.LogKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import android.view.View
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.NativeNavigateParams
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.HomeXtActivity

/**
 * Confirm action of the switch-member dialog (openNativePage 4000): makes the member the page
 * names (uId) the selected one and goes back to the home screen, as pop(0) does.
 */
internal class SwitchMemberAction(
    private val params: NativeNavigateParams?,
    private val activity: CommonActivity
) : () -> Unit {
    override fun invoke() {
        val uId = params?.uId?.takeIf { it.isNotEmpty() } ?: return
        if (uId != UserConfigMMKV.selectedFamilyId) {
            UserConfigMMKV.setCurrentFamilyId(uId)
        }
        activity.startActivity(Intent(activity, HomeXtActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }
}

/** Click on the app bar's right icon that a page set with setAppBarRightIcon: the page handles it. */
internal class RightIconClickListener(private val activity: ShowWebActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onAppBarRightIconClick()
    }
}

/**
 * appPay's task: asks the server for the WeChat Pay order of orderNo and hands it to WeChat; the
 * pay type and the page to open after paying wait in ShowWebActivity.wxPayResult.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun appPayBlock(
    orderNo: String?,
    uid: String?,
    callbackPage: String?,
    type: Int,
    jsInterface: BaseJsInterface
): suspend CoroutineScope.() -> Unit = {
    LogKit.d(jsInterface.javaClass.simpleName, "appPay request orderNo=$orderNo")
    val order = postRequest("/pay/wechat/appPay", hashMapOf("orderNo" to orderNo, "uid" to uid, "type" to type))
        .toParser(ResultBodyDataParser<WeChatPayOrder>(typeOf<WeChatPayOrder>().javaType))
        .await()
    ShowWebActivity.wxPayResult = type to callbackPage.orEmpty()
    WeChatKit.sendPayRequest(order.toPayReq())
}

internal fun appPayFirstCallback(activity: CommonActivity): () -> Unit = {
    activity.showProgressDialog(R.string.operating)
}

internal fun appPaySecondCallback(activity: CommonActivity): () -> Unit = {
    activity.dismissProgressDialog()
}
