/*
 * Shows the fragment's progress dialog with the operating message. It pairs with the closure that
 * dismisses it.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R

internal class IW36SeriesSOSContactFragmentBindEventClosure4x2(private val fragment: IW36SeriesSOSContactFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
