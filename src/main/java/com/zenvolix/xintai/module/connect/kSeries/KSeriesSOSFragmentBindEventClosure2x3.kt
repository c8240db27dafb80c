/*
 * Callback that dismisses the fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.kSeries

//关闭Loading
internal class KSeriesSOSFragmentBindEventClosure2x3(private val fragment: KSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
