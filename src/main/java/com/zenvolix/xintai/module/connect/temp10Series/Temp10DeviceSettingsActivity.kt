/*
 * Shows a temperature settings screen whose layout is one fragment container, filled with
 * Temp10DeviceSettingsFragment when the activity initialises.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import android.content.Context
import android.content.Intent
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding

/**
 * 体温设置..
 */
class Temp10DeviceSettingsActivity : CommonXActivity<ActivityFragmentContainerBinding>() {

    companion object {
        /**
         * Starts the activity with an explicit Intent and no extras, so the fragment gets null
         * arguments.
         */
        fun goSetting(context: Context) {
            val intent = Intent(context, Temp10DeviceSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The inflated binding supplies the fragmentContainer id that initialization uses.
     */
    override fun getViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun initialization() {
        // The fragment is added only when the container does not already hold one restored
        // after the activity is recreated.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, Temp10DeviceSettingsFragment::class.java, null)
                .commit()
        }
    }
}
