/*
 * Container activity for HAY20 settings: it inflates ActivityContainerBinding and, in initContent,
 * loads HwHAY20DeviceFragment into it.
 */
package com.zenvolix.xintai.module.device.huawei.hwHAY20

import app.support.CommonActivity
import com.zenvolix.xintai.tools.loadFragment
import app.ui.binding.ActivityContainerBinding

class HwHAY20SettingActivity: CommonActivity<ActivityContainerBinding>() {
    companion object {}
    override fun initContent() {
        this.loadFragment(HwHAY20DeviceFragment::class.java)
    }

    override fun createBinding(): ActivityContainerBinding {
        return  ActivityContainerBinding.inflate(layoutInflater)
    }
}
