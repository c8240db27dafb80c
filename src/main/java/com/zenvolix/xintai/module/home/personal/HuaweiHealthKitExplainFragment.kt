/*
 * Shows an explanation screen for data syncing. It sets the app bar title from a string resource,
 * and tapping the bar's left button returns to the previous screen.
 */
package com.zenvolix.xintai.module.home.personal

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment

class HuaweiHealthKitExplainFragment:CommonFragment() {
    override fun setViewLayout()=R.layout.fragment_huawei_health_kit_explain

    override fun initialize() {
        setAppBarTitle(R.string.data_sync_explain_title)
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
    }
}
