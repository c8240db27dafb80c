/*
 * Lets the user turn periodic heart-rate and blood-pressure uploads on or off, choose the upload
 * interval in minutes, and set high and low heart-rate and maximum systolic alert thresholds,
 * either for the signed-in user or for the family member whose id is passed in the arguments.
 * initialize fills the views from the argument bundle and the stored device settings, and
 * bindEvent wires the toggle, rulers, interval dialog and buttons. The text views hold the shared
 * state: rulers and the dialog write into them, and saving reads the interval back from its text
 * view while reading thresholds from the rulers. Saving posts the thresholds only after the
 * frequency call returns, then closes the screen.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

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
import com.jstudio.jkit.isNullOrZero

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class JiAiFSeriesUploadHrAndBPSettingFragment : CommonFragment() {
    /**
     * The fallback applies only when the fragment has no arguments bundle at all; a bundle without
     * the key makes getInt return 0, which then seeds the text and ruler.
     */
    private val highHrAlertValue by lazy {
        arguments?.getInt("arg1") ?: 70
    }
    private val lowHrAlertValue by lazy {
        arguments?.getInt("arg2") ?: 70
    }
    private val bpMaxAlertValue by lazy {
        arguments?.getInt("arg3") ?: 120
    }
    /**
     * Null or empty selects the signed-in user's own settings and uid; any other value switches
     * reads and saves to the family member.
     */
    val familyUserId by lazy {
        arguments?.getString("arg4")
    }

    override fun initialize() {
        setAppBarTitle(R.string.hr_and_bp_frequency)
        // The stored bldstart value is used as the interval itself, and zero or null means uploads
        // are off.
        val intervalTime = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.jiAiFSettings?.bldstart
        } else {
            DeviceConfigMMKV.familyJiAiSettings?.bldstart
        }

        // Stored values of 600 or more are divided by 60 for display, so 1800 shows "30"; null,
        // zero and anything from 1 to 599 all show the default "10".
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (intervalTime.isNullOrZero()) {
            "10"
        } else {
            if (intervalTime!! >= 600) {
                (intervalTime / 60).toString()
            } else {
                "10"
            }
        }
        // The toggle state comes from the same stored value, so a stored 0 shows the default
        // interval "10" with the row dimmed and disabled.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !intervalTime.isNullOrZero()
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        requireView().findViewById<TextView>(R.id.highAlertValue).text = highHrAlertValue.toString()
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = lowHrAlertValue.toString()
        requireView().findViewById<TextView>(R.id.bpAlertValue).text = bpMaxAlertValue.toString()

        // Both heart-rate rulers span 30 to 180 in steps of 1, while the blood-pressure ruler
        // starts at 40.
        requireView().findViewById<RulerView>(R.id.highHrRulerView).setValue(30f, 180f, highHrAlertValue.toFloat(), 1f, 10)
        requireView().findViewById<RulerView>(R.id.lowHrRulerView).setValue(30f, 180f, lowHrAlertValue.toFloat(), 1f, 10)
        requireView().findViewById<RulerView>(R.id.bpRulerView).setValue(40f, 180f, bpMaxAlertValue.toFloat(), 1f, 10)

        requireView().findViewById<RulerView>(R.id.highHrRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowHrRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.bpRulerView).alwaysGetGesture()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // The listener reads the switch after it has toggled, so the interval row follows its new
        // state.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        // Ruler values are floats, and toInt truncates them for display, so 72.9 shows "72".
        requireView().findViewById<RulerView>(R.id.highHrRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.lowHrRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.bpRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.bpAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // Offers 10 to 480 minutes in steps of 10, opening at the current text; the text is
            // always an integer string, so toFloat cannot fail on values written here.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                10f,
                480f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                10f,
                6,
                true
            ) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Only the rulers are set here; the labels change only if setValue fires the value
            // listeners.
            requireView().findViewById<RulerView>(R.id.highHrRulerView).setValue(130f)
            requireView().findViewById<RulerView>(R.id.lowHrRulerView).setValue(45f)
            requireView().findViewById<RulerView>(R.id.bpRulerView).setValue(135f)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Without a signed-in user the tap does nothing, with no message and no request.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            // The server receives 1 or 0 for on or off, while the interval is sent in either case.
            val bldstart = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) {
                1
            } else {
                0
            }
            val isFamily = !familyUserId.isNullOrEmpty()
            // Sent as whole minutes taken from the label, such as 30, not converted back to the
            // stored scale used when reading.
            val bldinterval: Int = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            runTask(
                {
                    //设置上传心率、血压频率
                    JiAiFSeriesNetworkService.setHrAndBPFrequency(
                        bldstart,
                        bldinterval,
                        isFamily
                    )
                    //更新心率、血压预警值
                    postRequest("/user/config/update", HashMap<String, Any?>().apply {
                        this["createUserUid"] = user.uid
                        // createUserUid is always the signed-in user, while uid is the profile
                        // being configured, which differs only in family mode.
                        this["uid"] = if (isFamily) familyUserId else user.uid
                        this["heartMax"] = requireView().findViewById<RulerView>(R.id.highHrRulerView).currentValue.toInt()
                        this["heartMin"] = requireView().findViewById<RulerView>(R.id.lowHrRulerView).currentValue.toInt()
                        this["sbpMax"] = requireView().findViewById<RulerView>(R.id.bpRulerView).currentValue.toInt()
                    }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    //成功
                    ToastKit.show(R.string.save_successful)
                    // Reached only if both requests complete without throwing, so the screen stays
                    // open when either one fails.
                    pop()
                },
                null,
                {
                    // The third runTask argument shows the progress dialog before the requests
                    // run.
                    showProgressDialog(R.string.operating)
                },
                JiAiFSeriesUploadHrAndBPSettingFragmentBindEventClosure8x3(this)
            )
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask(
                JiAiFSeriesUploadHrAndBPSettingFragmentBindEventClosure9x1(this),
                null,
                JiAiFSeriesUploadHrAndBPSettingFragmentBindEventClosure9x2(this),
                JiAiFSeriesUploadHrAndBPSettingFragmentBindEventClosure9x3(this)
            )
        }
    }

    private fun setEnable(enable: Boolean) {
        // A disabled view does not deliver clicks, so the interval dialog cannot open while
        // uploads are off; the alpha only shows that state.
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_jiai_series_upload_hr_bp_setting
    }
}
