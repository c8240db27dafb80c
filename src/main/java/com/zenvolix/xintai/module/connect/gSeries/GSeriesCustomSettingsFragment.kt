package com.zenvolix.xintai.module.connect.gSeries

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.evmero.protocol.model.enums.EAllSetType
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.model.settings.AllSetSetting
import com.evmero.protocol.model.settings.CustomSetting
import com.evmero.protocol.model.settings.CustomSettingData

/**
 * The G series' switches, as the band reports them: night SpO2 measuring, automatic heart-rate and
 * blood-pressure measuring, the disconnect alert, scientific sleep and the low SpO2 alert. Each
 * toggle is written to the band the way GSeriesSwitchSettingDialogFragment writes it.
 */
class GSeriesCustomSettingsFragment : CommonFragment() {

    private lateinit var adapter: AlertReminderAdapter

    private var customSettingData: CustomSettingData? = null

    private val switchList = mutableListOf(
        AlertSwitchConfig(R.string.spo2h_night_measure, false),
        AlertSwitchConfig(R.string.hr_auto_measure, false),
        AlertSwitchConfig(R.string.bp_auto_measure, false),
        AlertSwitchConfig(R.string.alert_when_device_disconnect, false),
        AlertSwitchConfig(R.string.science_sleep_switch, false),
        AlertSwitchConfig(R.string.low_spo2h_alert_in_night, false)
    )

    override fun setViewLayout(): Int = R.layout.fragment_alert_reminder

    override fun initialize() {
        setAppBarTitle(R.string.switch_setting)
        adapter = AlertReminderAdapter(supportActivity, switchList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        GSeriesBleService.liveCustomSetting.observe(this) {
            customSettingData = it
            val support = EFunctionStatus.SUPPORT_OPEN
            switchList[1].isEnable = it.autoHeartDetect == support
            switchList[2].isEnable = it.autoBpDetect == support
            switchList[3].isEnable = it.disconnectRemind == support
            switchList[4].isEnable = it.ppg == support
            switchList[5].isEnable = it.lowSpo2hRemain == support
            adapter.notifyDataSetChanged()
        }
        GSeriesBleService.liveAutoDetectSpo2h.observe(this) {
            switchList[0].isEnable = it.isOpen == 1
            adapter.notifyItemChanged(0)
        }
        adapter.onToggleChanged = { entity, flag -> onToggleChange(entity, flag) }
    }

    override fun doExtra() {
    }

    /**
     * Each toggle updates the band's reported switches and resends them whole; with no report from
     * the band yet, a custom switch sends nothing.
     */
    private fun onToggleChange(entity: AlertSwitchConfig, flag: Boolean) {
        val status = if (flag) EFunctionStatus.SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE
        val data = customSettingData
        when (entity.name) {
            R.string.spo2h_night_measure -> {
                // Night SpO2 detection is the window from 22:00 to 08:00, 1 to enable and 0 to disable.
                GSeriesBleService.configAutoDetectSpo2h(AllSetSetting(EAllSetType.SPO2H_NIGHT_AUTO_DETECT, 22, 0, 8, 0, 0, if (flag) 1 else 0))
                return
            }
            R.string.hr_auto_measure -> data?.autoHeartDetect = status
            R.string.bp_auto_measure -> data?.autoBpDetect = status
            R.string.alert_when_device_disconnect -> data?.disconnectRemind = status
            R.string.science_sleep_switch -> data?.ppg = status
            R.string.low_spo2h_alert_in_night -> data?.lowSpo2hRemain = status
        }
        data ?: return
        val customSetting = CustomSetting(
            true,
            true,
            true,
            data.autoHeartDetect == EFunctionStatus.SUPPORT_OPEN,
            data.autoBpDetect == EFunctionStatus.SUPPORT_OPEN,
        )
        customSetting.setIsOpenDisconnectRemind(data.disconnectRemind)
        customSetting.setIsOpenPPG(data.ppg)
        customSetting.setIsOpenSpo2hLowRemind(data.lowSpo2hRemain)
        GSeriesBleService.configCustomSettings(customSetting)
    }
}
