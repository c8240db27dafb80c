/*
 * Hosts HBandDeviceFragment in a plain container layout and passes it a user id under the arg1
 * key.
 */
package com.zenvolix.xintai.module.device.hBand

import androidx.core.os.bundleOf
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator
import app.ui.binding.ActivityContainerBinding

//设置页面
class HBandDeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {

    /**
     * Taken from the launching intent's arg1 extra, with the stored user's uid as a fallback; it
     * can still be null if neither is set.
     */
    private val uid by lazy {
        var uid = intent.getStringExtra("arg1")
        if (uid == null) {
            uid = UserRepository.getUser()?.uid
        }
        uid
    }

    override fun initContent() {
        ActivityNavigator.openFragment(
            this,
            clazz = HBandDeviceFragment::class.java,
            arguments = bundleOf("arg1" to uid)
        )
    }

    override fun createBinding() = ActivityContainerBinding.inflate(layoutInflater)
}
