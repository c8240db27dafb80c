/*
 * Lets the user set the blood-oxygen measuring interval and the low-SpO2 alert threshold for
 * either their own device or a family member's device. It starts from stored device settings and
 * fragment arguments. On save, it sends the measuring frequency through AtSeriesNetWorkService and
 * then posts the alert minimum to the user-config endpoint. After both succeed, it returns
 * RESULT_OK and pops itself. A separate button asks the device to measure right away.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import com.jstudio.jkit.visible
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class AtSeriesUploadSpo2hSettingFragment : CommonFragment() {

    /**
     * The alert threshold arrives as a Double and is truncated; a missing or null argument
     * defaults to 90.
     */
    private val minSpo2Alert: Int by lazy { arguments?.getDouble("arg1", 90.0)?.toInt() ?: 90 }
    /**
     * A non-empty value switches the screen to family mode: settings are read from
     * familyAtSettings, the request uid becomes this id, and the service calls get isFamilyDevice
     * = true.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias: String? by lazy { arguments?.getString("arg3") }

    override fun initialize() {
        setAppBarTitle(R.string.spo2h_and_interval)
        // A stored value of 600 seconds shows as "10". A value of 120 shows as "5", and so does
        // null or 0.
        val interval = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.atSettings?.oxstart
        else DeviceConfigMMKV.familyAtSettings?.oxstart
        // interval is stored in seconds, shown in minutes; below 5 minutes falls back to 5
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (!interval.isNullOrZero() && interval!! >= 300) (interval / 60).toString() else "5"
        // The toggle is on for any non-zero interval, including one under 300 seconds that is
        // displayed as 5. A zero interval means the function is off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !interval.isNullOrZero()
        // This runs after the toggle state is set, so the interval row's visibility matches the
        // restored state.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        // The alert ruler covers 70 to 100 in steps of 1 and starts at the threshold passed in the
        // arguments.
        requireView().findViewById<RulerView>(R.id.alertRulerView)
            .setValue(70F, 100F, minSpo2Alert.toFloat(), 1F, 5)
        requireView().findViewById<TextView>(R.id.alertValue).text = minSpo2Alert.toString()
        requireView().findViewById<TextView>(R.id.measureNow).visible()
    }

    override fun setViewLayout() = R.layout.fragment_f_series_spo2h

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The picker ranges from 5 to 480 minutes. It starts from the displayed text, which is
            // always a whole number set by initialize or by the callback below.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5F, 480F,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                1F, 10, true
            ) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        requireView().findViewById<RulerView>(R.id.alertRulerView)
            .setOnValueChangedListener {
                requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
            }
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(95F)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // If no user is logged in, saving does nothing.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            val time = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            val isFamilyDevice = !familyUserId.isNullOrEmpty()
            runTask({
                // Minutes are converted back to seconds, so 10 minutes becomes 600. With the
                // toggle off, 0 is sent, which initialize later reads as disabled.
                val frequency =
                    if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) time * 60 else 0
                // The frequency is sent first. If this call throws, the rest of the block does not
                // run, so the config update is never posted.
                AtSeriesNetWorkService.setUpSpo2hFrequency(frequency, isFamilyDevice)
                postRequest("/user/config/update",
                    HashMap<String, Any?>().apply {
                        put("createUserUid", user.uid)
                        // createUserUid is always the logged-in user. uid is the family member's
                        // id in family mode.
                        put("uid", if (isFamilyDevice) familyUserId else user.uid)
                        put("spo2Min", requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue)
                    },
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // Reached only after both requests have completed, so the caller sees RESULT_OK
                // only for a full save.
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, { showProgressDialog(R.string.operating) }) { dismissProgressDialog() }
        }
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask({
                val isFamilyDevice = !familyUserId.isNullOrEmpty()
                AtSeriesNetWorkService.measureSpo2h(isFamilyDevice)
                ToastKit.show(R.string.com_response_tip_measure)
            },
                null,
                { showProgressDialog(R.string.operating) },
                AtSeriesUploadSpo2hSettingFragmentBindEventClosure7x3(this@AtSeriesUploadSpo2hSettingFragment))
        }
    }

    /**
     * Hides the interval row and also disables it, so it cannot be clicked while the function is
     * off.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isVisible = enable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }
}
