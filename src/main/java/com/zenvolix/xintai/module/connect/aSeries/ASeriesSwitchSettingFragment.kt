/*
 * Shows a screen of A-series device switches in a RecyclerView, with each row a toggle backed by
 * DeviceConfigMMKV.aSettings and sent to the device through ASeriesBleService. initialize creates
 * an AlertReminderAdapter over alertList, bindEvent wires the back button and the adapter's toggle
 * callback, and doExtra copies the stored on/off states into the list entries. toggleChanged picks
 * the setting by the row's string resource, writes it to aSettings and sends the matching command.
 * For the sedentary reminder, the device is called first in lifecycleScope and the value is stored
 * only on success.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService.Companion.settingAccidentMode
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService.Companion.settingAntiLose
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService.Companion.settingLongsite
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService.Companion.settingRaiseScreen
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService.Companion.settingScheduleSwitch
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration

class ASeriesSwitchSettingFragment : CommonFragment() {

    /**
     * Rows start off and are set to their stored states in doExtra, which reads them by position,
     * so index 0 must stay raise-wrist and index 1 anti-lost.
     */
    private val alertList = mutableListOf<AlertSwitchConfig>().also {
        it.add(AlertSwitchConfig(R.string.raisewrist_to_brighten_the_screen, false))
        it.add(AlertSwitchConfig(R.string.anti_lost_reminder, false))
    }
    /**
     * lateinit: bindEvent reads this, so initialize must run first or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AlertReminderAdapter
    override fun setViewLayout(): Int = R.layout.fragment_alert_reminder

    override fun initialize() {
        setAppBarTitle(R.string.switch_setting)
        adapter = AlertReminderAdapter(supportActivity, alertList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()

    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Every row's toggle goes through toggleChanged, which matches on the row's name.
        adapter.onToggleChanged = { item, isEnable ->
            toggleChanged(item, isEnable)
        }
    }

    override fun doExtra() {
        // Only a stored value of 1 counts as on; entries are changed in place, and no adapter
        // notify call is made here.
        DeviceConfigMMKV.aSettings.let { aSettings ->
            alertList[0].isEnable = aSettings.raiseWristBrightenScreen == 1
            alertList[1].isEnable = aSettings.antiLostAlarmSwitch == 1
        }
    }

    private fun toggleChanged(item: AlertSwitchConfig, isEnable: Boolean) {
        // A row whose name matches no branch is ignored, so a new row also needs a branch here.
        when (item.name) {
            R.string.raisewrist_to_brighten_the_screen -> {
                // apply changes the object returned by the getter, and the result is assigned back
                // through the aSettings setter before the command is sent. The command's outcome
                // is not checked.
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    raiseWristBrightenScreen = if (isEnable) 1 else 0
                }
                settingRaiseScreen(if (isEnable) 1 else 0)
            }
            R.string.schedule_switch -> {
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    scheduleSwitch = if (isEnable) 1 else 0
                }
                settingScheduleSwitch(isEnable)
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
                        // Enabling adds 0x80 to the repeat value and disabling subtracts it: 0x1F
                        // gives 0x9F when turned on, and 0x9F gives 0x1F when turned off. The same
                        // sum is computed again below for storage.
                        val sRepeat = if (isEnable) aSettings.sedentaryRepeat + 0x80 else aSettings.sedentaryRepeat - 0x80
                        val ret = settingLongsite(
                            sStartTime1h, sStartTime1m, sEndTime1h, sEndTime1m,
                            sStartTime2h, sStartTime2m, sEndTime2h, sEndTime2m,
                            sInterval, sRepeat
                        )
                        // Only a true result from settingLongsite stores both sedentarySwitch and
                        // the new repeat value, so a failed send leaves the saved settings as they
                        // were.
                        if (ret){
                            DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                                sedentarySwitch = isEnable
                                sedentaryRepeat = if (isEnable) aSettings.sedentaryRepeat + 0x80 else aSettings.sedentaryRepeat - 0x80
                            }
                        }
                    }

                }
            }
            R.string.anti_lost_reminder -> {
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    antiLostAlarmSwitch = if (isEnable) 1 else 0
                }
                // Anti-lost on is sent as 2 but stored as 1; off is 0 in both places.
                settingAntiLose(if (isEnable) 2 else 0)
            }
            R.string.accident_monitoring -> {
                // Like the raise-wrist and schedule branches, this stores the value first and then
                // sends the command without checking a result.
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    accidentMonitoring = if (isEnable) 1 else 0
                }
                settingAccidentMode(isEnable)
            }
        }
    }
}
