package com.zenvolix.xintai.module.connect.kSeries

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentKSeriesBpAlertSettingBinding
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The K series' systolic alert: the pressure above which the user is warned, saved in the user
 * config as sbpMax (a family member's with their id in arg2), as the SpO2 alert beside it saves
 * spo2Min.
 */
class KSeriesBPAlertSettingFragment : CommonXFragment<FragmentKSeriesBpAlertSettingBinding>() {

    /**
     * The caller's sbpMax; 120 with no arguments.
     */
    private val maxSbpAlert: Int by lazy {
        arguments?.getInt("arg1", 120) ?: 120
    }

    /** A family member's id, whose alert this sets instead of the user's own. */
    private val familyUserId: String? by lazy {
        arguments?.getString("arg2")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentKSeriesBpAlertSettingBinding =
        FragmentKSeriesBpAlertSettingBinding.inflate(inflater, container, false)

    override fun initialization() {
        setAppBarTitle(R.string.bp_alert_setting)
        binding.alertName.setText(R.string.systolic_pressure_too_high_alert)
        binding.valueUnit.setText(R.string.mmhg)
        binding.alertValue.text = maxSbpAlert.toString()
        // The ruler spans 40 to 180 mmHg in steps of 1, ten units per mark.
        binding.alertRulerView.setValue(
            min = 40f,
            max = 180f,
            value = maxSbpAlert.toFloat(),
            unit = 1f,
            perCount = 10
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        binding.alertRulerView.setOnValueChangedListener {
            binding.alertValue.text = it.toInt().toString()
        }
        binding.reset.setOnClickListener {
            // Reset moves the ruler back to the value the screen opened with.
            binding.alertRulerView.setValue(maxSbpAlert.toFloat())
        }
        binding.saveSetting.setOnClickListener {
            // With no signed-in user the tap does nothing.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            runTask(this, {
                postRequest("/user/config/update", HashMap<String, Any?>().apply {
                    put("createUserUid", user.uid)
                    put("uid", familyUserId ?: user.uid)
                    put("sbpMax", binding.alertRulerView.currentValue.toInt())
                }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }
}
