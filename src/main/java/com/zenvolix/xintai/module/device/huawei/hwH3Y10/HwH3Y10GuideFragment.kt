/*
 * Supplies the H3Y10 actions for the shared HuaweiDeviceFragment: the health monitor entry pushes
 * HwH3Y10FunctionFragment and the use-guide entry opens the H3Y10 guide web page.
 */
package com.zenvolix.xintai.module.device.huawei.hwH3Y10

import com.zenvolix.xintai.module.device.huawei.HuaweiDeviceFragment
import com.zenvolix.xintai.tools.navigate
import com.zenvolix.xintai.webx.WebViewActivity

class HwH3Y10GuideFragment:HuaweiDeviceFragment() {
    override fun onHealthMonitorClick() {
        navigate(HwH3Y10FunctionFragment::class.java)
    }

    override fun onUseGuideClick() {
        WebViewActivity.openUseGuideH3Y10(requireContext())
    }
}
