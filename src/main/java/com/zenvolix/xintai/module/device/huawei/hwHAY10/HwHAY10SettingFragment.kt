/*
 * Adapts the shared Huawei device settings fragment for HAY10 by sending the health-monitor entry
 * to HwHAY10FunctionFragment and the usage-guide entry to the HAY10 web guide.
 */
package com.zenvolix.xintai.module.device.huawei.hwHAY10

import com.zenvolix.xintai.module.device.huawei.HuaweiDeviceFragment
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.webx.WebViewActivity

class HwHAY10SettingFragment : HuaweiDeviceFragment() {

    override fun onHealthMonitorClick() {
        ActivityNavigator.openPage(this, HwHAY10FunctionFragment::class.java)
    }

    override fun onUseGuideClick() {
        WebViewActivity.openUseGuideHAY10(requireContext())
    }
}
