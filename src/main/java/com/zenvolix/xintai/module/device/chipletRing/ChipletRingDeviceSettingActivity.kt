/*
 * Hosts the ring settings fragment in a container layout, passing it the user id under the key
 * "arg1".
 */
package com.zenvolix.xintai.module.device.chipletRing

import androidx.core.os.bundleOf
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator
import app.ui.binding.ActivityContainerBinding

class ChipletRingDeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {

    override fun createBinding() = ActivityContainerBinding.inflate(layoutInflater)

    private val uid by lazy {
        // Prefers the id passed in the intent, falls back to the stored user's uid, and is null
        // when both are absent.
        intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid

    }

    override fun initContent() {

        ActivityNavigator.open(
            this,
            ChipletRingSettingFragment::class.java,
            bundleOf("arg1" to uid),
        )
    }


    companion object {}
}
