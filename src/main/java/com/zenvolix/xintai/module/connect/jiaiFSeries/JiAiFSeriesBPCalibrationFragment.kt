package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentJiaiBpCalibrationBinding
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

/**
 * The JiAi watch's blood-pressure calibration: the user's own systolic and diastolic base values,
 * sent with the user's age and sex (JiAiFSeriesNetworkService.setBloodPressureCalibration).
 */
class JiAiFSeriesBPCalibrationFragment : CommonXFragment<FragmentJiaiBpCalibrationBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentJiaiBpCalibrationBinding =
        FragmentJiaiBpCalibrationBinding.inflate(inflater, container, false)

    override fun initialization() {
        setAppBarTitle(R.string.bp_calibration)
        binding.alertName.setText(R.string.systolic_pressure)
        binding.alertName2.setText(R.string.diastolic_pressure)
        binding.valueUnit.setText(R.string.mmhg)
        binding.valueUnit2.setText(R.string.mmhg)
        // The rulers start at the watch's last calibration, or 120/80 when there is none.
        val sbp = DeviceConfigMMKV.jiAiFSettings?.calibrateSbp?.takeIf { it > 0 } ?: 120.0
        val dbp = DeviceConfigMMKV.jiAiFSettings?.calibrateDbp?.takeIf { it > 0 } ?: 80.0
        binding.sbpBaseValue.text = sbp.toInt().toString()
        binding.dbpBaseValue.text = dbp.toInt().toString()
        binding.sbpBaseRuler.setValue(60f, 200f, sbp.toFloat(), 1f, 10)
        binding.dbpBaseRuler.setValue(30f, 150f, dbp.toFloat(), 1f, 10)
    }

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
                JiAiFSeriesNetworkService.setBloodPressureCalibration(sbp, dbp, user.age, user.sex ?: 0, false)
                DeviceConfigMMKV.jiAiFSettings = DeviceConfigMMKV.jiAiFSettings?.apply {
                    calibrateSbp = sbp.toDouble()
                    calibrateDbp = dbp.toDouble()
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
