/*
 * Hosts the shared fragment-container layout. Its companion goSetting does not start this
 * activity; it opens the device detail page through ShowWebActivity instead.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import android.content.Context
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity

class H102CSeriesDeviceSettingsActivity : CommonActivity() {

    companion object {
        fun goSetting(context:Context) {
            ShowWebActivity.showDeviceDetail(context)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

}
