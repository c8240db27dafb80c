/*
 * When the bound view is clicked, it opens the mall mini program through WeChatKit, passing null.
 */
package com.zenvolix.xintai.module.data.spo2h

import android.view.View
import com.zenvolix.xintai.wxapi.WeChatKit

class Spo2hDataSummaryActivityBindEventInlinedOnClickClosure10 : View.OnClickListener {
    override fun onClick(view: View?) {
        WeChatKit.openMallMiniProgram(null)
    }
}
