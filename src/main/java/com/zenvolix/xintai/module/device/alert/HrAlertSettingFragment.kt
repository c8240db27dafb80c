/*
 * Heart-rate alert settings screen for one device uid. It fills a measurement-interval toggle and
 * two heart-rate limit rulers from stored alert data, and lets the user pick the interval in a
 * ruler dialog. On save it sends the interval to the device, posts the limits to the server, then
 * leaves the screen. A second button starts an immediate measurement.
 */
package com.zenvolix.xintai.module.device.alert

import androidx.lifecycle.lifecycleScope
import app.ui.binding.AbsDeviceMeasureSettingBinding
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.BaseUidFragment
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import app.res.StringResIds
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HrAlertSettingFragment : BaseUidFragment() {

    override fun loadSettings() {
        lifecycleScope.launchX {
            val data = DeviceRepository.getAlertDeviceData(uid)
            // hrtstart is stored in seconds; the interval view works in minutes
            val interval = if (data.hrtstart >= 60) data.hrtstart / 60 else 30
            // The toggle is on only for a positive hrtstart, and stored values under 60 fall back
            // to 30 minutes: 3600 gives 60, while 45 or 0 gives 30.
            getBinding().measureSet.setToggleCheck(data.hrtstart > 0)
            getBinding().measureSet.interval = interval
            getBinding().maxRulerView.setHrRulerLimit(true, data.heartMax)
            getBinding().minRulerView.setHrRulerLimit(false, data.heartMin)
        }
    }

    override fun initViews() {
        setTitleRes(StringResIds.hr_measure_alert_setting)
        getBinding().maxRulerView.setHrRulerLimit(true)
        getBinding().minRulerView.setHrRulerLimit(false)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindListeners() {
        getBinding().measureSet.showIntervalSelect = {
            showIntervalPicker()
        }
        getBinding().saveSetting.setOnClickListener {
            // A switched-off toggle sends 0, and otherwise minutes are turned back into seconds
            // below, so 15 becomes 900.
            val interval = if (getBinding().measureSet.toggleState) getBinding().measureSet.interval else 0
            execute(lifecycleScope, {
                // Steps in this block run in order, so if the device command throws, the server
                // update, toast and back navigation are all skipped.
                DeviceCommandSender.sendHrInterval(interval * 60)
                val params = hashMapOf(
                    "createUserUid" to UserRepository.getUser()?.uid,
                    "uid" to uid,
                    "heartMax" to getBinding().maxRulerView.viewBinding.rulerView.getCurrentValue(), // 最大值
                    "heartMin" to getBinding().minRulerView.viewBinding.rulerView.getCurrentValue(), // 最小值
                )
                // The limits are read straight from the rulers at save time, so values picked but
                // not yet saved are what get posted.
                postRequest("/user/config/update", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
                ToastHelper.showSuccessRes(StringResIds.save_successful)
                // This is reached only after the awaited response returns, so the screen stays
                // open when the request fails.
                backDispatcher.onBackPressed()
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
            })
        }
        getBinding().measureNow.setOnClickListener {
            execute(lifecycleScope, {
                // This does not touch the saved settings.
                DeviceCommandSender.sendStsTy1()
                ToastHelper.showSuccessRes(StringResIds.com_response_tip_measure)
            }, null, onStart = {
                showLoadingRes(StringResIds.operating)
            }, onFinally = {
                hideLoading()
            })
        }
    }

    private fun getBinding() = binding

    private fun showIntervalPicker() {
        val dialog = RulerDialog()
        dialog.title = ResourceUtils.getString(StringResIds.choose_interval_time)
        dialog.unit = ResourceUtils.getString(StringResIds.minute)
        // The picker covers 10 to 480 minutes in steps of 1 and starts at the interval currently
        // shown.
        dialog.rulerSetup = {
            it.setValue(
                10f,
                480f,
                getBinding().measureSet.interval.toFloat(),
                1f,
                10
            )
        }
        dialog.useIntegerValue = true
        // The confirmed value is truncated to whole minutes and only updates the view; nothing is
        // sent until save is pressed.
        dialog.onConfirm = {
            getBinding().measureSet.interval = it.toInt()
        }
        dialog.show(parentFragmentManager, null)
    }
}
