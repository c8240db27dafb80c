/*
 * Edits the SpO2 measurement settings of a W-series device, either for the current user or, when
 * arg2 holds a family user id, for that family member. initialize loads the switch and interval
 * from the matching stored settings and places the alert ruler. bindEvent wires the interval
 * picker, the ruler readout, reset, save and an immediate measurement. Saving sends the switch,
 * then the upload frequency only when enabled, then posts the alert minimum, and sets RESULT_OK
 * and pops only after these calls. Both network actions show a progress dialog from runTask's
 * third lambda and dismiss it in the fourth.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.app.Activity.RESULT_OK
import androidx.annotation.LayoutRes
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
import com.zenvolix.xintai.tools.getInt
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero
import kotlinx.android.synthetic.main.fragment_f_series_spo2h.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class WSeriesUploadSpo2hSettingFragment : CommonFragment() {
    /**
     * The alert threshold arrives as a double and is truncated to an int. It falls back to 90 when
     * there are no arguments or arg1 is absent or null.
     */
    private val minSpo2Alert by lazy {
        arguments?.getDouble("arg1", 90.0)?.toInt() ?: 90
    }
    /**
     * A null or empty id selects the user's own settings; any other value switches storage and
     * network calls to the family variants.
     */
    internal val familyUserId by lazy { arguments?.getString("arg2") }

    override fun initialize() {
        setAppBarTitle(R.string.spo2h_and_interval)
        (if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.wSeriesSettings else DeviceConfigMMKV.familyWSeriesSettings)?.let {
            functionToggle.isChecked = !it.oxstart.isNullOrZero()
            // shown in minutes, at least one
            intervalTime.text = if (it.oxstart < 60) "1" else (it.oxstart / 60).toString()
            setEnable(functionToggle.isChecked)
        }
        // The ruler spans 70 to 100 in steps of 1 and starts at the passed threshold.
        alertRulerView.setValue(70f, 100f, minSpo2Alert.toFloat(), 1f, 5)
        alertValue.text = minSpo2Alert.toString()
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }

        functionToggle.setOnClickListener { setEnable(functionToggle.isChecked) }
        remindIntervalLayout.setOnClickListener {
            // The picker offers 1 to 480 minutes and starts from the displayed value; the chosen
            // float is truncated to an int.
            RulerDialogFragment.show(
                parentFragmentManager,
                R.string.choose_interval_time.forString(),
                R.string.minute.forString(),
                1f,
                480f,
                intervalTime.text.toString().toFloat(),
                1f,
                10,
                true
            ) { intervalTime.text = it.toInt().toString() }
        }
        alertRulerView.setOnValueChangedListener {
            alertValue.text = it.toInt().toString()
        }
        reset.setOnClickListener {
            // Reset uses 95, unlike the 90 fallback used when no threshold argument is given.
            alertRulerView.setValue(95f)
        }
        saveSetting.setOnClickListener {
            // With no stored user, the save button does nothing.
            UserConfigMMKV.user?.let { user ->
                val interval = intervalTime.text.toString().toInt()
                val isFamily = !familyUserId.isNullOrEmpty()
                runTask({
                    WSeriesNetworkService.setSpo2hMeasureSwitch(functionToggle.isChecked.getInt(), isFamily)
                    // When the switch is off, no frequency is sent, so the server keeps its
                    // previous interval.
                    if (functionToggle.isChecked) {
                        WSeriesNetworkService.setSpo2hUploadFrequency(interval, isFamily)
                    }
                    val params = HashMap<String, Any?>()
                    params["createUserUid"] = user.uid
                    // The creator is always the logged-in user, while uid targets the family
                    // member when one is set.
                    params["uid"] = if (isFamily) familyUserId else user.uid
                    params["spo2Min"] = alertRulerView.getCurrentValue()
                    postRequest(
                        "/user/config/update",
                        params,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // Runs only after the switch, optional frequency and config requests have
                    // completed within the task.
                    setFragmentResult(RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, null, {
                    showProgressDialog(R.string.operating)
                }, {
                    dismissProgressDialog()
                })
            }
        }
        measureNow.setOnClickListener {
            runTask({
                WSeriesNetworkService.measureSpo2hImmediately(!familyUserId.isNullOrEmpty())
                ToastKit.show(R.string.com_response_tip_measure)
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
    }

    private fun setEnable(enable: Boolean) {
        // A disabled row is dimmed to half opacity and stops accepting clicks, so the interval
        // picker cannot open.
        remindIntervalLayout.alpha = if (enable) 1f else 0.5f
        remindIntervalLayout.isEnabled = enable
    }

    @LayoutRes
    override fun setViewLayout(): Int = R.layout.fragment_f_series_spo2h
}
