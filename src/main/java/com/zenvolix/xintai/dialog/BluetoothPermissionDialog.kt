/*
 * Walks the user through three gates before a Bluetooth feature may run: the runtime permissions
 * from getRequiredPermissions, Bluetooth switched on, and the location service on. The companion
 * show skips the dialog and calls onSuccess at once when all three already hold. It gives up with
 * a toast when there is no adapter. Otherwise initData checks the permissions, and the confirm
 * button requests them through BluetoothPermissionCallback. That callback and the system enable
 * prompt both lead into onBluetoothResult. When only location is still off, initView turns the
 * confirm button into a shortcut to the location settings.
 */
package com.zenvolix.xintai.dialog

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.support.AppContextHolder
import app.support.BaseDialogFragment
import app.res.StringResIds
import app.ui.binding.BleRequestDialogBinding
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.isLocationEnabled
import com.zenvolix.xintai.tools.openLocationSettings
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.hjq.permissions.XXPermissions

class BluetoothPermissionDialog : BaseDialogFragment<BleRequestDialogBinding>() {
    /**
     * Every failure path calls onFailed and then dismisses, and the success paths call onSuccess
     * and dismiss. When only location is off, the dialog stays open and its final tap dismisses
     * without calling either callback.
     */
    var onFailed: (() -> Unit)? = null
    var onSuccess: (() -> Unit)? = null

    /**
     * Lazy, so requireContext runs only after the fragment is attached;
     * BluetoothPermissionCallback also reads this to check the adapter.
     */
    val bluetoothManager: BluetoothManager by lazy {
        requireContext().getSystemService(BluetoothManager::class.java)
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; a declined prompt arrives here with a non-OK result code.
     */
    val enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onBluetoothResult(it)
    }

    private var permissionGranted = false
    private var bluetoothEnabled = false

    /**
     * Reached with the real prompt result, or with a made-up RESULT_OK from the callback when
     * Bluetooth was already on. A non-OK code fails and location on succeeds; otherwise both gates
     * are marked passed so initView shows the location request.
     */
    fun onBluetoothResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            onFailed?.invoke()
            ToastHelper.showErrorRes(StringResIds.desc_ble_not_open)
            dismiss()
            return
        }
        if (isLocationEnabled(requireContext())) {
            onSuccess?.invoke()
            dismiss()
            return
        }
        // Both flags are set here because this path is only reached after permissions were granted
        // and Bluetooth is on.
        permissionGranted = true
        bluetoothEnabled = true
        initView()
    }

    override fun createBinding(inflater: LayoutInflater): BleRequestDialogBinding {
        return BleRequestDialogBinding.inflate(inflater)
    }

    override fun initListener() {
        withBinding {
            cancel.setOnClickListener {
                onFailed?.invoke()
                dismiss()
            }
            confirm.setOnClickListener {
                XXPermissions.with(requireContext())
                    .permission(getRequiredPermissions())
                    .request(BluetoothPermissionCallback(this@BluetoothPermissionDialog))
            }
        }
    }

    override fun initView() {
        // While either flag is false this returns early and leaves the layout as initData set it.
        val showLayout = permissionGranted && bluetoothEnabled && !isLocationEnabled(requireContext())
        withBinding {
            if (!showLayout) return@withBinding
            bottomLayout.visibility = View.VISIBLE
            alertContent.text = ResourceUtils.getString(StringResIds.request_location_for_device)
            // Replaces the permission-request listener set in initListener, so the next tap opens
            // location settings instead of asking for permissions again.
            confirm.setOnClickListener {
                val activity = requireActivity()
                activity.openLocationSettings()
                dismiss()
            }
        }
    }

    override fun initData() {
        permissionGranted = XXPermissions.isGranted(requireContext(), getRequiredPermissions())
        withBinding {
            bottomLayout.visibility = if (permissionGranted) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        if (!permissionGranted) return
        bluetoothEnabled = requireContext().getSystemService(BluetoothManager::class.java).adapter.isEnabled
        if (bluetoothEnabled) return
        withBinding {
            alertContent.text = ResourceUtils.getString(StringResIds.desc_request_ble_for_device)
        }
        // With permissions granted but Bluetooth off, the enable prompt starts at once and its
        // answer comes back through onBluetoothResult.
        enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    companion object {
        /**
         * With no adapter this returns after the toast, so neither onFailed nor onSuccess is
         * called.
         */
        fun show(fm: FragmentManager, onFailed: (() -> Unit)?, onSuccess: (() -> Unit)?) {
            val bluetoothManager = AppContextHolder.get().getSystemService(BluetoothManager::class.java)
            if (bluetoothManager.adapter == null) {
                // 当前手机没有蓝牙功能
                ToastHelper.showErrorRes(StringResIds.no_ble_function)
                return
            }
            if (
                XXPermissions.isGranted(AppContextHolder.get(), getRequiredPermissions())
                && bluetoothManager.adapter.isEnabled
                && isLocationEnabled(AppContextHolder.get())
                ) {
                onSuccess?.invoke()
                return
            }
            BluetoothPermissionDialog().apply {
                this.onFailed = onFailed
                this.onSuccess = onSuccess
            }.show(fm, null)
        }
    }
}
