/*
 * Configures a BRV BindingAdapter for the device function list. It registers HwDeviceFun models
 * with the item layout, and on each bind it fills the row's title and icon from the model.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.ItemRvHwDeviceFunBinding
import com.drake.brv.BindingAdapter

internal object HwSeriesDeviceSettingsFragmentInitializationClosure : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<HwSeriesDeviceSettingsFragment.HwDeviceFun>(R.layout.item_rv_hw_device_fun)
        // getModel casts the row's model to HwDeviceFun, which matches the only type registered
        // above.
        setup.onBind {
            val binding = getBinding<ItemRvHwDeviceFunBinding>()
            val item = getModel<HwSeriesDeviceSettingsFragment.HwDeviceFun>()
            binding.title.setText(item.title)
            binding.icon.setImageResource(item.iconRes)
        }
    }
}
