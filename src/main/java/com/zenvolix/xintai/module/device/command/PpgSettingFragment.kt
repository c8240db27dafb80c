/*
 * Lets the user set how often the device takes PPG measurements, or start one at once, for the uid
 * passed as "arg1" or else the current user. initData loads the stored alert-device data and shows
 * its ppgstart seconds as whole minutes in measureSet. The ruler dialog edits that minute value in
 * place. Saving writes it back as seconds, or as 0 when the toggle is off, and sends it as an
 * upload-config command. Both device calls run through execute, which shows a loading indicator at
 * start and hides it at the end.
 */
package com.zenvolix.xintai.module.device.command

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

class PpgSettingFragment : BaseBindingFragment<FragmentIw36PpgHrvSettingBinding>() {
    /**
     * Resolved once, on first use. It can still be null when there is no argument and no stored
     * user, and that null is then passed on to the repository and command calls.
     */
    private val uid by lazy {
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun initViews() {
        setTitle(StringResIds.ppg_measure_setting)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentIw36PpgHrvSettingBinding {
        return FragmentIw36PpgHrvSettingBinding.inflate(inflater, parent, false)
    }

    override fun initListeners() {
        binding.measureSet.showIntervalSelect = {
            showIntervalDialog()
        }
        binding.saveSetting.setOnClickListener {
            // Read at click time, before the coroutine starts, so the value sent is the one shown
            // when the button was pressed.
            val intervalMinutes = binding.measureSet.interval
            execute(lifecycleScope, {
                saveSetting(intervalMinutes)
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
            })
        }
        binding.measureNow.setOnClickListener {
            execute(lifecycleScope, {
                measureNow()
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
            })
        }
    }

    override fun initData() {
        lifecycleScope.launchX {
            val data = DeviceRepository.getAlertDeviceData(uid)
            // ppgstart is stored in seconds; fall back to 30 minutes when below one minute
            val interval = data.ppgstart.takeIf { it >= 60 }?.let { it / 60 } ?: 30
            // The toggle is on for any positive stored value. So 30 seconds turns it on while the
            // interval shows the 30-minute fallback.
            binding.measureSet.setToggleCheck(data.ppgstart > 0)
            binding.measureSet.interval = interval
        }
    }

    private fun showIntervalDialog() {
        RulerDialog().apply {
            title = ResourceUtils.getString(StringResIds.choose_interval_time)
            unit = ResourceUtils.getString(StringResIds.minute)
            rulerSetup = {
                initIntervalRuler(it)
            }
            useIntegerValue = true
            onConfirm = {
                applyInterval(it)
            }
        }.show(parentFragmentManager, null)
    }

    private fun initIntervalRuler(rulerView: RulerView) {
        // Range 10 to 480 minutes with step 1, starting at the interval currently shown.
        rulerView.setValue(
            10f,
            480f,
            binding.measureSet.interval.toFloat(),
            1f,
            10
        )
    }

    private fun applyInterval(value: Float) {
        // Truncates toward zero, so 45.7 becomes 45.
        binding.measureSet.interval = value.toInt()
    }

    private suspend fun saveSetting(intervalMinutes: Int) {
        // Loads the stored data again, so fields other than ppgstart are sent as they are stored.
        val data = DeviceRepository.getAlertDeviceData(uid)
        // Converts minutes to seconds, e.g. 45 becomes 2700. A switched-off toggle stores 0, which
        // initData reads back as off.
        data.ppgstart = if (binding.measureSet.toggleState) intervalMinutes * 60 else 0
        val command = data.toIW36UploadConfigCommand()
        // The toast and finishing the activity run only if this returns without throwing.
        Iw36Commands.sendCommand(uid, command)
        ToastHelper.showSuccessRes(StringResIds.save_successful)
        requireActivity().finish()
    }

    private suspend fun measureNow() {
        // Asks the device for an immediate measurement and leaves the saved interval untouched.
        Iw36Commands.sendCommand0x0264(uid)
        ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
    }
}
