/*
 * Shows a device's health-monitor settings as a list and opens a detail page for the tapped row.
 * The "arg1" argument picks either three or six HwDeviceSwitch rows, which initialization hands to
 * the RecyclerView. bindEvent maps the tapped row's position to a target fragment, and navigateTo
 * swaps that fragment into this page's container. A separate button starts DeviceRriActivity for a
 * result, and an OK result leaves this page. A fragment result under "operateAction" calls
 * doExtra.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentHwDeviceSetBinding
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup

class DeviceSetFragment : CommonXFragment<FragmentHwDeviceSetBinding>() {
    /**
     * Read lazily from the arguments. A missing bundle or key gives 0, and only the value 2
     * selects the six-row list.
     */
    private val hwDeviceType by lazy {
        arguments?.getInt("arg1", 0) ?: 0
    }

    data class HwDeviceSwitch(val title: String, val status: Int = 1)

    private val titleList: MutableList<HwDeviceSwitch> = mutableListOf(
        HwDeviceSwitch(forString(R.string.measure_hr_continue)),
        HwDeviceSwitch(forString(R.string.phy_sleep)),
        HwDeviceSwitch(forString(R.string.spo2h_auto_measure))
    )

    private val h3y10TitleList: MutableList<HwDeviceSwitch> = mutableListOf(
        HwDeviceSwitch(forString(R.string.measure_hr_continue)),
        HwDeviceSwitch(forString(R.string.phy_sleep)),
        HwDeviceSwitch(forString(R.string.spo2h_auto_measure)),
        HwDeviceSwitch(forString(R.string.stress_detect)),
        HwDeviceSwitch(forString(R.string.ppg_arr_statistic)),
        HwDeviceSwitch(forString(R.string.sleep_breath_pause))
    )

    //开启状态
    private val enableList = MutableList(3) { false }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHwDeviceSetBinding {
        return FragmentHwDeviceSetBinding.inflate(inflater, container, false)
    }

    override fun initialization() {
        setAppBarTitle(R.string.health_monitor)

        requireActivity().window.statusBarColor = forColor(R.color.windowBg_1)
        binding.rvWatchFun.divider(R.drawable.shape_layout_divider)
            .setup(DeviceSetFragmentInitializationClosure)
            .models = if (hwDeviceType == 2) h3y10TitleList else titleList

        // Runs doExtra whenever another fragment sets a result under the "operateAction" key while
        // this one is listening.
        setFragmentResultListener("operateAction") { _, _ ->
            doExtra()
        }
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            dispatcher.onBackPressed()
        }
        binding.rvWatchFun.bindingAdapter.onClick(R.id.complexEntranceLayout) {
            // Positions follow the row order. Rows 0 to 2 are shared by both lists, and rows 3 to
            // 5 exist only in h3y10TitleList and pass arg1 values 0, 1 and 2 to
            // SetHwSwitchFragment.
            when (modelPosition) {
                0 -> navigateTo(SetHeartFragment::class.java, null)
                1 -> navigateTo(SetSleepFragment::class.java, null)
                2 -> navigateTo(SetSpo2hFragment::class.java, null)
                3 -> navigateTo(SetHwSwitchFragment::class.java, bundleOf("arg1" to 0))
                4 -> navigateTo(SetHwSwitchFragment::class.java, bundleOf("arg1" to 1))
                5 -> navigateTo(SetHwSwitchFragment::class.java, bundleOf("arg1" to 2))
            }
        }
        binding.toDetect.setOnClickListener {
            rriLauncher.launch(DeviceRriActivity.buildIntent(requireContext()))
        }
    }

    // Replaces this page with the given fragment in the same container, keeping it on the back stack
    private fun navigateTo(fragmentClass: Class<out Fragment>, args: Bundle?) {
        val id = containerId
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
        transaction.replace(id, fragmentClass, args)
        // Only when hosted by ShowWebActivity, this fragment's lifecycle is capped at STARTED
        // within the same transaction.
        if (requireActivity() is ShowWebActivity) {
            transaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
        }
        // The back stack entry lets a back press reverse the replace and bring this list back.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun doExtra() {
        lifecycleScope.runTask {

        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment starts, as the Activity Result API requires. Any result other than RESULT_OK is
     * ignored, and OK triggers a back press.
     */
    private val rriLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        dispatcher.onBackPressed()
    }
}
