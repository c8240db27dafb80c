/*
 * Lets the user set a lower SpO2 alert limit and the device's blood-oxygen measuring interval, and
 * start a single measurement. loadSettings fills the toggle, interval picker and ruler from the
 * stored alert data. The interval dialog writes its choice back into the picker. Saving sends the
 * interval to the device, then posts the limit to the server, shows a toast and navigates back.
 * Both button actions show a loading indicator that is hidden in onFinally.
 */
package com.zenvolix.xintai.module.device.alert

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import app.ui.binding.AbsDeviceMeasureSettingBinding
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.entity.device.AlertDeviceData
import com.zenvolix.xintai.module.device.BaseUidFragment
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode

class Spo2AlertSettingFragment : BaseUidFragment() {


    override fun initViews() {
        setTitle(StringResIds.spo2h_and_interval)
        binding.maxRulerView.setSpo2hRulerLimit()
        // Only maxRulerView is used: its value is the one sent as spo2Min on save.
        binding.minRulerView.visibility = View.GONE
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindListeners() {
        binding.measureSet.showIntervalSelect = {
            RulerDialog().apply {
                title = ResourceUtils.getString(StringResIds.choose_interval_time)
                unit = ResourceUtils.getString(StringResIds.minute)
                // The ruler spans 10 to 480 minutes in steps of 1 and opens at the picker's
                // current interval.
                rulerSetup = {
                    it.setValue(10f, 480f, binding.measureSet.interval.toFloat(), 1f, 10)
                }
                useIntegerValue = true
                // The confirmed value is truncated to whole minutes before it is stored in the
                // picker.
                onConfirm = {
                    binding.measureSet.interval = it.toInt()
                }
            }.show(parentFragmentManager, null)
        }

        binding.saveSetting.setOnClickListener {
            // Switching the toggle off sends an interval of 0 minutes. sendSpoInterval takes
            // seconds, so 30 minutes goes out as 1800.
            val minutes = if (binding.measureSet.toggleState) binding.measureSet.interval else 0
            // The device command runs first, so if sendSpoInterval throws, the block ends before
            // the server is updated and the screen stays open.
            execute(scope = lifecycleScope, block = {
                DeviceCommandSender.sendSpoInterval(minutes * 60)
                val params = HashMap<String, Any?>()
                params["createUserUid"] = UserRepository.getUser()?.uid
                params["uid"] = uid
                params["spo2Min"] = binding.maxRulerView.viewBinding.rulerView.currentValue
                postRequest("/user/config/update", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
                ToastHelper.showSuccessRes(StringResIds.save_successful)
                backDispatcher.onBackPressed()
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
            })
        }

        binding.measureNow.setOnClickListener {
            // Sends only a device command, with no server call, so nothing is saved here.
            execute(scope = lifecycleScope, block = {
                DeviceCommandSender.sendStsTy3()
                ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
            })
        }
    }

    override fun loadSettings() {
        lifecycleScope.launchX {
            val alertData: AlertDeviceData = DeviceRepository.getAlertDeviceData(uid)
            // oxstart is stored in seconds; below one minute the picker falls back to 30 minutes
            val interval = alertData.oxstart.takeIf { it >= 60 }?.let { it / 60 } ?: 30
            // Any positive oxstart turns the toggle on. For example, oxstart 45 shows the toggle
            // on with the picker at 30, and 90 shows 1 through integer division.
            binding.measureSet.setToggleCheck(alertData.oxstart > 0)
            binding.measureSet.interval = interval
            // Seeds the single visible ruler with the stored lower limit.
            binding.maxRulerView.setSpo2hRulerLimit(alertData.spo2Min.toFloat())
        }
    }
}
