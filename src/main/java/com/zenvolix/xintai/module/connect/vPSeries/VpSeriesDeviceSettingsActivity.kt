/*
 * Hosts VpSeriesDeviceSettingsFragment as the root of a fragment container and handles back
 * navigation.
 */
package com.zenvolix.xintai.module.connect.vPSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class VpSeriesDeviceSettingsActivity : CommonActivity() {

    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, VpSeriesDeviceSettingsActivity::class.java))
        }
    }

    override fun setViewLayout() = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(
            R.id.fragmentContainer,
            VpSeriesDeviceSettingsFragment()
        )
    }

    /**
     * When more than one fragment is on the back stack, the top one is popped. When only the root
     * remains, the activity finishes after its exit transition.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }
}
