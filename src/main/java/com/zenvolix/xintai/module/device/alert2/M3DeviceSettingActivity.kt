/*
 * Container activity that opens DeviceSettingFragment, passing along its "arg1" user id, or the
 * logged-in user's id when the extra is missing.
 */
package com.zenvolix.xintai.module.device.alert2

import androidx.core.os.bundleOf
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator

class M3DeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {

    companion object {}

    private val uid by lazy {
        intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun initContent() {
        // Keeps the same "arg1" key that the fragment reads.
        val bundle = bundleOf("arg1" to uid)
        ActivityNavigator.open(this, DeviceSettingFragment::class.java, bundle)
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

}
