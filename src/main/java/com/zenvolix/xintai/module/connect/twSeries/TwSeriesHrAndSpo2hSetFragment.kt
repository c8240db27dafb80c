/*
 * Lets the user set how often heart rate and SpO2 are measured, and the high, low and SpO2 alert
 * thresholds, either for their own device or, when a family user id is passed, for that family
 * member. initialize fills the toggle, the minute interval text and three ruler views from cached
 * settings and the fragment arguments. bindEvent keeps each value label in step with its ruler and
 * opens a ruler dialog for the interval. On save, the interval and switch go through
 * TwSeriesNetworkService and the thresholds are posted to the config endpoint. Cached info is then
 * refreshed, the result is set and the fragment pops.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.widget.ImageView
import android.app.Activity.RESULT_OK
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
import kotlinx.android.synthetic.main.fragment_tw_series_hr_and_spo2h_set.view.*
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class TwSeriesHrAndSpo2hSetFragment : CommonFragment() {

    /**
     * The fallback of 70 applies when there are no arguments or the key is absent or null.
     */
    private val maxAlertHr: Int by lazy { arguments?.getInt("arg1", 70) ?: 70 }
    private val minAlertHr: Int by lazy { arguments?.getInt("arg2", 70) ?: 70 }
    /**
     * The argument is read as a double and truncated, so 95.7 becomes 95.
     */
    private val minSpo2Alert: Int by lazy { arguments?.getDouble("arg3", 90.0)?.toInt() ?: 90 }
    /**
     * A non-empty value selects family mode both for the cached settings read here and for the
     * requests sent on save.
     */
    val familyUserId: String? by lazy { arguments?.getString("arg4") }

    override fun initialize() {
        setAppBarTitle(R.string.tw_hr_and_spo2h_interval)
        val twSettings = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.twSettings else DeviceConfigMMKV.familyTwSettings
        // interval is stored in seconds and shown in minutes
        var timeMinute = 5
        // Stored values under 300 seconds keep the 5-minute default. Integer division truncates,
        // so 600 gives 10 and 450 gives 7.
        if (twSettings != null && twSettings.hrtstart >= 300) {
            timeMinute = twSettings.hrtstart / 60
        }
        // The switch reflects any positive stored interval, even one under 300 that showed the
        // default. Missing settings leave it off.
        view!!.functionToggle.isChecked = (twSettings?.hrtstart ?: 0) > 0
        view!!.intervalTime.text = timeMinute.toString()
        changeIntervalStyle(view!!.functionToggle.isChecked)
        view!!.highValueRulerView.setValue(30f, 180f, maxAlertHr.toFloat(), 1f, 10)
        view!!.lowValueRulerView.setValue(30f, 180f, minAlertHr.toFloat(), 1f, 10)
        view!!.alertRulerView.setValue(70f, 100f, minSpo2Alert.toFloat(), 1f, 5)
        view!!.highAlertValue.text = maxAlertHr.toString()
        view!!.lowAlertValue.text = minAlertHr.toString()
        view!!.alertValue.text = minSpo2Alert.toString()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressedSupport() }
        view!!.functionToggle.setOnCheckedChangeListener { _, isChecked ->
            changeIntervalStyle(isChecked)
        }
        view!!.remindIntervalLayout.setOnClickListener {
            // Lets the user pick 5 to 300 minutes in steps of 5, starting from the shown text.
            // That text must parse as a number, which initialize guarantees.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5f,
                300f,
                view!!.intervalTime.text.toString().toFloat(),
                5f,
                10,
                true
            ) {
                // The picked value is truncated to a whole minute before it is shown, and save
                // later parses this same text.
                view!!.intervalTime.text = it.toInt().toString()
            }
        }

        view!!.highValueRulerView.setOnValueChangedListener {
            view!!.highAlertValue.text = it.toInt().toString()
        }
        view!!.lowValueRulerView.setOnValueChangedListener {
            view!!.lowAlertValue.text = it.toInt().toString()
        }
        view!!.alertRulerView.setOnValueChangedListener {
            view!!.alertValue.text = it.toInt().toString()
        }
        view!!.highValueRulerView.alwaysGetGesture()
        view!!.lowValueRulerView.alwaysGetGesture()
        view!!.alertRulerView.alwaysGetGesture()

        view!!.reset.setOnClickListener {
            view!!.highValueRulerView.setValue(130f)
            view!!.lowValueRulerView.setValue(45f)
            view!!.alertRulerView.setValue(95f)
        }

        view!!.saveSetting.setOnClickListener {
            runTask({
                // Sends the shown minute count as is. When the switch is off it sends 0, whatever
                // the text says.
                val intervalTime = if (view!!.functionToggle.isChecked) view!!.intervalTime.text.toString().toInt() else 0
                TwSeriesNetworkService.setHrAndSpo2hInterval(!familyUserId.isNullOrEmpty(), intervalTime)
                TwSeriesNetworkService.setHrAndSpo2hSwitch(!familyUserId.isNullOrEmpty(), if (view!!.functionToggle.isChecked) 1 else 0)
                // createUserUid is always the signed-in user, while uid is the family member in
                // family mode. The heart limits go as ints and the SpO2 minimum as a double.
                postRequest(
                    "/user/config/update", hashMapOf<String, Any?>(
                        "createUserUid" to UserConfigMMKV.user?.uid,
                        "uid" to if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId,
                        "heartMax" to view!!.highValueRulerView.getCurrentValue().toInt(),
                        "heartMin" to view!!.lowValueRulerView.getCurrentValue().toInt(),
                        "spo2Min" to view!!.alertRulerView.getCurrentValue().toDouble(),
                    ),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // Runs only after the three requests above have returned, so the refreshed info
                // includes the new values.
                TwSeriesNetworkService.getAlertAndDeviceInfo()
                setFragmentResult(RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })
        }
    }

    /**
     * Only enables or dims the interval row; save reads the switch itself, not this state.
     */
    private fun changeIntervalStyle(isEnable: Boolean) {
        view!!.remindIntervalLayout.isEnabled = isEnable
        view!!.remindIntervalLayout.alpha = if (isEnable) 1.0f else 0.5f
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_tw_series_hr_and_spo2h_set
    }
}
