/*
 * Lets the user set a heart rate measurement interval and alert thresholds for blood pressure,
 * heart rate, blood oxygen and temperature, either for their own device or for a family member's.
 * Starting values come from the AlertConfig argument, falling back to built-in defaults, and from
 * the stored F-series settings. Each ruler keeps its label in step, and each reset button moves
 * its ruler back to a fixed value. Saving sends the interval through FSeriesNetworkService, then
 * posts all thresholds, then returns a result and pops the fragment. A non-empty second string
 * argument routes each of these steps to the family device.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.entity.AlertConfig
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

class F6SeriesHealthMonitorFragment : CommonFragment() {

    private val alertConfig by lazy { arguments?.getParcelable<AlertConfig>("arg1") }
    /**
     * Each threshold uses its default when there is no config or the field is null.
     */
    private val maxAlertTemp by lazy { alertConfig?.twMax ?: 37.2 }
    private val sBPMax by lazy { alertConfig?.sbpMax ?: 120 }
    private val minSpo2Alert by lazy { alertConfig?.spo2Min?.toInt() ?: 90 }
    private val maxAlertHr by lazy { alertConfig?.heartMax ?: 70 }
    private val minAlertHr by lazy { alertConfig?.heartMin ?: 70 }
    private val familyUserId by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg3") }

    override fun setViewLayout(): Int = R.layout.fragment_f6_series_health_monitor

    override fun initialize() {
        setAppBarTitle(R.string.health_monitor)
        // Reads the family settings only when a family user id was passed. Example: a stored 1800
        // shows 30, while 300, 0 or null shows 10. This keeps the label a whole number, which the
        // dialog and the save step both parse.
        val interval = (if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.fSettings
        else DeviceConfigMMKV.familyFSettings)?.hrtstart
        // interval is stored in seconds and shown in minutes, at least 10
        view!!.findViewById<TextView>(R.id.intervalTime).text =
            if (interval.isNullOrZero() || interval!! < 600) "10" else (interval / 60).toString()
        // The switch starts on only when a non-zero interval is stored, and the next line dims the
        // interval row to match.
        view!!.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !interval.isNullOrZero()
        setEnable(view!!.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        view!!.findViewById<TextView>(R.id.bpAlertValue).text = sBPMax.toString()
        // Each label and its ruler start from the same threshold, and the ruler's bounds limit
        // what can be picked.
        view!!.findViewById<RulerView>(R.id.bpAlertRulerView).setValue(40f, 180f, sBPMax.toFloat(), 1f, 10)
        view!!.findViewById<TextView>(R.id.hrHighAlertValue).text = maxAlertHr.toString()
        view!!.findViewById<RulerView>(R.id.hrHighValueRulerView).setValue(30f, 180f, maxAlertHr.toFloat(), 1f, 10)
        view!!.findViewById<TextView>(R.id.hrLowAlertValue).text = minAlertHr.toString()
        view!!.findViewById<RulerView>(R.id.hrLowValueRulerView).setValue(30f, 180f, minAlertHr.toFloat(), 1f, 10)
        view!!.findViewById<TextView>(R.id.spo2hAlertValue).text = minSpo2Alert.toString()
        view!!.findViewById<RulerView>(R.id.spo2hAlertRulerView).setValue(70f, 100f, minSpo2Alert.toFloat(), 1f, 5)
        view!!.findViewById<TextView>(R.id.tempHighAlertValue).text = maxAlertTemp.toString()
        view!!.findViewById<RulerView>(R.id.tempHighValueRulerView).setValue(34f, 45f, maxAlertTemp.toFloat(), 0.1f, 10)
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Runs after the switch has flipped, so isChecked is already the new state.
        view!!.findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(view!!.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        view!!.findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // Offers 10 to 480 minutes and starts at the number currently in the interval label.
            RulerDialogFragment.show(
                parentFragmentManager,
                R.string.choose_interval_time.forString(),
                R.string.minute.forString(),
                10f, 480f,
                view!!.findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                10f,
                6,
                true,
                F6SeriesHealthMonitorFragmentBindEventClosure3x1(this)
            )
        }
        // The float from the ruler is truncated for display, so 119.9 shows as 119, the same
        // truncation that saving applies.
        view!!.findViewById<RulerView>(R.id.bpAlertRulerView).setOnValueChangedListener {
            view!!.findViewById<TextView>(R.id.bpAlertValue).text = it.toInt().toString()
        }
        view!!.findViewById<RulerView>(R.id.bpAlertRulerView).alwaysGetGesture()
        view!!.findViewById<TextView>(R.id.resetBp).setOnClickListener {
            view!!.findViewById<RulerView>(R.id.bpAlertRulerView).setValue(120f)
        }
        view!!.findViewById<RulerView>(R.id.hrHighValueRulerView).setOnValueChangedListener {
            view!!.findViewById<TextView>(R.id.hrHighAlertValue).text = it.toInt().toString()
        }
        view!!.findViewById<RulerView>(R.id.hrHighValueRulerView).alwaysGetGesture()
        view!!.findViewById<RulerView>(R.id.hrLowValueRulerView).setOnValueChangedListener {
            view!!.findViewById<TextView>(R.id.hrLowAlertValue).text = it.toInt().toString()
        }
        view!!.findViewById<RulerView>(R.id.hrLowValueRulerView).alwaysGetGesture()
        view!!.findViewById<TextView>(R.id.resetHr).setOnClickListener {
            view!!.findViewById<RulerView>(R.id.hrHighValueRulerView).setValue(100f)
            view!!.findViewById<RulerView>(R.id.hrLowValueRulerView).setValue(60f)
        }
        view!!.findViewById<RulerView>(R.id.spo2hAlertRulerView).setOnValueChangedListener {
            view!!.findViewById<TextView>(R.id.spo2hAlertValue).text = it.toInt().toString()
        }
        view!!.findViewById<RulerView>(R.id.spo2hAlertRulerView).alwaysGetGesture()
        view!!.findViewById<TextView>(R.id.resetSpo2h).setOnClickListener {
            view!!.findViewById<RulerView>(R.id.spo2hAlertRulerView).setValue(95f)
        }
        view!!.findViewById<RulerView>(R.id.tempHighValueRulerView).setOnValueChangedListener {
            // Temperature keeps its decimal, unlike the integer thresholds.
            view!!.findViewById<TextView>(R.id.tempHighAlertValue).text = it.toString()
        }
        view!!.findViewById<RulerView>(R.id.tempHighValueRulerView).alwaysGetGesture()
        view!!.findViewById<TextView>(R.id.resetTemp).setOnClickListener {
            view!!.findViewById<RulerView>(R.id.tempHighValueRulerView).setValue(37.2f)
        }
        view!!.findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            updateAlertConfig()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertConfig() {
        // Without a logged-in user nothing is sent and the screen stays open.
        val self = UserConfigMMKV.user ?: return
        val isFamilyDevice = !familyUserId.isNullOrEmpty()
        // toInt throws if the label does not hold a whole number.
        val interval = view!!.findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
        runTask({
            // Sends seconds: 30 minutes becomes 1800, and a switched-off toggle sends 0, which
            // initialize reads as off. If this call throws, the threshold post below does not run.
            FSeriesNetworkService.setUpHeartRateFrequency(
                if (view!!.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) interval * 60 else 0,
                isFamilyDevice
            )
            val map = HashMap<String, Any?>()
            map["sbpMax"] = view!!.findViewById<RulerView>(R.id.bpAlertRulerView).currentValue.toInt()
            map["heartMax"] =
                view!!.findViewById<RulerView>(R.id.hrHighValueRulerView).currentValue.toInt()
            map["heartMin"] =
                view!!.findViewById<RulerView>(R.id.hrLowValueRulerView).currentValue.toInt()
            map["spo2Min"] =
                view!!.findViewById<RulerView>(R.id.spo2hAlertRulerView).currentValue.toInt()
            map["twMax"] =
                view!!.findViewById<RulerView>(R.id.tempHighValueRulerView).currentValue.toDouble()
            // The lower temperature limit is fixed and cannot be edited on this screen.
            map["twMin"] = 32.0
            map["createUserUid"] = self.uid
            // createUserUid is always the signed-in user, while uid is the device owner whose
            // config is changed.
            map["uid"] = if (familyUserId.isNullOrEmpty()) self.uid else familyUserId
            val param = postRequest(
                "/user/config/update",
                map,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
            // The toast, the fragment result and the pop happen only after this response has been
            // awaited and parsed.
            param.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastKit.show(R.string.save_successful)
            setFragmentResult(-1, null)
            pop()
        }, null, {
            // A progress dialog covers both network calls and is dismissed by the last callback.
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * A disabled row does not fire its click listener, so the interval dialog cannot open while
     * measurement is off.
     */
    private fun setEnable(enable: Boolean) {
        view!!.findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1f else 0.5f
        view!!.findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

}
