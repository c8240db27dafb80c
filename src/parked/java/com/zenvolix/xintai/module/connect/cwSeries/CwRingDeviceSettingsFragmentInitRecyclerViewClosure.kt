package com.zenvolix.xintai.module.connect.cwSeries

import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DeviceFunctionX
import com.drake.brv.BindingAdapter

/**
 * Registers the two row layouts for the device settings list and hands binding of every row to a
 * single shared callback.
 */
internal object CwRingDeviceSettingsFragmentInitRecyclerViewClosure : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, rv: RecyclerView) {
        setup.run {
            // Group headers are plain strings, children are device functions
            addType<String>(R.layout.item_rv_device_fun_group)
            addType<DeviceFunctionX>(R.layout.item_rv_device_fun_child)
            // Types must be registered before binding, since rows whose item type has no layout
            // cannot be bound.
            onBind(CwRingDeviceSettingsFragmentInitRecyclerViewClosure1x1)
        }
    }
}
