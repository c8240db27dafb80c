/*
 * Loads an IW36 device's stored alert data for one uid into a measurement toggle with an interval
 * and a limit ruler, and lets the user pick the interval in minutes through a ruler dialog. On
 * save it sends two device commands, posts the limit to the server and closes the activity. The
 * stored interval bldstart is in seconds, so it is converted both when loading and when saving.
 */
package com.zenvolix.xintai.module.device.command

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import app.res.StringResIds
import app.ui.binding.FragmentIw36BpSettingBinding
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
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class IW36AlertSettingFragment : BaseBindingFragment<FragmentIw36BpSettingBinding>() {
    /**
     * Uses the "arg1" argument when present, otherwise the logged-in user's uid, and is null if
     * neither exists.
     */
    private val uid by lazy {
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun initData() {
        lifecycleScope.launchX {
            val d = DeviceRepository.getAlertDeviceData(uid)
            // Whole minutes are shown, e.g. 1800 gives 30. Any value under 60, including 0, shows
            // 30 instead, while the toggle separately reflects whether bldstart is above 0.
            val interval = if (d.bldstart >= 60) d.bldstart / 60 else 30
            binding.measureSet.setToggleCheck(d.bldstart > 0)
            binding.measureSet.interval = interval

            // Replaces the default limit set in initViews once the stored data arrives.
            binding.maxRulerView.setBpRulerLimit(d.bsMax.toFloat())
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIw36BpSettingBinding =
        FragmentIw36BpSettingBinding.inflate(inflater, container, false)

    override fun initViews() {
        setTitleRes(StringResIds.bp_measure_alert_setting)
        binding.maxRulerView.setBpRulerLimit()
    }

    /**
     * 显示间隔选择器弹窗
     */
    private fun showIntervalPicker() {
        // Confirming only writes back into measureSet, and nothing reaches the device until save.
        RulerDialog::class.java.getDeclaredConstructor().newInstance().apply {
            title = ResourceUtils.getString(StringResIds.choose_interval_time)
            unit = ResourceUtils.getString(StringResIds.minute)
            rulerSetup = { configureRuler(it) }
            useIntegerValue = true
            onConfirm = { saveInterval(it) }
        }.show(parentFragmentManager, null)
    }

    private fun configureRuler(rulerView: RulerView) {
        // The range is 10 to 480 minutes in steps of 1, starting from the interval currently
        // shown.
        rulerView.setValue(10f, 480f, binding.measureSet.interval.toFloat(), 1f, 10)
    }

    private fun saveInterval(f: Float) {
        // The fraction is truncated, e.g. 45.9 becomes 45.
        binding.measureSet.interval = f.toInt()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun initListeners() {
        // 展示间隔选择器
        binding.measureSet.showIntervalSelect = {
            showIntervalPicker()
        }

        binding.saveSetting.setOnClickListener {
            // 保存间隔
            val interval = binding.measureSet.interval
            // The stored data is reloaded, and the switch and limit go out in the alert command
            // first. Only then is bldstart set, so just the second command carries the new
            // interval, e.g. 45 minutes becomes 2700 seconds, or 0 when the toggle is off.
            execute(lifecycleScope, {
                DeviceRepository.getAlertDeviceData(uid).let {
                    it.bpSwitch = if (binding.measureSet.toggleState) 1 else 0
                    it.bsMax = binding.maxRulerView.viewBinding.rulerView.currentValue.toInt()
                    val configDevice = it.toIW36AlertConfigCommand()
                    Iw36Commands.sendCommand(uid, configDevice)
                    it.bldstart = if (binding.measureSet.toggleState) interval * 60 else 0
                    Iw36Commands.sendCommand(uid, it.toIW36UploadConfigCommand())
                }

                // Only the ruler's current value is sent to the server, as sbpMax.
                val param = HashMap<String, Any?>()
                param["createUserUid"] = UserRepository.getUser()?.uid
                param["uid"] = uid
                param["sbpMax"] = binding.maxRulerView.viewBinding.rulerView.currentValue
                postRequest(
                    "/user/config/update",
                    param,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()

                ToastHelper.showSuccessRes(StringResIds.save_successful)
                // Any exception earlier in the block stops it before the toast and before the
                // activity finishes.
                requireActivity().finish()
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
            })
        }

        binding.measureNow.setOnClickListener {
            execute(lifecycleScope, {
                // The toast confirms that the command was sent, not that a measurement result was
                // received.
                Iw36Commands.sendCommand0x10(uid)
                ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
            })
        }
    }
}
