/*
 * Suspending callback that stores the toggle as fallDown 1 or 0 in either the device or the family
 * settings, posts the regenerated command, then updates the sensitivity layout to match.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.widget.FrameLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import kotlinx.coroutines.CoroutineScope

internal class IW36SeriesAlertSettingFragmentBindEventClosure2x1(
    private val fragment: IW36SeriesAlertSettingFragment,
    private val isEnable: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a family user the device's own settings are updated
        val iw36Settings =
            if (fragment.familyUserUid.isNullOrEmpty()) DeviceConfigMMKV.iw36Settings else DeviceConfigMMKV.familyIW36Settings
        iw36Settings?.apply {
            fallDown = if (isEnable) 1 else 0
        }
        // With no stored settings the call returns here, so nothing is posted and the layout keeps
        // its state.
        val commands = iw36Settings?.gen0x38Command() ?: return
        IW36SeriesNetWorkService.postCommand(!fragment.familyUserUid.isNullOrEmpty(), commands)

        // The view must still exist; isEnable false disables the layout and dims it to alpha 0.5.
        fragment.view!!.findViewById<FrameLayout>(R.id.fallSensitiveLayout).isEnabled =
            isEnable
        fragment.view!!.findViewById<FrameLayout>(R.id.fallSensitiveLayout).alpha =
            if (isEnable) 1f else 0.5f
    }

}
