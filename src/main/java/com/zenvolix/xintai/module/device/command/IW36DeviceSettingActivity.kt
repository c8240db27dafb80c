/*
 * Resolves a uid from the "arg1" intent extra, falling back to the logged-in user. When its
 * content is initialised, it passes that uid under the same "arg1" key to
 * IW36DeviceFunctionFragment through ActivityNavigator.
 */
package com.zenvolix.xintai.module.device.command

import androidx.core.os.bundleOf
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.module.device.iw36.IW36DeviceFunctionFragment

class IW36DeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {
    private val uid by lazy { intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid }

    override fun initContent() {
        ActivityNavigator.start(
            this,
            IW36DeviceFunctionFragment::class.java,
            bundleOf("arg1" to uid)
        )
    }

    override fun createBinding(): ActivityContainerBinding =
        ActivityContainerBinding.inflate(layoutInflater)

    companion object {}
}
