/*
 * Shows the device's health-monitoring entries as a list and routes taps to the matching
 * measurement pages. initViews fills the list with three HwDeviceSwitch rows titled from string
 * resources. initListeners maps a row tap, by its model position, to a page, and wires the detect
 * button to start DeviceRriActivity through an activity-result launcher. An OK result from that
 * activity makes the activity-scoped HwDeviceViewModel refresh.
 */
package com.zenvolix.xintai.module.device.huawei.hwHAY10

import androidx.fragment.app.activityViewModels
import com.zenvolix.xintai.module.device.huawei.HwDeviceViewModel
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.support.BaseBindingFragment
import app.res.ViewIds as AttrRes
import app.res.ColorRes
import app.res.DrawableResources
import app.res.LayoutIds as LayoutRes
import app.res.StringResIds
import app.ui.binding.FunctionItemBinding
import app.ui.binding.HwHay10SetBinding
import com.zenvolix.xintai.entity.HwDeviceSwitch
import com.zenvolix.xintai.module.device.huawei.DeviceRriActivity
import com.zenvolix.xintai.module.device.huawei.HealthCheckFragment
import com.zenvolix.xintai.module.device.huawei.HeartRateMeasureFragment
import com.zenvolix.xintai.module.device.huawei.ScienceSleepFragment
import com.zenvolix.xintai.module.device.huawei.Spo2AutoMeasureFragment
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ResourceUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup

class HwHAY10FunctionFragment :
    BaseBindingFragment<HwHay10SetBinding>() {

    /**
     * Scoped to the host activity, so the refresh reaches the instance that other fragments of
     * that activity get through activityViewModels.
     */
    private val viewModel: HwDeviceViewModel by activityViewModels()

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created; launching it later from a click listener is allowed.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): HwHay10SetBinding {
        return HwHay10SetBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        setTitle(StringResIds.health_monitor)
        // This changes the host activity's window, so the color stays after this fragment is gone.
        requireActivity().window.statusBarColor = ResourceUtils.getColor(ColorRes.windowBg_1)
        val rvFun = binding.rvWatchFun
        // setup registers the row type and bind callback; the models are then assigned to the
        // adapter that setup returns.
        rvFun.divider(DrawableResources.shape_layout_divider).setup {
            setupEntranceAdapter(this, rvFun)
        }.models = listOf(
            HwDeviceSwitch(ResourceUtils.getString(StringResIds.measure_hr_continue)),
            HwDeviceSwitch(ResourceUtils.getString(StringResIds.phy_sleep)),
            HwDeviceSwitch(ResourceUtils.getString(StringResIds.spo2h_auto_measure)),
        )
    }

    private fun setupEntranceAdapter(dcSetup: BindingAdapter, rvFun: RecyclerView) {
        dcSetup.addType<HwDeviceSwitch>(LayoutRes.item_rv_complex_entrance)
        dcSetup.onBind {
            bindEntranceItem(this)
        }
    }

    private fun bindEntranceItem(holder: BindingAdapter.BindingViewHolder) {
        val functionHolder = holder.getBinding<FunctionItemBinding>()
        val model = holder.getModel<HwDeviceSwitch>()
        functionHolder.run {
            functionTitle.text = model.title
            // Every row gets the same was_open description, whatever its model holds.
            functionDesc.text = ResourceUtils.getString(StringResIds.was_open)
            functionDesc.visibility = View.VISIBLE
            functionRightArrow.visibility = View.VISIBLE
        }
    }

   /**
    * Any other result code, such as the cancel from backing out, leaves the view model untouched.
    */
   private fun handleActivityResult(result: ActivityResult) {
       if (result.resultCode == Activity.RESULT_OK) {
           viewModel.refresh()
       }
   }

    override fun initListeners() {
       // modelPosition indexes the models list, so taps on the three rows give positions 0, 1 and
       // 2.
       binding.rvWatchFun.bindingAdapter.onClick(AttrRes.complexEntranceLayout) {
            handleItemClick(modelPosition)
        }
        binding.toDetect.setOnClickListener {
            resultLauncher.launch(DeviceRriActivity.createIntent(requireContext()))
        }
    }

    private fun handleItemClick(
        position: Int,
    ) {
        // Positions 0 to 2 open the heart-rate, sleep and SpO2 pages in list order. Positions 3 to
        // 5 open HealthCheckFragment with arg1 set to 0, 1 or 2. Any other position does nothing.
        when (position) {
            0 -> ActivityNavigator.openPage(this, HeartRateMeasureFragment::class.java)
            1 -> ActivityNavigator.openPage(this, ScienceSleepFragment::class.java)
            2 -> ActivityNavigator.openPage(this, Spo2AutoMeasureFragment::class.java)
            3 -> ActivityNavigator.openPage(
                this,
                HealthCheckFragment::class.java,
                bundleOf("arg1" to 0)
            )
            4 -> ActivityNavigator.openPage(
                this,
                HealthCheckFragment::class.java,
                bundleOf("arg1" to 1)
            )
            5 -> ActivityNavigator.openPage(
                this,
                HealthCheckFragment::class.java,
                bundleOf("arg1" to 2)
            )
        }
    }
}
