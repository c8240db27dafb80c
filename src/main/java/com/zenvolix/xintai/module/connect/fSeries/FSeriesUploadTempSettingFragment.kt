/*
 * Lets the user set how often temperature is uploaded and the high and low alert thresholds,
 * either for their own device or, when a family user id is passed, for that family member's
 * device. initialize fills the views from the fragment arguments and the stored interval, and
 * bindEvent wires the controls. Saving first sends the upload interval through
 * FSeriesNetworkService and then posts the thresholds to the config endpoint. Only after both
 * succeed does it set an OK result and pop the fragment.
 */
package com.zenvolix.xintai.module.connect.fSeries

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
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import rxhttp.wrapper.cahce.CacheMode

class FSeriesUploadTempSettingFragment : CommonFragment() {

    /**
     * Bundle.getDouble returns 0.0 when the key is absent, so the 37.2 fallback applies only when
     * there is no arguments bundle at all.
     */
    private val maxAlertTemp by lazy {
        arguments?.getDouble("arg1") ?: 37.2
    }

    private val minAlertTemp by lazy {
        arguments?.getDouble("arg2") ?: 32.0
    }

    internal val familyUserId by lazy {
        arguments?.getString("arg3")
    }

    private val familyDeviceAlias by lazy {
        arguments?.getString("arg4")
    }

    override fun initialize() {
        setAppBarTitle(R.string.temperature_menu)
        // A non-empty familyUserId selects the family device's stored settings instead of the
        // user's own.
        val value: Int? = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.fSettings?.wdstart
        } else {
            DeviceConfigMMKV.familyFSettings?.wdstart
        }
        // The stored value is in seconds and is shown in whole minutes: 300 gives "5", while 30, 0
        // or null all give "1", so the interval text is always a positive integer.
        view!!.findViewById<TextView>(R.id.intervalTime).text =
            if (value.isNullOrZero()) "1" else (value!!.let { if (it >=60) it/60 else 1 }.toString())
        // A zero or missing interval means timed upload is off.
        view!!.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !value.isNullOrZero()
        setEnable(view!!.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        view!!.findViewById<TextView>(R.id.highAlertValue).text = "$maxAlertTemp"
        view!!.findViewById<TextView>(R.id.lowAlertValue).text = "$minAlertTemp"
        // The high ruler spans 34–45 and the low ruler 28–38, both in 0.1 steps.
        view!!.findViewById<RulerView>(R.id.highValueRulerView).setValue(34f, 45f, maxAlertTemp.toFloat(), 0.1f, 10)
        view!!.findViewById<RulerView>(R.id.lowValueRulerView).setValue(28f, 38f, minAlertTemp.toFloat(), 0.1f, 10)
        view!!.findViewById<TextView>(R.id.measureNow).gone()
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).run {
            setOnClickListener {
                supportActivity.onBackPressed()
            }
        }
        view!!.findViewById<SwitchMaterial>(R.id.functionToggle).run {
            setOnClickListener {
                // Each click re-reads the switch state, so the interval row is enabled or dimmed
                // to match.
                setEnable(view!!.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
            }
        }
        view!!.findViewById<LinearLayout>(R.id.remindIntervalLayout).run {
            setOnClickListener {
                // The interval dialog allows 1–480 minutes and starts at the value currently
                // shown.
                RulerDialogFragment.show(
                    parentFragmentManager,
                    forString(R.string.choose_interval_time),
                    forString(R.string.minute),
                    1f, 480f,
                    view!!.findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                    1f, 10, true
                ) {
                    // The picked value is truncated to an Int, which keeps the text parseable by
                    // toInt at save time.
                    view!!.findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
                }
            }
        }
        view!!.findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            view!!.findViewById<TextView>(R.id.highAlertValue).text = "$it"
        }
        view!!.findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener {
            view!!.findViewById<TextView>(R.id.lowAlertValue).text = "$it"
        }
        view!!.findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        view!!.findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()
        view!!.findViewById<TextView>(R.id.reset).run {
            setOnClickListener {
                // These reset values equal the fallbacks used by maxAlertTemp and minAlertTemp.
                view!!.findViewById<RulerView>(R.id.highValueRulerView).setValue(37.2f)
                view!!.findViewById<RulerView>(R.id.lowValueRulerView).setValue(32f)
            }
        }
        view!!.findViewById<TextView>(R.id.saveSetting).run {
            setOnClickListener {
                // Without a logged-in user the click does nothing.
                val user = UserConfigMMKV.user ?: return@setOnClickListener
                val isFamilyDevice = familyUserId.isNullOrEmpty().not()
                val interval = view!!.findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
                runTask(this@FSeriesUploadTempSettingFragment, {
                    // 设置温度定时上报
                    val value = if (view!!.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) {
                        // Minutes are converted back to seconds, so 5 becomes 300; a switched-off
                        // toggle sends 0, which initialize later reads as off.
                        interval * 60
                    } else 0
                    FSeriesNetworkService.setUpTemperatureFrequency(value, isFamilyDevice)
                    // 设置温度范围
                    val params = hashMapOf<String, Any?>()
                    params["createUserUid"] = user.uid
                    // createUserUid is always the logged-in user, while uid names the owner of the
                    // settings, which is the family member for a family device.
                    params["uid"] = if (isFamilyDevice) familyUserId else user.uid
                    params["twMax"] = view!!.findViewById<RulerView>(R.id.highValueRulerView).currentValue
                    params["twMin"] = view!!.findViewById<RulerView>(R.id.lowValueRulerView).currentValue
                    "/user/config/update".postRequest<Any>(
                        params,
                        enableEncrypt = HttpKit.encryptFlag,
                        cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).await()
                    // Reached only after both requests have returned, so the result, toast and pop
                    // follow a completed save.
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, null, {
                    // The progress dialog is shown before the task runs, and the next callback
                    // dismisses it when the task ends.
                    showProgressDialog(R.string.operating)
                }, {
                    dismissProgressDialog()
                })
            }
        }
        view!!.findViewById<TextView>(R.id.measureNow).run {
            setOnClickListener {
                // Measuring uses the same runTask pattern, with this fragment passed to each of
                // the three callbacks.
                runTask(this@FSeriesUploadTempSettingFragment,
                    FSeriesUploadTempSettingFragmentBindEventClosure8x1(this@FSeriesUploadTempSettingFragment),
                    null,
                    FSeriesUploadTempSettingFragmentBindEventClosure8x2(this@FSeriesUploadTempSettingFragment),
                    FSeriesUploadTempSettingFragmentBindEventClosure8x3(this@FSeriesUploadTempSettingFragment)
                )
            }
        }
    }

    private fun setEnable(status: Boolean) {
        // A disabled row is drawn at half opacity and stops taking clicks, so the interval dialog
        // cannot open while upload is off.
        view!!.findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (status) 1f else 0.5f
        view!!.findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = status
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_temperature
    }
}
