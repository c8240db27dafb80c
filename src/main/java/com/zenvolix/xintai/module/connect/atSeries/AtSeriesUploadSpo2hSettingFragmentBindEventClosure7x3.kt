/*
 * Callable with no arguments, usable wherever a () -> Unit callback is expected; each invocation
 * dismisses the held fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.atSeries

// 关闭 Fragment 的进度对话框
internal class AtSeriesUploadSpo2hSettingFragmentBindEventClosure7x3(private val fragment: AtSeriesUploadSpo2hSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
