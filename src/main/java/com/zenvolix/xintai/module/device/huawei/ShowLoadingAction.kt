/*
 * Callable that shows the activity's progress dialog with the loading text; ReloadAction hides it
 * again.
 */
package com.zenvolix.xintai.module.device.huawei

import app.res.StringResIds

class ShowLoadingAction(private val activity: DeviceRriActivity) : () -> Unit {

    private fun showLoading() {
        activity.showProgressDialogRes(StringResIds.loading)
    }

    override fun invoke() = showLoading()
}
