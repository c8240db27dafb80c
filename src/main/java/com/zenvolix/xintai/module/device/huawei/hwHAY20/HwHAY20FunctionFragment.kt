/*
 * Shows the HAY20 health-monitor screen: six fixed function rows, each opening a detail screen
 * chosen by its position, plus a detect button. The button starts DeviceRriActivity through an
 * activity-result launcher. Only an OK result refreshes the view model shared with the host
 * activity. initListeners depends on the row order set in initViews, since clicks are routed by
 * index rather than by model.
 */
package com.zenvolix.xintai.module.device.huawei.hwHAY20

import androidx.fragment.app.activityViewModels
import com.zenvolix.xintai.module.device.huawei.HwDeviceViewModel
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.support.BaseBindingFragment
import app.res.ViewIds as AttrRes
import app.res.ColorRes
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import com.zenvolix.xintai.databinding.ItemRvComplexEntranceBinding
import app.ui.binding.HwHay10SetBinding
import com.zenvolix.xintai.entity.HwDeviceSwitch
import com.zenvolix.xintai.module.device.huawei.HealthCheckFragment
import com.zenvolix.xintai.module.device.huawei.HeartRateMeasureFragment
import com.zenvolix.xintai.module.device.huawei.ScienceSleepFragment
import com.zenvolix.xintai.module.device.huawei.Spo2AutoMeasureFragment
import com.zenvolix.xintai.module.device.huawei.DeviceRriActivity
import com.zenvolix.xintai.tools.resColor
import com.zenvolix.xintai.tools.resString
import com.zenvolix.xintai.tools.startFragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup

class HwHAY20FunctionFragment : BaseBindingFragment<HwHay10SetBinding>() {

    /**
     * Scoped to the host activity, so the refresh below acts on the same instance that other
     * fragments of that activity use.
     */
    private val viewModel: HwDeviceViewModel by activityViewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. Results arrive in handleActivityResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),this::handleActivityResult)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HwHay10SetBinding {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return HwHay10SetBinding.inflate(inflater,container,false)
    }

    override fun initViews() {
        setTitle(StringResIds.health_monitor)
        // Sets the colour on the whole activity window, so it remains after this fragment is left.
        requireActivity().window.statusBarColor = resColor(ColorRes.windowBg_1)
        binding.rvWatchFun.divider(DrawableResources.shape_layout_divider).setup{
            addType<HwDeviceSwitch>(LayoutIds.item_rv_complex_entrance)
            onBind {
                val model= getModel<HwDeviceSwitch>()
                val binding=  getBinding<ItemRvComplexEntranceBinding>()
                binding.functionTitle.text=model.title
                // Every row shows the same was_open text and arrow. The model only supplies the
                // title.
                binding.functionDesc.text= StringResIds.was_open.resString()
                binding.functionDesc.isVisible =true
                binding.functionRightArrow.isVisible=true

            }
        }.models= arrayOf(HwDeviceSwitch(StringResIds.measure_hr_continue.resString()),
            HwDeviceSwitch(StringResIds.phy_sleep.resString()),
            HwDeviceSwitch(StringResIds.spo2h_auto_measure.resString()),
            HwDeviceSwitch(StringResIds.stress_detect.resString()),
            HwDeviceSwitch(StringResIds.ppg_arr_statistic.resString()),
            HwDeviceSwitch(StringResIds.sleep_breath_pause.resString())).toList()

    }

    override fun initListeners() {

        binding.rvWatchFun.bindingAdapter.onClick(AttrRes.complexEntranceLayout){
            // Routed by position. For example, tapping the fourth row, stress_detect at index 3,
            // opens HealthCheckFragment with arg1 0.
            when(modelPosition){
                0->{
                    this@HwHAY20FunctionFragment.startFragment(HeartRateMeasureFragment::class.java)
                }
                1->{
                    this@HwHAY20FunctionFragment.startFragment(ScienceSleepFragment::class.java)
                }
                2->{
                    this@HwHAY20FunctionFragment.startFragment(Spo2AutoMeasureFragment::class.java)
                }
                3->{
                    // Indexes 3, 4 and 5 share HealthCheckFragment and differ only by arg1 0, 1
                    // and 2.
                    this@HwHAY20FunctionFragment.startFragment(HealthCheckFragment::class.java, bundleOf("arg1" to  0))
                }
                4->{
                    this@HwHAY20FunctionFragment.startFragment(HealthCheckFragment::class.java, bundleOf("arg1" to  1))
                }
                5->{
                    this@HwHAY20FunctionFragment.startFragment(HealthCheckFragment::class.java, bundleOf("arg1" to  2))
                }

            }
        }

        binding.toDetect.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                resultLauncher.launch(DeviceRriActivity.createIntent(requireContext()))
            }

        })
    }

    private fun handleActivityResult(result:ActivityResult){
        // Cancellation and any other non-OK code leave the data untouched. Only RESULT_OK triggers
        // a refresh.
        if (result.resultCode!= Activity.RESULT_OK)
            return
        viewModel.refresh()
    }
}
