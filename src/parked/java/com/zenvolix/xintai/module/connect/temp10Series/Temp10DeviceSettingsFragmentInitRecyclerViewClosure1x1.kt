package com.zenvolix.xintai.module.connect.temp10Series

import android.view.View
import com.zenvolix.xintai.databinding.ItemRvDeviceFunChildBinding
import com.zenvolix.xintai.databinding.ItemRvDeviceFunGroupBinding
import com.zenvolix.xintai.entity.DeviceFunctionX
import com.drake.brv.BindingAdapter

internal object Temp10DeviceSettingsFragmentInitRecyclerViewClosure1x1 : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Each holder inflates a single item binding, so the other getBinding call returns null.
        // Group rows carry a String model and child rows a DeviceFunctionX.
        holder.getBinding<ItemRvDeviceFunGroupBinding>()
            ?.deviceFunGroupName?.text = holder.getModel<String>()

        holder.getBinding<ItemRvDeviceFunChildBinding>()?.run {
            // getModel must match the row type. A child row whose model is not a DeviceFunctionX
            // fails here.
            holder.getModel<DeviceFunctionX>().run {
                functionName.text = name
                functionRightArrow.visibility =
                    if (hasSubMenu) View.VISIBLE else View.GONE
                functionToggle.visibility =
                    if (hasToggle) View.VISIBLE else View.GONE
                functionDesc.text = extraInfo
            }
        }
    }

}
