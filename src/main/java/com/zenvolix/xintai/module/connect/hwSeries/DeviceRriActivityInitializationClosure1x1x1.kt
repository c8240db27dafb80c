/*
 * Callback that finishes the given activity when invoked.
 */
package com.zenvolix.xintai.module.connect.hwSeries

internal class DeviceRriActivityInitializationClosure1x1x1(private val activity: DeviceRriActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
