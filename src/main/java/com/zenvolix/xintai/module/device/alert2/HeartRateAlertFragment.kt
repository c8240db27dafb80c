/*
 * Edits a uid's heart-rate alert limits and measuring interval. initData loads the stored alert
 * config into the interval selector and the two rulers, and the picker writes a chosen INTERVALS
 * entry back into the selector. Saving posts both ruler values to the server, then sends the
 * interval through DeviceCommandSender, shows a toast and navigates back.
 */
package com.zenvolix.xintai.module.device.alert2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import app.ui.binding.M3HrSettingBinding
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

class HeartRateAlertFragment : BaseBindingFragment<M3HrSettingBinding>() {

    // Uid passed in the arguments, else the logged-in user's uid
    private val uid: String? by lazy {
        val args = arguments
        args?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): M3HrSettingBinding {
        return M3HrSettingBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(StringResIds.hr_measure_alert_setting)
        binding.maxRulerView.setHrRulerLimit(true)
        binding.minRulerView.setHrRulerLimit(false)
    }

    override fun initData() {
        lifecycleScope.launchX {
            val hrConfig = DeviceRepository.getAlertDeviceData(uid)
            // Stored hrtstart becomes whole minutes by integer division, so 300 gives 5 and 90
            // gives 1; anything below 60, including 0, falls back to 30.
            val initInterval = if (hrConfig.hrtstart >= 60) {
                hrConfig.hrtstart / 60
            } else {
                30
            }
            binding.measureSet.showToggle(false)
            binding.measureSet.interval = initInterval
            binding.maxRulerView.setHrRulerLimit(true, hrConfig.heartMax)
            binding.minRulerView.setHrRulerLimit(false, hrConfig.heartMin)
        }
    }

    override fun initListeners() {
        binding.measureSet.showIntervalSelect = {
            showIntervalPicker()
        }
        binding.saveSetting.setOnClickListener {
            // The interval is captured at click time, while the ruler values are read later inside
            // saveHeartRateConfig.
            val intervalMin = binding.measureSet.interval
            execute(
                scope = lifecycleScope,
                block = { saveHeartRateConfig(intervalMin) },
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

    /**
     * p is the row index chosen in the dialog, which lists the same INTERVALS array, so the index
     * maps back to the value shown.
     */
    private fun applyInterval(p: Int) {
        binding.measureSet.interval = DeviceCommandSender.INTERVALS[p]
    }

    /**
     * Each step suspends until the previous one finishes, so if the config request throws, the
     * device interval is not sent, no toast appears and the screen stays open.
     */
    private suspend fun saveHeartRateConfig(interval: Int) {
        val paramMap = HashMap<String, Any?>()
        // Always the logged-in user, while uid may come from the arguments, so the two can differ.
        paramMap["createUserUid"] = UserRepository.getUser()?.uid
        paramMap["uid"] = uid
        paramMap["heartMax"] = binding.maxRulerView.viewBinding.rulerView.getCurrentValue()
        paramMap["heartMin"] = binding.minRulerView.viewBinding.rulerView.getCurrentValue()
        "/user/config/update".postRequest(paramMap, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toAwait(ResultBodyParser<Any>(Any::class.java)).await()
        DeviceCommandSender.setHeartRateInterval(uid, interval)
        ToastHelper.showSuccessRes(StringResIds.save_successful)
        backDispatcher.onBackPressed()
    }
}
