/*
 * Click listener that opens the mall mini program through WeChatKit, passing null.
 */
package com.zenvolix.xintai.module.data.sleep

import android.view.View
import com.zenvolix.xintai.wxapi.WeChatKit

class SleepDataSummaryXtActivityBindEventInlinedOnClickClosure6 : View.OnClickListener {
    override fun onClick(v: View) {
        WeChatKit.openMallMiniProgram(null)
    }
}
