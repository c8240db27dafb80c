/*
 * Hosts the device settings screen. goSetting starts it, initialize loads
 * ZxSeriesDeviceSettingsFragment into the shared container layout, and back presses pop stacked
 * fragments before closing.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class ZxSeriesDeviceSettingsActivity: CommonActivity() {

    companion object {

        fun goSetting(context: Context) {
            context.startActivity(Intent(context, ZxSeriesDeviceSettingsActivity::class.java))
        }
    }


    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, ZxSeriesDeviceSettingsFragment())
    }

    override fun onBackPressedSupport() {
        // With two or more back-stack entries, one is popped per press. At one or zero entries,
        // the activity finishes and runs any exit transition.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container
}
