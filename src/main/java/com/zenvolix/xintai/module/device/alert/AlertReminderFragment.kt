/*
 * Shows the alert switch list without the blood pressure and fall entries and hides the fall
 * sensitivity views, loads saved alert data behind a loading indicator, and saves each toggle
 * change and then reloads.
 */
package com.zenvolix.xintai.module.device.alert

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.device.AlertSettingsFragment
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import app.ui.binding.DeviceAlertBinding
import app.res.StringResIds

class AlertReminderFragment : AlertSettingsFragment() {
    // toggle callbacks are ignored until the saved alert data has been applied
    private var loaded = false
    private fun isBloodPressureOrFallAlert(config: AlertSwitchConfig): Boolean {
        return config.name == StringResIds.blood_pressure_alert ||
                config.name == StringResIds.fall_alert
    }

    override fun initViews() {
        setTitleRes(StringResIds.alert_reminder)
        // Filtering runs before setupRecyclerView, so the list is built without these two entries.
        alertConfigs.removeIf(this::isBloodPressureOrFallAlert)
        setupRecyclerView()
        val binding: DeviceAlertBinding = requireBinding()
        binding.fallSensitiveLayout.visibility = View.GONE
        binding.iw36FallAlertLevelTip.visibility = View.GONE
    }

    override fun initData() {
        lifecycleScope.execute({
            loadAlertData().also { alertData = it }
            loaded = true
        }, null, { showLoadingRes(StringResIds.loading) }, { hideLoading() })
    }

    override fun onAlertToggled(position: Int, isEnabled: Boolean, data: AlertSwitchConfig) {
        // A save is sent only when the new state differs from the stored one, so rebinding a row
        // to its current state sends nothing; an out-of-range position gives null, which never
        // equals a Boolean, so it still saves.
        if (loaded && (alertConfigs.getOrNull(position)?.isEnable != isEnabled)) {
            lifecycleScope.launchX {
                saveAlertSwitch(data.name, isEnabled)
                // Reloading after the save keeps alertData in step with the saved switch.
                initData()
            }
        }
    }
}
