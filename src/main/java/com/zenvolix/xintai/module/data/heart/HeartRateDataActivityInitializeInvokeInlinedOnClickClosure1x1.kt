/*
 * Click listener that passes a fixed web address to ShowWebActivity.loadUrl, using the owning
 * HeartRateDataActivity as the context.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import com.zenvolix.xintai.module.h5.ShowWebActivity

class HeartRateDataActivityInitializeInvokeInlinedOnClickClosure1x1(private val activity: HeartRateDataActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        ShowWebActivity.loadUrl(
            activity,
            "https://news.app.example/news/detail.html?articleDuid=a4c8614846cc4c8bbe0616445c5748da"
        )
    }
}
