/*
 * Shows the A-series device's switch settings as a dialog step, listing raise-wrist screen wake
 * and the anti-lost reminder with their states read from DeviceConfigMMKV.aSettings. When the user
 * flips a switch, onToggleChange writes the new value back to aSettings and sends the matching
 * command through ASeriesBleService. The sedentary branch works in the other order: it sends first
 * inside lifecycleScope and stores the value only if the device call returns true. The dialog's
 * next action posts FreeMemberGiveEvent on the default EventBus.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSwitchSettingDialogFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService.Companion.settingAntiLose
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService.Companion.settingLongsite
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService.Companion.settingRaiseScreen
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.gone
import org.greenrobot.eventbus.EventBus

class ASeriesSwitchSettingDialogFragment : DeviceSwitchSettingDialogFragment() {
    /**
     * Runs after the base setup, then hides the tip text and relabels the next-step button with
     * the finish string.
     */
    override fun initialize() {
        super.initialize()
        requireView().findViewById<TextView>(R.id.settingTip).gone()
        requireView().findViewById<TextView>(R.id.nextStep).setText(R.string.finish)
    }
    /**
     * An entry is on only when its stored value is exactly 1, so any other stored number shows as
     * off.
     */
    override suspend fun getSwitchList(): MutableList<AlertSwitchConfig> {
        return mutableListOf(
            AlertSwitchConfig(
                R.string.raisewrist_to_brighten_the_screen,
                DeviceConfigMMKV.aSettings.raiseWristBrightenScreen == 1
            ),
            AlertSwitchConfig(
                R.string.anti_lost_reminder,
                DeviceConfigMMKV.aSettings.antiLostAlarmSwitch == 1
            )
        )
    }

    override fun onToggleChange(entity: AlertSwitchConfig, flag: Boolean) {
        when (entity.name) {
            R.string.raisewrist_to_brighten_the_screen -> {
                // apply changes the object returned by the getter, and that object is assigned
                // back, so the change goes through the aSettings setter. The device command
                // follows, and its return value is not checked.
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    raiseWristBrightenScreen = if (flag) 1 else 0
                }
                settingRaiseScreen(if (flag) 1 else 0)
            }
            R.string.sedentary_remind -> {
                DeviceConfigMMKV.aSettings.let { aSettings ->
                    lifecycleScope.runTask {
                        // 下发设备端
                        val sStartTime1h = aSettings.sedentaryAlarmStartTime1[0]
                        val sStartTime1m = aSettings.sedentaryAlarmStartTime1[1]
                        val sEndTime1h = aSettings.sedentaryAlarmEndTime1[0]
                        val sEndTime1m = aSettings.sedentaryAlarmEndTime1[1]
                        val sStartTime2h = aSettings.sedentaryAlarmStartTime2[0]
                        val sStartTime2m = aSettings.sedentaryAlarmStartTime2[1]
                        val sEndTime2h = aSettings.sedentaryAlarmEndTime2[0]
                        val sEndTime2m = aSettings.sedentaryAlarmEndTime2[1]
                        val sInterval = aSettings.sedentaryAlarmIntervalTime
                        // The on/off state is carried by adding 0x80 to the repeat value or
                        // subtracting it: 0x1F becomes 0x9F when enabling, and 0x9F becomes 0x1F
                        // when disabling.
                        val sRepeat = if (flag) aSettings.sedentaryRepeat + 0x80 else aSettings.sedentaryRepeat - 0x80
                        val ret = settingLongsite(
                            sStartTime1h, sStartTime1m, sEndTime1h, sEndTime1m,
                            sStartTime2h, sStartTime2m, sEndTime2h, sEndTime2m,
                            sInterval, sRepeat
                        )
                        // Only a true result from settingLongsite stores the new repeat value, so
                        // a failed send leaves the saved setting unchanged.
                        if (ret){
                            DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                                sedentaryRepeat = if (flag) aSettings.sedentaryRepeat + 0x80 else aSettings.sedentaryRepeat - 0x80
                            }
                        }
                    }

                }
            }
            R.string.anti_lost_reminder -> {
                // Stored as 1 or 0, but sent to the device as 2 or 0.
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    antiLostAlarmSwitch = if (flag) 1 else 0
                }
                settingAntiLose(if (flag) 2 else 0)
            }
        }
    }

    override fun nextActionWithDismiss() {
        EventBus.getDefault().post(FreeMemberGiveEvent())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
