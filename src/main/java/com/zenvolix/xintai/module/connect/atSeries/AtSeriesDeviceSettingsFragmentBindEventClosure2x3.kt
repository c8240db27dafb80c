/*
 * Invoked as a no-argument callback, it sends reFactorySet(false) to the device from a coroutine
 * started through runTask on the fragment's lifecycleScope.
 */
package com.zenvolix.xintai.module.connect.atSeries

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

internal class AtSeriesDeviceSettingsFragmentBindEventClosure2x3(
    private val fragment: AtSeriesDeviceSettingsFragment,

    ) : () -> Unit {
    override fun invoke() {
        runTask(fragment.lifecycleScope) {
            AtSeriesNetWorkService.reFactorySet(false)
            // Runs only after reFactorySet returns in the same block, so the toast follows the
            // request.
            ToastKit.show(R.string.command_sent)
        }
    }
}
