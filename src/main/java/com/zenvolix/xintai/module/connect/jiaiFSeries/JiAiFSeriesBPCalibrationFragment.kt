package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentJiaiBpCalibrationBinding
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.jstudio.jkit.ToastKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode

/**
 * The JiAi watch's blood-pressure calibration: the wearer's own systolic and diastolic base values,
 * sent with the wearer's age and sex (JiAiFSeriesNetworkService.setBloodPressureCalibration). With
 * a family member's id in arg1 it calibrates that member's watch.
 */
class JiAiFSeriesBPCalibrationFragment : CommonXFragment<FragmentJiaiBpCalibrationBinding>() {

    private val familyUserId: String? by lazy { arguments?.getString("arg1") }

    private val isFamily: Boolean get() = !familyUserId.isNullOrEmpty()

    private val settings get() = if (isFamily) DeviceConfigMMKV.familyJiAiSettings else DeviceConfigMMKV.jiAiFSettings

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentJiaiBpCalibrationBinding =
        FragmentJiaiBpCalibrationBinding.inflate(inflater, container, false)

    override fun initialization() {
        setAppBarTitle(R.string.bp_calibration)
        binding.alertName.setText(R.string.systolic_pressure)
        binding.alertName2.setText(R.string.diastolic_pressure)
        binding.valueUnit.setText(R.string.mmhg)
        binding.valueUnit2.setText(R.string.mmhg)
        // The rulers start at the watch's last calibration, or 120/80 when there is none.
        val sbp = settings?.calibrateSbp?.takeIf { it > 0 } ?: 120.0
        val dbp = settings?.calibrateDbp?.takeIf { it > 0 } ?: 80.0
        binding.sbpBaseValue.text = sbp.toInt().toString()
        binding.dbpBaseValue.text = dbp.toInt().toString()
        binding.sbpBaseRuler.setValue(60f, 200f, sbp.toFloat(), 1f, 10)
        binding.dbpBaseRuler.setValue(30f, 150f, dbp.toFloat(), 1f, 10)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        binding.sbpBaseRuler.setOnValueChangedListener {
            binding.sbpBaseValue.text = it.toInt().toString()
        }
        binding.dbpBaseRuler.setOnValueChangedListener {
            binding.dbpBaseValue.text = it.toInt().toString()
        }
        binding.saveSetting.setOnClickListener {
            // With no logged-in user nothing is sent.
            val user = UserConfigMMKV.user ?: return@setOnClickListener
            val sbp = binding.sbpBaseRuler.currentValue.toInt()
            val dbp = binding.dbpBaseRuler.currentValue.toInt()
            runTask(this, {
                // A family member's watch is calibrated with that member's age and sex.
                val wearer = if (isFamily) {
                    getRequest("/family/getFmBasic", hashMapOf<String, Any?>(
                        "mainUserId" to user.uid,
                        "familyUserId" to familyUserId
                    ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toAwait(wrapResultBodyDataParser<User>(typeOf<User>().javaType))
                        .await()
                } else {
                    user
                }
                JiAiFSeriesNetworkService.setBloodPressureCalibration(sbp, dbp, wearer.age, wearer.sex ?: 0, isFamily)
                val calibrated = settings?.apply {
                    calibrateSbp = sbp.toDouble()
                    calibrateDbp = dbp.toDouble()
                }
                if (isFamily) {
                    DeviceConfigMMKV.familyJiAiSettings = calibrated
                } else {
                    DeviceConfigMMKV.jiAiFSettings = calibrated
                }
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
