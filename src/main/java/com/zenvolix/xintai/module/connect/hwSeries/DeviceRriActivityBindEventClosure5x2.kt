/*
 * Callback that shows the given activity's progress dialog with the loading text when invoked.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.R

internal class DeviceRriActivityBindEventClosure5x2(private val activity: DeviceRriActivity) : () -> Unit {
    override fun invoke() {
        activity.showProgressDialog(R.string.loading)
    }
}
