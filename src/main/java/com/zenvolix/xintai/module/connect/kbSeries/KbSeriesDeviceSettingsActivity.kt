package com.zenvolix.xintai.module.connect.kbSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class KbSeriesDeviceSettingsActivity: CommonActivity() {

    companion object {
        /**
         * Starts the settings screen with an explicit intent that carries no extras.
         */
        fun goSetting(context: Context) {
            val intent = Intent(context, KbSeriesDeviceSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initialize() {
        // Places the settings fragment as the root of the container defined in the layout from
        // setViewLayout.
        loadRootFragment(R.id.fragmentContainer, KbSeriesDeviceSettingsFragment())
    }

    override fun onBackPressedSupport() {
        // A count above one means a fragment sits above the root, so back pops it; otherwise the
        // activity finishes with its exit transition.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }
}
