/*
 * Runs one HRV measurement and shows its value. initData starts it with setNumber(1) and polls
 * hrvList once a second. The hrvLiveData observer set up in initViews fills hrvList. When a result
 * arrives, the first entry's hrvNums goes to MeasureResultFragment; otherwise an error is shown
 * and the sender is reset, with setNumber(0) sent in both cases.
 */
package com.zenvolix.xintai.module.device.coolWear

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.support.BaseBindingFragment
import app.bluetooth.device.CommandSender
import com.zenvolix.xintai.image.ImageKit
import app.res.DrawableRes
import app.ui.binding.HbandDetectHrvBinding
import ce.com.cenewbluesdk.entity.schedule.HrvData
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import kotlinx.coroutines.delay

class HrvDetectFragment : BaseBindingFragment<HbandDetectHrvBinding>() {

    companion object {}

    /**
     * Holds the first non-null list the observer delivers; null means no result yet, so polling
     * continues.
     */
    private var hrvList: ArrayList<*>? = null

    override fun initData() {
        lifecycleScope.launchX {
            AppLogger.log("CwDetectHRV", "发送测量指令", true)
            CommandSender.getInstance().setNumber(1)

            // poll once per second for up to 61 seconds until a result arrives
            for (i in 0 until 61) {
                delay(1_000)
                if (hrvList != null) {
                    break
                }
            }
            AppLogger.log("CwDetectHRV", "测量结束 结果=$hrvList", true)
            CommandSender.getInstance().setNumber(0)
            // Int.MAX_VALUE marks failure: no list, an empty list, or a null first entry all map
            // to it.
            val hrvValue = (hrvList?.getOrNull(0) as HrvData?)?.hrvNums ?: Int.MAX_VALUE
            if (hrvValue == Int.MAX_VALUE) {
                ToastHelper.showError("测量失败，请稍候再试")
                CommandSender.getInstance().reset()
                return@launchX
            }
            ActivityNavigator.navigate(
                this@HrvDetectFragment, MeasureResultFragment::class.java,
                bundleOf("arg1" to 3, "arg2" to hrvValue.toString())
            )
        }
    }

    override fun initViews() {
        ImageKit.with(this).asGif().load(DrawableRes.img_kh_detecting).into(binding.imgDetect)
        // Clearing the value first keeps LiveData from replaying a result left by an earlier
        // measurement to this new observer.
        CoolWearDataListener.hrvLiveData.value = null
        CoolWearDataListener.hrvLiveData.observe(this) {
            onHrvData(it as ArrayList<*>?)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HbandDetectHrvBinding {
        return HbandDetectHrvBinding.inflate(inflater, container, false)
    }

    private fun onHrvData(data: ArrayList<*>?) {
        AppLogger.log("CwDetectHRV", "HRV回调 $data", true)
        // Once a list is stored, later callbacks are ignored, so the first delivered result wins.
        hrvList ?: run {
            hrvList = data
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the measurement even if the screen closes before polling finishes.
        CommandSender.getInstance().setNumber(0)
    }
}
