/*
 * Shows a settings screen for scheduled temperature uploads and high/low temperature alert
 * thresholds, then saves them through two network calls. Initial values come from fragment
 * arguments and from device settings cached in MMKV. Those settings are per-user or per-family
 * depending on whether a family user id was passed. initialize fills the views, and bindEvent
 * wires the switch, the interval picker, the two rulers, reset, save and measure-now. setEnable is
 * shared by both to dim and lock the interval row whenever the switch is off.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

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

class JiAiFSeriesUploadTempSettingFragment:CommonFragment() {

    /**
     * Falls back to 37.2 only when arguments is null; with a bundle lacking "arg1", getDouble
     * yields 0.0 instead.
     */
    private val maxAlertTemp by lazy {
        arguments?.getDouble("arg1") ?: 37.2
    }
    private val minAlertTemp by lazy {
        arguments?.getDouble("arg2") ?: 32.0
    }

    /**
     * A non-empty value marks the screen as editing a family member's device, which switches both
     * the cached settings source and the uid sent on save.
     */
    internal val familyUserId by lazy { arguments?.getString("arg3") }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_temperature
    }

    override fun initialize() {
        setAppBarTitle(R.string.temperature_menu)


        // wdstart is read from the family settings object when a family user id is present,
        // otherwise from the device owner's own settings.
        val intervalTimeValue = if (familyUserId.isNullOrEmpty()){
            DeviceConfigMMKV.jiAiFSettings?.wdstart
        }else{
            DeviceConfigMMKV.familyJiAiSettings?.wdstart
        }

        // Stored values of at least 600 are divided by 60 for display, e.g. 1800 shows "30"; zero,
        // null or anything below 600 shows "10".
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (!intervalTimeValue.isNullOrZero()){
            if (intervalTimeValue!!>=600){
                (intervalTimeValue/60).toString()
            }else{
                "10"
            }
        }else{
            "10"
        }


        // A zero or missing wdstart is treated as the feature being off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !intervalTimeValue.isNullOrZero()
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        requireView().findViewById<TextView>(R.id.highAlertValue).text = maxAlertTemp.toString()
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = minAlertTemp.toString()
        // High-alert ruler spans 34–45 and the low-alert ruler 28–38, both in 0.1 steps.
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(34f,45f,maxAlertTemp.toFloat(),0.1f,10)
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(28f,38f,minAlertTemp.toFloat(),0.1f,10)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The picker spans 10–480 in steps of 10 and starts at the currently displayed
            // interval, which is always written as an integer string so toFloat parses it.
            RulerDialogFragment.show(parentFragmentManager,R.string.choose_interval_time.forString(), R.string.minute.forString(),10f,480f,requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),10f,6,true
            ) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }

        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = it.toString()
        }
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = it.toString()
        }
        requireView().findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(37.2f)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(32.0f)
        }
        // Saving does nothing when no user is cached.
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val user = UserConfigMMKV.user

            if (user!=null){
                val isFamilyDevice = !familyUserId.isNullOrEmpty()
                // The interval is sent in the displayed minutes, not the divided-by-60 form read
                // in initialize.
                var intervalTime = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
                runTask({
                    // The switch state is sent as 1 or 0 alongside the interval; this call runs
                    // before the threshold update, so a failure here skips the update, the result
                    // and the pop.
                    JiAiFSeriesNetworkService.setTempFrequency(if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) 1 else 0,intervalTime,isFamilyDevice)
                    val configUpdateParam = HashMap<String,Any?>()
                    configUpdateParam["createUserUid"] = user.uid
                    // createUserUid is always the logged-in user, while uid names the device
                    // owner, the family member or the user themselves.
                    configUpdateParam["uid"] = if (isFamilyDevice) familyUserId else user.uid
                    configUpdateParam["twMax"] = requireView().findViewById<RulerView>(R.id.highValueRulerView).getCurrentValue()
                    configUpdateParam["twMin"] = requireView().findViewById<RulerView>(R.id.lowValueRulerView).getCurrentValue()
                    postRequest("/user/config/update",configUpdateParam,HttpKit.encryptFlag,false,CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // The OK result, toast and pop run only after both requests have completed.
                    setFragmentResult(Activity.RESULT_OK,null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                },onError = null,onStart = {
                    showProgressDialog(R.string.operating)
                },onFinally = {
                    dismissProgressDialog()
                })
            }

        }
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask(JiAiFSeriesUploadTempSettingFragmentBindEventClosure8x1(this),
                onError = null,
                onStart = JiAiFSeriesUploadTempSettingFragmentBindEventClosure8x2(this),
                onFinally = JiAiFSeriesUploadTempSettingFragmentBindEventClosure8x3(this))
        }

    }

    /**
     * Called from initialize and the switch listener so the interval row's look and clickability
     * always follow the switch.
     */
    private fun setEnable(enable:Boolean){

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1f else 0.5f

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable

    }


}
