/*
 * Click listener that ignores the clicked view and calls WeChatKit.openMallMiniProgram with null.
 */
package com.zenvolix.xintai.module.data.bs

import android.view.View
import com.zenvolix.xintai.wxapi.WeChatKit

class BloodSugarDataSummaryXtActivityBindEventInlinedOnClickClosure15 : View.OnClickListener {
    override fun onClick(view: View) {
        WeChatKit.openMallMiniProgram(null)
    }
}
