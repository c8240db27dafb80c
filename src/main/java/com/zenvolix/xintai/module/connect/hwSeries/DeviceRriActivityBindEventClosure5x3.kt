/*
 * Callback that dismisses the given activity's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.hwSeries

internal class DeviceRriActivityBindEventClosure5x3(private val activity: DeviceRriActivity) : () -> Unit {
    override fun invoke() {
        activity.dismissProgressDialog()
    }
}
