/*
 * Settings screen for the network watch series. It picks the function list for the connected
 * model, opens the page or web view behind each row, and unbinds the device on disconnect. Each
 * row click first fetches the watch's alert configuration and white-list status, then routes by
 * the row's name resource, passing alert switches and limits on as arguments. Commands that act on
 * the watch itself go through a confirm dialog before they are sent.
 */
package com.zenvolix.xintai.module.device.gt

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.F6SeriesHealthMonitorFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAlarmClockListFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesContactFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesMemoListFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.module.connect.fSeries.FSeriesPowerTimerFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSOSFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSOSFromWhiteListFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSedentarySettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSetProfileFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadBPSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadSpo2hSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadTempSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesWhiteListContactFragment
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity

class DeviceSettingFragment : DeviceFunctionFragment() {
  /**
   * Set by FDeviceSettingActivity under "arg1". Without it the logged-in user's uid is used, and
   * it is null if there is neither.
   */
  private val uid by lazy { arguments?.getString("arg1") ?: UserRepository.getUser()?.uid }

  /**
   * Each row opens the F series page the series' own settings page opens for it, with the same
   * arguments; the web pages take the uid as the newer pages' do. The watch's settings and
   * alert limits are read first, as that page reads them when it loads, for the pages to show.
   */
  override fun onFunctionClick(position: Int, data: DeviceFunction) {
    lifecycleScope.launchX {
      // Fetched on every click before any routing, even for rows that don't use it, so each row
      // waits for this network round trip.
      val config = FSeriesNetworkService.getAlertAndDeviceInfo().alertConfig
      // With a card number the contacts and SOS numbers are the card's white list.
      val whiteList = !FSeriesNetworkService.shouldShowWhiteList(DeviceConfigMMKV.fSettings?.imei).isNullOrEmpty()
      // Rows whose name resource is not listed here do nothing.
      when (data.nameRes) {
        StringResIds.alert_reminder -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesAlertSettingFragment::class.java,
          bundleOf("arg1" to intArrayOf(config.heartSwitch, config.twSwitch, config.spo2Switch, config.bpSwitch, config.fenceSwitch)))
        StringResIds.alarm_settings -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesAlarmClockListFragment::class.java)
        StringResIds.event_memo -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesMemoListFragment::class.java)
        StringResIds.check_foot_print -> WebViewActivity.openFootprint(requireContext(), uid)
        StringResIds.address_book -> ActivityNavigator.navigate(this@DeviceSettingFragment,
          if (whiteList) FSeriesWhiteListContactFragment::class.java else FSeriesContactFragment::class.java)
        StringResIds.scene_mode -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesSetProfileFragment::class.java)
        StringResIds.locate_setting -> WebViewActivity.openLocationMap(requireContext(), DeviceRepository.getCachedDevice()?.imei, uid)
        StringResIds.temperature_menu -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesUploadTempSettingFragment::class.java,
          bundleOf("arg1" to config.twMax, "arg2" to config.twMin))
        StringResIds.heart_rate_menu -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesUploadHrSettingFragment::class.java,
          bundleOf("arg1" to config.heartMax, "arg2" to config.heartMin))
        // Blood oxygen passes only a lower limit, and blood pressure only the systolic upper
        // limit.
        StringResIds.spo2h_and_interval -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesUploadSpo2hSettingFragment::class.java,
          bundleOf("arg1" to config.spo2Min))
        StringResIds.blood_pressure_alert_setting -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesUploadBPSettingFragment::class.java,
          bundleOf("arg1" to config.sbpMax))
        // The whole config object goes into the Bundle, so its type must be one bundleOf accepts,
        // or bundleOf throws.
        StringResIds.health_monitor -> ActivityNavigator.navigate(this@DeviceSettingFragment, F6SeriesHealthMonitorFragment::class.java, bundleOf("arg1" to config))
        StringResIds.sedentary_remind_setting -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesSedentarySettingFragment::class.java)
        StringResIds.sos_help -> ActivityNavigator.navigate(this@DeviceSettingFragment,
          if (whiteList) FSeriesSOSFromWhiteListFragment::class.java else FSeriesSOSFragment::class.java)
        StringResIds.fence_setting -> WebViewActivity.openFenceList(requireContext())
        StringResIds.timing_power -> ActivityNavigator.navigate(this@DeviceSettingFragment, FSeriesPowerTimerFragment::class.java)
        // Both commands need the user to confirm first, and the dialog text names the action.
        StringResIds.find_device -> confirm(StringResIds.sure_to_launch_search_device) { FSeriesNetworkService.findDevice() }
        StringResIds.remote_shut_down -> confirm(StringResIds.sure_to_remote_turn_off) { FSeriesNetworkService.remoteTurnOff() }
      }
    }
  }

  /** Sends the watch a command once its confirm dialog is confirmed, as showDisconnectDialog confirms. */
  private fun confirm(message: Int, send: suspend () -> Unit) {
    ConfirmDialog().apply {
      this.arguments = null
      this.message = ResourceUtils.getString(message)
      confirmListener = {
        lifecycleScope.launchX {
          send()
          ToastHelper.showSuccessRes(StringResIds.command_sent)
        }
      }
    }.show(parentFragmentManager, null)
  }

  override fun initViews() {
    bindDeviceHeader()
    // Compared against each model's single instance. Any other device, including none, gets the F
    // series list.
    when (DeviceManager.getDevice()) {
      At4Device.INSTANCE -> showFunctionGroups(At4Device.INSTANCE.functionGroups)
      F6Device.INSTANCE -> showFunctionGroups(F6Device.INSTANCE.functionGroups)
      Gt3Device.INSTANCE -> showFunctionGroups(Gt3Device.INSTANCE.functionGroups)
      Gt4Device.INSTANCE -> showFunctionGroups(Gt4Device.INSTANCE.functionGroups)
      else -> showFunctionGroups(FDevice.INSTANCE.functionGroups)
    }
  }

  override fun initListeners() {
    binding.disconnectButton.setOnClickListener {
      showDisconnectDialog {
        // Unbinds the cached device by its IMEI, then closes the whole activity rather than only
        // this fragment.
        DeviceRepository.unbindDevice(imei = DeviceRepository.getCachedDevice()?.imei)
        requireActivity().finish()
      }
    }
  }
}
