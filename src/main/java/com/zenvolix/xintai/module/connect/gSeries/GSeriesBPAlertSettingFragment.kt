package com.zenvolix.xintai.module.connect.gSeries

import android.app.Activity.RESULT_OK
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * The G series' systolic alert: the pressure above which the user is warned, saved in the user
 * config as sbpMax, like the SpO2 alert beside it.
 */
class GSeriesBPAlertSettingFragment : CommonFragment() {

    /**
     * The caller's sbpMax; 120 when no argument is passed.
     */
    private val maxSbpAlert by lazy { arguments?.getInt("arg1", 120) ?: 120 }

    override fun setViewLayout(): Int {
        return R.layout.fragment_single_alert_ruler_setting
    }

    override fun initialize() {
        setAppBarTitle(R.string.blood_pressure_alert_setting)
        requireView().findViewById<TextView>(R.id.alertName).setText(R.string.systolic_pressure_too_high_alert)
        requireView().findViewById<TextView>(R.id.valueUnit).setText(R.string.mmhg)
        requireView().findViewById<TextView>(R.id.alertValue).setText(maxSbpAlert.toString())
        // The ruler spans 40 to 180 mmHg in steps of 1.
        requireView().findViewById<RulerView>(R.id.alertRulerView).setValue(40f, 180f, maxSbpAlert.toFloat(), 1f, 10)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        val saveSetting = requireView().findViewById<TextView>(R.id.saveSetting)
        // Saving does nothing when no user is stored; on success the caller receives RESULT_OK.
        saveSetting.setOnClickListener {
            UserConfigMMKV.user?.let { user ->
                runTask(this, block = {
                    postRequest(
                        "/user/config/update",
                        hashMapOf(
                            "createUserUid" to user.uid,
                            "uid" to user.uid,
                            "sbpMax" to requireView().findViewById<RulerView>(R.id.alertRulerView).currentValue.toInt()
                        ),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    setFragmentResult(RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                }, onError = null, onStart = {
                    showProgressDialog(R.string.operating)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }
    }
}
