/*
 * No-argument callback that opens the fragment's progress dialog with the loading string resource.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.R

class FootPrintMapAbsFragmentDoExtraClosure1x3(private val fragment: FootPrintMapAbsFragment): ()->Unit{

    override fun invoke() {
        fragment.showProgressDialog(R.string.loading)
    }

}
