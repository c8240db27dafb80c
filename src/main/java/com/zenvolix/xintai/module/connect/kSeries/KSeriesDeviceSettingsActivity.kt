package com.zenvolix.xintai.module.connect.kSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class KSeriesDeviceSettingsActivity : CommonActivity() {
    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, KSeriesDeviceSettingsActivity::class.java))
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, KSeriesDeviceSettingsFragment())
    }

    override fun onBackPressedSupport() {
        // Child pages pop first; the root fragment left alone closes the activity.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }
}
