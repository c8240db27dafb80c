/*
 * Zero-argument callback that shows the uploading progress dialog on InputBloodSugarActivity.
 */
package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.R

internal class InputBloodSugarActivityBindEventClosure6x2(private val activity: InputBloodSugarActivity) : () -> Unit {

    override fun invoke() {
        activity.showProgressDialog(R.string.uploading)
    }
}
