/*
 * Shows an IW36 device's function page: a header with battery, last sync, location and wear state,
 * and a grid of function entries. On each resume, loadDeviceData runs one coroutine that fetches
 * the alert data, fills the header through updateLocation (which also reverse-geocodes), and then
 * requests the wear status. A tap on a function entry is matched by its string resource. The entry
 * then opens a settings page with the target uid, opens a web page, or sends a device command. The
 * shutdown and factory-reset commands are sent only after a confirm dialog.
 */
package com.zenvolix.xintai.module.device.iw36

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.WearStatus
import com.zenvolix.xintai.entity.device.AlertDeviceData
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.module.device.command.IW36AlarmFragment
import com.zenvolix.xintai.module.device.command.FallAlertFragment
import com.zenvolix.xintai.module.device.command.SosContactFragment
import com.zenvolix.xintai.module.device.command.SosContactFragment2
import com.zenvolix.xintai.module.device.command.CommandFragment
import com.zenvolix.xintai.module.device.command.HeartRateAlertFragment
import com.zenvolix.xintai.module.device.command.IW36AlertSettingFragment
import com.zenvolix.xintai.module.device.command.TempAlertSettingFragment
import com.zenvolix.xintai.module.device.command.Spo2AlertSettingFragment
import com.zenvolix.xintai.module.device.command.UploadIntervalFragment
import com.zenvolix.xintai.module.device.command.PpgSettingFragment
import com.zenvolix.xintai.module.device.command.HrvSettingFragment
import com.zenvolix.xintai.module.device.command.Iw36Commands
import com.zenvolix.xintai.module.device.command.IW36DeviceProfile
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.LocationHelper
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.ColorRes
import app.res.StringResIds
import rxhttp.await
import rxhttp.toAwait

/**
 * The view binding, the function grid, onFunctionClick dispatch and showDisconnectDialog come from
 * DeviceFunctionFragment; this class supplies the IW36 profile and handlers.
 */
class IW36DeviceFunctionFragment : DeviceFunctionFragment() {

    // Target user: taken from the arguments, else the logged-in user.
    private val uid: String? by lazy {
        // Lazy, so the arguments and the user store are read once, on first use. If both are null,
        // uid stays null and is passed on as null to every page and request below.
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun initViews() {
        bindDeviceHeader()
        // Which entries appear is set only by IW36DeviceProfile. An entry whose nameRes has no
        // branch in onFunctionClick does nothing when tapped.
        showFunctionGroups(IW36DeviceProfile.INSTANCE.getFunctionGroups())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header is refreshed after returning from any page opened by
        // onFunctionClick.
        loadDeviceData()
    }

    override fun onFunctionClick(position: Int, data: DeviceFunction) {
        // Uses the same "arg1" key that uid is read from, so the opened pages receive this
        // fragment's target user. The bundle is built on every tap, even for branches that don't
        // pass it.
        val args = bundleOf("arg1" to uid)
        // The when is a statement with no else, so an unmatched nameRes is silently ignored.
        when (data.nameRes) {
            StringResIds.alarm_settings -> ActivityNavigator.openPage(this, IW36AlarmFragment::class.java)
            StringResIds.alert_setting -> ActivityNavigator.openPage(this, FallAlertFragment::class.java)
            StringResIds.check_foot_print -> WebViewActivity.openFootprint(requireContext(), uid)
            StringResIds.address_book -> ActivityNavigator.openPage(this, SosContactFragment::class.java, args)
            StringResIds.sos_help -> ActivityNavigator.openPage(this, SosContactFragment2::class.java, args)
            StringResIds.voice_play -> CommandFragment().showDialog(parentFragmentManager, null)
            StringResIds.locate_setting -> {
                val imei = DeviceRepository.getCachedDevice()?.imei
                WebViewActivity.openLocationMap(requireContext(), imei, uid)
            }
            StringResIds.hr_measure_alert_setting -> ActivityNavigator.openPage(this, HeartRateAlertFragment::class.java, args)
            StringResIds.bp_measure_alert_setting -> ActivityNavigator.openPage(this, IW36AlertSettingFragment::class.java, args)
            StringResIds.temp_measure_alert_setting -> ActivityNavigator.openPage(this, TempAlertSettingFragment::class.java, args)
            StringResIds.spo2h_measure_alert_setting -> ActivityNavigator.openPage(this, Spo2AlertSettingFragment::class.java, args)
            StringResIds.data_upload_interval_setting -> ActivityNavigator.openPage(this, UploadIntervalFragment::class.java, args)
            StringResIds.ppg_measure_setting -> ActivityNavigator.openPage(this, PpgSettingFragment::class.java, args)
            StringResIds.hrv_measure_setting -> ActivityNavigator.openPage(this, HrvSettingFragment::class.java, args)
            StringResIds.fence_setting -> WebViewActivity.openFenceSetting(requireContext())
            // The success toast comes only after sendCommand0x00 returns inside launchX. It
            // reports that the command was sent, not that the device acted on it.
            StringResIds.find_device -> lifecycleScope.launchX {
                Iw36Commands.sendCommand0x00()
                ToastHelper.showSuccessRes(StringResIds.command_sent)
            }
            StringResIds.take_photo -> lifecycleScope.launchX {
                Iw36Commands.sendCommand0x0D()
                ToastHelper.showSuccessRes(StringResIds.command_sent)
            }
            // Inside apply, this is the dialog, so the outer fragment is named explicitly. The
            // command is sent only from confirmListener.
            StringResIds.remote_shut_down -> ConfirmDialog().apply {
                message = ResourceUtils.getString(StringResIds.sure_to_remote_turn_off)
                confirmListener = { performRemoteShutdown(this@IW36DeviceFunctionFragment) }
            }.showDialog(parentFragmentManager, null)
            StringResIds.factory_reset -> ConfirmDialog().apply {
                message = ResourceUtils.getString(StringResIds.confirm_factory_rest)
                confirmListener = { performFactoryReset(this@IW36DeviceFunctionFragment) }
            }.showDialog(parentFragmentManager, null)
        }
    }

    override fun initListeners() {
        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog {
                // The IMEI is read from the cache at click time. The activity is finished only
                // after unbindDevice has been called.
                val imei = DeviceRepository.getCachedDevice()?.imei
                DeviceRepository.unbindDevice(imei = imei)
                requireActivity().finish()
            }
        }
    }

    private fun loadDeviceData() {
        // The steps run in sequence in one coroutine, so the wear status is requested only after
        // the alert data is loaded and the address lookup completes.
        lifecycleScope.launchX {
            updateLocation(DeviceRepository.getAlertDeviceData(uid))
            loadWearStatus()
        }
    }

    private suspend fun updateLocation(data: AlertDeviceData) {
        // For example, electric 80 shows as "80%".
        binding.deviceBattery.text = "${data.electric}%"
        binding.lastSync.text = "最后更新: ${data.updateTime}"
        binding.lastSync.isVisible = true

        val lat = data.lat
        val lon = data.lon
        // The address is looked up from lat/lon. A null anywhere in the result chain falls back to
        // the unknown_location text.
        val locationAddress = LocationHelper.fetchLocationAddress(lat, lon)
        val address = locationAddress?.location?.address?.name ?: ResourceUtils.getString(StringResIds.unknown_location)
        // Builds three lines: address, last location time ("--" when locationTime is null), then
        // the IMEI.
        binding.deviceExtraInfo.text = "${ResourceUtils.getString(StringResIds.locate)}: $address\n" +
                "${ResourceUtils.getString(StringResIds.latest_locate_time)}: ${data.locationTime ?: "--"}\n" +
                "IMEI:${data.imei}\n"
    }

    /**
     * The opt-in is required by javaType, which is experimental in the standard library.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun loadWearStatus() {
        val params = HashMap<String, Any?>()
        params["imei"] = DeviceRepository.getCachedDevice()?.imei
        params["uid"] = uid
        // The parser is built from the full Java type of WearStatus, obtained through typeOf.
        val parser = wrapResultBodyDataParser<WearStatus>(typeOf<WearStatus>().javaType)
        // A GET request carrying imei and uid as parameters. The IMEI comes from the cached
        // device, so it may be null.
        val wearStatus = getRequest("/deviceWear/getLastOne", params)
            .toAwait(parser)
            .await()
        // A null status shows the unknown text in ColorRes.text_4. Otherwise the text and color
        // come from the status itself.
        binding.connectStateText.text = wearStatus?.wearStr ?: ResourceUtils.getString(StringResIds.unknown)
        binding.connectStateText.setTextColor(
            ResourceUtils.getColor(
                wearStatus?.wearColorResId ?: ColorRes.text_4,
            ),
        )
    }

    /**
     * These helpers take the fragment as a parameter and launch in its lifecycleScope, so a send
     * in progress is tied to that fragment's lifecycle.
     */
    companion object {
        private fun performRemoteShutdown(fragment: IW36DeviceFunctionFragment) {
            fragment.lifecycleScope.launchX {
                Iw36Commands.sendCommand0x0E()
                ToastHelper.showSuccessRes(StringResIds.command_sent)
            }
        }

        /**
         * Same pattern as performRemoteShutdown, but sends sendCommand0x08, which is reached only
         * from the factory_reset confirmation.
         */
        private fun performFactoryReset(fragment: IW36DeviceFunctionFragment) {
            fragment.lifecycleScope.launchX {
                Iw36Commands.sendCommand0x08()
                ToastHelper.showSuccessRes(StringResIds.command_sent)
            }
        }
    }
}
