/*
 * A click listener that opens a fixed article address in ShowWebActivity. It passes the held
 * activity as the context to loadUrl.
 */
package com.zenvolix.xintai.module.data.bp

import android.view.View

import com.zenvolix.xintai.module.h5.ShowWebActivity

class BloodPressureDataActivityInitializeInvokeInlinedOnClickClosure1x1(private val activity: BloodPressureDataActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ShowWebActivity.loadUrl(
            activity,
            "https://news.example/news/detail.html?articleDuid=ae2165bee9f3488a9a110ac8ac50750d"
        )
    }
}
