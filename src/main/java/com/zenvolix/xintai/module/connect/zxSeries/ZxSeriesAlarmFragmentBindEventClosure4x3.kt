/*
 * Dismisses the fragment's progress dialog that ZxSeriesAlarmFragmentBindEventClosure4x2 shows.
 */
package com.zenvolix.xintai.module.connect.zxSeries

internal class ZxSeriesAlarmFragmentBindEventClosure4x3(private val fragment: ZxSeriesAlarmFragment): () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
