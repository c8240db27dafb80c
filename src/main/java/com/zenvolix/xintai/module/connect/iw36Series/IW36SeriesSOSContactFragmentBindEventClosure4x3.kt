/*
 * Dismisses the fragment's progress dialog that the sibling closure opened.
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal class IW36SeriesSOSContactFragmentBindEventClosure4x3(private val fragment: IW36SeriesSOSContactFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
