/*
 * Shows a description page for one of three automatic health-detection settings, chosen by the
 * integer argument "arg1". initViews tints the status bar and dispatches on that value to one show
 * function. Each show function uses its fixed Chinese title for both the page title and the title
 * view, then sets a fixed description text.
 */
package com.zenvolix.xintai.module.device.huawei

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import app.res.ColorRes
import app.ui.binding.SetHwSwitchBinding
import com.zenvolix.xintai.tools.ResourceUtils

/**
 * 健康检测自动设置 Fragment
 */
class HealthCheckFragment : BaseBindingFragment<SetHwSwitchBinding>() {

    /**
     * Read once, on first access. With no arguments, or no "arg1" key, it is 0, which selects the
     * pressure page.
     */
    private val mode by lazy { arguments?.getInt("arg1", 0) ?: 0 }

    override fun initViews() {
        requireActivity().window.statusBarColor = ResourceUtils.getColor(ColorRes.windowBg_1)
        // 1 maps to the heart-rhythm page and 2 to sleep apnea, which is not the order the
        // functions are declared in. Any other value matches no branch, so the title and
        // description keep their layout defaults.
        when (mode) {
            0 -> showPressureCheck()
            1 -> showHeartRhythmCheck()
            2 -> showSleepApneaCheck()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SetHwSwitchBinding {
        return SetHwSwitchBinding.inflate(inflater, container, false)
    }

    /**
     * The page only displays text, so no listeners are registered.
     */
    override fun initListeners() {}

    /** 压力自动检测 */
    fun showPressureCheck() {
        val title = "压力自动检测"
        setTitle(title)
        binding.title.text = title
        binding.desc.text =
            "\"压力自动检测\"开启时,设备将自动判断您的活跃状态。若判断为静止状态,将检测您的心率变异性并计算压力。运动过程中,不进行压力自动检测。为确保检测准确,请正确佩戴设备。"
    }

    /** 睡眠呼吸暂停检测 */
    fun showSleepApneaCheck() {
        val title = "睡眠呼吸暂停检测"
        setTitle(title)
        binding.title.text = title
        binding.desc.text =
            "在您安静时自动智能地评估您的睡眠呼吸情况,并在设备连接到手机后,将您的睡眠呼吸状况同步到手机。\n" +
                    "提示:\n" +
                    "1.此功能可能会影响设备待机时间\n" +
                    "2.开启此功能时,会同步开启科学睡眠功能\n" +
                    "3.开启此功能后,会开启红光和绿光进行数据采集"
    }

    /** 心律失常自动检测 */
    fun showHeartRhythmCheck() {
        val title = "心律失常自动检测"
        setTitle(title)
        binding.title.text = title
        binding.desc.text =
            "自动智能地在您安静时评估您的心脏健康状况,并在设备连接到APP后将您的心脏健康状况同步到APP中。\n" +
                    "提示\n" +
                    "1.此功能可能会影响设备的待机时间\n" +
                    "2.开启此功能后,会开启绿光进行数据采集"
    }
}
