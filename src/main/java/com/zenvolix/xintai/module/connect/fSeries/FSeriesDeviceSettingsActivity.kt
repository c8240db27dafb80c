/*
 * Activity that hosts the device settings fragment in a shared container layout. goSetting starts
 * it from a given Context, and a back press pops stacked fragments before closing the activity.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class FSeriesDeviceSettingsActivity : CommonActivity() {
    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, FSeriesDeviceSettingsActivity::class.java))
        }
    }

    override fun setViewLayout(): Int =  R.layout.activity_fragment_container


    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, FSeriesDeviceSettingsFragment())
    }

    override fun onBackPressedSupport() {
        // With more than one back stack entry a fragment sits above another, so it is popped; with
        // a count of 1 or 0 the activity finishes with its exit transition instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }
}
