/*
 * Opens the M3 Series device settings screen. goSetting starts this activity, which loads the
 * settings fragment as the root of its container. Back pops fragments while more than one stack
 * entry exists and finishes the activity otherwise.
 */
package com.zenvolix.xintai.module.connect.m3Series

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import me.yokeyword.fragmentation.ISupportFragment

class M3SeriesDeviceSettingActivity : CommonActivity() {

    companion object {
        fun goSetting(context: Context) {
            val intent = Intent(context, M3SeriesDeviceSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, M3SeriesDeviceSettingsFragment() as ISupportFragment)
    }

    override fun onBackPressedSupport() {
        // With one entry or none, back closes the activity instead of popping its root fragment.
        if (supportFragmentManager.backStackEntryCount > 1) pop() else ActivityCompat.finishAfterTransition(this)
    }
}
