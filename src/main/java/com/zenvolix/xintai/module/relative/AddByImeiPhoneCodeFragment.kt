/*
 * Binds a relative's device, identified by IMEI, once the user enters a verification code.
 * Fragment arguments supply the IMEI, nickname, phone or email, and a flag choosing between them.
 * doExtra starts the resend countdown and focuses the code field. A completed code fetches the
 * device models for the IMEI: none shows an error, several open a type dialog with a callback, and
 * exactly one binds directly. Binding posts the code and details, checks the card's activation
 * status with two services, refreshes relatives and finishes the activity.
 */
package com.zenvolix.xintai.module.relative

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.database.Repository
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceTypesDialogFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesNetworkService
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.tools.doSomethingOnTopActivity
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.VerificationAction
import com.jstudio.jkit.UIKit
import kotlinx.android.synthetic.main.fragment_send_and_auth_code.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class AddByImeiPhoneCodeFragment : CommonFragment() {

    /**
     * Arguments are read lazily under the keys arg1 to arg5. isPhone falls back to false when
     * absent, which selects email everywhere below.
     */
    private val imei: String? by lazy { arguments?.getString("arg1") }
    private val nickname: String? by lazy { arguments?.getString("arg2") }
    internal val phoneNumber: String? by lazy { arguments?.getString("arg3") }
    internal val emailString: String? by lazy { arguments?.getString("arg4") }
    private val isPhone: Boolean by lazy { arguments?.getBoolean("arg5", false) ?: false }

    override fun setViewLayout(): Int {
        return R.layout.fragment_send_and_auth_code
    }

    override fun initialize() {
        setAppBarTitle(R.string.input_auth_code)
        sendCode.setTextBefore(R.string.get_code_again.forString())
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener { pop() }
        codeVerificationLayout.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
            override fun onInputCompleted(s: CharSequence?) {
                (supportActivity as? CommonActivity)?.let { UIKit.hideKeyboard(it, codeVerificationLayout) }
                getDeviceInfoAndBind()
            }

            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        sendCode.setOnClickListener {
            getCode(isPhone)
        }
    }

    override fun doExtra() {
        // The shown destination follows the same isPhone choice as the resend and bind requests.
        codeSentDestination.text = if (isPhone) phoneNumber else emailString
        UIKit.visible(codeSentHint)
        UIKit.visible(codeSentDestination)
        // The countdown starts at once with the button disabled, so a resend is not offered
        // immediately.
        sendCode.startTimer()
        sendCode.isEnabled = false
        // Posting defers focus and keyboard until the view is attached and laid out.
        codeVerificationLayout.post {
            codeVerificationLayout.requestFocus()
            UIKit.showKeyboard(supportActivity, codeVerificationLayout)
        }
    }

    private fun getCode(usePhone: Boolean) {
        // Without a logged-in user the resend silently does nothing.
        val user = UserConfigMMKV.user ?: return

        // On failure the countdown is reset so the user can request the code again. A progress
        // dialog covers the task.
        runTask(AddByImeiPhoneCodeFragmentGetCodeClosure(usePhone, this, user), { throwable ->
            sendCode.reset()
            showErrorToast(throwable.getErrorMsg())
        }, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getDeviceInfoAndBind() {
        runTask({
            // The network is tried first, and the cached list is read only if the request fails.
            val list = getRequest(
                "/device/getDeviceListByUuid", hashMapOf("uuid" to imei),
                HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<DeviceModelInfo>(typeOf<DeviceModelInfo>().javaType)).await()
            if (list.isEmpty()) {
                showErrorToast(R.string.sorry_model_is_not_supported)
            } else if (list.size != 1) {
                // Several matching models mean the user must pick one before binding.
                DeviceTypesDialogFragment.show(
                    parentFragmentManager, list,
                    AddByImeiPhoneCodeFragmentGetDeviceInfoAndBindClosure1x1(this@AddByImeiPhoneCodeFragment)
                )
            } else {
                bindRelative(list.first().deviceModelDuid)
            }
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    @OptIn(ExperimentalStdlibApi::class)
    internal suspend fun bindRelative(deviceDuid: String?) {
        // Without a logged-in user no bind request is sent and the screen stays open.
        val user = UserConfigMMKV.user ?: return
        postRequest("/family/bindDevice", HashMap<String, Any?>().apply {
            // The code is read from the input field when the request is built.
            put("code", codeVerificationLayout.text?.toString())
            put("imei", imei)
            put("mainUserId", user.uid)
            put("nickName", nickname)
            // The nickname is sent as both nickName and relation.
            put("relation", nickname)
            put("serverFlag", 2)
            put("deviceDuid", deviceDuid)
            // Only one contact key is sent. With isPhone true the map gets "phone" mapped to
            // phoneNumber, otherwise "email" mapped to emailString.
            put(if (isPhone) "phone" else "email", if (isPhone) phoneNumber else emailString)
        }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        // These steps run only after the bind request's await returns.
        checkBindRelativeDeviceActiveStatus(imei)
        Repository.updateRelative()
        supportActivity.finish()
    }

    private suspend fun checkBindRelativeDeviceActiveStatus(imei: String?) {
        //此处手动写死条件判断
        val status = FSeriesNetworkService.getCardActiveStatus(imei)
        // Status 1 with data "未激活" (not activated) marks an inactive card, which triggers the
        // delayed follow-up.
        if (status?.status == 1 && status.data == "未激活") {
            //延迟1秒后在顶层Activity上执行
            doSomethingOnTopActivity(1000L, AddByImeiPhoneCodeFragmentCheckBindRelativeDeviceActiveStatusClosure2(imei))
            // Returning here means the second service is not queried once the first reports an
            // inactive card.
            return
        }
        val jiAiStatus = JiAiFSeriesNetworkService.getCardActiveStatus(imei)
        // The second service is checked only when the first did not report an inactive card. It
        // uses the same 1000 ms delay.
        if (jiAiStatus?.status == 1 && jiAiStatus.data == "未激活") {
            doSomethingOnTopActivity(1000L, AddByImeiPhoneCodeFragmentCheckBindRelativeDeviceActiveStatusClosure3(imei))
        }
    }

}
