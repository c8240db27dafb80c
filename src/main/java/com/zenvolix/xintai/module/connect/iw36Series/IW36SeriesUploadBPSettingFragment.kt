/*
 * Edits the blood-pressure alert and upload interval of an IW36 device, either for the signed-in
 * user or, when arg2 holds an id, for a family member. initialize fills the screen from the stored
 * settings in DeviceConfigMMKV and from the threshold passed in arg1. bindEvent wires the interval
 * dialog, the threshold ruler, reset, measure-now and save. On save, updateBPAlertConfig writes
 * the toggle and ruler values into the host activity's alertConfig and into the stored settings,
 * and posts both as device commands. It then sends the threshold to the server and closes the
 * screen with RESULT_OK.
 */
package com.zenvolix.xintai.module.connect.iw36Series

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
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class IW36SeriesUploadBPSettingFragment : CommonFragment() {

    private val sBPMax: Int by lazy {
        // The default of 120 applies when there are no arguments or "arg1" is absent or null.
        arguments?.getInt("arg1", 120) ?: 120
    }

    /**
     * A null or empty id selects the signed-in user's settings and commands throughout; any other
     * value selects the family ones.
     */
    internal val familyUserId: String? by lazy {
        arguments?.getString("arg2")
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_blood_pressure
    }

    override fun initialize() {
        setAppBarTitle(R.string.blood_pressure_alert_setting)

        // stored interval is in seconds, shown in minutes
        val value = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.bldstart
        } else {
            DeviceConfigMMKV.familyIW36Settings?.bldstart
        }

        // For example, a bldstart of 300 seconds shows "5". A null, zero or sub-minute value shows
        // "1", so the text is always a whole number that the dialog and save can parse.
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (!value.isNullOrZero() && value!! >= 60) {
                (value / 60).toString()
            } else "1"

        // The toggle is not stored on its own: any nonzero interval means the alert is on.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !value.isNullOrZero()

        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        requireView().findViewById<TextView>(R.id.alertValue).text = sBPMax.toString()

        requireView().findViewById<RulerView>(R.id.alertRulerView).apply {
            setValue(40f, 180f, sBPMax.toFloat(), 1f, 10)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // A click listener rather than a change listener, so isChecked already holds the new state
        // when it is read here.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        // The dialog offers 1 to 480 minutes and starts at the number currently shown; its result
        // replaces that text, which save later reads.
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            RulerDialogFragment.show(
                parentFragmentManager,
                title = forString(R.string.choose_interval_time),
                unitString = forString(R.string.minute),
                minValue = 1f,
                maxValue = 8 * 60f,
                defValue = view!!.findViewById<TextView>(R.id.intervalTime).text.toString()
                    .toFloat(),
                unit = 1f,
                preCount = 10,
                isDiscardDecimal = true
            ) { _value ->
                requireView().findViewById<TextView>(R.id.intervalTime).text = _value.toInt().toString()
            }
        }

        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            updateBPAlertConfig()
        }

        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Only the ruler is moved here; save reads the ruler's currentValue, not the
            // alertValue text.
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(135f)
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask({
                // The family flag picks which device is asked to measure; the toast shows only
                // after this call returns.
                IW36SeriesNetWorkService.singleMeasureBP(!familyUserId.isNullOrEmpty())
                ToastKit.show(R.string.com_response_tip_measure)
            }, null, {
                showProgressDialog(R.string.operating)
            }, IW36SeriesUploadBPSettingFragmentBindEventClosure7x3(this))
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateBPAlertConfig() {
        // With no signed-in user, nothing is sent or saved.
        val user = UserConfigMMKV.user ?: return

        val isFamily = !familyUserId.isNullOrEmpty()

        // Read before the task starts; the text is always an integer string set by this fragment,
        // so toInt does not fail on it.
        val value = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()

        runTask({
            // The host must be IW36SeriesDeviceSettingActivity or this cast throws. A null
            // alertConfig skips the alert command, but the interval and server steps still run.
            val iw36AlertConfig = (supportActivity as IW36SeriesDeviceSettingActivity).alertConfig

            iw36AlertConfig?.bpSwitch = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) 1 else 0

            iw36AlertConfig?.sbpMax = requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toInt()

            iw36AlertConfig?.toIW36AlertConfigCommand()?.let {
                IW36SeriesNetWorkService.postCommand(isFamily, it)
            }

            val iw36Settings = if (isFamily) {
                DeviceConfigMMKV.familyIW36Settings
            } else {
                DeviceConfigMMKV.iw36Settings
            }

            // Minutes go back to seconds, so 5 becomes 300. Turning the toggle off stores 0, which
            // initialize later reads as off.
            iw36Settings?.bldstart = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) value * 60 else 0

            iw36Settings?.toIW36UploadConfigCommand()?.let {
                IW36SeriesNetWorkService.postCommand(isFamily, it)
            }

            // uid is the account being configured; createUserUid is always the signed-in user.
            val m = hashMapOf<String, Any?>()
            m["sbpMax"] = requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toInt()

            m["createUserUid"] = user.uid

            m["uid"] = if (familyUserId.isNullOrEmpty()) user.uid else familyUserId

            // await holds back the toast, result and pop until the request completes; an exception
            // here skips all three.
            postRequest(
                "/user/config/update",
                m,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

            ToastKit.show(R.string.save_successful)

            setFragmentResult(Activity.RESULT_OK, null)

            pop()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * When off, the interval row is dimmed to half opacity and stops taking clicks.
     */
    private fun setEnable(enable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (enable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }


}
