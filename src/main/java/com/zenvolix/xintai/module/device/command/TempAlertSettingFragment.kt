/*
 * Screen for one device's temperature alert limits and periodic measurement interval. initData
 * reads the stored alert data for deviceUid and fills the interval toggle and the max and min
 * rulers. Saving sends two device commands built from that data, posts the limits to the server,
 * then closes the activity. Measuring now sends a single command. Both actions run through
 * lifecycleScope.execute, which shows a loading indicator on start and hides it in onFinally.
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
import app.ui.binding.Iw36TempSettingBinding
import app.res.StringResIds
import rxhttp.toAwait
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class TempAlertSettingFragment : BaseBindingFragment<Iw36TempSettingBinding>() {

    // Uid passed in the arguments, otherwise the logged-in user's uid
    private val deviceUid: String? by lazy {
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Iw36TempSettingBinding {
        return Iw36TempSettingBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(StringResIds.temp_measure_alert_setting)
        // Sets up the rulers before stored data arrives; initData calls the same method again with
        // the stored max and min.
        binding.maxRulerView.setTempRulerLimit(true)
        binding.minRulerView.setTempRulerLimit(false)
    }

    override fun initData() {
        lifecycleScope.launchX {
            val data = DeviceRepository.getAlertDeviceData(deviceUid)
            // wdstart is stored in seconds, the interval is shown in minutes
            val interval = if (data.wdstart >= 60) data.wdstart / 60 else 30
            // The toggle reflects any nonzero wdstart, while the interval falls back to 30 below
            // 60 seconds. For example, 1800 gives 30 minutes, 90 gives 1 through integer division,
            // and 0 gives 30 with the toggle off.
            binding.measureSet.setToggleCheck(data.wdstart > 0)
            binding.measureSet.interval = interval
            binding.maxRulerView.setTempRulerLimit(true, data.twMax.toFloat())
            binding.minRulerView.setTempRulerLimit(false, data.twMin.toFloat())
        }
    }

    override fun initListeners() {
        binding.measureSet.showIntervalSelect = {
            showIntervalDialog()
        }
        binding.saveSetting.setOnClickListener {
            // The interval is read on the click itself, before the coroutine starts.
            val interval = binding.measureSet.interval
            lifecycleScope.execute(
                block = { saveConfig(interval) },
                null,
                onStart = { showLoadingRes(StringResIds.operating) },
                onFinally = { hideLoading() }
            )
        }
        binding.measureNow.setOnClickListener {
            lifecycleScope.execute(
                block = { measureNow() },
                null,
                onStart = { showLoadingRes(StringResIds.operating) },
                onFinally = { hideLoading() }
            )
        }
    }

    private fun initIntervalRuler(rulerView: RulerView) {
        val currentValue = binding.measureSet.interval.toFloat()
        // Seeds the dialog ruler with the interval shown now, so reopening the dialog starts from
        // the last choice.
        rulerView.setValue(10f, 480f, currentValue, 1f, 10)
    }

    private fun saveInterval(value: Float) {
        // Truncates the float to whole minutes.
        binding.measureSet.interval = value.toInt()
    }

    private fun showIntervalDialog() {
        RulerDialog().apply {
            title = ResourceUtils.getString(StringResIds.choose_interval_time)
            unit = ResourceUtils.getString(StringResIds.minute)
            rulerSetup = { initIntervalRuler(it) }
            useIntegerValue = true
            onConfirm = { saveInterval(it) }
        }.show(parentFragmentManager, null)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun saveConfig(interval: Int) {
        // Re-reads the stored data so fields this screen does not edit keep their stored values in
        // both commands.
        val data = DeviceRepository.getAlertDeviceData(deviceUid)
        data.twSwitch = if (binding.measureSet.toggleState) 1 else 0
        data.twMax = binding.maxRulerView.viewBinding.rulerView.currentValue.toDouble()
        data.twMin = binding.minRulerView.viewBinding.rulerView.currentValue.toDouble()
        // This command is built before wdstart is reassigned, so it carries the stored wdstart
        // value.
        Iw36Commands.sendCommand(deviceUid, data.toIW36AlertConfigCommand())

        // Converts minutes back to seconds, e.g. 30 becomes 1800. With the toggle off it becomes
        // 0.
        data.wdstart = if (binding.measureSet.toggleState) interval * 60 else 0
        Iw36Commands.sendCommand(deviceUid, data.toIW36UploadConfigCommand())

        // Only the two temperature limits go to the server; the interval and the switch are sent
        // to the device only.
        postRequest(
            "/user/config/update",
            HashMap<String, Any?>().apply {
                put("createUserUid", UserRepository.getUser()?.uid)
                put("uid", deviceUid)
                put("twMax", binding.maxRulerView.viewBinding.rulerView.currentValue)
                put("twMin", binding.minRulerView.viewBinding.rulerView.currentValue)
            },
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        // Reached only if both commands and the request return without throwing.
        ToastHelper.showSuccessRes(StringResIds.save_successful)
        requireActivity().finish()
    }

    private suspend fun measureNow() {
        // The toast below only confirms that the command call returned, not that a reading
        // arrived.
        Iw36Commands.sendCommand0x01(deviceUid)
        ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
    }

}
