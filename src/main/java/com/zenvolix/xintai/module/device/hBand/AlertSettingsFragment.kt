/*
 * Shows the band's alert switches as the shared alert settings screen, without the fall,
 * temperature and fence entries. initViews strips those three entries from alertConfigs before the
 * list is built. initData then loads the stored switch states in the background and shows a
 * loading message meanwhile. Only after that load does a toggle save the new state and reload the
 * list.
 */
package com.zenvolix.xintai.module.device.hBand

import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.device.AlertSettingsFragment as BaseAlertSettingsFragment
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX

class AlertSettingsFragment : BaseAlertSettingsFragment() {

    // Toggle callbacks are ignored until the switch states have been loaded once
    private var loaded = false

    /**
     * Alert kinds are matched by comparing the config's name with a string resource id, not by a
     * separate type field.
     */
    private val AlertSwitchConfig.isFenceAlert get() = name == StringResIds.fence_alert
    private val AlertSwitchConfig.isFallAlert get() = name == StringResIds.fall_alert
    private val AlertSwitchConfig.isTemperatureAlert get() = name == StringResIds.temperature_alert

    override fun initData() {
        lifecycleScope.execute({
            loadAlertData()
            // Runs only after loadAlertData returns without throwing, so toggles made before or
            // during the first load are not saved.
            loaded = true
        }, null, {
            showLoadingRes(StringResIds.loading)
        }, {
            hideLoading()
        })
    }

    override fun initViews() {
        setTitle(StringResIds.alert_reminder)
        // Filtering happens before setupRecyclerView, so the list is built without these entries.
        alertConfigs.removeIf {
            it.isFallAlert
        }
        alertConfigs.removeIf {
            it.isTemperatureAlert
        }
        alertConfigs.removeIf {
            it.isFenceAlert
        }
        setupRecyclerView()
    }

    override fun onAlertToggled(index: Int, enable: Boolean, data: AlertSwitchConfig) {
        if (!loaded) {
            return
        }
        // Only save when the new state differs from the stored one
        val originalConfig = alertConfigs.elementAtOrNull(index)
        // If index is out of range, originalConfig is null and null == enable is false, so the
        // save still goes ahead.
        if (originalConfig?.isEnable == enable) {
            return
        }
        lifecycleScope.launchX {
            saveAlertSwitch(data.name, enable)
            // Reloading afterwards refreshes alertConfigs, so the next comparison at the index
            // uses the saved state.
            loadAlertData()
        }
    }


}
