package com.zenvolix.xintai.module.connect.ringSeries

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.ItemRvDeviceFunChildBinding
import com.zenvolix.xintai.databinding.ItemRvDeviceFunGroupBinding
import com.zenvolix.xintai.entity.DeviceFunctionX
import com.drake.brv.BindingAdapter

object RingSeriesDeviceSettingsFragmentInitRecyclerViewClosure :
    (BindingAdapter, RecyclerView) -> Unit {
    /**
     * Registers a group row for String models and a child row for DeviceFunctionX models; onBind
     * fills whichever binding the current row has.
     */
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<String>(R.layout.item_rv_device_fun_group)
        adapter.addType<DeviceFunctionX>(R.layout.item_rv_device_fun_child)
        adapter.onBind {
            // Only one of the two bindings is non-null for a given row, so each apply block runs
            // only for its own type.
            getBindingOrNull<ItemRvDeviceFunGroupBinding>()?.apply {
                deviceFunGroupName.text = getModel<String>()
            }
            getBindingOrNull<ItemRvDeviceFunChildBinding>()?.apply {
                val model = getModel<DeviceFunctionX>()
                functionName.text = model.name
                // GONE rather than INVISIBLE, so a hidden arrow or toggle takes up no space in the
                // row.
                functionRightArrow.visibility = if (model.hasSubMenu) View.VISIBLE else View.GONE
                functionToggle.visibility = if (model.hasToggle) View.VISIBLE else View.GONE
                functionDesc.text = model.extraInfo
            }

        }
    }
}
