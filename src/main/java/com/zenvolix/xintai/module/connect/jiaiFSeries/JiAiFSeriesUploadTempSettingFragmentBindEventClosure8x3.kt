/*
 * Callback that dismisses the fragment's progress dialog, pairing with the one that shows it.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

internal class JiAiFSeriesUploadTempSettingFragmentBindEventClosure8x3(private val fragment: JiAiFSeriesUploadTempSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
