/*
 * Lets the user set a device's blood-oxygen measurement interval and alert threshold. Stored alert
 * settings fill the interval toggle view and the ruler. A ruler dialog edits the interval, and
 * saving sends two device commands, posts the threshold to the server, then closes the activity. A
 * second button starts an immediate measurement. Every device and repository call uses the uid,
 * which is resolved lazily on first use.
 */
package com.zenvolix.xintai.module.device.command

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.view.RulerView
import app.ui.binding.Spo2hSettingBinding
import app.res.StringResIds
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class Spo2AlertSettingFragment : BaseBindingFragment<Spo2hSettingBinding>() {

    // Device owner uid: taken from the arguments, else the logged-in user
    private val uid: Lazy<String?> = lazy {
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }


    private val uidOf get() = uid.value

    override fun initViews() {
        setTitle(StringResIds.spo2h_measure_alert_setting)
        binding.maxRulerView.setSpo2hRulerLimit()
    }

    override fun initData() {
        lifecycleScope.launchX {
            val setting = DeviceRepository.getAlertDeviceData(uidOf)
            // oxstart is in seconds, so 1800 shows as 30 minutes; any value below 60, including 0,
            // shows the 30-minute default instead.
            val measureMinute = if (setting.oxstart >= 60) setting.oxstart / 60 else 30
            // The toggle is on only when a positive oxstart is stored.
            binding.measureSetView.setToggleCheck(setting.oxstart > 0)
            binding.measureSetView.interval = measureMinute
            binding.maxRulerView.setSpo2hRulerLimit(setting.spo2Min.toFloat())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Spo2hSettingBinding {
        return Spo2hSettingBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        binding.measureSetView.showIntervalSelect = {
            showIntervalPicker()
        }
        binding.saveSettingButton.setOnClickListener {
            // The interval is read on the click, before the coroutine starts, so later edits don't
            // change what gets saved.
            val interval = binding.measureSetView.interval
            lifecycleScope.execute({ saveAlertConfig(interval) }, null, { showLoadingRes(StringResIds.operating) }, { hideLoading() })
        }
        binding.measureNowButton.setOnClickListener {
            lifecycleScope.execute({ measureNow() }, null, { showLoadingRes(StringResIds.operating) }, { hideLoading() })
        }
    }

    private fun showIntervalPicker() {
        val picker = RulerDialog().apply {
            title = ResourceUtils.getString(StringResIds.choose_interval_time)
            unit = ResourceUtils.getString(StringResIds.minute)
            rulerSetup = { setupIntervalRuler(it) }
            useIntegerValue = true
            onConfirm = { value ->
                applyInterval(value)
            }
        }
        picker.show(parentFragmentManager, null)
    }

    private fun setupIntervalRuler(rulerView: RulerView) {
        // The picker allows 10 to 480 minutes in steps of 1 and opens at the interval currently
        // shown.
        rulerView.setValue(10f, 480f, binding.measureSetView.interval.toFloat(), 1f, 10)
    }

    private fun applyInterval(value: Float) {
        // The float is truncated, so 45.7 becomes 45.
        val interval = value.toInt()
        binding.measureSetView.interval = interval
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun saveAlertConfig(interval: Int) {
        DeviceRepository.getAlertDeviceData(uidOf).let {
            it.spo2Switch = if (binding.measureSetView.toggleState) 1 else 0
            it.spo2Min = binding.maxRulerView.viewBinding.rulerView.getCurrentValue().toDouble()
            // The alert command is built before oxstart is updated, so it still carries the stored
            // oxstart; only the upload command below gets the new one.
            Iw36Commands.sendCommand(uidOf, it.toIW36AlertConfigCommand())
            // Minutes become seconds, so 30 becomes 1800; with the toggle off it is 0.
            it.oxstart = if (binding.measureSetView.toggleState) interval * 60 else 0
            Iw36Commands.sendCommand(uidOf, it.toIW36UploadConfigCommand())
        }
        // Only spo2Min goes to the server; the interval reaches just the device. If any send or
        // this await throws, the toast and finish below are skipped.
        postRequest("/user/config/update", hashMapOf<String, Any?>().apply {
            this["createUserUid"] = UserRepository.getUser()?.uid
            this["uid"] = uidOf
            this["spo2Min"] = binding.maxRulerView.viewBinding.rulerView.getCurrentValue()
        }, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        ToastHelper.showSuccessRes(StringResIds.save_successful)
        requireActivity().finish()
    }

    private suspend fun measureNow() {
        // The success toast shows only after this command returns without throwing.
        Iw36Commands.sendCommand0x03(uidOf)
        ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
    }
}
