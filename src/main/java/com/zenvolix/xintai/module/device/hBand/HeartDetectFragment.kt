/*
 * Base screen for heart detection on the ring. Detection starts in initData, and each HeartData
 * update goes to handleHeartData. For the busy, wear-error and low-battery states it stops
 * detection, shows a toast and leaves the screen. The same writeResponse instance is passed to
 * every start and stop call, and detection is stopped again when the view is destroyed.
 */
package com.zenvolix.xintai.module.device.hBand

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import com.evmero.protocol.listener.base.IBleWriteResponse
import com.evmero.protocol.model.datas.HeartData
import com.evmero.protocol.model.enums.EHeartStatus
import app.ui.binding.HbandDetectBinding
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.R

/**
 * 通用心率检测Fragment
 */
abstract class HeartDetectFragment : BaseBindingFragment<HbandDetectBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HbandDetectBinding.inflateAndAttach(inflater, container, false)

    override fun initViews() {
        ImageKit.with(this).load(R.mipmap.img_kh_detecting).into(binding.imgDetect)
    }

    /**
     * Open so that subclasses can supply their own response handler, which is then used for both
     * starting and stopping.
     */
    open val writeResponse = IBleWriteResponse { code -> onWriteResponse(code) }
    private fun onWriteResponse(i: Int) {

    }

    private fun handleHeartData(data: HeartData) {
        AppLogger.debug(this@HeartDetectFragment.javaClass.simpleName, "$data")
        // The detecting, normal and init states, and any state not listed, leave detection
        // running.
        when (data.heartStatus) {
            EHeartStatus.STATE_HEART_DETECT, EHeartStatus.STATE_HEART_NORMAL, EHeartStatus.STATE_INIT -> {
            }

            EHeartStatus.STATE_HEART_BUSY -> {
                showErrorAndStop("\u6212\u6307\u6b63\u5728\u6267\u884c\u5176\u4ed6\u6307\u4ee4\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5")
                return
            }

            EHeartStatus.STATE_HEART_WEAR_ERROR -> {
                showErrorAndStop("\u4f69\u6234\u65b9\u5f0f\u4e0d\u6b63\u786e\uff0c\u8bf7\u5148\u8c03\u6574\u4f69\u6234\u4f4d\u7f6e")
                return
            }

            EHeartStatus.STATE_LOW_BATTERY -> {
                showErrorAndStop("\u7535\u91cf\u8fc7\u4f4e\uff0c\u8bf7\u5728\u7535\u91cf\u5145\u8db3\u60c5\u51b5\u4e0b\u6d4b\u91cf")
                return
            }
        }
    }

    override fun initData() {
        startDetection()
    }

    open fun startDetection() {
        HBandRingDevice.manager.startDetectHeart(writeResponse) {
            handleHeartData(it)
        }
    }

    /**
     * Stops detection before leaving the screen, and onDestroyView stops it again when the view
     * goes away.
     */
    open fun showErrorAndStop(message: String) {
        // 停止心率检测
        HBandRingDevice.manager.stopDetectHeart(writeResponse)

        ToastHelper.showError(message)
        backDispatcher.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        HBandRingDevice.manager.stopDetectHeart(writeResponse)
    }
}
