/*
 * Shows and saves a user's or family member's temperature settings: the reminder interval with its
 * on/off switch, and the high and low alert thresholds. The alert values come from fragment
 * arguments and the interval from DeviceConfigMMKV; a non-empty "arg3" family user id selects the
 * family settings instead of the user's own. The views hold the edited state until save, when the
 * interval and switch go through TwSeriesNetworkService and the thresholds go to
 * "/user/config/update". After that the device info is refreshed, an OK result is set and the
 * fragment is popped.
 */
package com.zenvolix.xintai.module.connect.twSeries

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
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class TwSeriesTempSetFragment : CommonFragment() {
    /**
     * 37.2 is used when no arguments were passed or "arg1" is absent or null; the same holds for
     * 32.0 and "arg2".
     */
    private val maxAlertTemp: Double by lazy {
        arguments?.getDouble("arg1", 37.2) ?: 37.2
    }
    private val minAlertTemp: Double by lazy {
        arguments?.getDouble("arg2", 32.0) ?: 32.0
    }
    private val familyUserId: String? by lazy {
        arguments?.getString("arg3")
    }

    override fun setViewLayout(): Int = R.layout.fragment_tw_series_temp_set

    override fun initialize() {
        setAppBarTitle(R.string.temperature_menu)
        // A missing settings object or wdstart falls back to 300, so the stored interval always
        // has a value.
        val intervalTime = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.twSettings?.wdstart ?: 300
        } else {
            DeviceConfigMMKV.familyTwSettings?.wdstart ?: 300
        }
        // Integer division by 60; results outside 5..300 show "5". For example, 300 gives 5, 0
        // gives 0 (shown as "5") and 90 gives 1 (shown as "5").
        requireView().findViewById<TextView>(R.id.intervalTime).text = (intervalTime / 60).let { time ->
            if (time in 5..300) time.toString() else "5"
        }
        // The switch starts on unless the stored interval is zero.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !intervalTime.isNullOrZero()
        // Called directly so the interval row's enabled state and opacity match the initial switch
        // state.
        changeIntervalStyle(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        requireView().findViewById<TextView>(R.id.highAlertValue).text = maxAlertTemp.toString()
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = minAlertTemp.toString()


        // Each ruler starts at the alert value from the arguments, or at its 37.2 or 32.0 default.
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(34f, 45f, maxAlertTemp.toFloat(), 0.1f, 10)
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(28f, 38f, minAlertTemp.toFloat(), 0.1f, 10)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnCheckedChangeListener { _, isChecked ->
            changeIntervalStyle(isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The dialog starts at the number in the interval text, and the picked value is
            // truncated to an Int and written back. That text is the only place the chosen
            // interval is kept until save reads it.
            RulerDialogFragment.show(parentFragmentManager, forString(R.string.choose_interval_time),
                forString(R.string.minute), 5f, 300f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                5f, 10, true) { value ->
                requireView().findViewById<TextView>(R.id.intervalTime).text = value.toInt().toString()
            }
        }

        // These labels only mirror the rulers; save reads each ruler's currentValue, not the label
        // text.
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener { value ->
            requireView().findViewById<TextView>(R.id.highAlertValue).text = value.toString()
        }
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener { value ->
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = value.toString()
        }
        requireView().findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()

        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Same values as the fallbacks used for missing "arg1" and "arg2".
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(37.2f)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(32.0f)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // A switched-off reminder is sent as interval 0. When it is on, the text is parsed as
            // an Int, which works because it is only ever set from an Int.
            val interval = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) {
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            } else 0
            // The third and fourth lambdas show and dismiss the progress dialog around the work;
            // the second is null.
            runTask({
                // The true/false flag marks whether a family member's settings are being saved
                // rather than the user's own.
                TwSeriesNetworkService.setTempInterval(!familyUserId.isNullOrEmpty(), interval)
                TwSeriesNetworkService.setTempSwitch(!familyUserId.isNullOrEmpty(), if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) 1 else 0)
                val map = hashMapOf<String, Any?>()
                // createUserUid takes the signed-in user's uid; uid takes the family member's uid
                // when a family member's settings are being edited.
                map["createUserUid"] = UserConfigMMKV.user?.uid
                map["uid"] = if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId
                map["twMax"] = requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue
                map["twMin"] = requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue
                // Fields sent: twMax and twMin come from the rulers. With this CacheMode, a failed
                // network request falls back to the cache. If await throws, the refresh, result,
                // toast and pop below do not run.
                postRequest(
                    "/user/config/update",
                    map,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // Run after the update so that the fetched alert and device info includes the new
                // values.
                TwSeriesNetworkService.getAlertAndDeviceInfo()
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
    }

    /**
     * With the switch off, the interval row is disabled so its click listener does not fire, and
     * it is drawn at half opacity.
     */
    private fun changeIntervalStyle(isEnable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (isEnable) 1f else 0.5f
    }
}
