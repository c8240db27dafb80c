/*
 * Lets the user switch a periodic blood pressure measurement on or off, choose its interval in
 * minutes and set a systolic alert threshold, then saves both. initialize fills the screen from
 * the cached device settings (personal or family, picked by whether a family user id was passed)
 * and from the threshold argument. bindEvent wires up the toggle, the interval dialog, the ruler,
 * reset, save and measure-now actions. On save, the interval goes to the device service in seconds
 * and the threshold is posted to the user config endpoint, then the fragment reports RESULT_OK and
 * pops itself. Views are looked up through requireView on every use, so each method needs the
 * fragment's view to exist.
 */
package com.zenvolix.xintai.module.connect.atSeries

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
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import com.jstudio.jkit.visible
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class AtSeriesUploadBPSettingFragment : CommonFragment() {

    /**
     * Falls back to 120 when there are no arguments or arg1 is absent or null.
     */
    private val sBPMax: Int by lazy { arguments?.getInt("arg1", 120) ?: 120 }
    /**
     * A non-empty value switches on family mode: the family settings cache is read, the family
     * flag is passed to service calls and this id is sent as the uid on save.
     */
    val familyUserId: String? by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias: String? by lazy { arguments?.getString("arg3") }


    override fun initialize() {
        setAppBarTitle(R.string.blood_pressure_alert_setting)
        // If the chosen settings cache is null, time is null, so the toggle starts off and the
        // interval shows 5.
        val time = if (familyUserId.isNullOrEmpty())
            DeviceConfigMMKV.atSettings?.bldstart
        else
            DeviceConfigMMKV.familyAtSettings?.bldstart

        // bldstart is stored in seconds; intervals below 5 minutes show as 5
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (time.isNullOrZero() || time!! < 300) "5"
            else
                (time / 60).toString()
        // For example, a stored bldstart of 900 shows 15 with the toggle on, while 0 or null
        // leaves the toggle off.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !time.isNullOrZero()
        // This must run after the toggle is set so that the interval row matches it.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        requireView().findViewById<TextView>(R.id.alertValue).text = sBPMax.toString()
        // The ruler spans 40 to 180 in steps of 1 and starts at sBPMax, which is passed as is even
        // when it falls outside that range.
        requireView().findViewById<RulerView>(R.id.alertRulerView)
            .setValue(40f, 180f, sBPMax.toFloat(), 1.0f, 10)
        requireView().findViewById<TextView>(R.id.measureNow).visible()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The dialog offers 5 to 480 minutes and starts at the current text, which is parsed
            // as a float, so that text must stay numeric.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5f,
                8 * 60f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                1f,
                10,
                true
            ) {
                // The chosen value is truncated, so 12.7 becomes 12.
                requireView().findViewById<TextView>(R.id.intervalTime).text =
                    it.toInt().toString()
            }
        }
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            updateBPAlertConfig()
        }
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // The reset target is 135, which is neither the incoming sBPMax nor the 120 default.
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(135.0f)
        }
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask({
                // The toast comes after the call in the same block, so it shows only once the
                // request has returned.
                AtSeriesNetWorkService.measureBloodPressure(!familyUserId.isNullOrEmpty())
                ToastKit.show(R.string.com_response_tip_measure)
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateBPAlertConfig() {
        // If no user is signed in, saving silently does nothing and no progress dialog appears.
        val user = UserConfigMMKV.user ?: return
        val isFamilyDevice = !familyUserId.isNullOrEmpty()
        val intervalTimeValue =
            requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
        runTask({
            // Minutes become seconds, so 15 is sent as 900. A disabled toggle sends 0, which
            // initialize later reads back as switched off.
            AtSeriesNetWorkService.setUpBloodPressureFrequency(
                if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) intervalTimeValue * 60 else 0,
                isFamilyDevice
            )

            val params = HashMap<String, Any?>().also {
                it["sbpMax"] =
                    requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toInt()
                it["createUserUid"] = user.uid
                // createUserUid is always the signed-in user, while uid names the family member in
                // family mode.
                it["uid"] = if (!isFamilyDevice) user.uid else familyUserId
            }

            // This post runs only after the interval call returns, so if that call throws, the
            // threshold is not sent.
            postRequest(
                "/user/config/update",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastKit.show(R.string.save_successful)
            // The result and pop happen only after both requests have completed.
            setFragmentResult(Activity.RESULT_OK, null)
            pop()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * The interval row is hidden and also disabled when the function is off.
     */
    private fun setEnable(isEnable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).visibility =
            if (isEnable) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_blood_pressure
}
