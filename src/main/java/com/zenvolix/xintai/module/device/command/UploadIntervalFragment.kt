/*
 * Lets the user set how often the device uploads data, for the uid passed as "arg1" or else the
 * current user. initData loads the stored alert-device data and shows its reportInterval seconds
 * as whole minutes in intervalSet, with the toggle hidden. The ruler dialog edits that value in
 * place. Saving writes it back as seconds inside an upload-config command, sent through execute
 * with a loading indicator shown at start and hidden at the end.
 */
package com.zenvolix.xintai.module.device.command

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import app.res.StringResIds
import app.ui.binding.FragmentIw36UploadIntervalBinding
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.view.RulerView

class UploadIntervalFragment : BaseBindingFragment<FragmentIw36UploadIntervalBinding>() {
    /**
     * Resolved once, on first use. It may be null when neither source gives a uid.
     */
    private val uid by lazy {
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun initViews() {
        setTitle(StringResIds.data_upload_interval_setting)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentIw36UploadIntervalBinding {
        return FragmentIw36UploadIntervalBinding.inflate(inflater, parent, false)
    }

    override fun initListeners() {
        binding.intervalSet.showIntervalSelect = {
            showIntervalDialog()
        }
        binding.saveSetting.setOnClickListener {
            // Captured at click time, before the coroutine starts.
            val intervalMinutes = binding.intervalSet.interval
            execute(lifecycleScope, {
                saveUploadInterval(intervalMinutes)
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
            // reportInterval is stored in seconds; fall back to 30 minutes when below one minute
            val interval = data.reportInterval.takeIf { it >= 60 }?.let { it / 60 } ?: 30
            // There is no on/off choice here, because the save path writes the interval without
            // checking any toggle.
            binding.intervalSet.showToggle(false)
            binding.intervalSet.interval = interval
        }
    }

    private fun showIntervalDialog() {
        RulerDialog().apply {
            title = ResourceUtils.getString(StringResIds.upload_interval)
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
        // Range 5 to 480 minutes with step 1, starting at the interval currently shown.
        rulerView.setValue(
            5f,
            480f,
            binding.intervalSet.interval.toFloat(),
            1f,
            10
        )
    }

    private fun applyInterval(value: Float) {
        // Truncates toward zero, so 12.9 becomes 12.
        binding.intervalSet.interval = value.toInt()
    }

    private suspend fun saveUploadInterval(intervalMinutes: Int) {
        val data = DeviceRepository.getAlertDeviceData(uid)
        // Converts minutes to seconds, e.g. 15 becomes 900. Other fields of the freshly loaded
        // data are sent unchanged.
        data.reportInterval = intervalMinutes * 60
        val command = data.toIW36UploadConfigCommand()
        // The success toast and finishing the activity run only if the send returns normally.
        Iw36Commands.sendCommand(uid, command)
        ToastHelper.showSuccessRes(StringResIds.save_successful)
        requireActivity().finish()
    }
}
