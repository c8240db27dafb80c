/*
 * Callable that hides the activity's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.device.huawei

class ReloadAction(private val activity: DeviceRriActivity) : () -> Unit {

    private fun reload() {
        activity.hideProgressDialog()
    }

    override fun invoke() = reload()
}
