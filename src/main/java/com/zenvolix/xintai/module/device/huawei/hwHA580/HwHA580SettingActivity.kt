/*
 * Hosts the settings screen for this model by inflating the shared container layout and opening
 * HwHAY10SettingFragment in it, so this model shows the same settings page as the HAY10 activity.
 */
package com.zenvolix.xintai.module.device.huawei.hwHA580

import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.module.device.huawei.hwHAY10.HwHAY10SettingFragment
import com.zenvolix.xintai.tools.ActivityNavigator

class HwHA580SettingActivity : CommonActivity<ActivityContainerBinding>() {
    companion object {}

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }
    override fun initContent() {
        ActivityNavigator.openFragment(this, HwHAY10SettingFragment::class.java)
    }
}
