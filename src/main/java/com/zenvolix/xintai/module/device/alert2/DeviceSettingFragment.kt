/*
 * Device settings screen for one user's device. On every resume it loads that device's data and
 * shows battery, last sync, a reverse-geocoded address and the IMEI. It lists the function groups
 * from Mf3DeviceProfile and sends taps to the alert, heart-rate and SpO2 screens, passing the uid
 * under "arg1", or to web map pages. The disconnect button unbinds the cached device and closes
 * the activity.
 */
package com.zenvolix.xintai.module.device.alert2

import com.zenvolix.xintai.entity.device.DeviceFunctionGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import app.ui.binding.DeviceSettingBinding
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.LocationHelper
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.webx.WebViewActivity

class DeviceSettingFragment : DeviceFunctionFragment() {


    /**
     * Read once: the "arg1" argument, otherwise the logged-in user's id.
     */
    private val uid by lazy {
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun onResume() {
        super.onResume()

        // Reloading on each resume shows fresh data after the user returns from a sub-screen.
        refreshLocation()
    }

    private fun refreshLocation() {
        lifecycleScope.launchX {
            val device = DeviceRepository.getAlertDeviceData(uid)
            binding.deviceBattery.text = "${device.electric}%"
            binding.lastSync.text = "最后更新: ${device.updateTime}"
            // Turns the device's coordinates into an address; when no name comes back, the
            // unknown-location string is shown.
            val address = LocationHelper.fetchLocationAddress(device.lat, device.lon)
            val addressName = address?.location?.address?.name
                ?: ResourceUtils.getString(StringResIds.unknown_location)
            binding.deviceExtraInfo.text = buildString {
                append(ResourceUtils.getString(StringResIds.locate) + ": $addressName").append('\n')
                // A null location time is shown as "--".
                append(ResourceUtils.getString(StringResIds.latest_locate_time) + ": ${device.locationTime ?: "--"}").append('\n')
                append("IMEI:${device.imei}").append('\n')
            }
        }
    }

    override fun initData() {
        bindDeviceHeader()

        showFunctionGroups(Mf3DeviceProfile.INSTANCE.getFunctionGroups() as List<DeviceFunctionGroup>)
    }

    override fun initListeners() {
        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog {
                // Uses the locally cached device's IMEI, not one looked up by uid.
                DeviceRepository.unbindDevice(imei = DeviceRepository.getCachedDevice()?.imei)
                requireActivity().finish()
            }
        }
    }

    override fun onFunctionClick(groupIndex: Int, data: DeviceFunction) {
        // The target screens read the uid back from the same "arg1" key.
        val bundle = bundleOf("arg1" to uid)
        // Function names not matched below do nothing.
        when (data.nameRes) {
            StringResIds.alert_reminder -> {
                ActivityNavigator.open(this, AlertSettingFragment::class.java, bundle)
            }

            StringResIds.locate_setting -> {
                // When no device is cached, the map gets an empty IMEI together with the uid.
                WebViewActivity.openLocationMap(
                    requireContext(),
                    DeviceRepository.getCachedDevice()?.imei ?: "",
                    uid
                )
            }

            StringResIds.hr_measure_alert_setting -> {
                ActivityNavigator.open(this, HeartRateAlertFragment::class.java, bundle)
            }

            StringResIds.spo2h_measure_alert_setting -> {
                ActivityNavigator.open(this, Spo2AlertFragment::class.java, bundle)
            }

            StringResIds.fence_setting -> {
                // Opens without any uid or IMEI.
                WebViewActivity.openFenceList(requireContext())
            }

            else -> {

            }
        }
    }

}
