/*
 * Shows the G-series device's six measurement and reminder switches and pushes each change to the
 * device through GSeriesBleService. Five switches read from and write to a CustomSettingData copy
 * cached from the service's live custom setting. Every change to one of these five resends the
 * whole custom setting, rebuilt from all cached fields. The night SpO2 switch is sent on its own
 * as an AllSetSetting. Finishing the dialog posts an event on the default EventBus.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSwitchSettingDialogFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.evmero.protocol.model.enums.EAllSetType
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.model.settings.AllSetSetting
import com.evmero.protocol.model.settings.CustomSetting
import com.evmero.protocol.model.settings.CustomSettingData
import org.greenrobot.eventbus.EventBus

class GSeriesSwitchSettingDialogFragment : DeviceSwitchSettingDialogFragment() {


    /**
     * Filled by the liveCustomSetting observer. While it is null, the five custom switches show as
     * off and toggling them sends nothing to the device.
     */
    private var customSettingData: CustomSettingData? = null

    override fun initialize() {
        super.initialize()
        // Runs after the base setup so that the button text is set to "finish" after the parent
        // has done its own setup.
        requireView().findViewById<TextView>(R.id.nextStep).setText(R.string.finish)
    }

    /**
     * Registers observers bound to this fragment and then builds the list right away. Each entry
     * reads customSettingData and spo2NightSwitch as they stand when the list is built.
     */
    override suspend fun getSwitchList(): MutableList<AlertSwitchConfig> {
        GSeriesBleService.liveCustomSetting.observe(this@GSeriesSwitchSettingDialogFragment) {
            customSettingData = it
        }
        var spo2NightSwitch = false
        GSeriesBleService.liveAutoDetectSpo2h.observe(this@GSeriesSwitchSettingDialogFragment) {
            // The switch counts as on only when isOpen equals exactly 1.
            spo2NightSwitch = it.isOpen == 1
        }
        // A switch shows as on only when its field equals SUPPORT_OPEN. SUPPORT_CLOSE, any other
        // status, or a null cache all show as off.
        val support = EFunctionStatus.SUPPORT_OPEN
        return mutableListOf(
            AlertSwitchConfig(
                R.string.spo2h_night_measure,
                spo2NightSwitch
            ),
            AlertSwitchConfig(
                R.string.hr_auto_measure,
                customSettingData?.autoHeartDetect == support
            ),
            AlertSwitchConfig(
                R.string.bp_auto_measure,
                customSettingData?.autoBpDetect == support
            ),
            AlertSwitchConfig(
                R.string.alert_when_device_disconnect,
                customSettingData?.disconnectRemind == support
            ),
            AlertSwitchConfig(
                R.string.science_sleep_switch,
                customSettingData?.ppg == support
            ),
            AlertSwitchConfig(
                R.string.low_spo2h_alert_in_night,
                customSettingData?.lowSpo2hRemain == support
            ),
        )
    }

    override fun onToggleChange(entity: AlertSwitchConfig, flag: Boolean) {
        // Matches on the entry's string resource id, which must be the same id used when the list
        // was built.
        when (entity.name) {
            R.string.hr_auto_measure -> {
                customSettingData?.autoHeartDetect = if (flag) EFunctionStatus.SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE
                // The field is changed first, so buildSetting already includes the new value.
                customSettingData?.let {
                    GSeriesBleService.configCustomSettings(buildSetting())
                }
            }
            R.string.bp_auto_measure -> {
                customSettingData?.autoBpDetect = if(flag) EFunctionStatus.SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE
                customSettingData?.let {
                    GSeriesBleService.configCustomSettings(buildSetting())
                }
            }
            R.string.alert_when_device_disconnect -> {
                customSettingData?.disconnectRemind = if(flag) EFunctionStatus.SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE
                customSettingData?.let {
                    GSeriesBleService.configCustomSettings(buildSetting())
                }
            }
            R.string.low_spo2h_alert_in_night ->{
                customSettingData?.lowSpo2hRemain = if(flag) EFunctionStatus.SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE
                customSettingData?.let {
                    GSeriesBleService.configCustomSettings(buildSetting())
                }
            }
            R.string.science_sleep_switch -> {
                customSettingData?.ppg = if(flag) EFunctionStatus.SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE
                customSettingData?.let {
                    GSeriesBleService.configCustomSettings(buildSetting())
                }
            }

            R.string.spo2h_night_measure -> {
                // Does not use customSettingData. Every argument is fixed except the last one,
                // which is 1 for on and 0 for off.
                GSeriesBleService.configAutoDetectSpo2h(AllSetSetting(EAllSetType.SPO2H_NIGHT_AUTO_DETECT, 22, 0, 8, 0, 0, if(flag) 1 else 0))
            }
        }
    }

    /**
     * May only be called while customSettingData is non-null. Each caller checks this with let
     * first. The first three constructor flags are always true. For example, autoHeartDetect set
     * to SUPPORT_CLOSE gives false in the fourth position. The last three statuses are copied
     * across as they are.
     */
    private fun buildSetting(): CustomSetting {
        val customSetting = CustomSetting(
            true,
            true,
            true,
            customSettingData!!.autoHeartDetect == EFunctionStatus.SUPPORT_OPEN,
            customSettingData!!.autoBpDetect == EFunctionStatus.SUPPORT_OPEN,
        )
        customSetting.setIsOpenDisconnectRemind(customSettingData!!.disconnectRemind)
        customSetting.setIsOpenPPG(customSettingData!!.ppg)
        customSetting.setIsOpenSpo2hLowRemind(customSettingData!!.lowSpo2hRemain)
        return customSetting
    }

    override fun nextActionWithDismiss() {
        // Posts a new event each time this dismissing action runs, for any subscribers on the
        // default bus.
        EventBus.getDefault().post(FreeMemberGiveEvent())
    }


}
