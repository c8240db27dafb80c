/*
 * Runs one heart-rate measurement on the watch and shows the result. initData starts it through
 * CommandSender and then polls heartNum. Meanwhile the listener registered in initViews writes any
 * in-range bpm into heartNum. A nonzero value opens MeasureResultFragment; zero at the end of the
 * wait shows an error and resets the sender.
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
import ce.com.cenewbluesdk.entity.schedule.HeartRateData
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import listener.DataListener
import kotlinx.coroutines.delay

class HeartRateDetectFragment : BaseBindingFragment<HbandDetectBinding>() {

    /**
     * Zero means no valid reading yet; onHeartRateData writes it and the polling loop in initData
     * reads it.
     */
    private var heartNum = 0

    override fun initData() {
        lifecycleScope.launchX {
            AppLogger.log("CwDetectHr", "发送测量指令", true)
            CommandSender.getInstance().setIndex(1) //测量心率
            heartNum = 0
            // poll once per second for up to 60 seconds until a reading arrives
            for (i in 0 until 60) {
                delay(1_000)
                if (heartNum != 0) {
                    break
                }
            }
            AppLogger.log("CwDetectHr", "测量结束 hr=$heartNum", true)
            CommandSender.getInstance().setIndex(0) //测量心率 结束
            // Zero here means no in-range reading arrived during the roughly 60 seconds of
            // polling.
            if (heartNum == 0) {
                ToastHelper.showError("测量失败，请稍候再试")
                CommandSender.getInstance().reset()
                return@launchX
            }
            ActivityNavigator.navigate(
                this@HeartRateDetectFragment, MeasureResultFragment::class.java,
                bundleOf("arg1" to 0, "arg2" to heartNum.toString())
            )
        }
    }

    override fun initViews() {
        eventBus.registerListener("RCVD_SPORT_HEART_FOR_SHOW", heartCallback)
        ImageKit.with(this).asGif()
            .load(DrawableRes.img_kh_detecting).into(binding.imgDetect)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HbandDetectBinding {
        return HbandDetectBinding.inflateAndAttach(inflater, container, false)
    }

    companion object {}

    private val eventBus = DeviceProxy.getInstance().config

    /**
     * Adapts the device listener to onHeartRateData; the cast assumes the delivered list is an
     * ArrayList.
     */
    private val heartCallback = DataListener<List<HeartRateData>?> { data -> onHeartRateData(data as ArrayList<*>?) }

    private fun onHeartRateData(data: ArrayList<*>?): Boolean {
        AppLogger.log("CwDetectHr", data.toString(), true)
        // Only the first entry is used; a null or empty list leaves heartNum unchanged.
        val heartRateData = (data?.getOrNull(0) as HeartRateData?) ?: return false
        val bpm = heartRateData.heartNums
        // Readings outside 20 to 200 are dropped, so a reading of 0 or 250 lets polling continue.
        if (bpm in 20..200) {
            heartNum = bpm
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sends the same end command as after polling, so leaving the screen early also ends the
        // measurement.
        CommandSender.getInstance().setIndex(0)
    }
}
