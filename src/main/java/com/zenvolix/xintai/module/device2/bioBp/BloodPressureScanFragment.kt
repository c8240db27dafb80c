/*
 * Scans for nearby Bluetooth devices for five seconds, but only after the permission, location and
 * Bluetooth checks pass. Each new device is listed newest-first, and a confirmed tap connects to
 * it and moves to the measuring screen. Scan results flow from the scanner's LiveData through
 * addScannedDevice into the devices list, which the adapter also uses as its models. initData
 * wires up the list and the observer, and initViews starts the first scan.
 */
package com.zenvolix.xintai.module.device2.bioBp

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.module.device2.bioBp.ble.BioBleManager
import com.zenvolix.xintai.module.device2.bioBp.ble.BioBleScanner
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.isBluetoothEnabled
import com.zenvolix.xintai.tools.isLocationEnabled
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import app.ui.binding.BioBpBleScanBinding
import com.zenvolix.xintai.databinding.ItemRvScanResultDeviceBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import com.zenvolix.xintai.R

@SuppressLint("MissingPermission")
class BloodPressureScanFragment : BaseBindingFragment<BioBpBleScanBinding>() {
    /**
     * Holds the coroutine from the most recent startScan call and is replaced on each rescan.
     */
    private var scanJob: Job? = null
    private val scanner = BioBleScanner()
    /**
     * This same list instance is assigned as the adapter's models, so every change here needs a
     * matching notify call.
     */
    private val devices = arrayListOf<BluetoothDevice>()

    override fun initViews() {
        startScan()
    }

    override fun initData() {
        setupDeviceList()
        scanner.deviceLiveData.observe(this) {
            addScannedDevice(it)
        }
    }

    private fun addScannedDevice(device: BluetoothDevice) {
        // Devices are matched by address, so a device seen again keeps its first entry. The list
        // is kept across rescans, so a second scan only adds addresses not yet listed.
        if (devices.find { it.address == device.address } != null) return
        // Inserting at index 0 puts the newest device at the top, which is why the notify call
        // uses position 0.
        devices.add(0, device)
        binding.scanResultDeviceList.bindingAdapter.notifyItemInserted(0)
    }

    private fun setupDeviceList() {
        binding.scanResultDeviceList.divider(R.drawable.shape_layout_divider_with_padding).setup {
            addType<BluetoothDevice>(R.layout.item_rv_scan_result_device)
            onBind {
                val binding = getBinding<ItemRvScanResultDeviceBinding>()
                val device = getModel<BluetoothDevice>()
                binding.deviceName.text = device.name
                // A BluetoothDevice model carries no signal strength, so the signal view stays
                // hidden.
                binding.deviceSignal.isVisible = false
                binding.deviceMacAddress.text = device.address
            }
        }.models = devices
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BioBpBleScanBinding {
        return BioBpBleScanBinding.inflate(inflater, container, false)
    }

    /**
     * Disabling scanAgain while a scan runs stops the button from starting an overlapping scan.
     */
    fun setScanning(scanning: Boolean) {
        binding.scanning.isVisible = scanning
        binding.scanAgain.isEnabled = !scanning
        binding.scanningHint.text = if (scanning) {
            ResourceUtils.getString(R.string.scanning_device)
                .format("爱奥乐血压计")
        } else {
            ResourceUtils.getString(R.string.scan_finish)
        }
    }

    private fun startScan() {
        scanJob = uiScope.launchX {
            // Each check below shows an error toast and returns before scanning. Permission is
            // checked first, then location, then Bluetooth.
            val permissionGranted = PermissionRequester.requestPermissionSuspend(
                this@BloodPressureScanFragment,
                ResourceUtils.getString(R.string.desc_request_ble_permission),
                getRequiredPermissions(),
            )
            if (!permissionGranted) {
                ToastHelper.showErrorRes(R.string.lack_of_needed_permission)
                return@launchX
            }

            if (!isLocationEnabled(requireContext())) {
                ToastHelper.showError("请打开“位置信息”开关")
                return@launchX
            }

            if (!isBluetoothEnabled()) {
                ToastHelper.showError("请打开“蓝牙”开关")
                return@launchX
            }

            // Scan for five seconds, then stop
            setScanning(true)
            scanner.startScan()
            delay(5_000)
            setScanning(false)
            scanner.stopScan()
        }
    }

    override fun initListeners() {
        binding.scanAgain.setOnClickListener {
            startScan()
        }
        // Fires only for taps on the actionConnect view inside an item. A confirm dialog opens
        // first, and the connection starts only when the user confirms.
        binding.scanResultDeviceList.bindingAdapter.onClick(R.id.actionConnect) {
            val device = getModel<BluetoothDevice>()
            ConfirmDialog().apply {
                arguments = null
                message = "确认连接 ${device.name}-${device.address} 吗"
                confirmListener = {
                    connectDevice(device)
                }
            }.show(parentFragmentManager, null)
        }
    }

    private fun connectDevice(device: BluetoothDevice) {
        // The third lambda shows the operating message before the block runs, and the trailing
        // lambda hides it.
        lifecycleScope.execute({
            val (code, message) = BioBleManager.connectDevice(device.address)
            // Any non-zero code is treated as a failure. Its message is shown and the code does
            // not navigate.
            if (code != 0) {
                ToastHelper.showError(message)
                return@execute
            }
            ToastHelper.showSuccessRes(R.string.bind_success)
            ActivityNavigator.navigateTo(this@BloodPressureScanFragment, BioBpMeasureFragment::class.java)
        }, null, {
            showLoadingRes(R.string.operating)
        }) {
            hideLoading()
        }
    }
}
