/*
 * Shows an uploading progress dialog on the fragment for the duration of a submit.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import com.zenvolix.xintai.R

internal class OtherHisFragmentBindEventClosure4x2(private val fragment: OtherHisFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.uploading)
    }
}
