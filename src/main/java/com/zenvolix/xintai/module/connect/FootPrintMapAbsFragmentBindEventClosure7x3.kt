/*
 * No-argument callback that closes the fragment's progress dialog through dismissProgressDialog.
 */
package com.zenvolix.xintai.module.connect

class FootPrintMapAbsFragmentBindEventClosure7x3(private val fragment: FootPrintMapAbsFragment): ()->Unit{

    override fun invoke() {
        fragment.dismissProgressDialog()
    }

}
