/*
 * Shows the sleep settings layout with the page title from science_sleep and a status bar tinted
 * with windowBg_1. It loads no data and registers no listeners.
 */
package com.zenvolix.xintai.module.device.huawei

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import app.res.ColorRes
import app.res.StringResIds
import app.ui.binding.SleepSettingBinding
import com.zenvolix.xintai.tools.ResourceUtils

class ScienceSleepFragment : BaseBindingFragment<SleepSettingBinding>() {

    override fun initViews() {
        requireActivity().window.statusBarColor = ResourceUtils.getColor(ColorRes.windowBg_1)
        setTitleRes(StringResIds.science_sleep)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SleepSettingBinding {
        // attachToParent is false, so the fragment machinery attaches the root view itself.
        return SleepSettingBinding.inflate(inflater, container, false)
    }
}
