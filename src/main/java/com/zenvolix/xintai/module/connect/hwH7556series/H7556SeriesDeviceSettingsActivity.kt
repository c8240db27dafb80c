/*
 * Provides a screen that uses the fragment-container layout, while goSetting sends callers to the
 * web page opened by ShowWebActivity.showH7556Device rather than starting this activity.
 */
package com.zenvolix.xintai.module.connect.hwH7556series

import android.content.Context
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity

class H7556SeriesDeviceSettingsActivity : CommonActivity() {

    companion object {

        fun goSetting(context: Context) {
            ShowWebActivity.showH7556Device(context)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }


}
