/*
 * Callback that dismisses the fragment's progress dialog, like the one
 * IW36SeriesUploadSpo2hSettingFragmentBindEventClosure7x2 shows.
 */
package com.zenvolix.xintai.module.connect.iw36Series

class IW36SeriesUploadSpo2hSettingFragmentBindEventClosure7x3(
    private val fragment: IW36SeriesUploadSpo2hSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }

}
