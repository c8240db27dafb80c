/*
 * Edits heart-rate monitoring settings for an F-series device. These are the user's own device
 * settings, or a family member's when a family user id is passed in the arguments. initialize
 * seeds the interval label, the enable toggle and the high and low alert rulers from stored device
 * settings and the arguments. bindEvent wires the controls so that edits change only on-screen
 * state. Nothing is sent until save, which first pushes the measuring frequency, then posts the
 * alert limits, and then returns RESULT_OK before popping.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser

class FSeriesUploadHrSettingFragment : CommonFragment() {

    /**
     * Bundle.getInt yields 0 for a missing key, so the defaults of 80 and 60 apply only when there
     * is no arguments bundle at all.
     */
    private val maxAlertHr by lazy { arguments?.getInt("arg1") ?: 80 }
    private val minAlertHr by lazy { arguments?.getInt("arg2") ?: 60 }
    /**
     * A non-empty value switches both the settings source and the upload target to the family
     * member.
     */
    internal val familyUserId by lazy { arguments?.getString("arg3") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg4") }

    override fun initialize() {
        setAppBarTitle(getString(R.string.heart_rate_menu))

        // The family view reads the family copy of the settings, so the user's own device values
        // are not shown there.
        val fSettings = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.fSettings
        } else {
            DeviceConfigMMKV.familyFSettings
        }

        val historyInterval = fSettings?.hrtstart
        // hrtstart is in seconds and is shown in whole minutes, never below 1. For example, 300
        // shows 5, 45 shows 1, and null or 0 shows 1.
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (historyInterval.isNullOrZero()) "1" else if (historyInterval!! >= 60) "${historyInterval / 60}" else "1"
        // A zero or missing interval means the function is off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !historyInterval.isNullOrZero()
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(30f, 180f, maxAlertHr.toFloat(), 1f, 10)
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(30f, 180f, minAlertHr.toFloat(), 1f, 10)
        requireView().findViewById<TextView>(R.id.highAlertValue).text = "$maxAlertHr"
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = "$minAlertHr"

        // The reminder interval is hidden for F6 series devices
        val isF6 = familyDeviceAlias?.contains("f6", true) == true || (DeviceConfigMMKV.isF6SeriesModelBound() && familyUserId.isNullOrEmpty())
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).visibility = if (isF6) View.GONE else View.VISIBLE

        requireView().findViewById<TextView>(R.id.measureNow).gone()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The picker allows 1 to 480 minutes and starts from the current label. Its result is
            // truncated to an integer, so the label always stays parseable by toFloat here and
            // toInt on save.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                1f,
                480f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                1f,
                10,
                true
            ) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = "${it.toInt()}"
            }
        }

        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = "${it.toInt()}"
        }
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = "${it.toInt()}"
        }

        requireView().findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()

        // Reset only moves the rulers to 130 and 45; nothing is stored until save is pressed.
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(130f)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(45f)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Without a logged-in user, the tap is ignored.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            val isFamily = !familyUserId.isNullOrEmpty()
            // This is read before the task starts; toInt throws if the label ever holds a
            // non-integer.
            val interval = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            // The steps run in order. If the frequency call throws, the limits are not posted and
            // the screen stays open, because onError is null.
            runTask(
                block = {
                    FSeriesNetworkService.setUpHeartRateFrequency(
                        if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) (interval * 60) else 0,
                        isFamily
                    )
                    postRequest(
                        "/user/config/update",
                        hashMapOf<String, Any?>(Pair("createUserUid", user.uid)).apply {
                            // createUserUid is always the logged-in user, while uid names whose
                            // config is changed.
                            put("uid", if (isFamily) familyUserId else user.uid)
                            put("heartMax", requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue.toInt())
                            put("heartMin", requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue.toInt())
                        }
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                },
                onError = null,
                onStart = { showProgressDialog(R.string.operating) },
                onFinally = { dismissProgressDialog() }
            )
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask(
                block = FSeriesUploadHrSettingFragmentBindEventClosure8x1(this),
                onError = null,
                onStart = FSeriesUploadHrSettingFragmentBindEventClosure8x2(this),
                onFinally = FSeriesUploadHrSettingFragmentBindEventClosure8x3(this)
            )
        }
    }

    /**
     * Dims the interval row to half opacity and disables it while the toggle is off; the toggle
     * state alone still decides what is saved.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_heart_rate
    }
}
