/*
 * Shows three alert switches for an A-series device, fills them from stored settings, and on each
 * toggle saves the change and sends the matching command over BLE. initialize builds the adapter
 * over the shared alertList, and bindEvent, which needs that adapter already built, attaches the
 * back and toggle handlers. doExtra overwrites the list's enable flags from
 * DeviceConfigMMKV.aSettings. toggleChanged picks the branch by the item's string resource id,
 * updates one switch field, then calls ASeriesBleService.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.tools.addPaddingItemDecoration

/**
 * 「报警提醒」页（A 系列）
 *
 * 作用：心率异常报警、体温预警、防丢提醒：
 *   1. 打开页面时从 [DeviceConfigMMKV.aSettings] 回显当前保存的开关状态；
 *   2. 用户拨动 Toggle 后 → 写缓存 + 通过 [ASeriesBleService] 把设置下发给设备。
 */
class ASeriesAlertSettingFragment : CommonFragment() {

    /** 三个开关项的数据模型。 */
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.anti_lost_reminder, false),
    )

    /**
     * Set in initialize and read in bindEvent, so initialize must run first or the lateinit access
     * throws.
     */
    private lateinit var adapter: AlertReminderAdapter

    /**
     * 初始化：设置标题、挂载 Adapter、添加列表间距。
     */
    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)
        // The adapter gets the same alertList instance that doExtra later mutates.
        adapter = AlertReminderAdapter(supportActivity, alertList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()
    }

    /**
     * 绑定返回与 Toggle 回调。
     */
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // The callback passes the toggled item and its new on/off state.
        adapter.onToggleChanged = { item, isUserEnable ->
            toggleChanged(item, isUserEnable)
        }
    }

    /**
     * 从 [DeviceConfigMMKV] 的 A 系列专属配置回显三个开关。
     */
    override fun doExtra() {
        val settings = DeviceConfigMMKV.aSettings
        // Indexes follow alertList's declaration order: 0 heart rate, 1 temperature, 2 anti-lost.
        // A stored 1 means on and any other value means off.
        alertList[0].isEnable = settings.heartRateAlarmSwitch == 1
        alertList[1].isEnable = settings.twAlarmSwitch == 1
        alertList[2].isEnable = settings.antiLostAlarmSwitch == 1
    }

    /**
     * 用户切换某个开关时的处理：
     *   - 写到 aSettings 缓存供页面回显；
     *   - 通过 BLE 指令下发给设备。
     *
     * @param item      被切换的条目
     * @param isEnable  开关开启 / 关闭
     */
    private fun toggleChanged(item: AlertSwitchConfig, isEnable: Boolean) {
        // Items whose resource id matches none of the three branches are ignored.
        when (item.name) {
            R.string.hr_alert -> {
                // Assigning the applied object back goes through the property's setter so the
                // changed switch is stored.
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    // Stored as 1 or 0, matching the `== 1` check in doExtra.
                    heartRateAlarmSwitch = if (isEnable) 1 else 0
                }
                // 沿用缓存中的心率上限阈值
                ASeriesBleService.settingHeartAlarm(
                    if (isEnable) 1 else 0,
                    DeviceConfigMMKV.aSettings.heartRateAlarmHigh,
                    0
                )
            }
            R.string.temperature_alert -> {
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    twAlarmSwitch = if (isEnable) 1 else 0
                }
                // 体温预警阈值 39
                ASeriesBleService.settingTemperatureAlarm(
                    isEnable,
                    39
                )
            }
            R.string.anti_lost_reminder -> {
                DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                    antiLostAlarmSwitch = if (isEnable) 1 else 0
                }
                // 开启传 2，关闭传 0
                ASeriesBleService.settingAntiLose(if (isEnable) 2 else 0)
            }
        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_alert_reminder
}
