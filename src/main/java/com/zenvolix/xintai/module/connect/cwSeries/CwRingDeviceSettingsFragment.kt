/*
 * Shows the connected ring's picture, name and MAC from the cached device info in
 * DeviceConfigMMKV, and keeps the connection and battery labels current by observing BaseService
 * live data. initialization fills this static header and installs the function list adapter
 * through the shared setup closure. bindEvent then reads that adapter via bindingAdapter to route
 * row taps. Each tapped row's name selects a Bluetooth request sent through SendBlueToothData. The
 * disconnect button confirms first, then unbinds, stops the BLE service and closes the activity.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.lifecycle.lifecycleScope
import ce.com.cenewbluesdk.proxy.sdkhelper.SendBlueToothData
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentDeviceSettingsBinding
import com.zenvolix.xintai.entity.DeviceFunctionX
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.unbindCwRingSeries
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.forString
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup

class CwRingDeviceSettingsFragment : CommonXFragment<FragmentDeviceSettingsBinding>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceSettingsBinding {
        return FragmentDeviceSettingsBinding.inflate(inflater, container, false)
    }

    override fun initialization() {
        initRecyclerView()
        binding.apply {
            root.fitsSystemWindows = true

            // With no cached deviceInfo, a null URL is passed to the image loader, the model text
            // is cleared and the extra info reads "MAC: null".
            ImageKit.loadOssUrl(
                ImageKit.with(this@CwRingDeviceSettingsFragment),
                DeviceConfigMMKV.deviceInfo?.picturePath
            ).into(deviceFace)

            deviceModel.text = DeviceConfigMMKV.deviceInfo?.name

            // appendLine leaves a trailing newline after the MAC line.
            deviceExtraInfo.text = buildSpannedString {
                appendLine("MAC: ${DeviceConfigMMKV.deviceInfo?.mac}")
            }
        }
    }

    override fun bindEvent() {
        // Observed with the fragment as owner, so updates stop once it is destroyed; every state
        // other than CONNECT_STATE_COMPLETE shows as not connected.
        BaseService.liveConnectingDeviceState.observe(this) {
            binding.connectState.text = when (it) {
                BaseService.CONNECT_STATE_COMPLETE -> {
                    forString(R.string.connected)
                }
                else -> {
                    forString(R.string.not_connected)
                }
            }
        }
        BaseService.liveDeviceBattery.observe(this) {
            // The value is shown as given with a percent sign, for example 85 becomes "85%".
            binding.deviceBattery.text = "$it%"
        }

        binding.collapseAppBarLeftButton.setOnClickListener {
            requireActivity().finish()
        }

        // The tapped model is cast to DeviceFunctionX and matched by its name against fixed
        // labels; a name with no branch does nothing.
        binding.functionRecyclerView.bindingAdapter.onClick(R.id.deviceFunChildLayout) {
            when ((this.getModel<DeviceFunctionX>()).name) {
                "同步状态" -> {
                    SendBlueToothData.getInstance().sendDevInfo()
                }
                "同步数据" -> {
                    SendBlueToothData.getInstance().sendSyncInfo()
                }
                "同步数据" -> {
                    SendBlueToothData.getInstance().sendWatchInfo()
                }
            }

        }

        binding.disconnect.setOnClickListener {
            val dig = AlertDialogXFragment()
            dig.setContent(forString(R.string.sure_to_unbind_device))
            dig.setOnConfirm {
                // Unbinding runs before the BLE service is stopped, and the activity finishes only
                // after both return; the last two lambdas show and dismiss the progress dialog.
                lifecycleScope.execute({
                    unbindCwRingSeries()
                    CwRingSeriesBleService.disconnectDeviceService()
                    requireActivity().finish()
                }, null, {
                    showProgressDialog(R.string.operating)
                }, {
                    dismissProgressDialog()
                })
            }
            dig.show(parentFragmentManager, null)
        }
    }

    private fun initRecyclerView() {

        val data = arrayListOf<Any>()

        // The adapter's item types and binding come from the shared closure object, and its models
        // start as an empty list.
        binding.functionRecyclerView.setup(CwRingDeviceSettingsFragmentInitRecyclerViewClosure).models = data
    }

    override fun doExtra() {

    }

    private fun otaUpgrade() {

    }
}
