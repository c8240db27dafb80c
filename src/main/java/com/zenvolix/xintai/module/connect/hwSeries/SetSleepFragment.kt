/*
 * Static screen titled with the science_sleep string: on initialization it sets the status bar
 * color and app-bar title, and the app-bar left button calls dispatcher.onBackPressed. It holds no
 * state and sends no requests.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentSetSleepBinding
import com.zenvolix.xintai.tools.forColor

class SetSleepFragment : CommonXFragment<FragmentSetSleepBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSetSleepBinding {
        return FragmentSetSleepBinding.inflate(inflater, container, false)
    }

    override fun initialization() {
        requireActivity().window.statusBarColor = forColor(R.color.windowBg_1)
        setAppBarTitle(R.string.science_sleep)
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            dispatcher.onBackPressed()
        }
    }
}
