/*
 * Shows a reconnect prompt for the cached device and passes the user's choice back through two
 * callbacks that the caller sets before showing it. Cancel opens a ConfirmDialog whose confirm
 * action disconnects the current device, unbinds the cached MAC, fires onReconnected and
 * dismisses, calling showLoadingRes and hideLoading around the work. Confirm requests Bluetooth
 * permissions in a coroutine and then checks the location and Bluetooth switches. Only when all of
 * these pass does it fire onPermissionGranted and dismiss.
 */
package com.zenvolix.xintai.module.home

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import app.support.BaseDialogFragment
import app.ui.binding.HomeReconnectDialogBinding
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.isBluetoothEnabled
import com.zenvolix.xintai.tools.isLocationEnabled
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper

class BleDisconnectFragment : BaseDialogFragment<HomeReconnectDialogBinding>() {

    /**
     * Invoked after the device has been disconnected and unbound, not after a new connection is
     * made.
     */
    var onReconnected: (() -> Unit)? = null
    var onPermissionGranted: (() -> Unit)? = null

    override fun initData() {
        binding.cancel.setOnClickListener {
            ConfirmDialog().apply {
                message = ResourceUtils.getString(StringResIds.confirm_disconnect)
                confirmListener = {
                    // The dialog shares this fragment's base class, so members of this fragment are qualified
                    execute(this@BleDisconnectFragment.lifecycleScope, {
                        // The MAC is read from the cache separately for each call, so with no
                        // cached device both calls receive null.
                        DeviceManager.getDevice()?.disconnect(this@BleDisconnectFragment.requireContext(), DeviceRepository.getCachedDevice()?.mac)
                        DeviceRepository.unbindDevice(DeviceRepository.getCachedDevice()?.mac)
                        onReconnected?.invoke()
                        // Dismissal sits inside the work block, so it is skipped if an earlier
                        // step in the block throws.
                        this@BleDisconnectFragment.dismiss()
                    }, null, { this@BleDisconnectFragment.showLoadingRes(StringResIds.operating) }) { this@BleDisconnectFragment.hideLoading() }
                }
            }.show(parentFragmentManager, null)
        }
        binding.confirm.setOnClickListener {
            lifecycleScope.launchX {
                val requestPermissionSuccess = PermissionRequester.requestPermissionSuspend(
                    this@BleDisconnectFragment,
                    ResourceUtils.getString(StringResIds.desc_request_ble_permission),
                    getRequiredPermissions()
                )
                // The checks run in order and only the first failure is shown, while the dialog
                // stays open so the user can try again.
                if (!requestPermissionSuccess) {
                    ToastHelper.showErrorRes(StringResIds.lack_of_needed_permission)
                } else if (!isLocationEnabled(requireContext())) {
                    ToastHelper.showError("请打开“位置信息”开关")
                } else if (!isBluetoothEnabled()) {
                    ToastHelper.showError("请打开“蓝牙”开关")
                } else {
                    onPermissionGranted?.invoke()
                    dismiss()
                }
            }
        }
    }

    override fun initView() {
        // With no cached device, the name is interpolated as the text null.
        binding.alertTitle.text = "您与“${DeviceRepository.getCachedDevice()?.name}”设备的蓝牙连接已断开，是否重新连接？"
    }

    override fun createBinding(inflater: LayoutInflater): HomeReconnectDialogBinding =
        HomeReconnectDialogBinding.inflate(inflater)
}
