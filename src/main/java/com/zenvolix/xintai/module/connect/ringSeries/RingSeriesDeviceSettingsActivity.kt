/*
 * Hosts RingSeriesDeviceSettingsFragment in a single fragment container, and goSetting launches it
 * from any Context.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import android.content.Context
import android.content.Intent
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding

class RingSeriesDeviceSettingsActivity : CommonXActivity<ActivityFragmentContainerBinding>() {
    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, RingSeriesDeviceSettingsActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun initialization() {
        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // again would put a second settings fragment in the container.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) != null) return
        supportFragmentManager.beginTransaction().run {
            add(binding.fragmentContainer.id, RingSeriesDeviceSettingsFragment::class.java, null)
            commit()
        }
    }


}
