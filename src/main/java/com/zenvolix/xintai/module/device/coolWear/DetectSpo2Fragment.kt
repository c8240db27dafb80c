/*
 * Runs one blood-oxygen measurement on the device and opens MeasureResultFragment with the result.
 * initViews registers dataListener for "RCVD_DATA_TYPE_REAL_O2", and its callback stores in-range
 * readings in the spo2 field. initData's coroutine sets the command level to 1, polls that field
 * once per second, then sets the level back to 0. A spo2 that is still zero after the wait counts
 * as failure. onDestroyView also resets the level to 0, so leaving the screen early does not leave
 * it at 1.
 */
package com.zenvolix.xintai.module.device.coolWear

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.support.BaseBindingFragment
import app.bluetooth.device.CommandSender
import app.bluetooth.device.DeviceProxy
import com.zenvolix.xintai.image.ImageKit
import app.res.DrawableRes
import app.ui.binding.HbandDetectBinding
import ce.com.cenewbluesdk.entity.schedule.Spo2Data
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import listener.DataListener
import listener.DataListenerRegistry
import kotlinx.coroutines.delay

class DetectSpo2Fragment : BaseBindingFragment<HbandDetectBinding>() {
    companion object {}

    /**
     * Zero means no valid reading yet, and the polling loop in initData relies on that.
     */
    private var spo2 = 0
    private val repository: DataListenerRegistry = DeviceProxy.getInstance().config
    private val dataListener = DataListener<ArrayList<Spo2Data>> {
        onDataReceived(it)
    }

    /**
     * Only the first element is read. A null or empty list gives 0, which fails the range check
     * and leaves spo2 unchanged. Always returns false.
     */
    private fun onDataReceived(datas: ArrayList<Spo2Data>?): Boolean {
        AppLogger.log("CwDetectSpo2h", datas.toString(), true)
        val lasted = datas?.getOrNull(0)
        val value = lasted?.value ?: 0
        // Only readings in the plausible range are taken
        if (value in 20..100) {
            spo2 = value
        }
        return false
    }

    override fun initData() {

        lifecycleScope.launchX {
            AppLogger.log("CwDetectSpo2h", "发送测量指令", true)
            CommandSender.getInstance().setLevel(1)
            // Cleared before polling so that a reading stored earlier cannot end the wait at once.
            spo2 = 0
            // Wait up to 60 seconds for a reading
            for (i in 0..<60) {
                // The check follows each one-second delay, so a reading is noticed up to a second
                // late. The loop gives up after 60 checks.
                delay(1000)
                if (spo2 != 0) {
                    break
                }
            }
            AppLogger.log("CwDetectSpo2h", "测量结束 hr=$spo2", true)
            CommandSender.getInstance().setLevel(0)
            if (spo2 == 0) {
                ToastHelper.showError("测量失败，请稍候再试")
                backDispatcher.onBackPressed()
                return@launchX
            }
            // arg2 carries the reading as a String, for example "97".
            ActivityNavigator.navigateWithArgs(
                this@DetectSpo2Fragment, MeasureResultFragment::class.java,
                bundleOf(
                    "arg1" to 1,//血氧
                    "arg2" to spo2.toString()
                )
            )
        }
    }

    override fun initViews() {
        ImageKit.with(this)
            .asGif()
            .load(DrawableRes.img_kh_detecting)
            .into(binding.imgDetect)
        repository.registerListener("RCVD_DATA_TYPE_REAL_O2", dataListener)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HbandDetectBinding {
        return HbandDetectBinding.inflateAndAttach(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CommandSender.getInstance().setLevel(0)
    }
}
