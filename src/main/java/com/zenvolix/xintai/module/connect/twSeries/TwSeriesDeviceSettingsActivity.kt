/*
 * Hosts TwSeriesDeviceSettingsFragment in a single fragment container and gives callers a static
 * launcher; the back key pops inner fragments before it closes the activity.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class TwSeriesDeviceSettingsActivity : CommonActivity() {
    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, TwSeriesDeviceSettingsFragment())
    }

    override fun onBackPressedSupport() {
        // With more than one back stack entry the top fragment is popped; with one entry or none
        // the activity finishes using its exit transition.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    companion object {
        /**
         * Needs only a Context, and the Intent carries no extras.
         */
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, TwSeriesDeviceSettingsActivity::class.java))
        }
    }
}
