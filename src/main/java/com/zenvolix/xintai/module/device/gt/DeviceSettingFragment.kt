package com.zenvolix.xintai.module.device.gt

import androidx.core.os.bundleOf
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository

class DeviceSettingFragment : DeviceFunctionFragment() {
  /**
   * Same fallback as the hosting activity, so a directly opened fragment still targets the current
   * user.
   */
  private val uid by lazy { arguments?.getString("arg1") ?: UserRepository.getUser()?.uid }

  override fun onFunctionClick(position: Int, data: DeviceFunction) {
    val args = bundleOf("arg1" to uid)
    data.nameRes
  }

  override fun initViews() {
    bindDeviceHeader()
    // Matching is by identity against device objects; any unlisted device gets the generic FDevice
    // groups.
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
        // The activity is finished right after unbinding, so it does not remain open without a
        // bound device.
        DeviceRepository.unbindDevice(imei = DeviceRepository.getCachedDevice()?.imei)
        requireActivity().finish()
      }
    }
  }
}
