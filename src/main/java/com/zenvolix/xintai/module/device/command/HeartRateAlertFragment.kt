/*
 * Configures heart-rate alerting for one device owner: periodic measurement on or off, the
 * measurement interval, and the upper and lower heart-rate limits set on two rulers. initData
 * loads the stored alert data into the views. The save button reads the views back, sends two
 * device commands, posts the limits to the server, and then leaves the screen. The measure button
 * asks the device to measure right away. All three paths share the same uid.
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
import app.ui.binding.MeasureSetBinding
import app.res.StringResIds
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HeartRateAlertFragment : BaseBindingFragment<MeasureSetBinding>() {
    /**
     * Uses the "arg1" argument when present, otherwise the signed-in user's uid, so it is null
     * only if both are missing.
     */
    private val uid by lazy { arguments?.getString("arg1") ?: UserRepository.getUser()?.uid }

    override fun initViews() {
        setTitle(StringResIds.hr_measure_alert_setting)
        // Only the limit side is set here; initData calls the same setter again, this time with
        // the stored value.
        binding.maxRuler.setHrRulerLimit(true)
        binding.minRuler.setHrRulerLimit(false)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): MeasureSetBinding {
        return MeasureSetBinding.inflate(inflater, group, false)
    }

    override fun initData() {
        lifecycleScope.launchX {
            val alertInfo = DeviceRepository.getAlertDeviceData(uid)
            // hrtstart holds the interval in seconds, the picker works in minutes
            val intervalMinute = if (alertInfo.hrtstart >= 60) alertInfo.hrtstart / 60 else 30
            // A stored interval of 0 means periodic measurement is switched off.
            binding.measureSet.setToggleCheck(alertInfo.hrtstart > 0)
            binding.measureSet.interval = intervalMinute
            // For example, hrtstart 1800 shows 30 minutes, while any value under 60, including 0,
            // falls back to 30.
            binding.maxRuler.setHrRulerLimit(true, alertInfo.heartMax)
            binding.minRuler.setHrRulerLimit(false, alertInfo.heartMin)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initListeners() {
        binding.measureSet.showIntervalSelect = {
            RulerDialog().apply {
                title = ResourceUtils.getString(StringResIds.choose_interval_time)
                unit = ResourceUtils.getString(StringResIds.minute)
                // The picker runs from 10 to 480 minutes in steps of 1 and starts on the interval
                // currently shown.
                rulerSetup = {
                    it.setValue(
                        10f,
                        480f,
                        this@HeartRateAlertFragment.binding.measureSet.interval.toFloat(),
                        1f,
                        10
                    )
                }
                useIntegerValue = true
                onConfirm = {
                    this@HeartRateAlertFragment.binding.measureSet.interval = it.toInt()
                }
            }.show(parentFragmentManager, null)
        }
        binding.saveButton.setOnClickListener {
            // The interval is read on the click, before the coroutine starts.
            val interval = binding.measureSet.interval
            lifecycleScope.execute({
                val alertInfo = DeviceRepository.getAlertDeviceData(uid)
                alertInfo.heartSwitch = if (binding.measureSet.toggleState) 1 else 0
                alertInfo.heartMax = binding.maxRuler.viewBinding.rulerView.currentValue
                alertInfo.heartMin = binding.minRuler.viewBinding.rulerView.currentValue
                // This command is built before hrtstart is changed, so it still carries the
                // previously stored interval.
                Iw36Commands.sendCommand(uid, alertInfo.toIW36AlertConfigCommand())
                // For example, 45 minutes becomes 2700 seconds, and the toggle switched off stores
                // 0.
                alertInfo.hrtstart = if (binding.measureSet.toggleState) interval * 60 else 0
                Iw36Commands.sendCommand(uid, alertInfo.toIW36UploadConfigCommand())
                val param: MutableMap<String, Any?> = HashMap()
                param["createUserUid"] = UserRepository.getUser()?.uid
                param["uid"] = uid
                param["heartMax"] = binding.maxRuler.viewBinding.rulerView.currentValue
                param["heartMin"] = binding.minRuler.viewBinding.rulerView.currentValue
                // Only the limits go to the server, not the switch or the interval. createUserUid
                // is the signed-in user, while uid may belong to another user.
                postRequest(
                    "/user/config/update",
                    param,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // The toast and the navigation back happen only after the commands and the request
                // have all completed.
                ToastHelper.showSuccessRes(StringResIds.save_successful)
                backDispatcher.onBackPressed()
            }, null, {
                showLoadingRes(StringResIds.operating)
            }, {
                hideLoading()
            })
        }
        binding.measureButton.setOnClickListener {
            lifecycleScope.execute({
                // This sends the command and changes no stored settings.
                Iw36Commands.sendCommand0x02(uid)
                ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
            }, null, {
                showLoadingRes(StringResIds.operating)
            }, {
                hideLoading()
            })
        }
    }
}
