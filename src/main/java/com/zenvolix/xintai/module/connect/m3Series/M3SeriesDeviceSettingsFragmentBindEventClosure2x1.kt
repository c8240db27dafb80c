/*
 * Runs the unbind action on the M3-series settings screen. When a model is bound, it starts a task
 * that disconnects the device and then finishes the host activity, showing a progress dialog while
 * the task runs.
 */
package com.zenvolix.xintai.module.connect.m3Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import kotlinx.coroutines.CoroutineScope

internal class M3SeriesDeviceSettingsFragmentBindEventClosure2x1(
    private val fragment: M3SeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        // With no bound model, the action does nothing and no task starts.
        if (!DeviceConfigMMKV.isM3SeriesModelBound()) {
            return
        }
        val task: suspend CoroutineScope.() -> Unit = {
            M3SeriesNetWorkService.disconnectDevice()
            fragment.getSupportActivity().finish()
        }
        val onSuccess: ((Throwable) -> Unit)? = null
        val onStart: (() -> Unit) = { fragment.showProgressDialog(R.string.operating) }
        // This closes the dialog that onStart opened.
        val onFinally: (() -> Unit) = { fragment.dismissProgressDialog() }
        runTask(fragment, task, onSuccess, onStart, onFinally)
    }
}
