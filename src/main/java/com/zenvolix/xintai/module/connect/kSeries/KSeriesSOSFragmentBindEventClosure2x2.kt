/*
 * Callback that shows a progress dialog with the operating message.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.R

/** 显示Loading */
internal class KSeriesSOSFragmentBindEventClosure2x2(private val fragment: KSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
