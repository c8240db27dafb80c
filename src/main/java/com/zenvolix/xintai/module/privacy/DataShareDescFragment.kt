/*
 * Shows a fixed data sharing description page, titled in initialize, whose app bar back button
 * hands back navigation to the host activity.
 */
package com.zenvolix.xintai.module.privacy

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment

/**
 * @desc 数据共享
 */
class DataShareDescFragment : CommonFragment() {

    override fun initialize() {
        setAppBarTitle(R.string.data_share_permission)
    }

    override fun bindEvent() {
        // The !! throws if bindEvent runs before the fragment's view exists.
        val backButton: ImageView = view!!.findViewById(R.id.collapseAppBarLeftButton)
        backButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_data_share_desc
    }

}
