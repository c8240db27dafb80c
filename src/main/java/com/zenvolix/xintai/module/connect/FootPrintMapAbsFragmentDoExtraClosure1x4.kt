/*
 * No-argument callback that hides the fragment's progress dialog again.
 */
package com.zenvolix.xintai.module.connect

class FootPrintMapAbsFragmentDoExtraClosure1x4(private val fragment: FootPrintMapAbsFragment): ()->Unit{

    override fun invoke() {
        fragment.dismissProgressDialog()
    }

}
