/*
 * Click callback holding the settings fragment that starts reFactorySet(false) and then the
 * command-sent toast inside a task on the fragment's lifecycle scope.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

class IW36SeriesDeviceSettingsFragmentBindEventClosure3x4(private val fragment: IW36SeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        // The lifecycle scope is cancelled when the fragment is destroyed, so a pending command
        // and its toast end with the screen.
        fragment.lifecycleScope.runTask {
            IW36SeriesNetWorkService.reFactorySet(false)
            ToastKit.show(R.string.command_sent)
        }
    }
}
