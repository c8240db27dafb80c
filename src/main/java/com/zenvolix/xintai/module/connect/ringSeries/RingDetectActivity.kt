package com.zenvolix.xintai.module.connect.ringSeries

import androidx.fragment.app.commit
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding

class RingDetectActivity : CommonXActivity<ActivityFragmentContainerBinding>() {

    override fun getViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun initialization() {
        // Uses add, not replace, because the container starts empty; this runs on every
        // initialization, so the fragment is only added when none has been restored.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            supportFragmentManager.commit {
                add(binding.fragmentContainer.id, RingDetect1Fragment::class.java, null)
            }
        }
    }

}
