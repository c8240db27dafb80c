/*
 * Hosts CwRingDeviceSettingsFragment in a single fragment container. goSetting() opens the screen
 * and initialization() puts the fragment in place.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import android.content.Context
import android.content.Intent
import androidx.fragment.app.commit
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding

class CwRingDeviceSettingsActivity : CommonXActivity<ActivityFragmentContainerBinding>() {

    companion object {
        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun goSetting(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    CwRingDeviceSettingsActivity::class.java
                )
            )
        }
    }

    override fun getViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun initialization() {
        // The fragment is added only when the container holds none, so recreating the
        // activity keeps the restored copy.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            supportFragmentManager.commit {
                // The fragment is added by class with a null arguments bundle, so it receives no
                // arguments.
                add(binding.fragmentContainer.id, CwRingDeviceSettingsFragment::class.java, null)
            }
        }
    }


}
