/*
 * Shows the alert switch list without the fall alert, loads its state behind a loading indicator,
 * and only after a successful first load lets a toggle save the switch and reload the list.
 */
package com.zenvolix.xintai.module.device.alert2

import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.device.AlertSettingsFragment
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX

class AlertSettingFragment : AlertSettingsFragment() {

    /**
     * Stays false until the first load succeeds, so toggle callbacks fired while the list is first
     * bound, or after a failed load, send nothing.
     */
    private var alertEnabled = false

    override fun initData() {
        setTitle(StringResIds.alert_reminder)
        // Runs before the list is set up, so the fall alert never appears.
        alertConfigs.removeIf { it.name == StringResIds.fall_alert }
        setupRecyclerView()
        loadAlertConfigs()
    }

    private fun loadAlertConfigs() {
        lifecycleScope.execute({
            loadAlertData()
            alertEnabled = true
        }, null, {
            showLoadingRes(StringResIds.loading)
        }, {
            hideLoading()
        })
    }

    override fun onAlertToggled(position: Int, checked: Boolean, data: AlertSwitchConfig) {
        // Saves only when the switch differs from the stored state at that position; an
        // out-of-range position gives null, which never equals `checked`, so the save still goes
        // ahead.
        if (alertEnabled && alertConfigs.elementAtOrNull(position)?.isEnable != checked) {
            lifecycleScope.launchX {
                saveAlertSwitch(data.name, checked)
                loadAlertData()
            }
        }
    }

}
