/*
 * Lists the user's bound devices, treats the one whose state is 1 as the current connection, and
 * routes taps to connecting, unpairing, deleting or opening settings. loadDevices runs on every
 * resume and after each successful bind, and it also resets connectedDevice, so every click
 * handler reads state from the last load. Switching devices while one is connected goes through
 * showUnpairDialog and then bindNewDevice, which unbinds the current device via
 * saveConnectedDevice before running the follow-up action. Devices are bound either directly by
 * IMEI or through a separate screen whose OK result triggers a reload.
 */
package com.zenvolix.xintai.module.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.CommonActivity
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page
import com.zenvolix.xintai.commonDevice.HwDeviceManager
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.module.deviceBind.ScanDeviceQrActivity
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.binding.DeviceItemBinding
import app.ui.binding.MyDeviceBinding
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.R

class MyDeviceActivity : CommonActivity<MyDeviceBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyDeviceActivity::class.java))
        }
    }

    /**
     * Device with state 1 from the latest load, or null when there is none; it is set only in
     * loadDevices, so it can lag until the next reload. The add button and item clicks use it to
     * decide whether unpairing must come first.
     */
    private var connectedDevice: PlatformSupportDevice? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; connectDevice launches it for session-handler devices, and
     * onBindResult handles the result.
     */
    private val bindHistoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onBindResult(it)
        }

    override fun createBinding(): MyDeviceBinding = MyDeviceBinding.inflate(layoutInflater)

    override fun initData() {
        // With a device connected, the add button first asks to unpair it and then opens QR
        // scanning; without one, it opens scanning directly.
        binding.add.setOnClickListener {
            val device = connectedDevice
            if (device != null) {
                showUnpairDialog(device, ::startScanAction)
            } else {
                ScanDeviceQrActivity.launch(this)
            }
        }
        // The toolbar plus icon reuses the add button's click, so both follow the same
        // unpair-or-scan rule.
        appBar?.onRightIconClick { binding.add.performClick() }
        // 删除设备
        binding.rvDevice.bindingAdapter.onClick(R.id.delDevice, ::onDeleteDeviceClick)
        // 连接或者进入已经连接的设备
        binding.rvDevice.bindingAdapter.onClick(
            R.id.contentLayout,
            ::onDeviceItemClick
        )
    }

    override fun initContent() {
        setAppBarTitleRes(R.string.my_smart_device)
        appBar?.setRightIcon(R.drawable.ic_add)
        setupDeviceList()
    }

    /**
     * Reloading on every resume picks up binds or unbinds made on other screens, for example after
     * returning from scanning.
     */
    override fun onResume() {
        super.onResume()
        loadDevices()
    }

    private fun setupDeviceList() {
        binding.rvDevice.divider(R.drawable.shape_layout_divider_with_padding).setup {
            setupDeviceAdapter()
        }
    }

    fun loadDevices() {
        lifecycleScope.execute(
            block = {
                if (binding.rvDevice.models.isNullOrEmpty()) {
                    // The loading state is shown only when the list is empty, so a refresh over
                    // existing rows keeps them visible instead of replacing them with a spinner.
                    binding.pageStateLayout.showLoading()
                }
                val devices = DeviceRepository.fetchUserDevices()
                binding.rvDevice.models = devices
                binding.rvDevice.visibility = if (devices.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                connectedDevice = devices.find { it.state == 1 }
                if (devices.isEmpty()) {
                    // With an empty result, the list is hidden, connectedDevice becomes null and
                    // the empty page shows; with [state 0, state 1], the list is visible,
                    // connectedDevice is the second entry and the content shows.
                    binding.pageStateLayout.showEmpty()
                } else {
                    binding.pageStateLayout.showContent()
                }
            },
            onError = ::showListError
        )
    }

    /**
     * Registers a single row type, and each bind derives the connection UI from state: state 1
     * shows the in-use mark, full opacity and the connected text, while any other state dims the
     * row to 0.5 and shows not connected.
     */
    private fun BindingAdapter.setupDeviceAdapter() {
        addType<PlatformSupportDevice>(R.layout.item_rv_connected_device)
        onBind {
            val binding = getBinding<DeviceItemBinding>()
            val device: PlatformSupportDevice = getModel()
            binding.deviceName.text = device.name
            binding.isUsing.isVisible = device.state == 1
            binding.contentLayout.alpha = if (device.state == 1) {
                1f
            } else {
                0.5f
            }
            binding.deviceStatus.setText(
                if (device.state == 1) {
                    R.string.connected
                } else {
                    R.string.not_connected
                }
            )
            // The type looked up from product and model alias picks the identifier label: a
            // DeviceSettingH5Page shows "imei:", a HwDeviceManager shows "SN:", and anything else
            // shows "mac:". The value after the label is always the imei field, and a null imei
            // leaves nothing after the colon.
            val deviceType = DeviceManager.getDevice(device.product, device.modelAliasName)
            val idLabel = when (deviceType) {
                is DeviceSettingH5Page -> "imei"
                is HwDeviceManager -> "SN"
                else -> "mac"
            }
            binding.deviceId.text = "$idLabel:${device.imei.orEmpty()}"
            binding.deviceBattery.isGone = true
            binding.deviceBattery.text = "${device.batteryPower}%"
            ImageKit.with(context).load(device.iconPath).centerCrop()
                .into(binding.deviceImg)
        }
    }

    /**
     * 打开扫码绑定设备页面
     */
    private fun startScanAction() {
        ScanDeviceQrActivity.launch(this)
    }

    /**
     * 断开当前设备的连接
     */
    suspend fun saveConnectedDevice(device: PlatformSupportDevice): Boolean {
        // The unbind path follows the type DeviceManager reports for the current connection, not
        // the passed device's own type. H5 pages unbind by the device's imei; session handlers
        // unbind by mac and are then released; any other result shows an error and returns false,
        // so the caller skips its follow-up.
        val connectedDevice = DeviceManager.getDevice()
        when (connectedDevice) {
            is DeviceSettingH5Page -> {
                DeviceRepository.unbindDevice(imei = device.imei)
            }

            is DeviceSessionHandler -> {
                DeviceRepository.unbindDevice(mac = device.mac)
                DeviceManager.release(this@MyDeviceActivity, connectedDevice)
            }

            else -> {
                ToastHelper.showErrorRes(R.string.no_find_current_bind_device)
                return false
            }
        }
        return true
    }

    /**
     * 断开当前设备后执行后续操作
     */
    private fun bindNewDevice(device: PlatformSupportDevice, action: () -> Unit) {
        // The progress dialog opens in onStart and closes in onFinally, so it is dismissed whether
        // the unbind returns true, returns false or throws; action runs only after a true result,
        // inside the same coroutine.
        lifecycleScope.execute(
            block = {
                if (!saveConnectedDevice(device)) {
                    return@execute
                }
                action.invoke()
            },
            onError = null,
            onStart = {
                showProgressDialogRes(R.string.operating)
            },
            onFinally = {
                hideProgressDialog()
            }
        )
    }

    private fun onBindResult(result: ActivityResult) {
        // Only an OK result from the bind screen triggers a reload here; onResume still reloads
        // when the user returns.
        if (result.resultCode != Activity.RESULT_OK) return
        loadDevices()
    }

    private fun onDeleteDeviceClick(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        val device = viewHolder.getModel<PlatformSupportDevice>()
        // A connected device (state 1) cannot be deleted here; the user is told to unbind it
        // first, and no dialog opens.
        if (device.state == 1) {
            ToastHelper.showErrorRes(R.string.unbind_before_deleting)
            return
        }
        ConfirmDialog().apply {
            message = ResourceUtils.getString(R.string.sure_to_delete_device)
            confirmListener = {
                deleteDevice(device)
            }
            show(supportFragmentManager, null)
        }
    }

    private fun onDeviceItemClick(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        val device = viewHolder.getModel<PlatformSupportDevice>()
        // Tapping the connected device opens the settings page class that DeviceManager reports,
        // or shows an error when it reports none.
        if (device.state == 1) {
            val settingClass = DeviceManager.getSettingsPageClass()
            if (settingClass == null) {
                ToastHelper.showErrorRes(R.string.no_find_device_settings_info)
                return
            }
            startActivity(Intent(this@MyDeviceActivity, settingClass))
            return
        }
        // For an unconnected device, the user confirms a plain connect when nothing is connected;
        // otherwise they must first unpair connectedDevice, after which connectDevice runs as the
        // follow-up action.
        if (connectedDevice == null) {
            ConfirmDialog().apply {
                message = "确认连接“${device.name}”吗"
                confirmListener = { connectDevice(device) }
                show(supportFragmentManager, null)
            }
        } else {
            showUnpairDialog(connectedDevice!!) {
                connectDevice(device)
            }
        }

    }

    private fun connectDevice(device: PlatformSupportDevice) {
        // The connection route follows the tapped device's type: H5 pages bind by IMEI on the
        // spot, session handlers go through BindHistoryDeviceActivity and return via
        // bindHistoryLauncher, and other types only get an unknown-type error.
        val deviceType = DeviceManager.getDevice(device.product, device.modelAliasName)
        when (deviceType) {
            is DeviceSettingH5Page -> {
                bindImeiDevice(device)
            }

            is DeviceSessionHandler -> {
                bindHistoryLauncher.launch(BindHistoryDeviceActivity.createIntent(this@MyDeviceActivity, device))
            }

            else -> {
                ToastHelper.showErrorRes(R.string.unknown_device_type)
            }
        }
    }

    private fun bindImeiDevice(device: PlatformSupportDevice) {
        lifecycleScope.execute(
            block = {
                if (device.imei.isNullOrEmpty()) {
                    // A null or empty imei stops the bind before any request, and the message
                    // shows the raw value.
                    ToastHelper.showError("无效的IMEI号: ${device.imei}")
                    return@execute
                }
                val result = DeviceRepository.bindDevice(
                    device,
                    device.modelAliasName,
                    device.imei!!
                )
                if (result?.code == 200) {
                    // Only response code 200 counts as success; a null result or any other code
                    // shows the failure toast without reloading.
                    loadDevices()
                    ToastHelper.showSuccessRes(R.string.bind_success)
                } else {
                    ToastHelper.showErrorRes(R.string.bind_failure)
                }
            },
            onError = null,
            onStart = {
                showProgressDialogRes(R.string.bind_ing)
            },
            onFinally = {
                hideProgressDialog()
            }
        )
    }

    private fun deleteDevice(device: PlatformSupportDevice) {
        // deleteMatch runs first, and the list reloads after it returns; the success toast shows
        // only once both have finished without throwing.
        lifecycleScope.execute(
            block = {
                deleteMatch(this@MyDeviceActivity, device)
                loadDevices()
                ToastHelper.showSuccessRes(R.string.delete_success)
            },
            onError = null,
            onStart = {
                showProgressDialogRes(R.string.loading)
            },
            onFinally = {
                hideProgressDialog()
            }
        )
    }

    private fun showListError(e: Throwable) {
        // On a load failure with rows already shown, the old rows stay and no error page appears;
        // only an empty list switches to the error page, with the message from getErrorMsg.
        val hasData = !binding.rvDevice.models.isNullOrEmpty()
        if (hasData) {
            binding.pageStateLayout.showContent()
            return
        }
        binding.pageStateLayout.showError(e.getErrorMsg())
    }

    /**
     * The device passed here is the one unbound on confirm; action runs afterwards, for example
     * opening scanning from the add button or connecting a tapped device.
     */
    private fun showUnpairDialog(device: PlatformSupportDevice, action: () -> Unit) {
        ConfirmDialog().apply {
            message = ResourceUtils.getString(R.string.unpair_to_connect_new_device)
            confirmText = ResourceUtils.getString(R.string.bind_new_device)
            confirmListener = { bindNewDevice(device, action) }
            show(supportFragmentManager, null)
        }
    }
}
