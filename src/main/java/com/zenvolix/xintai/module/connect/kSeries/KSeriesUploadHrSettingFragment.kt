/*
 * Builds the heart-rate settings screen for a K-series device, for either the signed-in user or a
 * family member. initialize fills the views from fragment arguments and from stored device
 * settings. bindEvent wires the toggle, the interval dialog, the two threshold rulers and the save
 * button. Saving reads the ruler values, posts them with the user ids in a background task shown
 * with a progress dialog, then sets RESULT_OK and pops the fragment.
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

class KSeriesUploadHrSettingFragment : CommonFragment() {
    /**
     * The 70 fallback applies only when arguments is null. A bundle that lacks the key makes
     * getInt return 0.
     */
    private val maxAlertHr: Int by lazy { arguments?.getInt("arg1") ?: 70 }
    private val minAlertHr: Int by lazy { arguments?.getInt("arg2") ?: 70 }
    /**
     * A non-empty value switches the screen to family mode. It then reads familyKSettings instead
     * of kSettings, and on save it sends this id as the uid.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg3") }
    override fun initialize() {
        setAppBarTitle(getString(R.string.heart_rate_menu))
        requireView().findViewById<View>(R.id.measureLayout).gone()
        val time = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.kSettings?.hrtstart
        } else {
            DeviceConfigMMKV.familyKSettings?.hrtstart
        }
        // The stored hrtstart is shown divided by 60 with integer division. For example, 300 shows
        // "5" and 90 shows "1". Values below 60, as well as null or 0, all show "1".
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (time.isNullOrZero()) {
            "1"
        } else {
            if (time!! >= 60) (time / 60).toString() else "1"
        }
        // The toggle starts on only when a non-zero hrtstart is stored. setEnable is then called
        // so the interval row matches that state.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !time.isNullOrZero()
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        requireView().findViewById<RulerView>(R.id.highValueRulerView)
            .setValue(30f, 180f, maxAlertHr.toFloat(), 1f, 10)
        requireView().findViewById<RulerView>(R.id.lowValueRulerView)
            .setValue(30f, 180f, minAlertHr.toFloat(), 1f, 10)
        requireView().findViewById<TextView>(R.id.highAlertValue).text = maxAlertHr.toString()
        requireView().findViewById<TextView>(R.id.lowAlertValue).text = minAlertHr.toString()
        requireView().findViewById<TextView>(R.id.measureNow).gone()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The dialog offers 5 to 480, starts from the value currently displayed, and writes
            // the picked float back truncated to an Int. The save handler later parses this text
            // with toInt.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5f,
                480f,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString()
                    .toFloat(),
                1f,
                10,
                true
            ) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        requireView().findViewById<RulerView>(R.id.highValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.highAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.lowAlertValue).text = it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.highValueRulerView).alwaysGetGesture()
        requireView().findViewById<RulerView>(R.id.lowValueRulerView).alwaysGetGesture()
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // The reset button moves the high ruler to 130 and the low ruler to 45. The alert
            // labels change only through the rulers' value-changed listeners.
            requireView().findViewById<RulerView>(R.id.highValueRulerView).setValue(130f)
            requireView().findViewById<RulerView>(R.id.lowValueRulerView).setValue(45f)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // If no user is stored, the click does nothing.
            UserConfigMMKV.user?.let {
                val isFamily = !familyUserId.isNullOrEmpty()
                val time =
                    requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
                runTask(this, {
                    val map = HashMap<String, Any>()
                    // createUserUid is always the signed-in user's uid. In family mode, uid names
                    // the family member instead.
                    map["createUserUid"] = it.uid
                    map["uid"] = if (isFamily) familyUserId ?: "" else it.uid
                    // Threshold values come from each ruler's currentValue truncated by toInt, so
                    // 129.7 is sent as 129.
                    map["heartMax"] =
                        requireView().findViewById<RulerView>(R.id.highValueRulerView).currentValue
                            .toInt()
                    map["heartMin"] =
                        requireView().findViewById<RulerView>(R.id.lowValueRulerView).currentValue
                            .toInt()
                    "/user/config/update".postRequest(
                        map,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                        .await()
                    // The result is set before pop so the fragment that opened this screen
                    // receives RESULT_OK.
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }
    }

    /**
     * When the toggle is off, the interval row is dimmed to half opacity and disabled, so its
     * click listener cannot open the interval dialog.
     */
    private fun setEnable(isEnable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (isEnable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_heart_rate
    }

}
