/*
 * Runs the confirm-and-connect screen for a YZ-series Bluetooth device. When the user agrees,
 * permissions and Bluetooth are checked, then YzBleService is asked to connect to the device
 * passed in the arguments. Progress arrives through the shared
 * BaseService.liveConnectingDeviceState, and the observer turns each value into progress-dialog
 * text, toasts, a countdown, a move to ConnectFailFragment or, on completion, MyDeviceActivity.
 * The countdown job starts on the connecting state and is cancelled on connect success or failure.
 * Cancelling runs an unbind task and goes back.
 */
package com.zenvolix.xintai.module.connect.yz

import android.Manifest
import android.annotation.SuppressLint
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
import com.zenvolix.xintai.module.connect.unbindYzSeries
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.checkBluetooth
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.tools.showPermissionGuide
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@SuppressLint("MissingPermission")
class YzSeriesConnectingFragment : CommonFragment() {

    /**
     * Read once on first use; null when arguments or "arg1" are missing, and connect then does
     * nothing.
     */
    private val deviceInfo by lazy {
        arguments?.getParcelable<PlatformSupportDevice>("arg1")
    }
    /**
     * Defaults to false when the fragment has no arguments.
     */
    private val isConnectFromSavedDevice: Boolean by lazy {
        arguments?.getBoolean("arg2") ?: false
    }
    private var countDownJob: Job? = null

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.agreeToConnect).setOnClickListener {
            agreeToConnectDevice()
        }
        requireView().findViewById<TextView>(R.id.cancelConnect).setOnClickListener {
            disconnectDevice()
            supportActivity.onBackPressed()
        }
        // The observer is tied to this fragment's lifecycle, and it gets the current shared value
        // again when it becomes active.
        BaseService.liveConnectingDeviceState.observe(this) {
            when (it) {
                BaseService.CONNECT_STATE_CONNECTING -> {// connecting
                    showProgressDialog(R.string.connecting)
                    startConnectingCountDown()
                }

                BaseService.CONNECT_STATE_SYNC_SUCCESS -> {// updating device settings
                    setProgressDialogText(forString(R.string.updating_device_settings))
                }

                BaseService.CONNECT_STATE_CONNECT_SUCCESS -> {// syncing personal info
                    countDownJob.safeCancel()
                    setProgressDialogText(forString(R.string.syncing_personal_info))
                }

                BaseService.CONNECT_STATE_SYNC_FAIL -> {//同步用户信息失败
                    ToastKit.show(R.string.sync_personal_info_failed)
                    dismissProgressDialog()
                }

                BaseService.CONNECT_STATE_CONNECT_FAIL -> {// connection failed
                    countDownJob.safeCancel()
                    dismissProgressDialog()
                    showErrorToast(R.string.connect_failed)
                    start(ConnectFailFragment())
                    // Resets the shared state to a value with no branch here, so the failure is
                    // not delivered again to a later observer.
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                }

                BaseService.CONNECT_STATE_AUTH_FAIL -> {// device serial number not found
                    dismissProgressDialog()
                    showErrorToast(R.string.device_sn_not_exist_storage)
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                }

                BaseService.CONNECT_STATE_COMPLETE -> {//连接成功
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    supportActivity.finish()
                    dismissProgressDialog()
                    startActivity(Intent(supportActivity, MyDeviceActivity::class.java).apply {
                        // MyDeviceActivity receives true only when this connection did not start
                        // from a saved device.
                        putExtra("arg1", !isConnectFromSavedDevice)
                    })
                }
            }
        }
    }

    /**
     * Registered as a field so that registration happens before the fragment starts, which the
     * Activity Result API requires.
     */
    private val turnOnBleResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {//用户开启了蓝牙
            connect()
        } else {
            ToastKit.show(R.string.unable_to_connect_without_bt)
        }
    }

    @SuppressLint("InlinedApi")
    private fun agreeToConnectDevice() {
        val permissionList = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        // The first callback checks Bluetooth before connecting; the other two both finish the
        // host activity.
        showPermissionGuide(R.string.bluetooth_permission_hint, permissionList, {
            val activity = supportActivity as? CommonActivity ?: return@showPermissionGuide
            // A true result means Bluetooth is usable, so the connection starts at once. The check
            // is given turnOnBleResult, whose callback connects on RESULT_OK.
            if (activity.checkBluetooth(turnOnBleResult)) {
                connect()
            }
        }, {
            supportActivity.finish()
        }, { _, _ ->
            supportActivity.finish()
        })
    }

    private fun connect() {
        deviceInfo?.let {
            // The connection starts only when both the mac and the name are non-empty; otherwise
            // it stops here without any message.
            if (!it.mac.isNullOrEmpty() && !it.name.isNullOrEmpty()) {
                // -1 matches no branch in the observer, so it only replaces the previous shared
                // state before the new attempt.
                BaseService.liveConnectingDeviceState.postValue(-1)
                YzBleService.connectDevice(it)
            }
        }
    }

    private fun startConnectingCountDown() {
        // wait 2 s, then show a 30 s countdown in the progress dialog
        countDownJob = lifecycleScope.runTask {
            // Timing example: 2 s of delay, then 31 ticks from 30 down to 0 at 1 s each, about 33
            // s in total unless the job is cancelled.
            delay(2000)
            for (i in 30 downTo 0) {
                setProgressDialogText("${i}s")
                delay(1000)
            }
        }
    }

    private fun disconnectDevice() {
        // Enables the agree button again before the unbind task starts.
        requireView().findViewById<TextView>(R.id.agreeToConnect).isEnabled = true
        runTask(this, {
            unbindYzSeries()
        }, {
        }, {
            // The third and fourth callbacks show and dismiss the operating dialog around
            // unbindYzSeries.
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    override fun setViewLayout(): Int = R.layout.fragment_connecting
}
