/*
 * No-argument callback that opens the fragment's progress dialog with the operating string
 * resource.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.R

class FootPrintMapAbsFragmentBindEventClosure7x2(private val fragment: FootPrintMapAbsFragment): ()->Unit{

    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }

}
