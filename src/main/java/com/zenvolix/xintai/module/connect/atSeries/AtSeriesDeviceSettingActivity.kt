/*
 * Activity that loads AtSeriesDeviceSettingsFragment as the root of one fragment container and
 * decides on back press whether to pop a fragment or close.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.AlertConfig

/**
 * AT Series 设备设置页面
 */
class AtSeriesDeviceSettingActivity : CommonActivity() {

    companion object {
        fun goSetting(context: Context) {
            val intent = Intent(context, AtSeriesDeviceSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    /**
     * Public and nullable, starting as null until some code assigns it.
     */
    var alertConfig: AlertConfig? = null

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, AtSeriesDeviceSettingsFragment())
    }

    override fun onBackPressedSupport() {
        val fragmentManager = supportFragmentManager
        // With more than one entry, the top fragment is popped; with one or none, the activity
        // finishes and runs any exit transition.
        if (fragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }
}
