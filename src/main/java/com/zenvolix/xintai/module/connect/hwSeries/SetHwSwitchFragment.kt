/*
 * Shows one of three detection-feature explanation screens, chosen by the integer passed under key
 * arg1. initialization sets the status bar color, then fills the app-bar title, title view and
 * description for the chosen type. The back button pops through dispatcher.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentSetHwSwitchBinding
import com.zenvolix.xintai.tools.forColor

class SetHwSwitchFragment : CommonXFragment<FragmentSetHwSwitchBinding>() {
    /**
     * Lazy, so the argument is read on first use in initialization. A missing bundle or key gives
     * 0, which selects the stress-detection screen.
     */
    private val type by lazy {
        arguments?.getInt("arg1", 0) ?: 0
    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSetHwSwitchBinding {
        return FragmentSetHwSwitchBinding.inflate(inflater, container, false)
    }

    override fun initialization() {
        requireActivity().window.statusBarColor = forColor(R.color.windowBg_1)
        // Values other than 0, 1 or 2 match no branch, so this fragment sets no title or
        // description text for them.
        when (type) {
            0 -> setStressDetect()
            1 -> setPPGDetect()
            2 -> setSleepBreathDetect()
        }
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            dispatcher.onBackPressed()
        }
    }

    /**
     * Each of the three setters writes one heading to both the app bar and the title view,
     * followed by the description text.
     */
    private fun setStressDetect() {
        setAppBarTitle("压力自动检测")
        binding.title.text = "压力自动检测"
        binding.desc.text = "\"压力自动检测\"开启时,设备将自动判断您的活跃状态。若判断为静止状态,将检测您的心率变异性并计算压力。运动过程中,不进行压力自动检测。为确保检测准确,请正确佩戴设备。"
    }

    private fun setPPGDetect() {
        setAppBarTitle("心律失常自动检测")
        binding.title.text = "心律失常自动检测"
        binding.desc.text = "自动智能地在您安静时评估您的心脏健康状况,并在设备连接到APP后将您的心脏健康状况同步到APP中。\n" +
                "提示\n" +
                "1.此功能可能会影响设备的待机时间\n" +
                "2.开启此功能后,会开启绿光进行数据采集"
    }

    private fun setSleepBreathDetect() {
        setAppBarTitle("睡眠呼吸暂停检测")
        binding.title.text = "睡眠呼吸暂停检测"
        binding.desc.text = "在您安静时自动智能地评估您的睡眠呼吸情况,并在设备连接到手机后,将您的睡眠呼吸状况同步到手机。\n" +
                "提示:\n" +
                "1.此功能可能会影响设备待机时间\n" +
                "2.开启此功能时,会同步开启科学睡眠功能\n" +
                "3.开启此功能后,会开启红光和绿光进行数据采集"
    }
}
