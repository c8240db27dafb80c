/*
 * Callback that hides the fragment's progress dialog each time it is invoked, taking no arguments.
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal class IW36SeriesUploadHrSettingFragmentBindEventClosure8x3(
    private val fragment: IW36SeriesUploadHrSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
