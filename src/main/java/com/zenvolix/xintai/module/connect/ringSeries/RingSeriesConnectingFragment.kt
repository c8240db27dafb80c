/*
 * Runs the ring-series connect screen. Tapping agree checks location permission, and on Android 12
 * and later the Bluetooth scan and connect permissions too, then hands the device from the
 * arguments to RingSeriesBleService. Progress arrives only as state codes on the shared
 * BaseService.liveConnectingDeviceState. These codes move one progress dialog through connecting,
 * syncing and settings updates, send failures to ConnectFailFragment, and on completion close this
 * activity and open MyDeviceActivity. Cancel unbinds the device in the background and goes back.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import android.annotation.SuppressLint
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
import com.zenvolix.xintai.module.connect.unbindASeries
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.Job

class RingSeriesConnectingFragment : CommonFragment() {
    private var countDownJob: Job? = null

    /**
     * Argument keys: "arg1" holds the device, and "arg2" tells whether the connection was started
     * from a saved device, defaulting to false when arguments or the key are missing.
     */
    private val deviceInfo by lazy { arguments?.getParcelable<PlatformSupportDevice>("arg1") }
    private val isConnectFromSavedDevice by lazy { arguments?.getBoolean("arg2", false) ?: false }

    override fun setViewLayout(): Int = R.layout.fragment_connecting

    override fun initialize() {
        requireView().findViewById<ImageView>(R.id.watchImg).setImageResource(R.mipmap.img_connecting_device_ring)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.agreeToConnect).setOnClickListener {
            lifecycleScope.runTask {
                val permissions = arrayListOf(Permission.ACCESS_FINE_LOCATION)
                // Android 12+ also needs the Bluetooth runtime permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions.add(Permission.ACCESS_FINE_LOCATION)
                    permissions.add(Permission.BLUETOOTH_SCAN)
                    permissions.add(Permission.BLUETOOTH_CONNECT)
                }
                // If the permissions are already granted, the connection starts at once with no
                // prompt.
                when (XXPermissions.isGranted(requireContext(), permissions)) {
                    true -> {
                        connect()
                    }

                    false -> {
                        // When the permissions are missing, an explanation dialog comes first, and
                        // the lambda passed to it launches the system request.
                        newAlertDialog(R.string.bluetooth_permission_hint, {
                            XXPermissions.with(this@RingSeriesConnectingFragment)
                                .unchecked()
                                .permission(permissions)
                                .request(object : OnPermissionCallback {

                                    // The connection starts only when every permission is
                                    // granted; any denial, full or partial, shows the toast.
                                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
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
            }
        }

        // The unbind runs as a background task, so the back navigation happens without waiting for
        // it to finish.
        requireView().findViewById<TextView>(R.id.cancelConnect).setOnClickListener {
            disconnectDevice()
            supportActivity.onBackPressed()
        }

        // Reacts to the connection state codes posted by BaseService
        BaseService.liveConnectingDeviceState.observe(this) {
            when (it) {
                BaseService.CONNECT_STATE_CONNECTING -> {
                    showProgressDialog(R.string.connecting)
                }

                // This state ends the attempt: the progress dialog goes away and the failure
                // screen opens with the ring product type code.
                BaseService.CONNECT_STATE_CONNECT_FAIL -> {
                    countDownJob.safeCancel()

                    dismissProgressDialog()
                    showErrorToast(R.string.connect_failed)
                    val fragment = ConnectFailFragment().apply {
                        arguments = bundleOf("arg1" to ProductType.RingSeries.deviceTypeCode)
                    }
                    start(fragment)
                    // The LiveData is shared and keeps its last value, so posting DISCONNECT
                    // replaces the failure code. Without this, the failure code would be delivered
                    // again when this fragment's observer becomes active.
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                }

                BaseService.CONNECT_STATE_CONNECT_SUCCESS -> {
                    countDownJob.safeCancel()
                    setProgressDialogText(forString(R.string.syncing_personal_info))
                }

                // After a sync failure the screen stays open with only the toast. No later state
                // is posted here.
                BaseService.CONNECT_STATE_SYNC_FAIL -> {
                    ToastKit.show(R.string.sync_personal_info_failed)
                    dismissProgressDialog()
                }

                BaseService.CONNECT_STATE_SYNC_SUCCESS -> {
                    setProgressDialogText(forString(R.string.updating_device_settings))
                }

                BaseService.CONNECT_STATE_COMPLETE -> {
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    supportActivity.finish()
                    dismissProgressDialog()
                    startActivity(Intent(supportActivity, MyDeviceActivity::class.java).apply {
                        // The flag is inverted, so MyDeviceActivity gets true for a new pairing
                        // and false when the device came from the saved list.
                        putExtra("arg1", !isConnectFromSavedDevice)
                    })
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun connect() {
        LogKit.d(javaClass.simpleName, deviceInfo.toString())
        // The lazy property is copied to a local so that the null and empty checks smart-cast
        // deviceInfo for the calls below.
        val deviceInfo = deviceInfo
        if (deviceInfo != null && !deviceInfo.mac.isNullOrEmpty()) {
            lifecycleScope.runTask {
                // The shared state is reset to -1 before the service starts, so the state left by
                // any earlier connection is cleared first.
                BaseService.liveConnectingDeviceState.postValue(-1)
                RingSeriesBleService.connectDeviceService(deviceInfo)
            }
        } else {
            // Without a device or a non-empty MAC no connection can be attempted, so the host
            // activity is closed.
            showErrorToast("缺少设备mac地址")
            requireActivity().finish()
        }
    }

    @SuppressLint("MissingPermission")
    private fun disconnectDevice() {
        // Re-enabling the agree button lets the user start a new attempt after cancelling.
        requireView().findViewById<TextView>(R.id.agreeToConnect).isEnabled = true
        // unbindASeries is the task body. The last two lambdas show and then dismiss the progress
        // dialog around it.
        runTask({
            unbindASeries()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }
}
