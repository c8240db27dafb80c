/*
 * Base screen that runs a heart-rate measurement on the connected ring through
 * GSeriesBleService.vpoManager while showing a detecting image. The measurement starts in doExtra,
 * and each reading is logged. A busy, wear-error or low-battery status stops the measurement,
 * shows a toast and closes the screen. The same bleWriteResponse instance is passed to the start
 * call and to both stop calls.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.view.View
import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.base.IBleWriteResponse
import com.evmero.protocol.model.enums.EHeartStatus

abstract class AbsHBandDetectFragment : CommonFragment() {
    /**
     * Open so subclasses can supply their own write callback; the default ignores the response.
     */
    open val bleWriteResponse = IBleWriteResponse { }

    override fun initialize() {
        ImageKit.with(this).load(R.mipmap.img_kh_detecting).into(requireView().findViewById(R.id.imgDetect))
    }

    override fun bindEvent() {
        val appBar = requireView().findViewById<View>(R.id.appBar)
        val leftButton = appBar.findViewById<ImageView>(R.id.appBarLeftButton)
        leftButton.setOnClickListener { pop() }
    }

    override fun doExtra() {
        GSeriesBleService.vpoManager.startDetectHeart(bleWriteResponse) { hr ->
            LogKit.d(javaClass.simpleName, hr.toString())
            // Abort the measurement on states that prevent a valid reading
            when (hr.heartStatus) {
                EHeartStatus.STATE_HEART_BUSY -> showErrorPop("戒指正在执行其他指令，请稍候再试")
                EHeartStatus.STATE_HEART_WEAR_ERROR -> showErrorPop("佩戴方式不正确，请先调整佩戴位置")
                EHeartStatus.STATE_LOW_BATTERY -> showErrorPop("电量过低，请在电量充足情况下测量")
                else -> {}
            }
        }
    }

    /**
     * Stops detection before showing the toast and popping, so the ring is not left measuring once
     * the screen closes.
     */
    open fun showErrorPop(message: String) {
        GSeriesBleService.vpoManager.stopDetectHeart(bleWriteResponse)
        showErrorToast(message)
        pop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Covers leaving by the back button or any other path that skips showErrorPop; after an
        // error this runs a second stop call.
        GSeriesBleService.vpoManager.stopDetectHeart(bleWriteResponse)
    }

    override fun setViewLayout(): Int = R.layout.fragment_hband_detect_hr
}
