/*
 * Click listener that opens a fixed article page in ShowWebActivity. It uses the
 * SleepDurationDataActivity passed to the constructor as the context for the page.
 */
package com.zenvolix.xintai.module.data.sleep

import android.view.View
import com.zenvolix.xintai.module.h5.ShowWebActivity

class SleepDurationDataActivityInitializeInvokeInlinedOnClickClosure1x1(private val activity: SleepDurationDataActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ShowWebActivity.loadUrl(
            activity,
            "https://news.sleepapp.example/news/detail.html?articleDuid=0e030ba3cfde4bfc9c618142cc685662"
        )
    }
}
