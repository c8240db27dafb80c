/*
 * Callback with no arguments that dismisses the location fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.zxSeries

internal class ZxSeriesLocationFragmentBindEventClosure4x3(
    private val fragment: ZxSeriesLocationFragment
) :
    () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }

}
