/*
 * Runs the screen where a user finds and picks a Bluetooth device for one supported product. The
 * product comes from the "arg1" argument, and its session handler comes from DeviceManager. If no
 * handler is found, initData ends the activity. Otherwise startScan checks permissions, location
 * and Bluetooth, empties the list and calls createSession. Found devices arrive through
 * DeviceStateHolder. The observer skips any MAC already in the list and keeps the list sorted
 * strongest first. Tapping connect copies the chosen result into the device, asks for
 * confirmation, and then opens BleConnectFragment with the updated device.
 */
package com.zenvolix.xintai.module.deviceBind

import android.bluetooth.le.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import app.ui.binding.FragmentBleScanBinding
import com.zenvolix.xintai.databinding.ItemRvScanResultDeviceBinding
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.isBluetoothEnabled
import com.zenvolix.xintai.tools.isLocationEnabled
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.zenvolix.xintai.image.ImageKit
import kotlinx.coroutines.Job
import android.transition.TransitionManager

class DeviceBindFragment : BaseBindingFragment<FragmentBleScanBinding>() {

    private val device by lazy {
        arguments?.getParcelable<PlatformSupportDevice>("arg1")!!
    }
    private val ble by lazy {
        // runCatching turns both a failed lookup and a failed cast into null, and initData treats
        // null as an unsupported model.
        runCatching { DeviceManager.getDevice(device.product, device.modelAliasName) as DeviceSessionHandler }.getOrNull()
    }

    /**
     * This same list object is set as the adapter's models, so every change to it here is followed
     * by a notify call.
     */
    private val scanResults = mutableListOf<XtBleScanResult>()
    private var launchedJob: Job? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentBleScanBinding {
        return FragmentBleScanBinding.inflate(inflater, parent, false)
    }

    override fun initViews() {
        initScanResultList()
        DeviceManager.initialize()
        ImageKit.loadOssUrl(ImageKit.with(this), device.picturePath).into(binding.watchImg)
    }

    private fun initScanResultList() {
        binding.scanResultDeviceList.divider(R.drawable.shape_layout_divider_with_padding).setup {
            addType<XtBleScanResult>(R.layout.item_rv_scan_result_device)
            onBind {
                val vb = getBinding<ItemRvScanResultDeviceBinding>()
                val scanResult = getModel<XtBleScanResult>()
                vb.deviceName.text = scanResult.name
                vb.deviceSignal.text = "${scanResult.rssi}"
                // For example, -75 gets the normal colour, while -80 or -90 get the warning
                // colour.
                vb.deviceSignal.setTextColor(
                    ResourceUtils.getColor(
                        if (scanResult.rssi > -80) R.color.label_normal else R.color.label_warning
                    )
                )
                vb.deviceMacAddress.text = scanResult.mac
                vb.deviceIcon.setImageResource(
                    if (isRing)
                        R.mipmap.ic_watch_ring
                    else
                        R.drawable.ic_watch
                )
                // If originData is not a platform ScanResult, sr is null and the battery flag
                // stays hidden.
                val sr = runCatching { scanResult.originData as ScanResult }.getOrNull()
                // The flag is shown only for the cool wear product, and only when the decoded
                // level is exactly 1.
                vb.batteryFlag.visibility =
                    if (isCoolWear && sr != null && getBatteryLevel(sr) == 1) View.VISIBLE else View.GONE
            }
        }.models = scanResults
    }

    override fun initListeners() {
        // The holder's current value is replaced before observing, so the observer added next
        // first gets this reset value and not a result left over from before.
        DeviceStateHolder.getState().value = XtBleScanResult.EMP
        DeviceStateHolder.getState().observe(this) { scanResult ->
            if (scanResult.mac.isNullOrEmpty()) return@observe
            // Matching is by MAC only, so the first result seen for a device stays in place and
            // later RSSI changes are ignored.
            if (scanResults.firstOrNull { s -> s.mac == scanResult.mac } == null) {
                TransitionManager.beginDelayedTransition(binding.viewGroup)
                // Keep the list ordered by descending signal strength
                val index = scanResults.indexOfFirst { it.rssi < scanResult.rssi }
                // With RSSI values [-50, -70, -90], a new -75 finds index 2 and goes there. A new
                // -95 finds none and is added at 3. Ties go after the existing entries because the
                // test is strictly "<".
                val position = if (index >= 0) index else scanResults.size
                scanResults.add(position, scanResult)
                binding.scanResultDeviceList.bindingAdapter.notifyItemInserted(position)
            }
        }
        binding.getHelpTips.setOnClickListener {
            WebViewActivity.openPage(
                requireContext(),
                device.helpLink
                    ?: "https://news.healthapp.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            )
        }
        binding.scanAgain.setOnClickListener { startScan() }
        binding.scanResultDeviceList.bindingAdapter.onClick(R.id.actionConnect) {
            // The loading indicator is shown in onStart and hidden in onFinally, whatever happens
            // in the block.
            lifecycleScope.execute(
                {
                    val scanResult = getModel<XtBleScanResult>()
                    // The shared device is changed in place. Its name falls back to the alias and
                    // then to a fixed label, and the scanned MAC fills both imei and mac.
                    device.apply {
                        name = scanResult.name ?: modelAliasName ?: "优康蓝牙设备"
                        imei = scanResult.mac
                        mac = scanResult.mac
                    }
                    ConfirmDialog().apply {
                        arguments = null
                        message = "确认连接${device.name}吗"
                        // Navigation happens only on confirm. It passes the changed device under
                        // the same "arg1" key this fragment reads.
                        confirmListener = {
                            ActivityNavigator.navigate(
                                this@DeviceBindFragment,
                                BleConnectFragment::class.java,
                                bundleOf("arg1" to device)
                            )
                        }
                    }.show(parentFragmentManager, null)
                },
                null,
                onStart = { showLoadingRes(R.string.connecting) },
                onFinally = { hideLoading() }
            )
        }
    }

    override fun initData() {
        // Without a session handler nothing can scan, so the host activity is closed instead of
        // showing an empty screen.
        if (ble == null) {
            ToastHelper.showError("无法识别的蓝牙设备型号")
            requireActivity().finish()
            return
        }
        startScan()
    }

    private fun startScan() {
        launchedJob = lifecycleScope.launchX {
            // Each check below shows a toast and ends the coroutine before setScanning, so the
            // scanning UI never changes when a check fails.
            if (!PermissionRequester.requestPermissionSuspend(this@DeviceBindFragment, ResourceUtils.getString(R.string.desc_request_ble_permission), getRequiredPermissions())) {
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
            setScanning(true)
            // The list is cleared and the adapter notified. New results insert into the
            // emptied list as they arrive.
            scanResults.clear()
            binding.scanResultDeviceList.bindingAdapter.notifyDataSetChanged()
            // The scanning state covers only this call; setScanning(false) runs as soon as
            // createSession returns.
            ble?.createSession(requireContext())
            setScanning(false)
        }
    }

    private fun setScanning(isScanning: Boolean) {
        binding.scanning.visibility = if (isScanning) View.VISIBLE else View.GONE
        // Disabling scanAgain while scanning stops a second startScan from starting on top of this
        // one.
        binding.scanAgain.isEnabled = !isScanning
        binding.scanningHint.text =
            if (isScanning) String.format(ResourceUtils.getString(R.string.scanning_device), device.modelAliasName)
            else ResourceUtils.getString(R.string.scan_finish)
    }

    val isCoolWear by lazy {
        // The comparison ignores case.
        device.product.equals(DeviceModel.COOL_WEAR.product, true)
    }

    val isRing by lazy {
        val rings = listOf(
            DeviceModel.CHIPLET_RING.product,
            DeviceModel.HBAND_RING.product,
            DeviceModel.COOL_WEAR.product,
        )
        // COOL_WEAR is in this list too, so cool wear devices get the ring icon as well as the
        // battery check.
        rings.any { it.equals(device.product, true) }
    }

    // Reads the high byte of the first manufacturer id when its low byte lies within 0..100
    fun getBatteryLevel(scanResult: ScanResult): Int {
        // The result is 0 when there is no scan record, no manufacturer entry, or a low byte out
        // of range.
        val scanRecord = scanResult.scanRecord ?: return 0
        val manufacturerData = scanRecord.manufacturerSpecificData!!
        if (manufacturerData.size() == 0) return 0
        val key = manufacturerData.keyAt(0)
        // For key 0x3A32, the high byte is 0x3A (58) and the low byte is 0x32 (50). Since 50 is
        // within 0..100, the result is 58.
        val batteryLevel = (key shr 8) and 0xFF
        val VidLevel = key and 0xFF
        return if (VidLevel in 0..100) batteryLevel else 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This calls initialize on the resolved handler when the view is torn down. If no handler
        // was found, nothing happens.
        ble?.initialize(requireContext())
    }

}
