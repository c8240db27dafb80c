/*
 * A click listener that opens one fixed news article in the in-app web screen, with the HRV data
 * activity as its context.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import com.zenvolix.xintai.module.h5.ShowWebActivity

class HeartHrvDataActivityInitializeInvokeInlinedOnClickClosure1x1(private val activity: HeartHrvDataActivity): View.OnClickListener {

    override fun onClick(v: View) {
        ShowWebActivity.loadUrl(activity, "https://news.example/news/detail.html?articleDuid=ebad6bc8fa24452a9d9221ddd23b7f35")
    }


}
