/*
 * HAY20 device screen: adds a search-device entry to the inherited function list and routes the
 * health-monitor and use-guide taps to the HAY20 function screen and guide page.
 */
package com.zenvolix.xintai.module.device.huawei.hwHAY20

import app.res.DrawableRes
import app.res.StringResIds
import com.zenvolix.xintai.entity.HwDeviceFun
import com.zenvolix.xintai.module.device.huawei.HuaweiDeviceFragment
import com.zenvolix.xintai.tools.resString
import com.zenvolix.xintai.tools.startFragment
import com.zenvolix.xintai.webx.WebViewActivity

class HwHAY20DeviceFragment: HuaweiDeviceFragment() {
    override fun initViews() {
        // Adds the entry only when no equal HwDeviceFun is already in funList, so repeated
        // initViews calls don't duplicate it.
        when(val deviceFun = HwDeviceFun(StringResIds.search_device.resString(), DrawableRes.ic_find_device)){
            in funList -> {}
            else -> funList.add(deviceFun)
        }
        super.initViews()
    }

    override fun onHealthMonitorClick() {
        this@HwHAY20DeviceFragment.startFragment(HwHAY20FunctionFragment::class.java)
    }

    override fun onUseGuideClick() {
        WebViewActivity.openUseGuideHAY20(requireContext())
    }
}
