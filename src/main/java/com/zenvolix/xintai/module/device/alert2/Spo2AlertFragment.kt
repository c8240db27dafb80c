/*
 * Edits a uid's SpO2 alert floor and measuring interval. initData reads the stored alert config
 * into the interval selector and the single ruler, and the picker stores a chosen INTERVALS entry
 * in the selector. Saving posts the ruler's spo2Min to the server before sending the interval
 * through DeviceCommandSender, then shows a toast and navigates back.
 */
package com.zenvolix.xintai.module.device.alert2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import app.ui.binding.M3Spo2hSettingBinding
import com.zenvolix.xintai.dialog.ListPickerDialog
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.ResultBodyParser
import rxhttp.toAwait
import com.zenvolix.xintai.tools.ToastHelper
import app.res.StringResIds

class Spo2AlertFragment : BaseBindingFragment<M3Spo2hSettingBinding>() {

    // Uid passed in the arguments, else the logged-in user's uid
    private val uid: String? by lazy {
        val args = arguments
        args?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): M3Spo2hSettingBinding {
        return M3Spo2hSettingBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(StringResIds.spo2h_measure_alert_setting)
        // Called first with no stored value; initData calls it again with spo2Min once the config
        // has loaded.
        binding.spo2hRulerView.setSpo2hRulerLimit()
    }

    override fun initData() {
        lifecycleScope.launchX {
            val spo2hConfig = DeviceRepository.getAlertDeviceData(uid)
            // oxstart becomes minutes by integer division by 60, so 120 gives 2 and 150 also gives
            // 2; values below 60 default to 30.
            val initInterval = if (spo2hConfig.oxstart >= 60) {
                spo2hConfig.oxstart / 60
            } else {
                30
            }
            binding.measureSet.showToggle(false)
            binding.measureSet.interval = initInterval
            // spo2Min is converted to Float for the ruler, while the value saved later is read
            // back through getCurrentValue.
            binding.spo2hRulerView.setSpo2hRulerLimit(spo2hConfig.spo2Min.toFloat())
        }
    }

    override fun initListeners() {
        binding.measureSet.showIntervalSelect = {
            showIntervalPicker()
        }
        binding.saveSetting.setOnClickListener {
            val intervalMin = binding.measureSet.interval
            execute(
                scope = lifecycleScope,
                block = { saveSpo2Config(intervalMin) },
                onError = null,
                onStart = { showLoadingRes(StringResIds.operating) },
                onFinally = { hideLoading() }
            )
        }
    }

    private fun showIntervalPicker() {
        ListPickerDialog(
            items = DeviceCommandSender.INTERVALS,
            callback = { applyInterval(it) },
            formatter = { "${it}${"\u5206\u949f"}" }
        ).showDialog(parentFragmentManager, null)
    }

    private fun applyInterval(p: Int) {
        binding.measureSet.interval = DeviceCommandSender.INTERVALS[p]
    }

    /**
     * Runs inside execute, which shows loading in onStart and hides it in onFinally; a failed
     * request throws before setBoInterval, the toast or navigation.
     */
    private suspend fun saveSpo2Config(interval: Int) {
        val paramMap = HashMap<String, Any?>()
        paramMap["createUserUid"] = UserRepository.getUser()?.uid
        paramMap["uid"] = uid
        paramMap["spo2Min"] = binding.spo2hRulerView.viewBinding.rulerView.getCurrentValue()
        "/user/config/update".postRequest(paramMap, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toAwait(ResultBodyParser<Any>(Any::class.java)).await()
        // The interval is not part of paramMap; in this code it reaches the device only through
        // this call.
        DeviceCommandSender.setBoInterval(uid, interval)
        ToastHelper.showSuccessRes(StringResIds.save_successful)
        backDispatcher.onBackPressed()
    }
}
