/*
 * Shows and saves a device's temperature settings: whether temperature upload is on, how often it
 * uploads and the high and low alert thresholds. initialize fills the views from stored device
 * settings and the fragment arguments. bindEvent wires the rulers, toggle, reset and save buttons.
 * On save, the fragment sends two device commands, then posts the thresholds to the server, and
 * only then returns RESULT_OK and closes. The interval is stored in seconds in wdstart but shown
 * and edited in minutes.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class IW36SeriesUploadTempSettingFragment : CommonFragment() {

    /**
     * The 37.2 fallback applies when there are no arguments or "arg1" is absent or null.
     */
    private val maxAlertTemp by lazy {
        arguments?.getDouble("arg1", 37.2) ?: 37.2
    }

    /**
     * The 32.0 fallback likewise applies when there are no arguments or "arg2" is absent or null.
     */
    private val minAlertTemp by lazy {
        arguments?.getDouble("arg2", 32.0) ?: 32.0
    }

    /**
     * A null or empty value means the user's own device. Any other value selects the family device
     * settings and is sent as the uid on save.
     */
    internal val familyUserId by lazy {
        arguments?.getString("arg3")
    }


    override fun initialize() {
        setAppBarTitle(R.string.temperature_menu)
        // The same null-or-empty test on familyUserId picks the settings source again when saving,
        // so both paths read and write the same object.
        val uploadInterval: Int? = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.wdstart
        } else {
            DeviceConfigMMKV.familyIW36Settings?.wdstart
        }
        // wdstart is in seconds. Null, zero or anything under 600 shows "10". Otherwise it is
        // divided down to whole minutes, so 1800 shows "30" and 650 shows "10".
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (uploadInterval.isNullOrZero()) "10" else if (uploadInterval!! >= 600) "${uploadInterval / 60}" else "10"
        // 开关、开启体温设置
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !uploadInterval.isNullOrZero()
        // This runs after the toggle is set, so the interval row's enabled state matches the
        // stored value on first display.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        requireView().findViewById<TextView>(R.id.highAlertValue).text = "$maxAlertTemp"
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = "$minAlertTemp"

        // The initial position comes from the threshold arguments, so a value outside the given
        // bounds reaches the ruler as passed.
        requireView().findViewById<RulerView>(R.id.highValueRulerView)
            .setValue(34f, 45f, maxAlertTemp.toFloat(), 0.1f, 10)

        requireView().findViewById<RulerView>(R.id.lowValueRulerView)
            .setValue(28f, 38f, minAlertTemp.toFloat(), 0.1f, 10)
    }


    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // 体温开关
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The current interval text is parsed with toFloat as the dialog's starting value, so
            // that TextView must always hold a plain number. The callback truncates the chosen
            // value to an Int before showing it.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                10f,
                480f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString()
                    .toFloat(),
                10f,
                6,
                true
            ) { v ->
                requireView().findViewById<TextView>(R.id.intervalTime).text = v.toInt().toString()
            }
        }

        // Each ruler keeps its label text in step with its value, shown as the raw float.
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener { v ->
            requireView().findViewById<TextView>(R.id.highAlertValue).text = "$v"
        }

        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener { v ->
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = "$v"
        }
        requireView().findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()


        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // These are the same defaults used when the arguments carry no thresholds.
            requireView().findViewById<RulerView>(R.id.highValueRulerView).value = 37.2f
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).value = 32.0f
        }


        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // With no logged-in user, the click does nothing and shows no feedback.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            val isFamilyDevice = !familyUserId.isNullOrEmpty()
            // The text is parsed here, outside the task, so a non-numeric value fails before any
            // progress dialog is shown.
            val time = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            runTask({
                // The host activity must be IW36SeriesDeviceSettingActivity, or this cast throws.
                // A null alertConfig skips the alert command entirely.
                val iw36AlertSettings = (supportActivity as IW36SeriesDeviceSettingActivity).alertConfig
                // The switch state is written as 1 for on and 0 for off.
                iw36AlertSettings?.twSwitch = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) 1 else 0
                iw36AlertSettings?.twMax = requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue.toDouble()
                iw36AlertSettings?.twMin = requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue.toDouble()
                iw36AlertSettings?.run {
                    toIW36AlertConfigCommand()?.let { IW36SeriesNetWorkService.postCommand(isFamilyDevice, it) }
                }

                val iw36Config = if (isFamilyDevice) DeviceConfigMMKV.familyIW36Settings else DeviceConfigMMKV.iw36Settings
                // Minutes are converted back to seconds, so 30 becomes 1800. Off stores 0, which
                // initialize reads back as the toggle being off.
                iw36Config?.wdstart = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) time * 60 else 0
                iw36Config?.run {
                    toIW36UploadConfigCommand()?.let { IW36SeriesNetWorkService.postCommand(isFamilyDevice, it) }
                }


                // Only the two thresholds go to the server. createUserUid is always the logged-in
                // user, while uid is the family user for family devices.
                postRequest(
                    "/user/config/update",
                    hashMapOf<String, Any?>(
                        "createUserUid" to user.uid,
                        "uid" to if (isFamilyDevice) familyUserId else user.uid,
                        "twMax" to requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue.toDouble(),
                        "twMin" to requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue.toDouble()
                    ),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
                // These steps run only after await returns, so the result, the toast and closing
                // the fragment all follow the server call.
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, {
                // 点击保存设置弹出loading弹窗
                showProgressDialog(R.string.operating)
            }, {
                //接口请求完成关闭dialog
                dismissProgressDialog()
            })
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            // This uses the same four-argument runTask pattern as save, with separate objects in
            // place of lambdas, each given this fragment.
            runTask(
                IW36SeriesUploadTempSettingFragmentBindEventClosure8x1(this),
                null,
                IW36SeriesUploadTempSettingFragmentBindEventClosure8x2(this),
                IW36SeriesUploadTempSettingFragmentBindEventClosure8x3(this)
            )
        }
    }

    /**
     * Only the interval row is dimmed to half alpha and disabled. The threshold rulers stay usable
     * whatever the toggle state.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_temperature
    }
}
