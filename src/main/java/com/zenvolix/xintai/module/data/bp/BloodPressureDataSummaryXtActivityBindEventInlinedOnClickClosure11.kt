/*
 * A click listener that opens the mall mini program through WeChatKit, passing null as its only
 * argument.
 */
package com.zenvolix.xintai.module.data.bp

import android.view.View

import com.zenvolix.xintai.wxapi.WeChatKit

class BloodPressureDataSummaryXtActivityBindEventInlinedOnClickClosure11 : View.OnClickListener {
    override fun onClick(v: View?) {
        WeChatKit.openMallMiniProgram(null)
    }
}
