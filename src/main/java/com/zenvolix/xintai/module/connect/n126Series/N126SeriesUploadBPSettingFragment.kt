/*
 * Lets the user set the systolic blood pressure alert threshold and the automatic measurement
 * interval for the logged-in user, or for a family member when a user id is passed in the
 * arguments. initialize reads the stored interval in seconds from the own or family device
 * settings, shows it in whole minutes and turns on the toggle when it is nonzero. Saving first
 * sends the interval in seconds to the device service, then posts the threshold to the user config
 * endpoint, and closes with an OK result only after both succeed.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.app.Activity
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
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.isNullOrZero
import kotlinx.android.synthetic.main.fragment_f_series_blood_pressure.*
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * @Description 收缩压阈值设置
 */
class N126SeriesUploadBPSettingFragment : CommonFragment() {

    /**
     * Falls back to 120 only when there are no arguments; a bundle without the key yields 0.
     */
    private val sBPMax by lazy { arguments?.getInt("arg1") ?: 120 }
    internal val familyUserId by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg3") }

    override fun initialize() {
        setAppBarTitle(R.string.blood_pressure_alert_setting)
        // An empty or missing family id selects the user's own device settings.
        val bloodStart: Int?  = when (familyUserId.isNullOrEmpty()) {
            true -> DeviceConfigMMKV.n126Settings?.bldstart
            else -> DeviceConfigMMKV.familyN126Settings?.bldstart
        }
        // The stored value is in seconds and is floored to whole minutes, e.g. 150 shows "2";
        // values under 60, zero or null show "1".
        intervalTime.text = if (!bloodStart.isNullOrZero()) {
            if(bloodStart!! <60) "1"
            else{
                (bloodStart/60).toString()
            }
        }else "1"
        functionToggle.isChecked = !bloodStart.isNullOrZero()
        setEnable(functionToggle.isChecked)
        alertValue.text = sBPMax.toString()
        // The ruler spans 40 to 180 in steps of 1, starting at the passed threshold.
        alertRulerView.setValue(40f, 180f, sBPMax.toFloat(), 1f, 10)
        measureNow.gone()
    }


    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        functionToggle.setOnClickListener {
            setEnable(functionToggle.isChecked)
        }

        remindIntervalLayout.setOnClickListener {
            // The current text is parsed as the starting value, so intervalTime must always hold
            // an integer string.
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5f,
                480f,
                intervalTime.text.toString().toFloat(),
                1f,
                10,
                true
            ) {
                // Any fraction from the dialog is dropped.
                intervalTime.text = it.toInt().toString()
            }
        }

        alertRulerView.setOnValueChangedListener {
            alertValue.text = it.toInt().toString()
        }

        saveSetting.setOnClickListener {
            updateBPAlertConfig()
        }
        reset.setOnClickListener { alertRulerView.setValue(135f) }

        measureNow.setOnClickListener {
            runTask(this, {
                val flag = !familyUserId.isNullOrEmpty()
                N126SeriesNetWorkService.measureBloodPressure(flag)
                ToastKit.show(R.string.com_response_tip_measure)
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateBPAlertConfig() {
        // Without a logged-in user nothing is sent.
        val user = UserConfigMMKV.user ?: return
        val familyFlag = !familyUserId.isNullOrEmpty()
        val interval = intervalTime.text.toString().toInt()
        runTask(this, {
            // For example, 30 minutes becomes 1800 seconds; a disabled toggle sends 0, which
            // initialize later reads back as switched off.
            val seconds = if (functionToggle.isChecked) interval * 60 else 0
            // If this call throws, the config post and closing steps below are skipped.
            N126SeriesNetWorkService.setBloodPressureFrequency(seconds,familyFlag)
            val map = hashMapOf<String, Any?>()
            map["sbpMax"] = alertRulerView.getCurrentValue().toInt()
            map["createUserUid"] = user.uid
            // The threshold is stored under the family member's id when one was given.
            map["uid"] = if (familyUserId.isNullOrEmpty()) user.uid else familyUserId
            postRequest(
                "/user/config/update",
                map,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            ToastKit.show(R.string.save_successful)
            setFragmentResult(Activity.RESULT_OK, null)
            pop()
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun setEnable(enable: Boolean) {
        // A disabled interval row is dimmed to half opacity as well as made unclickable.
        remindIntervalLayout.alpha = if (enable) 1.0f else 0.5f
        remindIntervalLayout.isEnabled = enable
    }

    override fun setViewLayout() = R.layout.fragment_f_series_blood_pressure
}
