/*
 * Runs the screen where the user agrees to connect a device. It checks Bluetooth permission and
 * that Bluetooth is on, then hands the device to SSeriesBleService. It follows
 * BaseService.liveConnectingDeviceState to update a progress dialog and countdown, and it opens
 * the device page on completion or the fail screen on failure. The countdown job is kept so the
 * failure branch can stop it.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.ConnectFailFragment
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.checkBluetooth
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.tools.showPermissionGuide
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SSeriesConnectingFragment : CommonFragment() {
    /**
     * Read lazily, so arguments are only read on first use after the fragment is created. If
     * "arg1" is missing this is null and connect does nothing.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment starts. RESULT_OK means the user enabled Bluetooth, so the connection is
     * retried here.
     */
    private val turnOnBleResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            connect()
        } else {
            ToastKit.show(R.string.unable_to_connect_without_bt)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_connecting
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // Only the first callback continues to agreeToConnectDevice; the other two both close the
        // hosting activity.
        requireView().findViewById<TextView>(R.id.agreeToConnect).setOnClickListener {
            showPermissionGuide(R.string.bluetooth_permission_hint, mutableListOf(
                Manifest.permission.BLUETOOTH_CONNECT
            ),
                {

                    agreeToConnectDevice()
                },
                {
                    supportActivity.finish()
                }) { _, _ ->
                supportActivity.finish()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            }

        }
        // The device is disconnected before leaving, so the service does not keep connecting after
        // the screen is gone.
        requireView().findViewById<TextView>(R.id.cancelConnect).setOnClickListener {
            disconnectDevice()
            supportActivity.onBackPressed()
        }

        // Observed with the fragment as lifecycle owner, so states are only delivered while it is
        // active and the observer is removed when it is destroyed.
        BaseService.liveConnectingDeviceState
            .observe(this) {
                when (it) {
                    BaseService.CONNECT_STATE_CONNECTING -> {
                        showProgressDialog(R.string.connecting)
                        startConnectingCountDown()
                    }
                    BaseService.CONNECT_STATE_CONNECT_SUCCESS -> {
                        setProgressDialogText(forString(R.string.syncing_personal_info))
                    }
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
                        startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                    }
                    // The countdown is cancelled first so it stops writing into the dismissed
                    // dialog. Posting the disconnect state replaces the sticky failure value, so a
                    // later observer does not replay this branch.
                    BaseService.CONNECT_STATE_CONNECT_FAIL -> {
                        countDownJob.safeCancel()
                        dismissProgressDialog()
                        showErrorToast(R.string.connect_failed)
                        start(ConnectFailFragment())
                        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                    }
                }
            }
    }

    fun agreeToConnectDevice() {
        (supportActivity as? CommonActivity)?.let {
            // When checkBluetooth returns false, connecting is left to the turnOnBleResult
            // callback it was given.
            if (checkBluetooth(it, turnOnBleResult)) {
                connect()
            } else {
                return@let
            }
        } ?: return
    }

    fun agreeToConnectDeviceForS() {
        (supportActivity as? CommonActivity)?.let {
            if (checkBluetooth(it, turnOnBleResult)) {
                connect()
            } else {
                return@let
            }
        } ?: return
    }

    private fun connect() {
        deviceInfo?.let {
            val mac = it.mac
            // Both mac and name must be non-empty; otherwise the method returns silently with no
            // message.
            if (mac.isNullOrEmpty()) return@let
            val deviceName = it.name
            if (deviceName.isNullOrEmpty()) return@let
            // -1 is posted to replace the previous state before the service starts a new
            // connection.
            BaseService.liveConnectingDeviceState.postValue(-1)
            SSeriesBleService.connectDeviceService(it)
        } ?: return
    }

    /**
     * 不同意授予位置权限；
     */
    fun onDenyGrantLocationPermission() {
        ToastKit.show(R.string.lack_of_location_permission)
    }


    /**
     * The single action opens the app settings page, where the location permission can be granted
     * by hand.
     */
    fun onShowRationale() {
        newAlertDialog(R.string.need_location_permission,
            { IntentKit.toAppSettingPage(supportActivity) })
    }


    fun onShowBluetoothRationale() {
        newAlertDialog(R.string.need_bluetooth_permission,
            { IntentKit.toAppSettingPage(supportActivity) },
            { supportActivity.finish() })
    }

    /**
     * 不同意授予BLE；
     */
    fun onDenyGrantBluetoothPermission() {
        // Without the permission no connection is possible, so the activity is closed after the
        // message.
        ToastKit.show(R.string.lack_of_bluetooth_permission)
        supportActivity.finish()
    }

    private var countDownJob: Job? = null
    private fun startConnectingCountDown() {
        // The dialog first waits 3 s, then counts 120s, 119s … 0s, for 121 updates one second
        // apart, about 124 s in all. It only changes the text and does not end the connection
        // attempt itself.
        countDownJob = lifecycleScope.runTask {
            delay(3000)
            repeat(121) {
                setProgressDialogText((120 - it).toString() + "s")
                delay(1000)
            }
        }
    }

    private fun disconnectDevice() {
        //重置按钮
        requireView().findViewById<TextView>(R.id.agreeToConnect).isEnabled = true
        SSeriesBleService.disconnectDeviceService()
    }
}
