/*
 * Container activity for H3Y10 settings, the pageClass named by HwH3Y10DeviceProfile; on start it
 * inflates the shared container layout and navigates to HwH3Y10GuideFragment.
 */
package com.zenvolix.xintai.module.device.huawei.hwH3Y10

import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.tools.navigate

class HwH3Y10SettingActivity:CommonActivity<ActivityContainerBinding>() {

    companion object {}

    override fun initContent() {
        navigate(HwH3Y10GuideFragment::class.java)
    }

    override fun createBinding() = ActivityContainerBinding.inflate(layoutInflater)
}
