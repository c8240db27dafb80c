/*
 * Lets the user set an SpO2 measurement interval and a minimum SpO2 alert value, for their own
 * device or, when a family user id is passed, for a family member's device. initialize fills the
 * interval text, toggle and alert ruler from the matching stored settings, and bindEvent wires the
 * controls. On save, the frequency goes out first through N126SeriesNetWorkService, then the alert
 * value is posted to the user config endpoint. The interval TextView holds whole minutes as text
 * and is parsed back both when saving and when opening the picker.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.entity.N126SeriesDeviceSettings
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
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class N126SeriesUploadSpo2hSettingFragment : CommonFragment() {

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_spo2h
    }

    /**
     * Falls back to 90 when no argument is given; the double is truncated, so 92.7 becomes 92.
     */
    private val minSpo2Alert by lazy { arguments?.getDouble("arg1")?.toInt() ?: 90 }
    /**
     * A non-empty value switches every read and request on this screen to family mode.
     */
    internal val familyUserId by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg3") }


    override fun initialize() {
        setAppBarTitle(R.string.spo2h_and_interval)
        //设置界面默认开关
        val n126Settings: N126SeriesDeviceSettings? = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.n126Settings
        } else {
            DeviceConfigMMKV.familyN126Settings
        }
        // oxstart is read as seconds, since it is shown divided by 60: 1800 shows "30". Null, zero
        // or anything under 60 shows "1".
        val interval = n126Settings?.oxstart
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            if (interval.isNullOrZero()) "1" else if (interval!! >= 60) (interval / 60).toString() else "1"
        // The toggle starts on only when a non-zero interval is stored.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            !interval.isNullOrZero()
        // Runs after isChecked is set, so the interval row's enabled state matches the toggle.
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        // The ruler spans 70 to 100 in steps of 1 and starts at the passed alert value.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(70f, 100f, minSpo2Alert.toFloat(), 1f, 5)
        requireView().findViewById<TextView>(R.id.alertValue).text = minSpo2Alert.toString()
        requireView().findViewById<TextView>(R.id.measureNow).gone()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            // By the time the click listener runs, the switch has already flipped, so isChecked is
            // the new state.
            setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The picker allows 5 to 480 minutes and starts from the current text, which is parsed
            // as a float.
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
            ) {
                // The chosen value is truncated to whole minutes before it is shown.
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        //设置预警值
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Reset moves the alert ruler to 95.
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(95f)
        }
        //保存设置
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // With no stored user, the click does nothing.
            val currentUser = UserConfigMMKV.user ?: return@setOnClickListener
            val minutes =
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            val isFamily = !familyUserId.isNullOrEmpty()
            runTask(
                this@N126SeriesUploadSpo2hSettingFragment,
                {
                    // Minutes are sent as seconds, so 30 becomes 1800. A switched-off toggle sends
                    // 0.
                    N126SeriesNetWorkService.setUpSpo2hFrequency(
                        if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) minutes * 60 else 0,
                        isFamily
                    )
                    // createUserUid is always the signed-in user. uid is the family member's id in
                    // family mode and the user's own id otherwise.
                    postRequest(
                        "/user/config/update", hashMapOf(
                            "createUserUid" to currentUser.uid,
                            "uid" to if (isFamily) familyUserId else currentUser.uid,
                            "spo2Min" to requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toDouble()
                        ),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // These steps are reached only if both requests return without throwing. The
                    // screen then reports a result and closes.
                    setFragmentResult(-1, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
        }
        //立即测量
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask(this, {
                // Uses the same family check as saving, so the measurement goes to the same
                // device.
                val isFamily = !familyUserId.isNullOrEmpty()
                N126SeriesNetWorkService.measureSpo2h(isFamily)
                ToastKit.show(R.string.com_response_tip_measure)
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = N126SeriesUploadSpo2hSettingFragmentBindEventClosure7x3(this@N126SeriesUploadSpo2hSettingFragment))
        }
    }

    private fun setEnable(isEnable: Boolean) {
        // A disabled interval row is drawn at half opacity and ignores clicks.
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (isEnable) 1f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
    }


}
