/*
 * Lets the user start a Bluetooth connection to the device passed in the fragment arguments, then
 * follows that connection through the shared BaseService.liveConnectingDeviceState LiveData.
 * Tapping the agree button checks location permission, plus Bluetooth scan and connect permissions
 * on Android 12 and above. If any are missing it shows a hint dialog before requesting them, and
 * connect() runs once they are all granted. connect() posts -1 and asks HwSeriesBleService to
 * connect. The state observer then updates the progress dialog, opens MyDeviceActivity on
 * completion, or opens ConnectFailFragment on failure. Cancel unbinds the device in the background
 * and navigates back.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.content.Intent
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.ConnectFailFragment
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.connect.unbindHwSeries
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit

class HwSeriesConnectingFragment: CommonFragment() {

    /**
     * Read lazily from the "arg1" argument; it stays null when the argument is absent, which
     * connect() treats as an error.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }

    /**
     * Defaults to false when there are no arguments or no "arg2" key; its inverse is passed to
     * MyDeviceActivity on completion.
     */
    private val isConnectFromSavedDevice by lazy {
        arguments?.getBoolean("arg2", false) ?: false
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_connecting
    }

    override fun initialize() {
        requireView().findViewById<ImageView>(R.id.watchImg).setImageResource(R.mipmap.img_connecting_device)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.agreeToConnect).setOnClickListener {
            val permissionArray = arrayListOf<String>()
            permissionArray.add(Permission.ACCESS_FINE_LOCATION)
            // Android 12 (S) made BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions, so
            // they are only requested from that level up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionArray.add(Permission.ACCESS_FINE_LOCATION)
                permissionArray.add(Permission.BLUETOOTH_SCAN)
                permissionArray.add(Permission.BLUETOOTH_CONNECT)
            }
            if (XXPermissions.isGranted(requireContext(), permissionArray)) {
                connect()
            } else {
                // The permission request sits inside the lambda handed to newAlertDialog together
                // with the Bluetooth permission hint text.
                newAlertDialog(R.string.bluetooth_permission_hint, {
                    XXPermissions.with(this).unchecked().permission(
                        permissionArray
                    ).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // A partial grant leaves allGranted false, so nothing happens here;
                            // denials are reported through onDenied.
                            if (allGranted) {
                                connect()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            showErrorToast(R.string.lack_of_needed_permission)
                        }
                    })
                })
            }
        }
        // disconnectDevice only starts the unbind task, so the back navigation runs right away
        // without waiting for it.
        requireView().findViewById<TextView>(R.id.cancelConnect).setOnClickListener {
            disconnectDevice()
            supportActivity.onBackPressed()
        }

        // 观察连接手表的状态
        BaseService.liveConnectingDeviceState.observe(this) {
            // Any state value not matched below, such as the -1 posted by connect(), is ignored.
            when (it) {
                BaseService.CONNECT_STATE_CONNECTING -> {
                    showProgressDialog(R.string.connecting)
                }
                BaseService.CONNECT_STATE_CONNECT_SUCCESS -> {
                    setProgressDialogText(forString(R.string.syncing_personal_info))
                }
                BaseService.CONNECT_STATE_SYNC_SUCCESS -> {
                    setProgressDialogText(forString(R.string.updating_device_settings))
                }
                BaseService.CONNECT_STATE_COMPLETE -> {
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    supportActivity.finish()
                    dismissProgressDialog()
                    // For example, opened from a saved device (arg2 true), MyDeviceActivity
                    // receives false as its "arg1" extra.
                    Intent(supportActivity, MyDeviceActivity::class.java).apply {
                        putExtra("arg1", !isConnectFromSavedDevice)
                        startActivity(this)
                    }
                }
                BaseService.CONNECT_STATE_SYNC_FAIL -> {
                    ToastKit.show(R.string.device_not_exist_storage)
                    dismissProgressDialog()
                }
                BaseService.CONNECT_STATE_CONNECT_FAIL -> {
                    dismissProgressDialog()
                    showErrorToast(R.string.connect_failed)
                    start(ConnectFailFragment().apply {
                        arguments = bundleOf(
                            "arg1" to ProductType.HwSeries.deviceTypeCode
                        )
                    })
                    // Resets the shared LiveData, which hands its latest value to any new
                    // observer, so CONNECT_FAIL is not delivered again after the failure screen.
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                }
            }
        }
    }

    /**
     * Re-enables the agree button, then gives runTask unbindHwSeries as the work along with
     * lambdas that show and dismiss the "operating" progress dialog.
     */
    private fun disconnectDevice() {
        requireView().findViewById<TextView>(R.id.agreeToConnect).isEnabled = true
        runTask(
            {
                unbindHwSeries()
            },
            null,
            {
                showProgressDialog(R.string.operating)
            },
            {
                dismissProgressDialog()
            }
        )
    }

    private fun connect() {
        LogKit.d(javaClass.simpleName, deviceInfo.toString())
        // A local copy of the lazy property lets the null check below smart-cast it for the rest
        // of the method.
        val deviceInfo = deviceInfo
        // With no device or an empty MAC there is nothing to connect to, so the hosting activity
        // is closed.
        if (deviceInfo == null || deviceInfo.mac.isNullOrEmpty()) {
            showErrorToast("缺少设备mac地址")
            requireActivity().finish()
            return
        }
        lifecycleScope.runTask {
            // Posts -1 before starting the connection, replacing whatever state the shared
            // LiveData last held.
            BaseService.liveConnectingDeviceState.postValue(-1)
            HwSeriesBleService.connectDeviceService(deviceInfo)
        }
    }
}
