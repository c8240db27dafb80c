/*
 * Hosts the IW36 settings screens as fragments in one container, starting with the device settings
 * fragment. Back presses pop fragments while more than one is stacked and close the activity at
 * the root. alertConfig is held on the activity for other code to read or set.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.AlertConfig

class IW36SeriesDeviceSettingActivity : CommonActivity() {
    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, IW36SeriesDeviceSettingActivity::class.java))
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, IW36SeriesDeviceSettingsFragment())
    }

    var alertConfig: AlertConfig? = null

    override fun onBackPressedSupport() {
        // Popping the last entry would leave the container empty, so the activity finishes with
        // its exit transition instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }
}
