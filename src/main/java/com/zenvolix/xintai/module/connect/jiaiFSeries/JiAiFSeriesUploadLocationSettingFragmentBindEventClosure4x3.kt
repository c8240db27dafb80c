/*
 * No-argument callback that dismisses the progress dialog of the fragment it was built with.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

internal class JiAiFSeriesUploadLocationSettingFragmentBindEventClosure4x3(private val fragment: JiAiFSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
