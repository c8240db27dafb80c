/*
 * Shows the stored details of the connected Temp10 device and lets the user leave or unbind it.
 * Setup reads DeviceConfigMMKV.deviceInfo once to fill the picture, name and MAC fields. bindEvent
 * observes BaseService live data so the connection label and battery text follow each update. The
 * disconnect button opens a confirmation dialog whose confirm action unbinds the device inside
 * lifecycleScope and then finishes the host activity.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentDeviceSettingsBinding
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.unbindTemp10Series
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import kotlinx.coroutines.delay

class Temp10DeviceSettingsFragment : CommonXFragment<FragmentDeviceSettingsBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDeviceSettingsBinding.inflate(inflater, container, false)

    override fun initialization() {
        initRecyclerView()
        // 设置fitsSystemWindows
        binding.root.fitsSystemWindows = true

        ImageKit.run {
            with(this@Temp10DeviceSettingsFragment).loadOssUrl(DeviceConfigMMKV.deviceInfo?.picturePath)
                .into(binding.deviceFace)
        }
        binding.deviceModel.text = DeviceConfigMMKV.deviceInfo?.name
        val sb = SpannableStringBuilder()
        // A null deviceInfo makes the string template print the literal null after the label.
        sb.append("MAC: ${DeviceConfigMMKV.deviceInfo?.mac}")
        sb.append('\n')
        binding.deviceExtraInfo.text = SpannedString(sb)
    }

    private fun initRecyclerView() {
        binding.functionRecyclerView.setup(Temp10DeviceSettingsFragmentInitRecyclerViewClosure)
    }

    override fun bindEvent() {
        // Observing with the fragment as owner ties updates to its lifecycle, and any state other
        // than CONNECT_STATE_COMPLETE shows the not-connected text.
        BaseService.liveConnectingDeviceState.observe(this) {
            // 139 is the connected state code
            binding.connectState.text = if (it == BaseService.CONNECT_STATE_COMPLETE)
                R.string.connected.forString() else R.string.not_connected.forString()
        }
        BaseService.liveDeviceBattery.observe(this) {
            // The raw value only gets a percent sign appended, so 80 becomes 80%.
            binding.deviceBattery.text = "$it%"
        }
        binding.collapseAppBarLeftButton.setOnClickListener {
            requireActivity().finish()
        }

        binding.functionRecyclerView.bindingAdapter.onClick(R.id.deviceFunChildLayout) { _ -> }

        binding.disconnect.setOnClickListener {
            // The dialog is built by reflection through its no-argument constructor, so that
            // constructor has to stay available.
            AlertDialogXFragment::class.java.getDeclaredConstructor().newInstance().also {
                it.setContent(R.string.sure_to_unbind_device.forString())
                it.setOnConfirm {
                    // The first lambda finishes the activity only after unbindTemp10Series
                    // returns, and the last two show and dismiss the progress dialog.
                    execute(lifecycleScope, {
                        unbindTemp10Series()
                        requireActivity().finish()
                    }, null, {
                        showProgressDialog(R.string.operating)
                    }, {
                        dismissProgressDialog()
                    })
                }
            }.show(parentFragmentManager, null)
        }

    }

    override fun doExtra() {
        runTask({
            delay(500)
        })
    }

}
