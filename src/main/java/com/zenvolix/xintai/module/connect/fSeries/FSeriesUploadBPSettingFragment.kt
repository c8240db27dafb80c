/*
 * Edits the blood pressure alert for the user or, when a family user id is passed, for that family
 * member. `initialize` fills the views from the arguments and stored device settings, and
 * `bindEvent` wires the toggle, rulers and buttons. Saving first sends the reminder frequency to
 * the device service, then posts the systolic threshold to the server. It then returns `RESULT_OK`
 * and pops the fragment.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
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
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// 上传血压页面的血压预警设置页面
class FSeriesUploadBPSettingFragment : CommonFragment() {

    /**
     * Falls back to 120 only when there is no arguments bundle; a bundle without "arg1" yields 0
     * from `getInt`.
     */
    private val sBPMax by lazy { arguments?.getInt("arg1") ?: 120 }
    private val familyUserId by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg3") }

    override fun initialize() {
        setAppBarTitle(R.string.blood_pressure_alert_setting)
        // The stored interval is in seconds and is shown in whole minutes. For example, 300 shows
        // "5", 30 shows "1" because it is under 60, and null or 0 also shows "1".
        val bldstart = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.fSettings?.bldstart else DeviceConfigMMKV.familyFSettings?.bldstart
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (!bldstart.isNullOrZero()) { if (bldstart!! >=60) (bldstart / 60).toString() else "1" } else "1"
        // The toggle is on exactly when a non-zero interval is stored, and `setEnable` then dims
        // the interval row to match it.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !bldstart.isNullOrZero()
        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        requireView().findViewById<TextView>(R.id.alertValue).text = sBPMax.toString()
        // The ruler runs from 40 to 180 in steps of 1 and starts at the threshold passed in.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(40f, 180f, sBPMax.toFloat(), 1.0f, 10)
        // This is true when the family device alias contains "f6" in any case, or when an
        // F6-series model is bound and the user's own settings are being edited. In that case the
        // interval row is hidden.
        val isF6 = (familyDeviceAlias?.contains("f6", true) ?: false) || ((DeviceConfigMMKV.isF6SeriesModelBound()) && familyUserId.isNullOrEmpty())
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isGone = isF6
        UIKit.gone(requireView().findViewById<TextView>(R.id.measureNow))
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressedSupport() }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener { setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The dialog offers 1 to 480 minutes and starts from the current text. That text is
            // always numeric, so the `toFloat` call can parse it.
            RulerDialogFragment.show(parentFragmentManager, forString(R.string.choose_interval_time), forString(R.string.minute), 1f, 480f, requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(), 1f, 10, true) {
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener { updateBPAlertConfig() }
        requireView().findViewById<TextView>(R.id.reset).setOnClickListener { requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(135f) }
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask({
                FSeriesNetworkService.setBloodPressureFrequency(1, !familyUserId.isNullOrEmpty())
                ToastKit.show(R.string.com_response_tip_measure)
            }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateBPAlertConfig() {
        // Without a logged-in user, the method returns silently and nothing is saved.
        val userBean = UserConfigMMKV.user ?: return
        val isFamilyRequest = !familyUserId.isNullOrEmpty()
        // The interval is read on the calling thread before the task starts.
        val interval = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
        runTask({
            // Minutes are converted back to seconds, so 5 becomes 300. Turning the toggle off
            // sends 0, which `initialize` later reads as disabled.
            val frequency = if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) interval * 60 else 0
            // The device frequency is sent before the server update. The success toast, the result
            // and the pop run only if both calls return without throwing.
            FSeriesNetworkService.setBloodPressureFrequency(frequency, isFamilyRequest)

            val params = HashMap<String, Any?>().apply {
                put("sbpMax", requireView().findViewById<RulerView>(R.id.alertRulerView).getCurrentValue().toInt())
                put("createUserUid", userBean.uid)
                // `uid` targets the family member when one is given, while `createUserUid` is
                // always the logged-in user.
                put("uid", if (familyUserId.isNullOrEmpty()) userBean.uid else familyUserId)
            }
            // This cache mode falls back to a cached response when the network request fails.
            postRequest("/user/config/update", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()

            ToastKit.show(R.string.save_successful)
            setFragmentResult(Activity.RESULT_OK, null)
            pop()
        }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }

    private fun setEnable(enable: Boolean) {
        // A disabled row is drawn at half opacity and ignores clicks, so the interval dialog
        // cannot open.
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1.0f else 0.5f
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_blood_pressure
    }

}
