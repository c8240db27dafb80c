/*
 * Opens the current device's H5 settings page. It reads a page tag from DeviceManager's device and
 * hands it to WebViewFragment as "arg1"; with no tag it shows an error and closes.
 */
package com.zenvolix.xintai.module.device

import androidx.core.os.bundleOf
import app.support.CommonActivity
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewFragment
import app.ui.binding.ActivityContainerBinding

class XtDeviceSettingH5Activity : CommonActivity<ActivityContainerBinding>() {

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        // runCatching turns a failed cast into null, so a device that is not a DeviceSettingH5Page
        // takes the same error path as an empty tag.
        val html = runCatching {
            DeviceManager.getDevice() as DeviceSettingH5Page
        }.getOrNull()?.getPageTag()
        if (html.isNullOrEmpty()) {
            ToastHelper.showError("未发现手表设置信息")
            finish()
        } else {
            ActivityNavigator.open(this, WebViewFragment::class.java, bundleOf("arg1" to html))
        }
    }

}
