/*
 * Zero-argument callback that dismisses the progress dialog on InputBloodSugarActivity.
 */
package com.zenvolix.xintai.module.data.bs

internal class InputBloodSugarActivityBindEventClosure6x3(private val activity: InputBloodSugarActivity) : () -> Unit {

    override fun invoke() {
        activity.dismissProgressDialog()
    }
}
