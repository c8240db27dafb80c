/*
 * Hosts YzSeriesDeviceSettingsFragment as the root fragment of a container layout. goSetting opens
 * the screen from a Context without any extras.
 */
package com.zenvolix.xintai.module.connect.yz

import android.content.Context
import android.content.Intent
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class YzSeriesDeviceSettingsActivity : CommonActivity() {

    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, YzSeriesDeviceSettingsActivity::class.java))
        }
    }

    override fun initialize() {
        // The container id must exist in the layout returned by setViewLayout.
        loadRootFragment(R.id.fragmentContainer, YzSeriesDeviceSettingsFragment())
    }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

}
