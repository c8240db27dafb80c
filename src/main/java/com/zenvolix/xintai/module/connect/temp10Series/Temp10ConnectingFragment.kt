/*
 * Runs the screen that connects a Temp10 device. Tapping the agree button checks location and
 * Bluetooth permissions, asking for them if needed, and then calls connect(). connect() hands the
 * device to Temp10SeriesBleService. The screen never gets the result directly: it watches the
 * shared BaseService.liveConnectingDeviceState, and each state value updates the progress dialog
 * or moves to the failure screen or MyDeviceActivity. The cancel button unbinds the device and
 * leaves.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import com.zenvolix.xintai.tools.newFragment
import android.content.Intent
import android.os.Build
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
import kotlinx.android.synthetic.main.fragment_connecting.*
import kotlinx.coroutines.Job

/**
 * 设备连接中
 * arg1 设备信息 PlatformSupportDevice
 */
class Temp10ConnectingFragment : CommonFragment() {
    /**
     * Parcelable read from the "arg1" argument; it is null when arguments or the entry are
     * missing, and connect() then shows an error and finishes the activity.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy { arguments?.getParcelable("arg1") }
    /**
     * Defaults to false when arguments or "arg2" are absent; on completion its inverse is passed
     * on to MyDeviceActivity.
     */
    private val isConnectFromSavedDevice: Boolean by lazy { arguments?.getBoolean("arg2", false) ?: false }
    /**
     * Cancelled through safeCancel as soon as the connection either succeeds or fails.
     */
    private var countDownJob: Job? = null
    override fun setViewLayout(): Int = R.layout.fragment_connecting
    override fun initialize() {
        watchImg.setImageResource(R.mipmap.img_connecting_device_ring)
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        agreeToConnect.setOnClickListener {
            lifecycleScope.runTask {
                val permissions = arrayListOf(Permission.ACCESS_FINE_LOCATION)
                // From Android 12 (API 31, S) on, Bluetooth scan and connect are runtime
                // permissions, so they join the list only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions.add(Permission.ACCESS_FINE_LOCATION)
                    permissions.add(Permission.BLUETOOTH_SCAN)
                    permissions.add(Permission.BLUETOOTH_CONNECT)
                }
                // When every listed permission is already granted, connection starts at once;
                // otherwise a rationale dialog is shown first and its confirm action makes the
                // request.
                if (XXPermissions.isGranted(requireContext(), permissions)) {
                    connect()
                } else {
                    newAlertDialog(R.string.bluetooth_permission_hint, {
                        XXPermissions.with(this@Temp10ConnectingFragment)
                            .unchecked()
                            .permission(permissions)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                    // A partial grant is treated as a refusal (in onDenied), and
                                    // the connection only starts when every permission is granted.
                                    if (allGranted) connect()
                                }

                                // Any refusal, including a permanent one, only shows a toast; the
                                // user must tap agree again to retry.
                                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                    showErrorToast(R.string.lack_of_needed_permission)
                                }
                            })
                    })
                }
            }
        }
        cancelConnect.setOnClickListener {
            disconnectDevice()
            supportActivity.onBackPressed()
        }
        // The state is shared through BaseService, and this observer is tied to the fragment's
        // lifecycle, so it only reacts while the fragment is active.
        BaseService.liveConnectingDeviceState.observe(this) {
            when (it) {
                BaseService.CONNECT_STATE_CONNECTING -> showProgressDialog(R.string.connecting)
                BaseService.CONNECT_STATE_CONNECT_SUCCESS -> {
                    countDownJob.safeCancel()
                    setProgressDialogText(forString(R.string.syncing_personal_info))
                }
                BaseService.CONNECT_STATE_SYNC_FAIL -> {
                    ToastKit.show(R.string.sync_personal_info_failed)
                    dismissProgressDialog()
                }
                BaseService.CONNECT_STATE_SYNC_SUCCESS -> {
                    setProgressDialogText(forString(R.string.updating_device_settings))
                }
                // Posting DISCONNECT after moving to the failure screen replaces the FAIL value,
                // which LiveData would otherwise replay to any observer attached later.
                BaseService.CONNECT_STATE_CONNECT_FAIL -> {
                    countDownJob.safeCancel()
                    dismissProgressDialog()
                    showErrorToast(R.string.connect_failed)
                    start(newFragment<ConnectFailFragment>("arg1" to ProductType.Temp10.deviceTypeCode))
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                }
                // The activity is finished and MyDeviceActivity opened; this ends the connect
                // flow.
                BaseService.CONNECT_STATE_COMPLETE -> {
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    supportActivity.finish()
                    dismissProgressDialog()
                    val intent = Intent(supportActivity, MyDeviceActivity::class.java)
                    // For example, a fresh connection (isConnectFromSavedDevice false) sends true,
                    // and a reconnect from a saved device sends false.
                    intent.putExtra("arg1", !isConnectFromSavedDevice)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Re-enables the agree button so a new attempt is possible. The unbind then runs through
     * runTask, where the third and fourth lambdas show and dismiss the operating dialog.
     */
    private fun disconnectDevice() {
        agreeToConnect.isEnabled = true
        runTask(
            { unbindASeries() },
            null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() },
        )
    }

    /**
     * Needs a device with a non-empty mac; without one it shows an error and finishes the hosting
     * activity instead of connecting.
     */
    fun connect() {
        LogKit.d(javaClass.simpleName, deviceInfo.toString())
        deviceInfo?.let { device ->
            if (device.mac.isNullOrEmpty()) {
                showErrorToast("缺少设备mac地址")
                requireActivity().finish()
                return
            }
            lifecycleScope.runTask {
                // 产生连接状态变化
                BaseService.liveConnectingDeviceState.postValue(-1)
                Temp10SeriesBleService.connectDeviceService(device)
            }
            // This return keeps the fallback below from running, so that error path is reached
            // only when deviceInfo is null.
            return
        }
        showErrorToast("缺少设备mac地址")
        requireActivity().finish()
    }
}
