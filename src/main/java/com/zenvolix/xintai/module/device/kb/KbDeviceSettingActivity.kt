/*
 * Hosts KbDeviceFragment in a container layout and forwards the user id under the same "arg1" key.
 * The id comes from the "arg1" intent extra, or else from the logged-in user's uid, and is read
 * lazily when the content is built.
 */
package com.zenvolix.xintai.module.device.kb

import androidx.core.os.bundleOf
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator

/**
 * KB 设备的设置页，页面内容由 KbDeviceFragment 承载。
 */
class KbDeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {

    private val userId by lazy { intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid }

    override fun createBinding(): ActivityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)

    override fun initContent() {
        ActivityNavigator.showFragment(this, KbDeviceFragment::class.java, bundleOf("arg1" to userId))
    }

    companion object {}
}
