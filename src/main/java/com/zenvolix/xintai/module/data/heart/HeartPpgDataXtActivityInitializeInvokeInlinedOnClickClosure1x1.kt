/*
 * Click listener that opens a fixed article address through ShowWebActivity.loadUrl, passing the
 * held activity as the launching context.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import com.zenvolix.xintai.module.h5.ShowWebActivity

class HeartPpgDataXtActivityInitializeInvokeInlinedOnClickClosure1x1(private val activity: HeartPpgDataXtActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is not used.
        ShowWebActivity.loadUrl(
            activity,
            "https://news.vendor.example/news/detail.html?articleDuid=253fa4bd7cb94fd5a1c6d7b70cc3eaf5"
        )
    }
}
