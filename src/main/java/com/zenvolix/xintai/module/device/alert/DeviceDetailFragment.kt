/*
 * Shows the detail screen for a bound alert device: a header, a grid of function entries, battery,
 * sync time, location and wear status. Tapping an entry either opens a settings screen or web
 * page, or, for shutdown, restart and factory reset, asks for confirmation before sending a
 * command in a coroutine. Device data is reloaded on every resume and whenever the parent fragment
 * manager delivers the REFRESH_DATA result. Each reload fetches the device data, fills the info
 * views and then queries wear status, in that order, within one coroutine. The uid used for the
 * footprint page and the requests comes from the "arg1" argument, or else from the stored user.
 */
package com.zenvolix.xintai.module.device.alert

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.res.ColorRes
import app.res.StringResIds
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.WearStatus
import com.zenvolix.xintai.entity.device.AlertDeviceData
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.network.getRequest
import rxhttp.wrapper.param.toAwaitResultBodyData
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.LocationHelper
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity

class DeviceDetailFragment : DeviceFunctionFragment() {

    /**
     * Resolved once, on first access, so later changes to the arguments are not seen; it stays
     * null if neither source has a uid.
     */
    private val uid: String? by lazy { resolveUid() }

    /**
     * Falls back to the stored user's uid when no "arg1" argument was passed.
     */
    private fun resolveUid(): String? =
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid

    override fun initViews() {
        // Registered with this fragment as lifecycle owner, so results arrive only while it is at
        // least started, and the listener is removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener(AtDeviceSettingActivity.REFRESH_DATA, this) { _, _ -> refreshDeviceData() }
        bindDeviceHeader()
        showFunctionGroups(AtDevice.INSTANCE.getFunctionGroups())
    }

    override fun onFunctionClick(position: Int, data: DeviceFunction) {
        val bundle = bundleOf("arg1" to uid)
        // Dispatches on the entry's string resource id; an id with no matching branch does
        // nothing.
        when (data.nameRes) {
            StringResIds.alert_setting -> {
                ActivityNavigator.navigate(this, AlertReminderFragment::class.java)
            }

            StringResIds.address_book -> {
                ActivityNavigator.navigate(this, ContactAlertFragment::class.java)
            }

            StringResIds.sos_help -> {
                ActivityNavigator.navigate(this, SosContactFragment::class.java)
            }

            StringResIds.check_foot_print -> {
                // The footprint page gets the resolved uid, which may be null.
                WebViewActivity.openFootprint(requireContext(), uid)
            }

            StringResIds.electric_fence -> {
                WebViewActivity.openFence(requireContext())
            }

            StringResIds.hr_measure_alert_setting -> {
                ActivityNavigator.navigate(this, HrAlertSettingFragment::class.java)
            }

            StringResIds.bp_measure_alert_setting -> {
                ActivityNavigator.navigate(this, BloodPressureAlertFragment::class.java)
            }

            StringResIds.temp_measure_alert_setting -> {
                ActivityNavigator.navigate(this, TemperatureAlertFragment::class.java)
            }

            StringResIds.spo2h_measure_alert_setting -> {
                ActivityNavigator.navigate(this, Spo2AlertSettingFragment::class.java)
            }


            StringResIds.remote_shut_down -> {
                // Shutdown, restart and reset all follow this pattern: the command runs only from
                // the dialog's confirm callback, never on the tap itself.
                ConfirmDialog().apply {
                    this.arguments = null
                    message = ResourceUtils.getString(StringResIds.sure_to_remote_turn_off)
                    confirmListener = {
                        onRemoteShutDownConfirmed()
                    }
                }.show(parentFragmentManager, null)
            }

            StringResIds.restart_device2 -> {
                ConfirmDialog().apply {
                    this.arguments = null
                    message = ResourceUtils.getString(StringResIds.sure_to_restart_device)
                    confirmListener = {
                        onRestartDeviceConfirmed()
                    }
                }.show(parentFragmentManager, null)
            }

            StringResIds.factory_reset -> {
                ConfirmDialog().apply {
                    this.arguments = null
                    message = ResourceUtils.getString(StringResIds.confirm_factory_rest)
                    confirmListener = {
                        onFactoryResetConfirmed()
                    }
                }.show(parentFragmentManager, null)
            }

        }
    }

    // 执行远程关机
    private fun onRemoteShutDownConfirmed() {
        // The toast follows the send call in the same coroutine, so it appears only after the send
        // has returned.
        lifecycleScope.launchX {
            // 发送关机指令
            DeviceCommandSender.sendShutdownRh1()
            // 发送成功提示
            ToastHelper.showSuccessRes(StringResIds.command_sent)
        }
    }

    // 执行重启设备
    private fun onRestartDeviceConfirmed() {
        lifecycleScope.launchX {
            // 发送重启指令
            DeviceCommandSender.sendShutdownRh2()
            // 发送成功提示
            ToastHelper.showSuccessRes(StringResIds.command_sent)
        }
    }

    // 执行恢复出厂设置
    private fun onFactoryResetConfirmed() {
        lifecycleScope.launchX {
            // 执行重置操作
            DeviceCommandSender.sendReset()
            // 发送成功提示
            ToastHelper.showSuccessRes(StringResIds.command_sent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume so that returning from a settings screen shows fresh values.
        refreshDeviceData()
    }

    override fun initListeners() {
        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog {
                // 断开设备连接逻辑
                DeviceRepository.unbindDevice(imei = DeviceRepository.getCachedDevice()?.imei)
                requireActivity().finish()
            }
        }
    }

    private fun refreshDeviceData() {
        lifecycleScope.launchX {
            // Steps run in sequence, so a slow location lookup in updateDeviceInfo delays the
            // wear-status request.
            val deviceInfo = DeviceRepository.getAlertDeviceData(uid)
            updateDeviceInfo(deviceInfo)
            loadWearStatus()
        }
    }

    private suspend fun updateDeviceInfo(deviceInfo: AlertDeviceData) {
        binding.apply {
            // For example, electric 85 is shown as "85%".
            deviceBattery.text = "${deviceInfo.electric}%"
            lastSync.text = "最后更新: ${deviceInfo.updateTime}"
            lastSync.visibility = View.VISIBLE
            // Suspends for the address lookup; a null at any step of the chain below falls back to
            // the unknown-location string.
            val address = LocationHelper.fetchLocationAddress(deviceInfo.lat, deviceInfo.lon)
            val name =
                address?.location?.address?.name
                    ?: ResourceUtils.getString(StringResIds.unknown_location)
            // Each of the three lines ends with a newline, so the text has a trailing newline; a
            // missing locationTime is shown as "--".
            deviceExtraInfo.text = StringBuilder()
                .append("${ResourceUtils.getString(StringResIds.locate)}: $name").append('\n')
                .append("${ResourceUtils.getString(StringResIds.latest_locate_time)}: ${deviceInfo.locationTime ?: "--"}").append('\n')
                .append("IMEI:${deviceInfo.imei}").append('\n')
                .toString()
        }

    }

    private suspend fun loadWearStatus() {
        // The imei is taken from the cached device, not from the data just loaded for uid.
        val deviceInfo = DeviceRepository.getCachedDevice()
        val wearStatus =
            getRequest("/deviceWear/getLastOne", hashMapOf(
                "imei" to deviceInfo?.imei,
                "uid" to uid
            )).toAwaitResultBodyData<WearStatus>().await()
        // A null body shows the unknown text in the text_4 colour.
        binding.connectStateText.text = wearStatus?.wearStr ?: ResourceUtils.getString(StringResIds.unknown)
        binding.connectStateText.setTextColor(ResourceUtils.getColor(wearStatus?.wearColorResId ?: ColorRes.text_4))
    }
}
