/*
 * Dismisses the fragment's progress dialog, such as the uploading one.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

internal class OtherHisFragmentBindEventClosure4x3(private val fragment: OtherHisFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
