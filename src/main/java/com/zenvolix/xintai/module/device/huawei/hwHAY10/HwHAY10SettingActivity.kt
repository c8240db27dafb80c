/*
 * Hosts the HAY10 settings screen. It inflates the shared container layout and opens
 * HwHAY10SettingFragment in it; HwHAY10DeviceConfig returns this class as its pageClass.
 */
package com.zenvolix.xintai.module.device.huawei.hwHAY10

import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.tools.ActivityNavigator

class HwHAY10SettingActivity : CommonActivity<ActivityContainerBinding>() {
    companion object {}

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }
    override fun initContent() {
        ActivityNavigator.openFragment(this, HwHAY10SettingFragment::class.java)
    }
}
