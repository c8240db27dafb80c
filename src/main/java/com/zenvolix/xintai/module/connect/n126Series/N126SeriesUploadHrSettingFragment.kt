/*
 * Lets the user edit a device's heart-rate settings: a periodic measuring interval in minutes plus
 * high and low alert thresholds, for either the signed-in user or, when arg3 is non-empty, a
 * family member. initialize fills the views from stored N126 settings and the fragment arguments.
 * bindEvent keeps the labels in step with the rulers and the interval dialog. Saving reads those
 * labels and ruler values, sends the interval through N126SeriesNetWorkService, posts the
 * thresholds to the config endpoint, then closes the screen.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.app.Activity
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
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import kotlinx.android.synthetic.main.fragment_f_series_heart_rate.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class N126SeriesUploadHrSettingFragment : CommonFragment() {

    override fun setViewLayout(): Int = R.layout.fragment_f_series_heart_rate

    /**
     * The 80 and 60 defaults apply only when arguments is null; a Bundle that lacks the key
     * returns 0 from getInt.
     */
    private val maxAlertHr by lazy { arguments?.getInt("arg1") ?: 80 }
    private val minAlertHr by lazy { arguments?.getInt("arg2") ?: 60 }
    internal val familyUserId by lazy { arguments?.getString("arg3") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg4") }

    override fun initialize() {
        setAppBarTitle(getString(R.string.heart_rate_menu))
        // A null or zero hrtstart means periodic measuring is off.
        val intervalTimeXtra = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.n126Settings?.hrtstart else DeviceConfigMMKV.familyN126Settings?.hrtstart
        // the stored interval is minutes * 60, the screen shows minutes
        intervalTime.text = if (intervalTimeXtra.isNullOrZero()) "1" else {
            // Example: a stored 300 shows "5"; any nonzero value under 60 shows "1".
            if (intervalTimeXtra!! >= 60) (intervalTimeXtra / 60).toString() else "1"
        }
        // The toggle starts on only when a nonzero interval is stored, and setEnable follows so
        // the interval row matches it.
        functionToggle.isChecked = !intervalTimeXtra.isNullOrZero()
        setEnable(functionToggle.isChecked)
        // Both rulers span 30 to 180 in steps of 1, starting at the threshold passed in the
        // arguments.
        highValueRulerView.setValue(30f, 180f, maxAlertHr.toFloat(), 1f, 10)
        lowValueRulerView.setValue(30f, 180f, minAlertHr.toFloat(), 1f, 10)
        highAlertValue.text = maxAlertHr.toString()
        lowAlertValue.text = minAlertHr.toString()
        measureNow.gone()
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
            // The dialog offers 5 to 480 minutes and starts from the current label, so that label
            // must always hold an integer.
            RulerDialogFragment.show(parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5f,
                480f,
                intervalTime.text.toString().toFloat(),
                1f, 10, isDiscardDecimal = true) { value ->
                intervalTime.text = value.toInt().toString()
            }
        }

        highValueRulerView.setOnValueChangedListener { value ->
            highAlertValue.text = value.toInt().toString()
        }

        lowValueRulerView.setOnValueChangedListener { value ->
            lowAlertValue.text = value.toInt().toString()
        }

        highValueRulerView.alwaysGetGesture()
        lowValueRulerView.alwaysGetGesture()
        reset.setOnClickListener {
            // Reset changes only the two thresholds; the interval and toggle keep their values.
            highValueRulerView.setValue(130f)
            lowValueRulerView.setValue(45f)
        }
        saveSetting.setOnClickListener {
            // Without a stored user, the tap does nothing.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            val isFamilyDevice = !familyUserId.isNullOrEmpty()
            // The label is parsed as whole minutes before the task starts.
            val intervalTime = intervalTime.text.toString().toInt()
            runTask({
                // Example: 30 minutes with the toggle on sends 1800; toggle off sends 0. This is
                // the same seconds format that initialize reads.
                val intervalSeconds = if (functionToggle.isChecked) intervalTime * 60 else 0
                N126SeriesNetWorkService.setUpHeartRateFrequency(intervalSeconds, isFamilyDevice)
                val params = hashMapOf<String, Any?>().apply {
                    put("createUserUid", user.uid)
                    // createUserUid is always the signed-in user, while uid points at the family
                    // member when there is one.
                    put("uid", if (isFamilyDevice) familyUserId else user.uid)
                    put("heartMax", highValueRulerView.currentValue.toInt())
                    put("heartMin", lowValueRulerView.currentValue.toInt())
                }
                // With this cache mode, a failed network request falls back to a cached response.
                postRequest("/user/config/update", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
                // The result, toast and pop run only if both calls finish without throwing;
                // onFinally dismisses the progress dialog in every case.
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }

        measureNow.setOnClickListener {
            // This button is hidden in initialize; each handler is built from this fragment.
            runTask(N126SeriesUploadHrSettingFragmentBindEventClosure8x1(this),
                onStart = N126SeriesUploadHrSettingFragmentBindEventClosure8x2(this),
                onFinally = N126SeriesUploadHrSettingFragmentBindEventClosure8x3(this))
        }
    }

    private fun setEnable(enable: Boolean) {
        // A disabled row is drawn at half opacity and ignores taps.
        remindIntervalLayout.alpha = if (enable) 1f else 0.5f
        remindIntervalLayout.isEnabled = enable
    }
}
