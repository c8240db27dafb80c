/*
 * Lets the user choose the device's measurement interval in minutes and sends it to the device.
 * Tapping intervalLayout opens a RulerDialog that starts at the value currently shown, and
 * confirming calls startSetInterval. The device's reply arrives through
 * CoolWearDataListener.heartAutoLiveData. onIntervalReceived writes that reply into
 * intervalMinutes and the on-screen text. startSetInterval polls intervalMinutes to decide whether
 * the change succeeded.
 */
package com.zenvolix.xintai.module.device.coolWear

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import app.bluetooth.device.CommandSender
import app.bluetooth.device.DeviceProxy
import app.res.StringResIds
import app.ui.binding.IntervalSettingBinding
import ce.com.cenewbluesdk.entity.schedule.IntervalInfo
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import kotlinx.coroutines.delay

class IntervalSetFragment : BaseBindingFragment<IntervalSettingBinding>() {
    companion object {}

    /**
     * The last interval the device reported. 0 means no reply since the latest send.
     */
    private var intervalMinutes = 0

    override fun initViews() {
        setTitle(StringResIds.measure_interval_setting)
        CoolWearDataListener.heartAutoLiveData.observe(this) {
            onIntervalReceived(it)
        }
    }


    override fun initData() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): IntervalSettingBinding {
        return IntervalSettingBinding.inflate(inflater, container, false)
    }


    private fun onIntervalReceived(info: IntervalInfo?) {
        AppLogger.log("CwIntervalSet", "间隔设置回调 $info", true)
        // Keeps only the low 8 bits of timeInterval, so 300 becomes 44. A null info or null
        // timeInterval leaves both the field and the text unchanged.
        info?.timeInterval?.and(0xff)?.let {
            intervalMinutes = it
            binding.intervalMinute.text = it.toString()
        }
    }

    private fun showOperating() {
        showLoadingRes(StringResIds.operating)
    }

    private fun cancelOperation() {
        hideLoading()
    }

    private fun startSetInterval(minute: Int) {
        lifecycleScope.execute({
            // Cleared first so that only a reply arriving after this send can end the wait.
            intervalMinutes = 0
            CommandSender.getInstance().sendTriple(1, 1, minute)
            delay(1000)
            DeviceProxy.getInstance().sendMode(1)
            // Wait up to 13 seconds for the device to report the interval back
            for (i in 0 until 13) {
                delay(1_000)
                if (intervalMinutes != 0) {
                    break
                }
            }
            // The reported value must equal the requested minute. A timeout leaves 0, and 0 or any
            // different reply counts as failure.
            if (intervalMinutes == minute) {
                ToastHelper.showSuccessRes(StringResIds.operate_success)
            } else {
                ToastHelper.showErrorRes(StringResIds.operate_failure)
            }
        }, null, { showOperating() }, { cancelOperation() })

    }

    override fun initListeners() {
        binding.intervalLayout.setOnClickListener {
            // Falls back to 10 when the shown text is not an integer, for example before any reply
            // has filled it in.
            val oldMinute = runCatching {
                binding.intervalMinute.text.toString().toInt()
            }.getOrDefault(10)
            RulerDialog().apply {
                title = ResourceUtils.getString(StringResIds.choose_interval_time)
                unit = ResourceUtils.getString(StringResIds.minute)
                // The ruler spans 5 to 60 minutes in steps of 1 and starts at oldMinute.
                rulerSetup = {
                    it.setValue(5f, 60f, oldMinute.toFloat(), 1f, 10)
                }
                useIntegerValue = true
                // With useIntegerValue set, the chosen value is converted with toInt before it is
                // sent.
                onConfirm = { value ->
                    startSetInterval(value.toInt())
                }
                show(this@IntervalSetFragment.parentFragmentManager, null)
            }
        }
    }
}
