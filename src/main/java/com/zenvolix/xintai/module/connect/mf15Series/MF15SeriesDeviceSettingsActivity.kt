/*
 * Provides an activity that only inflates a generic fragment container layout, while goSetting
 * sends callers to the MF15 device detail web page instead.
 */
package com.zenvolix.xintai.module.connect.mf15Series

import android.content.Context
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity

class MF15SeriesDeviceSettingsActivity : CommonActivity() {

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    companion object {

        fun goSetting(context: Context) {
            ShowWebActivity.showMF15DeviceDetail(context)

        }
    }
}
