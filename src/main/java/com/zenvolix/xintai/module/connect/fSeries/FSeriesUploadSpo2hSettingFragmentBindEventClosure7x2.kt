/*
 * Zero-argument callback that keeps the fragment; each invoke shows its progress dialog with the
 * operating string resource.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R

internal class FSeriesUploadSpo2hSettingFragmentBindEventClosure7x2(private val fragment: FSeriesUploadSpo2hSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }

}
