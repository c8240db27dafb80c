/*
 * Shows the bound device's picture, name, connection state, battery, and MAC or IMEI above a
 * grouped list of device functions, and leaves function clicks and toggles to subclasses through
 * onFunctionClick and onFunctionToggle. bindDeviceHeader observes the connection state and sets
 * disconnected, which the row click handler built by showFunctionGroups reads to block clicks.
 * onResume replaces the battery observer and refreshes the MAC or IMEI line. showDisconnectDialog
 * asks for confirmation before it runs a suspend action supplied by the caller.
 */
package com.zenvolix.xintai.module.device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.image.ImageKit
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import app.ui.binding.DeviceSettingBinding
import app.ui.binding.FunctionItemBinding
import app.ui.binding.FunctionTitleBinding
import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup

abstract class DeviceFunctionFragment : BaseBindingFragment<DeviceSettingBinding>() {

    // True while the device is disconnected or still connecting; function clicks are blocked then
    private var disconnected = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeviceSettingBinding {
        return DeviceSettingBinding.inflate(inflater, container, false)
    }

    fun showFunctionGroups(funList: List<DeviceFunctionGroup>) {
        // Flattens the groups into one list in which each group's title string comes before its
        // children, so two groups with 2 and 3 functions give 7 rows; addType below picks each
        // row's layout by the model's type.
        val list = ArrayList<Any>()
        funList.forEach { group ->
            list.add(ResourceUtils.getString(group.groupNameRes))
            group.children.forEach {
                list.add(it)
            }
        }
        binding.deviceFunList.divider(DrawableResources.shape_layout_divider_with_padding).setup {
            addType<String>(LayoutIds.item_rv_device_fun_title)
            addType<DeviceFunction>(LayoutIds.item_rv_complex_entrance)
            onBind {
                getBindingOrNull<FunctionItemBinding>()?.let { item ->
                    val data = getModel<DeviceFunction>()
                    item.functionTitle.setText(data.nameRes)
                    item.functionToggle.apply {
                        isVisible = data.hasToggle
                        // The listener is removed before isChecked is set, so rebinding a recycled
                        // row does not report the old listener's toggle with the new model's
                        // state.
                        setOnCheckedChangeListener(null)
                        isChecked = data.toggleState
                        setOnCheckedChangeListener { _, isChecked ->
                            onFunctionToggle(modelPosition, getModel<DeviceFunction>(), isChecked)
                        }
                        // A toggle can be visible but disabled when the function is not supported.
                        isEnabled = data.isSupport
                    }
                    item.functionRightArrow.isVisible = data.hasSubMenu
                }
                getBindingOrNull<FunctionTitleBinding>()?.let {
                    // Title rows hold Strings, which are read here as CharSequence.
                    it.text.setText(getModel<CharSequence>())
                }
            }
            onClick(ViewIds.complexEntranceLayout) {
                // Only the click on the entrance layout is blocked; the toggles in the rows are
                // not checked against disconnected.
                if (disconnected) {
                    ToastHelper.showError("设备未连接，无法使用相关功能")
                    return@onClick
                }
                val data = getModel<DeviceFunction>()
                onFunctionClick(modelPosition, data)
            }
        }.models = list
    }

    open fun onFunctionToggle(position: Int, data: DeviceFunction, t: Boolean) {

    }

    open fun onFunctionClick(position: Int, data: DeviceFunction) {

    }

    fun bindDeviceHeader() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceManager.getBoundDevice()?.picturePath)
            .into(binding.deviceFace)
        binding.deviceModel.text = DeviceManager.getBoundDevice()?.name

        val device = DeviceManager.getDevice()
        // Devices of this type are always labelled connected and never observed, so disconnected
        // stays false for them.
        if (device is DeviceSettingH5Page) {
            binding.connectStateText.setText(StringResIds.connected)
        } else {
            DeviceManager.connectState.observe(this) {
                when (it) {
                    ConnectState.CONNECTING -> {
                        binding.connectStateText.setText(StringResIds.connect_ing)
                    }
                    ConnectState.DISCONNECT -> {
                        binding.connectStateText.setText(StringResIds.un_connect)
                    }
                    else -> {
                        binding.connectStateText.setText(StringResIds.connected)
                    }
                }
                // CONNECTING counts as disconnected; every other state enables the list at full
                // opacity.
                disconnected = it == ConnectState.DISCONNECT || it == ConnectState.CONNECTING
                binding.deviceFunList.apply {
                    alpha = if (disconnected) 0.5f else 1.0f
                    isEnabled = !disconnected
                }
            }
        }
    }

    fun showDisconnectDialog(onConfirm: suspend () -> Unit) {
        // The dialog is created with its no-argument constructor, and its message and confirm
        // listener are set before it is shown.
        val dialog = ConfirmDialog::class.java.getDeclaredConstructor().newInstance()
        dialog.arguments = null
        dialog.message = ResourceUtils.getString(StringResIds.confirm_disconnect)
        dialog.confirmListener = {
            lifecycleScope.execute({ onConfirm() }, null, {
                showLoadingRes(StringResIds.operating)
            }, {
                hideLoading()
            })
        }
        dialog.showDialog(parentFragmentManager, null)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, after the registration from an earlier resume is removed.
        DeviceManager.batteryLiveData.removeObservers(this)
        DeviceManager.batteryLiveData.observe(this) {
            binding.batteryView.setBattery(it)
            // The percent label shows only for 1 to 100; for 0 the text still becomes "0%" but
            // stays hidden, while batteryView gets every value.
            binding.deviceBattery.isVisible = (1..100).contains(it)
            binding.deviceBattery.text = "$it%"
        }
        // A null bound device skips the 4G check and takes the MAC branch.
        val bound = DeviceManager.getBoundDevice()
        // A 4G watch has no MAC: it is named by its IMEI, as its row in my devices is.
        binding.deviceMac.text = if (bound != null && DeviceLogic.is4GDevice(bound)) "IMEI:${bound.imei}" else "MAC地址: ${bound?.mac}"
    }
}
