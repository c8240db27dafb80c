/*
 * Lets the user edit a W-series device's heart-rate and blood-oxygen settings, for themselves or
 * for a family member, and save them. The alert thresholds come from fragment arguments, while the
 * measuring toggle and interval come from the locally cached device settings. initialize fills the
 * toggle, the interval label, three rulers and their value labels. bindEvent keeps each label in
 * step with its ruler and wires the reset, save and measure-now actions. Saving sends the switch
 * state, the interval when enabled and the thresholds in one background task, then returns
 * RESULT_OK and closes the screen.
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
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getInt
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class WSeriesUploadHrSpo2hSettingFragment : CommonFragment() {

    /**
     * Arguments arg1 to arg3 hold the maximum heart rate, minimum heart rate and minimum SpO2
     * thresholds; each falls back to its default when the key or the whole bundle is missing.
     */
    private val maxAlertHr by lazy { arguments?.getInt("arg1", 70) ?: 70 }
    private val minAlertHr by lazy { arguments?.getInt("arg2", 70) ?: 70 }
    /**
     * The SpO2 threshold arrives as a double and is truncated, so 94.7 shows as 94.
     */
    private val minSpo2Alert by lazy { arguments?.getDouble("arg3", 90.0)?.toInt() ?: 90 }
    /**
     * A null or empty id means the settings belong to the signed-in user; any other value selects
     * the family path here and when saving.
     */
    internal val familyUserId by lazy { arguments?.getString("arg4") }

    override fun initialize() {
        setAppBarTitle(R.string.hr_and_spo2h_interval)
        // A family member's id selects the family copy of the settings. A missing settings object
        // counts as 0, which leaves the toggle off.
        val upload = (if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.wSeriesSettings else DeviceConfigMMKV.familyWSeriesSettings)?.oxstart ?: 0
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = upload > 0
        // The stored value is divided by 60 into whole minutes, so 150 shows 2; anything under 60,
        // including 0 when off, shows the default of 10.
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (upload < 60) "10" else "${upload / 60}"
        // Reads the toggle just set, so the interval row starts dimmed when measuring is off.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        // Both heart-rate rulers share the 30 to 180 range with step 1.
        requireView().findViewById<RulerView>(R.id.highValueRulerView)
            .setValue(30F, 180F, maxAlertHr.toFloat(), 1F, 10)
        requireView().findViewById<RulerView>(R.id.lowValueRulerView)
            .setValue(30F, 180F, minAlertHr.toFloat(), 1F, 10)
        // SpO2 uses the narrower 70 to 100 range.
        requireView().findViewById<RulerView>(R.id.alertRulerView)
            .setValue(70F, 100F, minSpo2Alert.toFloat(), 1F, 5)

        // Labels are filled from the same values given to the rulers, so they match on first
        // display.
        requireView().findViewById<TextView>(R.id.highAlertValue).text = "$maxAlertHr"
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = "$minAlertHr"
        requireView().findViewById<TextView>(R.id.alertValue).text = "$minSpo2Alert"
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressedSupport() }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnCheckedChangeListener { _, isChecked ->
            setEnable(isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The dialog allows 1 to 480 minutes and starts from the current label, which must
            // parse as a number; the chosen value is truncated to whole minutes for the label.
            RulerDialogFragment.show(parentFragmentManager, forString(R.string.choose_interval_time), forString(R.string.minute),
                1f, 480f, requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(), 1f,
                10, true) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }

        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }

        requireView().findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.alertRulerView).alwaysGetGesture()

        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Reset only moves the rulers to 130, 45 and 95; nothing is stored until Save is
            // pressed.
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(130f)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(45f)
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(95f)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Without a signed-in user the tap does nothing.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            val isFamily = !familyUserId.isNullOrEmpty()
            // The interval is read on the tap, before the task starts, and must be an integer
            // string, as initialize and the dialog both write.
            val interval = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            // Steps run in order: switch state, then frequency only while the toggle is on, then
            // the threshold upload; the result, toast and pop happen only after the upload has
            // been awaited, with the progress dialog shown at start and dismissed at the end.
            runTask({
                WSeriesNetworkService.setHrSpo2hMeasureSwitch(
                    requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked.getInt(),
                    isFamily)
                if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) {
                    WSeriesNetworkService.setHrSpo2hUploadFrequency(interval, isFamily)
                }
                val params = hashMapOf<String, Any?>()
                params["createUserUid"] = user.uid
                // createUserUid always names the signed-in user, while uid names whose thresholds
                // change.
                params["uid"] = if (isFamily) familyUserId else user.uid
                params["heartMax"] = requireView().findViewById<RulerView>(R.id.highValueRulerView).getCurrentValue().toInt()
                params["heartMin"] = requireView().findViewById<RulerView>(R.id.lowValueRulerView).getCurrentValue().toInt()
                // SpO2 is sent as a double while the heart-rate limits are sent as integers.
                params["spo2Min"] = requireView().findViewById<RulerView>(R.id.alertRulerView).getCurrentValue().toDouble()
                postRequest("/user/config/update", params, HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            // Uses the same four slots as save: task body, null, then start and finish callbacks,
            // each built around this fragment.
            runTask(WSeriesUploadHrSpo2hSettingFragmentBindEventClosure9x1(this), null,
                WSeriesUploadHrSpo2hSettingFragmentBindEventClosure9x2(this),
                WSeriesUploadHrSpo2hSettingFragmentBindEventClosure9x3(this))
        }
    }

    /**
     * Only the interval row is dimmed to half alpha and disabled; the rulers and the save button
     * stay usable.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_w_series_upload_hr_spo2h
    }
}
