/*
 * Edits temperature alerts for the device given by uid: an interval toggle with a minutes picker,
 * plus maximum and minimum temperature rulers. loadSettings fills the controls from stored device
 * alert data. Save sends the interval to the device in seconds, then posts the thresholds, shows a
 * toast and goes back. Measure now sends a measurement command, and each action shows loading
 * until it ends.
 */
package com.zenvolix.xintai.module.device.alert

import androidx.lifecycle.lifecycleScope
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.module.device.BaseUidFragment
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.getResString
import com.zenvolix.xintai.view.RulerView
import app.ui.binding.AbsDeviceMeasureSettingBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.StringResIds
import rxhttp.toAwait

class TemperatureAlertFragment : BaseUidFragment() {

    override fun initViews() {
        setTitleRes(StringResIds.temperature_menu)
        // Rulers get their limits right away; loadSettings sets them again later with the stored
        // values.
        binding.maxRulerView.setTempRulerLimit(true)
        binding.minRulerView.setTempRulerLimit(false)
    }

    override fun loadSettings() {
        lifecycleScope.launchX {
            val initialAlert = DeviceRepository.getAlertDeviceData(uid)
            // wdstart is kept in seconds; below one minute the picker falls back to 30 minutes
            val initialInterval = if (initialAlert.wdstart >= 60) initialAlert.wdstart / 60 else 30
            // The toggle is on for any positive value, so a stored 45 seconds shows as on with a
            // 30-minute interval.
            binding.measureSet.setToggleCheck(initialAlert.wdstart > 0)
            binding.measureSet.interval = initialInterval
            binding.maxRulerView.setTempRulerLimit(true, initialAlert.twMax.toFloat())
            binding.minRulerView.setTempRulerLimit(false, initialAlert.twMin.toFloat())
        }
    }


    private fun showIntervalPicker() {
        RulerDialog().apply {
            title = getResString(StringResIds.choose_interval_time)
            unit = getResString(StringResIds.minute)
            rulerSetup = { setupIntervalRuler(it) }
            useIntegerValue = true
            onConfirm = { applyIntervalFromRuler(it) }
        }.show(parentFragmentManager, null)
    }

    private fun setupIntervalRuler(view: RulerView) {
        // Starts the ruler at the interval now shown, so reopening the picker keeps the last
        // choice.
        view.setValue(10f, 480f, binding.measureSet.interval.toFloat(), 1f, 10)
    }

    private fun applyIntervalFromRuler(value: Float) {
        // toInt truncates, for example 29.7 becomes 29.
        binding.measureSet.interval = value.toInt()
    }

    /**
     * typeOf and javaType are experimental stdlib APIs and need this opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun bindListeners() {
        binding.measureSet.showIntervalSelect = {
           showIntervalPicker()
        }

        binding.saveSetting.setOnClickListener {
            // When the toggle is off, 0 is sent, and loadSettings reads 0 as off; 30 minutes is
            // sent as 1800 seconds.
            val min = if(binding.measureSet.toggleState) binding.measureSet.interval else 0
            lifecycleScope.execute({
                // If this device command throws, the block stops and the thresholds are not
                // posted.
                DeviceCommandSender.sendHtInterval(min * 60)
                // Thresholds come from the rulers' current values; the cache mode falls back to
                // cached data if the network request fails.
                postRequest(
                    "/user/config/update",
                    hashMapOf(
                        "createUserUid" to UserRepository.getUser()?.uid,
                        "uid" to uid,
                        "twMax" to binding.maxRulerView.viewBinding.rulerView.currentValue,
                        "twMin" to binding.minRulerView.viewBinding.rulerView.currentValue
                    ),
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

                // The toast and back navigation run only after both steps finish without throwing.
                ToastHelper.showSuccessRes(StringResIds.save_successful)
                backDispatcher.onBackPressed()
            }, null, { showLoadingRes(StringResIds.operating) }, { hideLoading() })
        }

        binding.measureNow.setOnClickListener {
            lifecycleScope.execute({
             // Only the measurement command is sent here; nothing is saved.
             DeviceCommandSender.sendStsTy5()
                ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
            }, null, { showLoadingRes(StringResIds.operating) }, { hideLoading() })
        }
    }
}
