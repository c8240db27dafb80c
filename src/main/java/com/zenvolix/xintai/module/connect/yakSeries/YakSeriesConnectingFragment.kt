/*
 * Confirms and runs a connection to one device, then follows its progress until it succeeds or
 * fails. The flow is: the agree button, then a Bluetooth check, then connect(), which starts
 * YakSeriesBleService. A lifecycle-bound observer on BaseService.liveConnectingDeviceState then
 * drives a custom progress dialog, a countdown job and the navigation that follows. countDownJob
 * and the lazily built progressDialog are shared by the observer, the dialog's cancel action and
 * the dialog overrides. Arguments must be supplied through build(), because the lazy readers
 * depend on its bundle keys.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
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
import com.zenvolix.xintai.tools.bleScanWithPermission
import com.zenvolix.xintai.tools.checkBluetooth
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.then
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class YakSeriesConnectingFragment: CommonFragment() {

    /**
     * 连接设备信息
     * */
    private val deviceInfo : PlatformSupportDevice? by lazy { arguments?.getParcelable("arg1") }

    /**
     * 是否连接的是历史设备
     * */
    private val isConnectFromSavedDevice by lazy { arguments?.getBoolean("arg2", false)?: false }


    /**
     * 开启蓝牙结果处理
     * */
    private val turnOnBleResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The launcher is registered in a field initializer so registration happens before the
        // fragment starts, which the Activity Result API requires; RESULT_OK re-enters the same
        // connect() path as an already-enabled adapter.
        if (it.resultCode == RESULT_OK) {
            /* 用户同意打开蓝牙权限 */
            connect()
        }else {
            /* 用户拒绝打开蓝牙权限 */
            ToastKit.show(R.string.unable_to_connect_without_bt)
        }
    }

    /**倒计时任务*/
    private var countDownJob: Job? = null

    /**
     * progress dialog (复写CommonFragment中的progressDialog实现)
     * */
    private val progressDialog by lazy {
            val dialogView = View.inflate(supportActivity, R.layout.dialog_loading_progress_with_action, null)
            val dialog = Dialog(supportActivity, R.style.LoadingDialogTheme)
            dialog.setContentView(dialogView)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnDismissListener(this)
            val dialogWindow = dialog.window
            val lp = dialogWindow?.attributes
            lp?.gravity = Gravity.CENTER
            dialog.window?.attributes = lp
            val actionProgress = dialogView.findViewById<TextView>(R.id.actionProgress)
            // The in-dialog cancel action dismisses the dialog, stops any running countdown and
            // tears down the service connection, so none of them keeps running after the user
            // gives up.
            actionProgress.setOnClickListener {
                dialog.dismiss()
                countDownJob.safeCancel()
                YakSeriesBleService.disconnectDeviceService()
            }
            dialog
        }

    /**
     * 绑定事件
     * */

    override fun bindEvent() {
        /** 退出页面*/
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        /** 同意连接此设备*/
        requireView().findViewById<TextView>(R.id.agreeToConnect).setOnClickListener {
            bleScanWithPermission { agreeToConnectDevice() }
        }

        /** 取消连接*/
        requireView().findViewById<TextView>(R.id.cancelConnect).setOnClickListener {
            disconnectDevice()
            supportActivity.onBackPressed()
        }

        /** 监听设备连接状态*/
        BaseService.liveConnectingDeviceState.observe(this){
            // Because the observer is bound to this fragment's lifecycle, updates stop when it is
            // destroyed, and LiveData re-delivers the latest state when it becomes active again.
            when(it) {
                /** 连接中*/
                BaseService.CONNECT_STATE_CONNECTING -> {
                    showProgressDialog(R.string.connecting)
                    startConnectingCountDown()
                }
                /** 连接失败*/
                BaseService.CONNECT_STATE_CONNECT_FAIL -> {
                    // Cancel the countdown and dismiss the dialog first, then open
                    // ConnectFailFragment.
                    countDownJob.safeCancel()
                    dismissProgressDialog()
                    showErrorToast(R.string.connect_failed)
                    start(ConnectFailFragment())
                    // Resetting the state to DISCONNECT keeps LiveData from replaying the fail
                    // state (and opening ConnectFailFragment again) when this observer becomes
                    // active again.
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
                }
                /** 同步个人信息*/
                BaseService.CONNECT_STATE_AUTH_SUCCESS -> {
                    setProgressDialogText(forString(R.string.syncing_personal_info))
                }
                /** 设置设备设置*/
                BaseService.CONNECT_STATE_SYNC_SUCCESS -> {
                    setProgressDialogText(forString(R.string.updating_device_settings))
                }
                /** 连接成功*/
                BaseService.CONNECT_STATE_COMPLETE -> {
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    supportActivity.finish()
                    dismissProgressDialog()
                    val intent = Intent(supportActivity, MyDeviceActivity::class.java)
                    // The flag is inverted, so MyDeviceActivity receives true only for a device
                    // that was not connected from the saved list.
                    intent.putExtra("arg1", !isConnectFromSavedDevice)
                    startActivity(intent)
                }
                /** 验证密码*/
                BaseService.CONNECT_STATE_CONNECT_SUCCESS -> {
                    // The countdown covers only the link-establishing phase; once connected, the
                    // password, sync and settings steps show text only.
                    countDownJob.safeCancel()
                    setProgressDialogText(forString(R.string.checking_password))
                }
                /** 连接失败 ： 同步个人信息失败*/
                BaseService.CONNECT_STATE_SYNC_FAIL -> {
                    ToastKit.show(R.string.sync_personal_info_failed)
                    dismissProgressDialog()
                }
            }
        }
    }

    /** 连接设备流程, 此时还未与设备建立连接*/
    internal fun agreeToConnectDevice() {
        // If the host is not a CommonActivity, nothing happens and no message is shown. Only a
        // true result from checkBluetooth connects here. Otherwise the launcher is passed so the
        // enable-Bluetooth outcome is handled by turnOnBleResult.
        val activity = supportActivity as? CommonActivity ?: return
        if (activity.checkBluetooth(turnOnBleResult)) {
            /** 如果已经是蓝牙状态是正常的，直接进行连接操作 */
            connect()
        }
    }

    /**
     * 校验设备信息后开启连接操作
     * */
    private fun connect() {
        // Missing arguments, or a missing or empty mac or name, abort silently without posting any
        // state.
        val deviceInfo = this.deviceInfo ?: return

        if (deviceInfo.mac.isNullOrEmpty() || deviceInfo.name.isNullOrEmpty()) {
            return
        }
        /* 设备连接中状态 */
        BaseService.liveConnectingDeviceState.postValue(-1)

        YakSeriesBleService.connectDeviceService(
            deviceInfo,
            isConnectFromSavedDevice,
        )
    }

    /** 开始连接设备倒计时*/
    private fun startConnectingCountDown() {
        // The loop waits 3 s, then runs over 0..120 inclusive, which is 121 ticks at 1 s each. The
        // text runs from "120s" down to "0s", roughly 124 s in all, and nothing else happens when
        // it ends.
        countDownJob = lifecycleScope.runTask {
            delay(3000)
            var remainTime = 120
            (0..remainTime).forEach {
                setProgressDialogText("${remainTime}s")
                delay(1000)
                remainTime--
            }
        }
    }

    private fun disconnectDevice() {
        // Re-enables the agree button so the user can try the connection again after
        // disconnecting.
        requireView().findViewById<TextView>(R.id.agreeToConnect).setEnabled(true)
        YakSeriesBleService.disconnectDeviceService()
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_connecting
    }

    override fun setProgressDialogText(content: String) {
        // Touching progressDialog here creates the lazy dialog if needed but does not show it; the
        // text stays until the dialog is shown.
        progressDialog.findViewById<TextView>(R.id.progressText)?.text = content
    }

    override fun showProgressDialog(stringId: Int, cancelable: Boolean) {
        // A zero resource id is ignored, so no dialog is shown.
        if (stringId != 0) showProgressDialog(ResKit.strRes(requireContext(), stringId), cancelable)
    }

    override fun showProgressDialog(message: String, cancelable: Boolean) {
        // Any exception from show() or the text update is printed and swallowed, so a failure to
        // show the dialog never crashes the observer.
        try {
            progressDialog.setCancelable(cancelable)
            progressDialog.show()
            progressDialog.findViewById<TextView>(R.id.progressText)?.text = message
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun dismissProgressDialog(): Unit? {
        return try {
            // isShowing is read before dismiss() so the result reflects whether the dialog was
            // visible beforehand; an IllegalStateException is printed and Unit is returned.
            val showing = progressDialog.isShowing
            progressDialog.dismiss()
            showing.then(Unit)
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
            Unit
        }
    }

    companion object {
        /**
         * The keys "arg1" and "arg2" must match those read by deviceInfo and
         * isConnectFromSavedDevice, otherwise connect() returns early and the flag falls back to
         * false.
         */
        fun build(device: PlatformSupportDevice, fromSavedDevice: Boolean): YakSeriesConnectingFragment {
            return YakSeriesConnectingFragment().apply {
                arguments = bundleOf("arg1" to device, "arg2" to fromSavedDevice)
            }
        }
    }
}
