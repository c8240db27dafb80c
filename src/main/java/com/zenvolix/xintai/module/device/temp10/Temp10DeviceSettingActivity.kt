/*
 * Hosts the thermometer settings fragment, passing it a uid taken from the intent extra arg1 or,
 * when that is absent, the logged-in user's uid; both missing gives null.
 */
package com.zenvolix.xintai.module.device.temp10

import androidx.core.os.bundleOf
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.openFragment
import app.ui.binding.ActivityContainerBinding

class Temp10DeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {
    private val uid by lazy { intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid }

    override fun createBinding() = ActivityContainerBinding.inflate(layoutInflater)

    override fun initContent() {
        openFragment(Temp10SettingFragment::class.java, bundleOf("arg1" to uid))
    }
}
