package com.zenvolix.xintai.module.connect.cwSeries

import android.content.Context
import android.content.Intent
import androidx.fragment.app.commit
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding

/**
 * Hosts CwRingDeviceSettingsFragment inside the shared fragment container layout.
 */
class CwRingDeviceSettingsActivity : CommonXActivity<ActivityFragmentContainerBinding>() {

    companion object {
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
        // The fragment is added on every call with no saved-state check, so recreating the
        // activity can add a second copy.
        supportFragmentManager.commit {
            add(binding.fragmentContainer.id, CwRingDeviceSettingsFragment::class.java, null)
        }
    }


}
