/*
 * Activity that hosts the device settings screen in a single fragment container. It loads the
 * settings fragment as the root when it initializes. Back presses step through the fragment stack
 * before the activity itself closes.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class JiAiFSeriesDeviceSettingsActivity : CommonActivity() {

    companion object {
        /**
         * The Intent carries no extras, so callers pass nothing but a Context.
         */
        fun goSetting(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    JiAiFSeriesDeviceSettingsActivity::class.java
                )
            )
        }
    }

    override fun initialize() {
        loadRootFragment(
            R.id.fragmentContainer,
            JiAiFSeriesDeviceSettingsFragment()
        )
    }

    override fun onBackPressedSupport() {
        // A count of 2 or more pops one fragment, and a count of 1 or 0 ends the activity, so back
        // never leaves an empty container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            // Plays any exit transition before finishing, and finishes straight away when there is
            // none.
            ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container
}
