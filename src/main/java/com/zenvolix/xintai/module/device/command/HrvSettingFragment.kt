/*
 * Lets the user turn periodic HRV measurement on or off, choose its interval in minutes, and start
 * a measurement right away. initData reads the stored device configuration and fills measureSet.
 * The interval picker writes the chosen value back into measureSet. Save reads measureSet,
 * converts minutes back into the stored unit and sends the configuration to the device.
 */
package com.zenvolix.xintai.module.device.command

import com.zenvolix.xintai.tools.click
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import app.res.StringResIds
import app.ui.binding.FragmentIw36PpgHrvSettingBinding
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.view.RulerView

class HrvSettingFragment : BaseBindingFragment<FragmentIw36PpgHrvSettingBinding>() {
    /**
     * Resolved once, on first use after the fragment has its arguments. It may be null when
     * neither source gives a value.
     */
    private val uid by lazy { loadUid() }


    override fun initData() {
        lifecycleScope.launchX {
            val configuration = DeviceRepository.getAlertDeviceData(uid)
            // The stored value is minutes times 60. For example, 1800 shows as 30. Anything below
            // 60, including 0 for "off", falls back to a 30-minute default.
            val interval = if (configuration.hrvstart >= 60) configuration.hrvstart / 60 else 30
            // Any positive value, even one below 60, turns the toggle on.
            binding.measureSet.setToggleCheck(configuration.hrvstart > 0)
            binding.measureSet.interval = interval
        }
    }

    override fun initViews() {
        setTitle(StringResIds.hrv_measure_setting)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentIw36PpgHrvSettingBinding {
        return FragmentIw36PpgHrvSettingBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        binding.measureSet.showIntervalSelect = { showIntervalDialog() }
        binding.saveSetting.click {
            // The interval is read on the click, before the coroutine starts.
            val interval = binding.measureSet.interval
            lifecycleScope.execute({
                // The configuration is fetched again so that only hrvstart changes and its other
                // fields are kept.
                val configuration = DeviceRepository.getAlertDeviceData(uid)
                // With the toggle off, 0 is written whatever interval is shown. For example, 45
                // minutes on gives 2700.
                configuration.hrvstart = if (binding.measureSet.toggleState) interval * 60 else 0
                val configCommand = configuration.toIW36UploadConfigCommand()
                Iw36Commands.sendCommand(uid, configCommand)
                ToastHelper.showSuccessRes(StringResIds.save_successful)
                // The fragment closes only after the command has been sent.
                backDispatcher.onBackPressed()
            }, null, { showOperating() }, { onDone() })
        }
        binding.measureNow.click {
            lifecycleScope.execute({
                Iw36Commands.sendCommand0x0364(uid)
                ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
            }, null, { showMeasuring() }, { onMeasureDone() })
        }
    }

    private fun showOperating() {
        showLoadingRes(StringResIds.operating)
    }

    private fun showMeasuring() {
        showLoadingRes(StringResIds.operating)
    }

    private fun onDone() {
        hideLoading()
    }

    private fun onMeasureDone() {
        hideLoading()
    }


    private fun showIntervalDialog() {
        RulerDialog::class.java.getDeclaredConstructor().newInstance().apply {
            this.title = ResourceUtils.getString(StringResIds.choose_interval_time)
            this.unit = ResourceUtils.getString(StringResIds.minute)
            this.rulerSetup = { view ->
                bindRulerView(view)
            }
            this.useIntegerValue = true
            this.onConfirm = { value ->
                onIntervalChanged(value)
            }
        }.show(parentFragmentManager, null)
    }

    private fun bindRulerView(view: RulerView) {
        // The ruler allows 10 to 480 in steps of 1 and starts at the interval currently shown.
        view.setValue(10f, 480f, binding.measureSet.interval.toFloat(), 1f, 10)
    }

    private fun onIntervalChanged(value: Float) {
        binding.measureSet.interval = value.toInt()
    }

    private fun loadUid(): String? {
        // An explicit "arg1" argument takes priority over the logged-in user's uid.
        return arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }
}
