package com.zenvolix.xintai.module.login

import android.view.View
import com.zenvolix.xintai.wxapi.WeChatKit

/**
 * @desc Starts the WeChat login request
 */
class PhoneLoginFragmentBindEventInlinedOnClickClosure5 : View.OnClickListener {

    /**
     * Only sends the request; the login result comes back through the WeChat callback path, not
     * here.
     */
    override fun onClick(view: View) {
        WeChatKit.loginWithWeChat()
    }

}
