/*
 * Shows and edits the alert switch list, with an extra fall-sensitivity row. initData loads the
 * alert data and stores it in the inherited alertData, enables or greys out the sensitivity row
 * according to fallDown, and shows the level, after which loaded lets toggles through. Toggling
 * the fall alert or picking a level builds a byte command with buildCommands and sends it through
 * Iw36Commands.sendCommand, while other switches go through saveAlertSwitch. Each change ends by
 * calling initData again, so the screen reflects freshly loaded data.
 */
package com.zenvolix.xintai.module.device.command

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import app.ui.binding.DeviceAlertBinding
import com.zenvolix.xintai.dialog.ListPickerDialog
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.device.AlertSettingsFragment
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ResourceUtils

class FallAlertFragment : AlertSettingsFragment() {
    /**
     * Set true only after the first successful load and never reset, so toggle events fired while
     * the list first fills are ignored.
     */
    var loaded: Boolean = false

    override fun initData() {
        // If loadAlertData throws, the assignments in the block don't run, so alertData and loaded
        // keep their earlier values.
        execute(scope = lifecycleScope, block = {
            val alertData = loadAlertData()
            this@FallAlertFragment.alertData = alertData
            val enabled = alertData?.fallDown == 1
            binding.fallSensitiveLayout.isEnabled = enabled
            binding.fallSensitiveLayout.alpha = if (enabled) 1f else 0.5f
            val level = alertData?.fallSensitive ?: 1
            if (1 <= level && level < 11) {
                // Only levels 1 to 10 are shown, and a missing value falls back to 1; a value such
                // as 0 or 11 leaves the previous text in place.
                binding.level.text = String.format(ResourceUtils.getString(StringResIds.format_level), level)
            }
            loaded = true
        }, onError = null, onStart = {
            showLoadingRes(StringResIds.loading)
        }, onFinally = {
            hideLoading()
        })
    }

    override fun initViews() {
        setTitle(StringResIds.alert_reminder)
        // The blood pressure alert is not listed on this screen
        alertConfigs.removeIf { it.name == StringResIds.blood_pressure_alert }
        setupRecyclerView()
        binding.fallSensitiveLayout.visibility = View.VISIBLE
        binding.iw36FallAlertLevelTip.visibility = View.VISIBLE
    }

    override fun onAlertToggled(
        position: Int,
        newState: Boolean,
        data: AlertSwitchConfig
    ) {
        if (!loaded) {
            return
        }

        val entity = alertConfigs.getOrNull(position)
        // Work runs only when the stored state differs from the new one, or when position is
        // outside alertConfigs, which skips events that repeat a state already held.
        if (entity == null || entity.isEnable != newState) {
            lifecycleScope.launchX {
                if (data.name == StringResIds.fall_alert) {
                    binding.fallSensitiveLayout.isEnabled = newState
                    binding.fallSensitiveLayout.alpha = if (newState) 1f else 0.5f
                    alertData?.fallDown = if (newState) 1 else 0
                    val commands = alertData?.run {
                        // The current fallSensitive is resent with the new switch value, so
                        // turning the alert off keeps the chosen level.
                        buildCommands(if (newState) 1 else 0, fallSensitive)
                    }
                    if (commands != null) {
                        Iw36Commands.sendCommand(uid, commands)
                    }
                } else {
                    saveAlertSwitch(data.name, newState)
                }
                // Reloading after the change refreshes alertData and the row's enabled state from
                // what the load returns.
                initData()
            }
        }
    }

    override fun initListeners() {
        binding.fallSensitiveLayout.setOnClickListener {
            val range = (1..10).toMutableList()
            // The callback adds one to what it receives; read as a zero-based position in range,
            // index 0 gives level 1 and index 9 gives level 10.
            ListPickerDialog(
                range,
                formatter = {
                    "等级$it"
                },
                callback = {
                    val value = it + 1
                    lifecycleScope.launchX {
                        val commands = alertData?.run {
                            // Picking a level always sends the alert flag as 1, whatever fallDown
                            // currently holds.
                            buildCommands(1, value)
                        }
                        if (commands != null) {
                            Iw36Commands.sendCommand(uid, commands)
                        }
                        initData()
                    }
                }
            ).show(parentFragmentManager, null)
        }
    }

    // Builds the fall alert command as a list of hex byte strings
    fun buildCommands(alert: Int, level: Int): Array<String> {
        // The command has 31 entries in a fixed order, and only the two formatted entries depend
        // on the arguments.
        val cmd = mutableListOf<String>()
        cmd.add("0x38")
        cmd.add("0x0A")

        cmd.add("0x08")
        cmd.add("0x0F")

        cmd.add("0x00")

        cmd.addAll((1..15).map { "0x00" })

        cmd.add("0x03")
        cmd.add("0x0F")
        // Values from 0 to 255 come out as two uppercase hex digits, so alert 1 gives "0x01" and
        // level 10 gives "0x0A".
        cmd.add(
            String.format(
                "0x%02X",
                alert
            )
        )
        cmd.add(
            String.format(
                "0x%02X",
                level
            )
        )

        cmd.add("0x0F")
        cmd.add("0x00")
        cmd.add("0x01")
        cmd.add("0x05")

        cmd.add("0x01")
        cmd.add("0x00")
        cmd.add("0x00")

        return cmd.toTypedArray()
    }
}
