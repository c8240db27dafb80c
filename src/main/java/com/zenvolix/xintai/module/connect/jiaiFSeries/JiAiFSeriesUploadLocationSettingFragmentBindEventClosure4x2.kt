/*
 * No-argument callback that shows the progress dialog of the fragment it holds, using the
 * operating message.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R

internal class JiAiFSeriesUploadLocationSettingFragmentBindEventClosure4x2(private val fragment: JiAiFSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
