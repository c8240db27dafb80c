/*
 * Hosts the device settings fragment as the root of a plain fragment container, and lets other
 * screens open it through an explicit intent.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class N126SeriesDeviceSettingActivity : CommonActivity() {

    override fun initialize() {
        loadRootFragment(
            R.id.fragmentContainer,
            N126SeriesDeviceSettingsFragment()
        )
    }

    /**
     * Pops while more than one back stack entry exists. When only the root is left, it finishes
     * the activity after any transition.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun goSetting(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    N126SeriesDeviceSettingActivity::class.java
                )
            )
        }
    }
}
