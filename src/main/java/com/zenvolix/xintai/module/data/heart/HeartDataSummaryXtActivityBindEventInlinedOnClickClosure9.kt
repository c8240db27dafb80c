/*
 * Click listener that opens the mall mini program through WeChatKit, passing null as its argument.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View

import com.zenvolix.xintai.wxapi.WeChatKit

class HeartDataSummaryXtActivityBindEventInlinedOnClickClosure9: View.OnClickListener {
    override fun onClick(v: View) {
        WeChatKit.openMallMiniProgram(null)
    }
}
