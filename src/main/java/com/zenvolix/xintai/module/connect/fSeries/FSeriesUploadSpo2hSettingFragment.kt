/*
 * Edits the blood-oxygen measurement interval and the low-SpO2 alert threshold, either for the
 * user's own device or for a family member's device when "arg2" is non-empty. initialize reads the
 * stored interval in seconds, shows it in whole minutes and sets the toggle and ruler to match.
 * bindEvent only changes views until Save is pressed. Save sends the interval to the device
 * service first and then posts the threshold to the server. The screen closes only after both
 * steps succeed.
 */
package com.zenvolix.xintai.module.connect.fSeries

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
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FSeriesUploadSpo2hSettingFragment : CommonFragment() {

    /**
     * The threshold arrives as a double and is truncated. It is 90 only when there are no
     * arguments at all, because Bundle.getDouble returns 0.0 for a missing key.
     */
    private val minSpo2Alert: Int by lazy {
        arguments?.getDouble("arg1")?.toInt() ?: 90
    }

    internal val familyUserId by lazy{
        arguments?.getString("arg2")
    }

    private val familyDeviceAlias by lazy{
        arguments?.getString("arg3")
    }

    override fun setViewLayout() = R.layout.fragment_f_series_spo2h

    override fun initialize() {
        setAppBarTitle(R.string.spo2h_and_interval)
        // oxstart is stored in seconds (Save writes minutes × 60). Null or 0 means the function is
        // off.
        val interval = if (familyUserId.isNullOrEmpty()) { DeviceConfigMMKV.fSettings?.oxstart } else { DeviceConfigMMKV.familyFSettings?.oxstart }

        // Converts seconds to minutes with integer division, never showing less than 1. For
        // example, 3600 shows "60", 150 shows "2", 30 shows "1", and null or 0 shows "1" with the
        // toggle off.
        requireView().findViewById<TextView>(R.id.intervalTime).text = if (interval.isNullOrZero()) "1" else { if (interval!! < 60) "1" else "${interval / 60}" }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = !interval.isNullOrZero()

        setEnable(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)

        // The ruler spans 70–100 in steps of 1, starting at the passed threshold.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(70F, 100F, minSpo2Alert.toFloat(), 1F, 5)
        requireView().findViewById<TextView>(R.id.alertValue).text = minSpo2Alert.toString()

        // The interval row is hidden when the family device alias mentions "f6", or when the
        // user's own bound model is F6 and this is not family mode.
        val hideIntervalLayout = ( familyDeviceAlias?.contains("f6", ignoreCase = true) == true ||
                (DeviceConfigMMKV.isF6SeriesModelBound() && familyUserId.isNullOrEmpty()))

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).visibility = when(hideIntervalLayout){
            true -> View.GONE
            false -> View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.measureNow).gone()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {


        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            val enable = requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked
            setEnable(enable)
        }

        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            // The picker allows 1–480 minutes. It starts from the displayed text, which the code
            // only ever sets to an integer string, so the toFloat parse does not fail.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                1F,
                480F,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                1F,
                10,
                true
            ){interval ->
                requireView().findViewById<TextView>(R.id.intervalTime).text = interval.toInt().toString()
            }
        }
        requireView().findViewById<RulerView>(R.id.alertRulerView).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue).text = it.toInt().toString()
        }

        requireView().findViewById<TextView>(R.id.reset).setOnClickListener {
            // Reset only moves the ruler to 95. Nothing is saved until Save is pressed.
            requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(95F)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // With no logged-in user, the click does nothing.
            UserConfigMMKV.user?.run {
                val interval = requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
                val isFamilyDevice = !familyUserId.isNullOrEmpty()
                runTask(this@FSeriesUploadSpo2hSettingFragment, {

                    // A disabled toggle sends 0, which initialize later reads as off. An enabled
                    // 30-minute setting sends 1800.
                    FSeriesNetworkService.setUpSpo2hFrequency(
                        if (requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) interval * 60 else 0,
                        isFamilyDevice
                    )

                    // createUserUid is always the signed-in user, while uid targets the family
                    // member in family mode. This post runs only if the device call above did not
                    // throw.
                    postRequest(
                        "/user/config/update",
                        hashMapOf(
                            "createUserUid" to uid,
                            "uid" to if (isFamilyDevice) familyUserId else uid,
                            "spo2Min" to requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toDouble()
                        ),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

                    // Reached only after both calls complete, so callers see a result only on full
                    // success.
                    setFragmentResult(-1, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })
            }
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            runTask(this@FSeriesUploadSpo2hSettingFragment, {

                // Sends a fixed value of 1 instead of a minutes × 60 interval, aimed at the own or
                // family device just as in Save.
                FSeriesNetworkService.setUpSpo2hFrequency(
                    1,
                    !familyUserId.isNullOrEmpty()
                )

                ToastKit.show(com.zenvolix.xintai.R.string.com_response_tip_measure)
            }, onStart = FSeriesUploadSpo2hSettingFragmentBindEventClosure7x2(this@FSeriesUploadSpo2hSettingFragment),
                onFinally = FSeriesUploadSpo2hSettingFragmentBindEventClosure7x3(this@FSeriesUploadSpo2hSettingFragment))
        }
    }

    /**
     * Dims the interval row to half opacity and blocks its clicks while the toggle is off. The
     * toggle state is only persisted by Save.
     */
    private fun setEnable(enable: Boolean){
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha = if (enable) 1F else 0.5F
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = enable
    }

}
