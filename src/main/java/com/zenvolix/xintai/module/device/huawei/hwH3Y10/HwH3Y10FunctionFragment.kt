/*
 * Shows the H3Y10 health-monitoring menu: a six-row list, each row labelled with a feature title
 * and a fixed "was open" status, where tapping a row pushes the matching settings fragment and a
 * separate detect button launches the RRI detection activity. Rows are identified only by
 * position, so the models array in initViews and the when branches in initListeners must stay in
 * the same order. A successful return from detection calls refresh on the view model shared with
 * the host activity.
 */
package com.zenvolix.xintai.module.device.huawei.hwH3Y10

import androidx.fragment.app.activityViewModels
import com.zenvolix.xintai.module.device.huawei.HwDeviceViewModel
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.support.BaseBindingFragment
import app.ui.binding.FunctionItemBinding
import app.ui.binding.HwHay10SetBinding
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.HwDeviceSwitch
import com.zenvolix.xintai.module.device.huawei.DeviceRriActivity
import com.zenvolix.xintai.module.device.huawei.HealthCheckFragment
import com.zenvolix.xintai.module.device.huawei.HeartRateMeasureFragment
import com.zenvolix.xintai.module.device.huawei.ScienceSleepFragment
import com.zenvolix.xintai.module.device.huawei.Spo2AutoMeasureFragment
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.navigate
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup

class HwH3Y10FunctionFragment: BaseBindingFragment<HwHay10SetBinding>(){

    /**
     * Taken from the host activity's scope, so this fragment and the activity share one
     * HwDeviceViewModel instance.
     */
    private val viewModel: HwDeviceViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HwHay10SetBinding {
        return HwHay10SetBinding.inflate(inflater, container, false)
    }

    // Refresh once the RRI detection screen returns successfully
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Cancelled or failed detection leaves the data untouched; only RESULT_OK triggers
        // refresh.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        viewModel.refresh()
    }

    override fun initViews() {
        setTitle(R.string.health_monitor)
        // The colour is set on the host activity's window, so it applies to that whole window
        // rather than to this fragment alone.
        requireActivity().window.statusBarColor = ResourceUtils.getColor(R.color.windowBg_1)
        binding.rvWatchFun.divider(R.drawable.shape_layout_divider).setup {
            addType<HwDeviceSwitch>(R.layout.item_rv_complex_entrance)
            onBind {
                val hds = getModel<HwDeviceSwitch>()
                val ivb = getBinding<FunctionItemBinding>()
                ivb.functionTitle.text = hds.title
                // Every row shows the same "was open" text and arrow; HwDeviceSwitch supplies only
                // the title here.
                ivb.functionDesc.text = ResourceUtils.getString(R.string.was_open)
                ivb.functionDesc.isVisible = true
                ivb.functionRightArrow.isVisible = true
            }
        }.models = arrayOf(
            HwDeviceSwitch(ResourceUtils.getString(R.string.measure_hr_continue)),
            HwDeviceSwitch(ResourceUtils.getString(R.string.phy_sleep)),
            HwDeviceSwitch(ResourceUtils.getString(R.string.spo2h_auto_measure)),
            HwDeviceSwitch(ResourceUtils.getString(R.string.stress_detect)),
            HwDeviceSwitch(ResourceUtils.getString(R.string.ppg_arr_statistic)),
            HwDeviceSwitch(ResourceUtils.getString(R.string.sleep_breath_pause)),
        ).toList()
    }

    override fun initListeners() {
        binding.rvWatchFun.bindingAdapter.onClick(R.id.complexEntranceLayout) {
            // Positions 3, 4 and 5 all open HealthCheckFragment, told apart by "arg1" 0, 1 and 2,
            // matching the stress_detect, ppg_arr_statistic and sleep_breath_pause rows in that
            // order.
            when(modelPosition){
                0->navigate(HeartRateMeasureFragment::class.java)
                1->navigate(ScienceSleepFragment::class.java)
                2->navigate(Spo2AutoMeasureFragment::class.java)
                3->navigate(HealthCheckFragment::class.java, bundleOf("arg1" to 0))
                4->navigate(HealthCheckFragment::class.java, bundleOf("arg1" to 1))
                5->navigate(HealthCheckFragment::class.java, bundleOf("arg1" to 2))
            }
        }
        binding.toDetect.setOnClickListener {
            // The result comes back through launcher, which refreshes the view model on success.
            launcher.launch(DeviceRriActivity.createIntent(requireContext()))
        }
    }
}
