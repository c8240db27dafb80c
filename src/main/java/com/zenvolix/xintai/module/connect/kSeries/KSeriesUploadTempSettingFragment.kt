/*
 * Lets the user view and edit the temperature alert limits and upload interval for a K-series
 * device, either their own or a family member's, then posts the limits to the server. Arguments
 * supply the starting high and low limits and an optional family user id, which picks both the
 * stored settings that seed the toggle and interval and the uid the save request targets.
 * initialize fills the views and hides the measurement controls, bindEvent wires the toggle,
 * interval dialog, rulers, reset and save, and setEnable keeps the interval row in step with the
 * toggle. Saving shows a progress dialog, waits for the server, then returns RESULT_OK and closes
 * the fragment.
 */
package com.zenvolix.xintai.module.connect.kSeries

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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class KSeriesUploadTempSettingFragment : CommonFragment() {
    /**
     * Bundle.getDouble gives 0.0 for a missing key, so 37.2 (and 32.0 below) applies only when the
     * fragment has no arguments at all.
     */
    private val maxAlertTemp by lazy { getArguments()?.getDouble("arg1") ?: 37.2 }
    private val minAlertTemp by lazy { getArguments()?.getDouble("arg2") ?: 32.0 }
    /**
     * A null or empty id means the user's own device; any other value switches the settings source
     * and the save target to that family member.
     */
    private val familyUserId by lazy { getArguments()?.getString("arg3") }
    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_temperature
    }

    override fun initialize() {
        setAppBarTitle(R.string.temperature_menu)
        requireView().findViewById<View>(R.id.measureLayout).gone()
        val wdStart = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.kSettings
        } else {
            DeviceConfigMMKV.familyKSettings
        }?.wdstart

        // A null or zero interval counts as the feature being off and shows 1 hour; otherwise
        // integer division truncates, e.g. 5400 seconds shows as 1.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !wdStart.isNullOrZero()
        // wdstart is kept in seconds, shown in hours
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (wdStart == null || wdStart == 0) {
                "1"
            } else {
                (wdStart / 3600).toString()
            }

        requireView().findViewById<TextView>(R.id.intervalUnit).setText(R.string.hour)

        // Applied once here because the toggle's click listener only reacts to later changes.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        requireView().findViewById<TextView>(R.id.highAlertValue).text = "${maxAlertTemp}"
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = "${minAlertTemp}"

        // The high ruler spans 34 to 45 and the low one 28 to 38, both in steps of 0.1, so the
        // ranges overlap between 34 and 38.
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(34f, 45f, maxAlertTemp.toFloat(), 0.1f, 10)
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(28f, 38f, minAlertTemp.toFloat(), 0.1f, 10)
        requireView().findViewById<TextView>(R.id.measureNow).gone()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressed()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The dialog covers 1 to 12 hours and starts from the shown text, which must stay
            // parseable as a number.
            RulerDialogFragment.show(
                parentFragmentManager,
                R.string.choose_interval_time.forString(),
                R.string.hour.forString(),
                1f,
                12f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                0.2f,
                5,
                true
            ) {
                // The picked value is truncated to a whole hour, e.g. 3.8 becomes 3.
                requireView().findViewById<TextView>(R.id.intervalTime).text = "${it.toInt()}"
            }
        }
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = "$it"
        }
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = "$it"
        }

        requireView().findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Restores the same limits used as defaults when no arguments are given.
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(37.2f)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(32.0f)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Nothing is sent when no user is stored.
            UserConfigMMKV.user?.let { user ->
                val isFamilyDevice = !familyUserId.isNullOrEmpty()
                val isEnable = requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked
                val twTime = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) {
                    requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
                } else {
                    null
                }
                runTask(
                    {
                        val params = HashMap<String, Any?>()
                        params["createUserUid"] = user.uid
                        // createUserUid is always the signed-in user, while uid names whose
                        // settings change.
                        params["uid"] = if (isFamilyDevice) familyUserId else user.uid
                        // Limits are read from the rulers when the task runs, not from the text
                        // labels.
                        params["twMax"] = requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue
                        params["twMin"] = requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue
                        // With this cache mode rxhttp falls back to a cached response if the
                        // network request fails.
                        postRequest(
                            "/user/config/update",
                            params,
                            HttpKit.encryptFlag,
                            false,
                            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                        )
                            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                            .await()

                        // Set before pop so the previous screen receives RESULT_OK; these lines
                        // run only after await returns without throwing.
                        setFragmentResult(Activity.RESULT_OK, null)
                        ToastKit.show(R.string.save_successful)
                        pop()
                    },
                    null,
                    {
                        showProgressDialog(R.string.operating)
                    },
                    {
                        dismissProgressDialog()
                    }
                )
            }
        }
    }

    /**
     * Dims the interval row to half opacity and blocks its clicks while the feature is off.
     */
    private fun setEnable(isEnable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (isEnable) {
            1f
        } else {
            0.5f
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
    }
}
