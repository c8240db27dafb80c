/*
 * Runs the connection of a CW-series ring. When the user agrees, it checks location and Bluetooth
 * permissions, then asks CwRingSeriesBleService to connect to the device passed in the arguments.
 * State codes from BaseService.liveConnectingDeviceState move a progress dialog through
 * connecting, syncing and updating settings. The flow ends in ConnectFailFragment, or in
 * MyDeviceActivity with this activity finished.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import android.Manifest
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
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.Job

class CwRingConnectingFragment : CommonFragment() {

    /**
     * The device to connect, read once from the "arg1" argument. It is null when the arguments or
     * that entry are missing, and then connect() aborts.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }
    /**
     * True when the connection started from an already saved device, read from argument "arg2". It
     * defaults to false when absent and sets the flag passed to MyDeviceActivity.
     */
    private val isConnectFromSavedDevice: Boolean by lazy {
        arguments?.getBoolean("arg2", false) ?: false
    }

    override fun initialize() {
        requireView().findViewById<ImageView>(R.id.watchImg).setImageResource(R.mipmap.img_connecting_device_ring)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.agreeToConnect).setOnClickListener {
            lifecycleScope.runTask {
                // Fine location is always requested. From Android 12 (API 31) the Bluetooth scan
                // and connect runtime permissions are added.
                val permissions = arrayListOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                    permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                }
                val isPermissionGranted = XXPermissions.isGranted(requireContext(), permissions)
                if (!isPermissionGranted) {
                    // When any permission is missing, a hint dialog is shown first and the system
                    // request is made from its callback. When all are held, connect() runs at
                    // once.
                    newAlertDialog(R.string.bluetooth_permission_hint, {
                        XXPermissions.with(this@CwRingConnectingFragment)
                            .unchecked()
                            .permission(permissions)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                    // A partial grant is treated as a failure (in onDenied) and no
                                    // connection is attempted.
                                    if (allGranted)
                                        connect()
                                }

                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                    showErrorToast(R.string.lack_of_needed_permission)
                                }
                            })
                    })
                } else {
                    connect()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.cancelConnect).setOnClickListener {
            disconnectDevice()
            supportActivity.onBackPressed()
        }
        // Connection state codes posted by the BLE service
        BaseService.liveConnectingDeviceState.observe(this) {
            when (it) {
                // connecting
                BaseService.CONNECT_STATE_CONNECTING -> {
                    showProgressDialog(R.string.connecting)
                }
                // connection failed
                BaseService.CONNECT_STATE_CONNECT_FAIL -> {
                    countDownJob.safeCancel()
                    dismissProgressDialog()
                    showErrorToast(R.string.connect_failed)
                    start(ConnectFailFragment().apply {
                        arguments = bundleOf("arg1" to ProductType.CwSeries.deviceTypeCode)
                    })
                    // Replaces the failure code with DISCONNECT so the LiveData no longer holds
                    // it. An observer that becomes active again then does not replay the failure
                    // and open ConnectFailFragment a second time.
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                }
                // syncing personal info
                BaseService.CONNECT_STATE_CONNECT_SUCCESS -> {
                    countDownJob.safeCancel()
                    setProgressDialogText(R.string.syncing_personal_info.forString())
                }
                // syncing personal info failed
                BaseService.CONNECT_STATE_SYNC_FAIL -> {
                    ToastKit.show(R.string.sync_personal_info_failed)
                    dismissProgressDialog()
                }
                // updating device settings
                BaseService.CONNECT_STATE_SYNC_SUCCESS -> {
                    setProgressDialogText(R.string.updating_device_settings.forString())
                }
                // connected and ready
                BaseService.CONNECT_STATE_COMPLETE -> {
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    // finish() only schedules the activity's end, so the dialog is still dismissed
                    // and MyDeviceActivity is still started from this activity afterwards.
                    supportActivity.finish()
                    dismissProgressDialog()
                    val intent = Intent(supportActivity, MyDeviceActivity::class.java).apply {
                        // Passes the inverse of isConnectFromSavedDevice: a fresh connection
                        // (false) sends true, and a saved-device reconnection (true) sends false.
                        putExtra("arg1", !isConnectFromSavedDevice)
                    }
                    startActivity(intent)
                }
            }
        }

    }

    private var countDownJob: Job? = null

    /**
     * Checks the device record, then hands it to the BLE service. If the record or its MAC is
     * missing, it shows an error toast and finishes the host activity instead of connecting.
     */
    internal fun connect() {
        LogKit.d(javaClass.simpleName, "$deviceInfo")
        val deviceInfo = deviceInfo
        if (deviceInfo == null || deviceInfo.mac.isNullOrEmpty()) {
            showErrorToast("缺少设备mac地址")
            requireActivity().finish()
            return
        }
        lifecycleScope.runTask {
            BaseService.liveConnectingDeviceState.postValue(-1)
            CwRingSeriesBleService.connectDeviceService(deviceInfo)
        }
    }


    /**
     * Re-enables the agree button so a new attempt can be made. It then unbinds the device in a
     * task that opens an operating dialog and closes it in onFinally.
     */
    private fun disconnectDevice() {
        requireView().findViewById<TextView>(R.id.agreeToConnect).isEnabled = true
        runTask(onError = null, onStart = {
            showProgressDialog(R.string.operating)
        }, block = {
            unbindASeries()
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_connecting
    }

}
