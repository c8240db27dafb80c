/*
 * Shows and saves the heart-rate settings of a W-series watch, either the user's own or a family
 * member's, depending on whether a family user id was passed in. initialize fills the toggle, the
 * interval and the two alert rulers from stored device settings and the fragment arguments.
 * bindEvent wires the editors and the save button. Saving sends the measure switch, then the
 * upload frequency, then posts the alert thresholds to the server. Only after all of these succeed
 * does it return RESULT_OK and pop.
 */
package com.zenvolix.xintai.module.connect.wSeries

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
import com.zenvolix.xintai.tools.getInt
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import com.zenvolix.xintai.network.ResultBodyParser
import kotlinx.android.synthetic.main.fragment_f_series_heart_rate.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

//心率设置
class WSeriesUploadHrSettingFragment : CommonFragment() {
    /**
     * The upper alert comes from "arg1" and falls back to 70 when the key or the whole arguments
     * bundle is missing.
     */
    private val maxAlertHr by lazy {
        arguments?.getInt("arg1", 70) ?: 70
    }
    private val minAlertHr by lazy {
        arguments?.getInt("arg2", 70) ?: 70
    }
    /**
     * A null or empty value means the user's own device; any other value selects the family
     * settings and the family endpoints.
     */
    private val familyUserId by lazy {
        arguments?.getString("arg3")
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_heart_rate

    override fun initialize() {
        setAppBarTitle(getString(R.string.heart_rate_menu))

        (if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.wSeriesSettings else DeviceConfigMMKV.familyWSeriesSettings)?.let {
            // If no settings are stored for the chosen device, the toggle and the interval keep
            // their layout defaults. An hrtstart of null or zero counts as switched off.
            functionToggle.isChecked = !it.hrtstart.isNullOrZero()
            // hrtstart is divided by 60 for display in minutes, so 300 shows "5". Any value under
            // 60, including 0, shows "1", which keeps the interval dialog inside its 1–480 range.
            intervalTime.text =
                if (it.hrtstart < 60) "1" else (it.hrtstart / 60).toString()
            setEnable(functionToggle.isChecked)
        }
        // Both rulers span 30–180 in steps of 1 and start at the values passed in as arguments.
        highValueRulerView.setValue(30f, 180f, maxAlertHr.toFloat(), 1f, 10)
        lowValueRulerView.setValue(30f, 180f, minAlertHr.toFloat(), 1f, 10)
        highAlertValue.text = maxAlertHr.toString()
        lowAlertValue.text = minAlertHr.toString()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        functionToggle.setOnClickListener {
            setEnable(functionToggle.isChecked)
        }
        remindIntervalLayout.setOnClickListener {
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                1f,
                480f,
                intervalTime.text.toString().toFloat(),
                1f,
                10,
                true
            ) {
                // The picked value is truncated to a whole number, because the text is parsed back
                // with toInt when saving.
                intervalTime.text = it.toInt().toString()
            }
        }
        highValueRulerView.setOnValueChangedListener { highAlertValue.text = it.toInt().toString() }
        lowValueRulerView.setOnValueChangedListener { lowAlertValue.text = it.toInt().toString() }

        highValueRulerView.alwaysGetGesture()
        lowValueRulerView.alwaysGetGesture()

        reset.setOnClickListener {
            highValueRulerView.setValue(130f)
            lowValueRulerView.setValue(45f)
        }
        saveSetting.setOnClickListener {
            // Without a logged-in user, tapping save does nothing.
            UserConfigMMKV.user?.let { user ->
                val isFamilyDevice = !familyUserId.isNullOrEmpty()
                // Read on the calling thread before the task starts. The text always holds an
                // integer, from either initialize or the dialog.
                val intervalTimeInt = intervalTime.text.toString().toInt()
                runTask({
                    var hrMeasureResult = functionToggle.isChecked.getInt()
                    // The switch is sent first. The frequency, in minutes, is sent only when
                    // measuring is on.
                    WSeriesNetworkService.setHrMeasureSwitch(hrMeasureResult, isFamilyDevice)
                    if (functionToggle.isChecked) {
                        WSeriesNetworkService.setHrUploadFrequency(intervalTimeInt, isFamilyDevice)
                    }
                    val params = HashMap<String, Any?>().also {
                        it["createUserUid"] = user.uid
                        // createUserUid is always the logged-in user, while uid names the family
                        // member when a family device is being edited.
                        it["uid"] = if (isFamilyDevice) familyUserId else user.uid
                        it["heartMax"] = highValueRulerView.getCurrentValue().toInt()
                        it["heartMin"] = lowValueRulerView.getCurrentValue().toInt()
                    }
                    postRequest(
                        "/user/config/update",
                        params,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

                    // These steps run only once every awaited call has returned, so the caller
                    // sees RESULT_OK only after a full save.
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }
        measureNow.setOnClickListener {
            runTask({
                // Measures on the same device that the rest of the screen edits.
                val isFamilyDevice = !familyUserId.isNullOrEmpty()
                WSeriesNetworkService.measureHrImmediately(isFamilyDevice)
                ToastKit.show(R.string.com_response_tip_measure)
            }, onStart = WSeriesUploadHrSettingFragmentBindEventClosure8x2(this),
                onFinally = WSeriesUploadHrSettingFragmentBindEventClosure8x3(this))
        }
    }

    /**
     * Dims and disables the interval row while measuring is off, so no interval can be picked for
     * a disabled switch.
     */
    private fun setEnable(enable: Boolean) {
        remindIntervalLayout.alpha = if (enable) {
            1f
        } else {
            0.5f
        }
        remindIntervalLayout.isEnabled = enable
    }
}
