/*
 * Plain callback that dismisses the fragment's progress dialog; it holds no state besides the
 * fragment.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

/**
 * 关闭弹窗
 */
internal class JiAiFSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x3(
    private val fragment: JiAiFSeriesDeviceSettingsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
