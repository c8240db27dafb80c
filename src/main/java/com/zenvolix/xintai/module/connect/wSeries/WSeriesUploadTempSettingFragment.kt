package com.zenvolix.xintai.module.connect.wSeries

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
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import kotlinx.android.synthetic.main.fragment_f_series_temperature.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class WSeriesUploadTempSettingFragment : CommonFragment() {
    /**
     * 37.2 applies when arguments is null or arg1 is absent or null; the same holds for 32.0 and
     * arg2.
     */
    private val maxAlertTemp: Double by lazy { arguments?.getDouble("arg1", 37.2) ?: 37.2 }
    private val minAlertTemp: Double by lazy { arguments?.getDouble("arg2", 32.0) ?: 32.0 }
    /**
     * A null or empty value selects the user's own device; any other value selects the family
     * device settings and sets the sub-user flag on every request.
     */
    internal val familyUserId by lazy { arguments?.getString("arg3") }

    override fun initialize() {
        setAppBarTitle(R.string.temperature_menu)
        (if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.wSeriesSettings else DeviceConfigMMKV.familyWSeriesSettings)?.let {
            functionToggle.isChecked = !it.wdstart.isNullOrZero()
            // wdstart is divided by 60 to give the whole minutes shown in the interval picker, and
            // anything under 60 shows as 1. For example, 300 shows "5", 30 shows "1", and 0 shows
            // "1" with the toggle off.
            intervalTime.text =
                if (it.wdstart < 60) "1" else (it.wdstart / 60).toString()
            setEnable(functionToggle.isChecked)
        }
        highAlertValue.text = "${maxAlertTemp}"
        lowAlertValue.text = "${minAlertTemp}"
        // The high ruler spans 34 to 45 and the low ruler spans 28 to 38, both in 0.1 steps,
        // starting from the argument values.
        highValueRulerView.setValue(34f, 45f, maxAlertTemp.toFloat(), 0.1f, 10)
        lowValueRulerView.setValue(28f, 38f, minAlertTemp.toFloat(), 0.1f, 10)
    }

    override fun setViewLayout() = R.layout.fragment_f_series_temperature

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }
        functionToggle.setOnClickListener {
            setEnable(functionToggle.isChecked)
        }
        remindIntervalLayout.setOnClickListener {
            // The picker offers 1 to 480 minutes in steps of 1, starting from the current text.
            // The chosen float is truncated to an Int, so the text stays an integer string that
            // later parses with toInt.
            RulerDialogFragment.show(parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                1f,
                480f,
                intervalTime.text.toString().toFloat(),
                1f, 10, true) {
                intervalTime.text = it.toInt().toString()
            }
        }
        highValueRulerView.setOnValueChangedListener {
            highAlertValue.text = it.toString()
        }
        lowValueRulerView.setOnValueChangedListener {
            lowAlertValue.text = it.toString()
        }
        highValueRulerView.alwaysGetGesture()
        lowValueRulerView.alwaysGetGesture()
        reset.setOnClickListener {
            // These are the same values used as the argument defaults.
            highValueRulerView.setValue(37.2f)
            lowValueRulerView.setValue(32.0f)
        }
        saveSetting.setOnClickListener {
            // With no logged-in user, tapping save does nothing.
            UserConfigMMKV.user?.let { user ->
                val subUser = !familyUserId.isNullOrEmpty()
                val time = intervalTime.text.toString().toInt()
                runTask({
                    // The switch, the optional frequency and the threshold post run one after
                    // another inside the task. The result, the toast and pop are reached only
                    // after the post's await returns.
                    WSeriesNetworkService.setTempMeasureSwitch(
                        functionToggle.isChecked.getInt(),
                        subUser
                    )
                    if (functionToggle.isChecked) {
                        // The frequency is sent only when the toggle is on, using the minute value
                        // shown in the picker.
                        WSeriesNetworkService.setTempUploadFrequency(time, subUser)
                    }
                    // createUserUid is always the logged-in user, while uid is the family member's
                    // id for a sub-user and the user's own id otherwise.
                    val params = hashMapOf<String, Any?>(
                        "createUserUid" to user.uid,
                        "uid" to if (subUser) familyUserId else user.uid,
                        "twMax" to highValueRulerView.currentValue,
                        "twMin" to lowValueRulerView.currentValue
                    )
                    // With this cache mode, rxhttp reads the cached response if the network
                    // request fails.
                    postRequest("/user/config/update", params, HttpKit.encryptFlag, false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(Any::class.java))
                        .await()
                    // Result code -1 is posted to the caller before the fragment pops itself.
                    setFragmentResult(-1, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, null, { showProgressDialog(R.string.operating) },
                    { dismissProgressDialog() })
            }
        }
        measureNow.setOnClickListener {
            runTask({
                WSeriesNetworkService.measureTempImmediately(!familyUserId.isNullOrEmpty())
                ToastKit.show(R.string.com_response_tip_measure)
            }, null, WSeriesUploadTempSettingFragmentBindEventClosure8x2(this),
                WSeriesUploadTempSettingFragmentBindEventClosure8x3(this))
        }
    }

    /**
     * This dims the interval row to half opacity and blocks its clicks, while the toggle itself
     * stays usable.
     */
    private fun setEnable(enable: Boolean) {
        remindIntervalLayout.alpha = if (enable) 1f else 0.5f
        remindIntervalLayout.isEnabled = enable
    }
}
