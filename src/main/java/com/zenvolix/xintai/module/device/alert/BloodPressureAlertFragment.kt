/*
 * Edits a device's blood-pressure alert settings: the periodic measurement interval and the upper
 * systolic limit. loadSettings fills the toggle, interval and ruler from DeviceRepository. The
 * save button sends the interval to the device and then posts the limit to the server, while the
 * measure button asks the device for an immediate reading. Both buttons hide the loading state and
 * call loadSettings in onFinally, so the screen is redrawn from stored data whether or not the
 * request succeeded.
 */
package com.zenvolix.xintai.module.device.alert

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.module.device.BaseUidFragment
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import app.ui.binding.AbsDeviceMeasureSettingBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class BloodPressureAlertFragment : BaseUidFragment() {

    override fun initViews() {
        setTitle(StringResIds.blood_pressure_alert_setting)
        // Only the upper limit is edited on this page, so the lower ruler is hidden.
        binding.maxRulerView.setBpRulerLimit()
        binding.minRulerView.visibility = View.GONE
    }

    /**
     * The opt-in is required by typeOf<Any>().javaType, which builds the parser type for the save
     * response.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun bindListeners() {
        binding.measureSet.showIntervalSelect = { showIntervalPicker() }

        binding.saveSetting.setOnClickListener {
            // A switched-off toggle is saved as interval 0; otherwise the minutes are multiplied
            // by 60 before sending, so 30 is sent as 1800.
            val interval = if (binding.measureSet.toggleState) binding.measureSet.interval else 0
            lifecycleScope.execute(block = {
                DeviceCommandSender.sendBpsInterval(interval * 60)
                val maxBp = binding.maxRulerView.viewBinding.rulerView.getCurrentValue()
                val params = HashMap<String, Any?>()
                params["createUserUid"] = UserRepository.getUser()?.uid
                params["uid"] = uid
                params["sbpMax"] = maxBp
                postRequest("/user/config/update", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()

                ToastHelper.showSuccessRes(StringResIds.save_successful)
                (host as? AtDeviceSettingActivity)?.refreshData()
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
                loadSettings()
            })
        }

        binding.measureNow.setOnClickListener {
            lifecycleScope.execute(block = {
                DeviceCommandSender.sendStsTy2()
                ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
                loadSettings()
            })
        }
    }

    override fun loadSettings() {
        lifecycleScope.launchX {
            val deviceData = DeviceRepository.getAlertDeviceData(uid)
            // The stored interval is in seconds, so 1800 shows as 30 minutes, while 0 or anything
            // under 60, such as 45, falls back to 30 minutes; the toggle is still on for any value
            // above 0.
            val interval = if (deviceData.bldstart >= 60) deviceData.bldstart / 60 else 30
            binding.measureSet.setToggleCheck(deviceData.bldstart > 0)
            binding.measureSet.interval = interval
            binding.maxRulerView.setBpRulerLimit(deviceData.sbpMax)
        }
    }

    private fun showIntervalPicker() {
        RulerDialog().apply {
            title = ResourceUtils.getString(StringResIds.choose_interval_time)
            unit = ResourceUtils.getString(StringResIds.minute)
            // The picker offers 10 to 480 minutes in steps of 1 and starts at the interval
            // currently shown.
            rulerSetup = { ruler ->
                ruler.setValue(10f, 480f, binding.measureSet.interval.toFloat(), 1f, 10)
            }
            useIntegerValue = true
            // Only the shown value changes here; nothing reaches the device or server until the
            // save button is pressed.
            onConfirm = { value ->
                binding.measureSet.interval = value.toInt()
            }
        }.show(parentFragmentManager, null)
    }

}
