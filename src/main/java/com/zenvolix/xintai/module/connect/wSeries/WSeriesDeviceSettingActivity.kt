/*
 * Hosts WSeriesDeviceSettingsFragment as the root fragment. Back pops a fragment only while the
 * back stack holds more than one entry. Otherwise it finishes the activity.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class WSeriesDeviceSettingActivity : CommonActivity() {
    override fun setViewLayout(): Int {
       return R.layout.activity_fragment_container
    }

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer,WSeriesDeviceSettingsFragment())
    }

    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1){
            pop()
        }else{
            // Runs any exit transition before finishing the activity.
            ActivityCompat.finishAfterTransition(this)
        }
    }

    companion object{
        fun goSetting(context: Context){
            context.startActivity(Intent(context,WSeriesDeviceSettingActivity::class.java))
        }
    }
}
