/*
 * Plain callback that shows the fragment's progress dialog with the operating message.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R

/**
 * 显示等待弹窗
 */
internal class JiAiFSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x2(
    private val fragment: JiAiFSeriesDeviceSettingsFragment
) : () -> Unit {

    override fun invoke() {
        // Passes a string resource id, not literal text.
        fragment.showProgressDialog(R.string.operating)
    }
}
