/*
 * Connects to the device passed in the arguments and follows the connection on screen. Tapping
 * agree goes through a permission guide, then checkBluetooth, then connect, which hands the device
 * to GSeriesBleService. The service reports progress through
 * BaseService.liveConnectingDeviceState, and bindEvent's observer reacts to each state. It changes
 * the text of the shared progressDialog, starts or cancels countDownJob, opens the password or
 * failure fragment, and in the end opens MyDeviceActivity. progressDialog and countDownJob are
 * shared by these callbacks, so the dialog text shows whichever wrote last.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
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
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.then
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class GSeriesConnectingFragment : CommonFragment() {

    /**
     * Built on first use and then reused, so it needs the fragment to be attached to
     * supportActivity at that time. The fragment itself listens for dismissals.
     */
    private val progressDialog: Dialog by lazy {
        val view = View.inflate(
            supportActivity, R.layout.dialog_loading_progress_with_action, null
        )
        val dialog = Dialog(supportActivity, R.style.LoadingDialogTheme).apply {
            setContentView(view)
            setCanceledOnTouchOutside(true)
            setOnDismissListener(this@GSeriesConnectingFragment)
        }
        val window: Window? = dialog.window
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        // The dialog's action button dismisses the dialog and also tears down the connection
        // through disconnectDevice.
        view.findViewById<TextView>(R.id.actionProgress).setOnClickListener {
            dialog.dismiss()
            disconnectDevice()
        }
        dialog
    }

    /**
     * Reads the key written by build. If it is missing, deviceInfo is null and connect returns
     * without doing anything.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }

    /**
     * This falls back to false when there are no arguments or no "arg2" key.
     */
    private val isConnectFromSavedDevice: Boolean by lazy {
        arguments?.getBoolean("arg2", false) ?: false
    }

    override fun setProgressDialogText(content: String) {
        progressDialog.findViewById<TextView>(R.id.progressText)?.text = content
    }

    override fun showProgressDialog(stringId: Int, cancelable: Boolean) {
        showProgressDialog(ResKit.strRes(requireContext(), stringId), cancelable)
    }

    /**
     * Any exception from show is only printed, so a failed show leaves no dialog and the caller
     * gets no error.
     */
    override fun showProgressDialog(message: String, cancelable: Boolean) {
        try {
            progressDialog.setCancelable(cancelable)
            progressDialog.show()
            progressDialog.findViewById<TextView>(R.id.progressText)?.text = message
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.agreeToConnect).setOnClickListener {
            // The three callbacks lead to agreeToConnectDevice, to finishing the activity, or to
            // agreeToConnectDeviceForS. Both connect functions have the same body.
            showPermissionGuide(R.string.bluetooth_permission_hint, mutableListOf("android.permission.BLUETOOTH_CONNECT"), {
                agreeToConnectDevice()
            }, {
                supportActivity.finish()
            }) { _, _ ->
                agreeToConnectDeviceForS()
            }
        }
        requireView().findViewById<TextView>(R.id.cancelConnect).setOnClickListener {
            disconnectDevice()
            supportActivity.onBackPressed()
        }
        // The observer is bound to the fragment's lifecycle. Values posted while it is inactive
        // arrive as the latest one only.
        BaseService.liveConnectingDeviceState.observe(this) {
            when (it) {
                BaseService.CONNECT_STATE_CONNECTING -> {
                    showProgressDialog(R.string.connecting)
                    // The countdown writes a new dialog text every second until a later state
                    // cancels it.
                    startConnectingCountDown()
                }
                BaseService.CONNECT_STATE_CONNECT_FAIL -> {
                    // Cancelling first stops the countdown from writing over the failure handling.
                    countDownJob.safeCancel()
                    dismissProgressDialog()
                    showErrorToast(R.string.connect_failed)
                    start(ConnectFailFragment())
                    // Resetting to DISCONNECT keeps the fail branch from running again when
                    // LiveData delivers its last value to a later observer.
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                }
                BaseService.CONNECT_STATE_CONNECT_SUCCESS -> {
                    countDownJob.safeCancel()
                    // Once connected, the countdown is stopped so its seconds no longer replace
                    // the status text.
                    setProgressDialogText(forString(R.string.checking_password))
                }
                BaseService.CONNECT_STATE_AUTH_FAIL -> {
                    dismissProgressDialog()
                    // The password screen is opened for a result under request code 112.
                    startForResult(GSeriesInputPasswordFragment(), 112)
                }
                BaseService.CONNECT_STATE_AUTH_SUCCESS -> {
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
                    val intent = Intent(supportActivity, MyDeviceActivity::class.java)
                    // The extra is the inverse of isConnectFromSavedDevice, so true means the
                    // device did not come from the saved list.
                    intent.putExtra("arg1", !isConnectFromSavedDevice)
                    startActivity(intent)
                }
            }
        }
    }

    fun agreeToConnectDevice() {
        val activity = supportActivity as? CommonActivity ?: return
        // When checkBluetooth returns false, the connect happens, if it happens at all, from
        // turnOnBleResult.
        if (checkBluetooth(activity, turnOnBleResult)) {
            connect()
        }
    }

    fun agreeToConnectDeviceForS() {
        val activity = supportActivity as? CommonActivity ?: return
        if (checkBluetooth(activity, turnOnBleResult)) {
            connect()
        }
    }

    private fun connect() {
        val deviceInfo = deviceInfo ?: return
        val mac = deviceInfo.mac
        val name = deviceInfo.name
        val authKey = deviceInfo.password
        // mac, name and password must all be non-empty. Otherwise the call does nothing and shows
        // no message.
        if (mac.isNullOrEmpty() || name.isNullOrEmpty() || authKey.isNullOrEmpty()) return
        // No branch of the observer's when matches -1, so this clears the previous state without
        // any screen reaction before the service posts new states.
        BaseService.liveConnectingDeviceState.postValue(-1)
        GSeriesBleService.connectDeviceService(deviceInfo, isConnectFromSavedDevice)
    }

    fun onDenyGrantLocationPermission() {
        ToastKit.show(R.string.lack_of_location_permission)
    }

    fun onShowRationale() {
        newAlertDialog(R.string.need_location_permission, { IntentKit.toAppSettingPage(supportActivity) })
    }

    /**
     * The first action opens the app settings page. The second finishes the activity.
     */
    fun onShowBluetoothRationale() {
        newAlertDialog(R.string.need_bluetooth_permission, { IntentKit.toAppSettingPage(supportActivity) }, {
            supportActivity.finish()
        })
    }

    fun onDenyGrantBluetoothPermission() {
        ToastKit.show(R.string.lack_of_bluetooth_permission)
        supportActivity.finish()
    }

    override fun setViewLayout(): Int = R.layout.fragment_connecting

    private fun startConnectingCountDown() {
        // after a short wait, show the remaining connect time once per second
        countDownJob = lifecycleScope.runTask {
            // After 3 s, i runs from 0 to 120, so the text goes from "120s" down to "0s" in 121
            // steps one second apart, about 124 s in all.
            delay(3000)
            val bleConnectTime = 120
            for (i in 0..bleConnectTime) {
                setProgressDialogText("${bleConnectTime - i}s")
                delay(1000)
            }
        }
    }

    private fun disconnectDevice() {
        // The agree button is re-enabled so the user can try again after a disconnect.
        requireView().findViewById<TextView>(R.id.agreeToConnect).isEnabled = true
        GSeriesBleService.disconnectDeviceService()
    }

    override fun dismissProgressDialog() {
        progressDialog.apply {
            // Only IllegalStateException is caught and printed. Other exceptions reach the caller.
            try {
                val hasDialog = isShowing
                dismiss()
                hasDialog.then(Unit)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set by startConnectingCountDown and cancelled through safeCancel when the connection
     * succeeds or fails.
     */
    var countDownJob: Job? = null

    companion object {

        /**
         * The keys "arg1" and "arg2" must match the ones read by the deviceInfo and
         * isConnectFromSavedDevice delegates.
         */
        fun build(device: PlatformSupportDevice, isSavedDevice: Boolean): GSeriesConnectingFragment {
            return GSeriesConnectingFragment().apply {
                val args = arrayOf("arg1" to device, "arg2" to isSavedDevice)
                arguments = bundleOf(*args)
            }
        }
    }

    /**
     * The launcher is registered during field initialisation, because the Activity Result API
     * requires registration before the fragment is started. RESULT_OK retries connect, and any
     * other result only shows a toast.
     */
    private val turnOnBleResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            connect()
        } else {
            ToastKit.show(R.string.unable_to_connect_without_bt)
        }
    }

}
