/*
 * Edits the periodic temperature upload interval and the high and low temperature alert thresholds
 * for an N126-series device. Whether arg3 is empty decides two things: which stored settings
 * supply the interval, and which uid the save request sends. initialize fills the views from
 * stored settings and the fragment arguments, then bindEvent wires the toggle, interval dialog,
 * rulers, reset and save. The views are the only state the handlers share: saving reads the
 * interval text, the toggle and the ruler values at click time. It sends the interval first, then
 * posts the thresholds, then returns RESULT_OK and pops the fragment.
 */
package com.zenvolix.xintai.module.connect.n126Series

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
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class N126SeriesUploadTempSettingFragment : CommonFragment() {
    /**
     * The 37.2 fallback applies only when the fragment has no arguments bundle at all, because the
     * elvis operator only covers a null bundle.
     */
    private val maxAlertTemp by lazy { arguments?.getDouble("arg1") ?: 37.2 }

    private val minAlertTemp by lazy { arguments?.getDouble("arg2") ?: 32.0 }

    /**
     * A non-empty value makes the screen read familyN126Settings and send this id as "uid" on
     * save.
     */
    val familyUserId by lazy { arguments?.getString("arg3") }

    private val familyDeviceAlias by lazy { arguments?.getString("arg4") }
    override fun initialize() {
        setAppBarTitle(R.string.temperature_menu)

        // upload interval is stored in seconds, shown in minutes
        val seconds =
            if (familyUserId.isNullOrEmpty()) {
                DeviceConfigMMKV.n126Settings?.wdstart
            } else {
                DeviceConfigMMKV.familyN126Settings?.wdstart
            }
        // The stored value is in seconds and is shown as whole minutes by integer division: 300
        // gives "5", 90 gives "1", 45 gives "1", and null or 0 also give "1".
        val minute = if (!seconds.isNullOrZero()) {
            if (seconds!! >= 60) {
                (seconds / 60).toString()
            } else "1"
        } else "1"
        requireView().findViewById<TextView>(R.id.intervalTime).text = minute

        // The toggle starts on only for a non-zero stored interval, which matches save writing 0
        // when the toggle is off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !seconds.isNullOrZero()
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        requireView().findViewById<TextView>(R.id.highAlertValue).text =
            maxAlertTemp.toString()
        requireView().findViewById<TextView>(R.id.lowAlertValue).text =
            minAlertTemp.toString()

        // The high ruler spans 34 to 45 in 0.1 steps and the low ruler spans 28 to 38, so the two
        // ranges overlap between 34 and 38.
        requireView().findViewById<RulerView>(R.id.highValueRulerView)
            .setValue(34f, 45f, maxAlertTemp.toFloat(), 0.1f, 10)
        requireView().findViewById<RulerView>(R.id.lowValueRulerView)
            .setValue(28f, 38f, minAlertTemp.toFloat(), 0.1f, 10)

        // The measure-now button is hidden here even though bindEvent still attaches a click
        // handler to it.
        requireView().findViewById<TextView>(R.id.measureNow).gone()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            // The listener reads isChecked, which already holds the new state after the click
            // flips the switch.
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The dialog offers 5 to 480 minutes in steps of 1 and starts from the number
            // currently shown, and the chosen value is truncated to an integer before being
            // displayed.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5f,
                480f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                1f,
                10,
                true
            ) { value ->
                requireView().findViewById<TextView>(R.id.intervalTime).text = value.toInt().toString()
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
            requireView().findViewById<RulerView>(R.id.highValueRulerView)
                .setValue(37.2f)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView)
                .setValue(32.0f)
        }

        requireView().findViewById<TextView>(R.id.saveSetting)
            .setOnClickListener {
                // With no logged-in user, the click does nothing and shows no message.
                val user = UserConfigMMKV.user ?: return@setOnClickListener
                val isFamilyDevice = !familyUserId.isNullOrEmpty()
                // This parse succeeds because the interval text is only ever set from integer
                // strings.
                val interval =
                    requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
                runTask({
                    // For example, 5 minutes becomes 300 seconds, while a switched-off toggle
                    // sends 0.
                    val second = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) {
                        interval * 60
                    } else 0
                    // The frequency is sent before the threshold post, so the two settings are
                    // saved in this order.
                    N126SeriesNetWorkService.setUpTemperatureFrequency(second, isFamilyDevice)

                    val params = HashMap<String, Any?>().apply {
                        put("createUserUid", user.uid)
                        // createUserUid is always the logged-in user, and uid switches to the
                        // family id when one was passed in.
                        put("uid", if (isFamilyDevice) familyUserId else user.uid)
                        put(
                            "twMax",
                            requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue
                        )
                        put(
                            "twMin",
                            requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue
                        )
                    }
                    // The request goes to the network and falls back to the cache only if the
                    // network fails.
                    postRequest(
                        "/user/config/update",
                        params,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

                    // Sets the result before the toast and pop, so the caller receives RESULT_OK
                    // when this fragment closes.
                    setFragmentResult(Activity.RESULT_OK, null)

                    ToastKit.show(R.string.save_successful)
                    pop()
                }, onStart = { showProgressDialog(R.string.operating) },
                    onFinally = { dismissProgressDialog() })
            }
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask(
                N126SeriesUploadTempSettingFragmentBindEventClosure8x1(this),
                onStart = N126SeriesUploadTempSettingFragmentBindEventClosure8x2(this),
                onFinally = N126SeriesUploadTempSettingFragmentBindEventClosure8x3(this)
            )
        }
    }

    /**
     * Dims the interval row to half opacity and blocks taps on it while the upload toggle is off.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (enable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_temperature
    }
}
