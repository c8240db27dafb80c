/*
 * Adapts the fragment into a no-argument callback that calls its dismissProgressDialog each time
 * it is invoked.
 */
package com.zenvolix.xintai.module.connect.iw36Series

class IW36SeriesUploadBPSettingFragmentBindEventClosure7x3(private val fragment: IW36SeriesUploadBPSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
