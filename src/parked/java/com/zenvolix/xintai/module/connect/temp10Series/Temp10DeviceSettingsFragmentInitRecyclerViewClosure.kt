package com.zenvolix.xintai.module.connect.temp10Series

import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DeviceFunctionX
import com.drake.brv.BindingAdapter

internal object Temp10DeviceSettingsFragmentInitRecyclerViewClosure : Function2<BindingAdapter, RecyclerView, Unit> {
    override operator fun invoke(bindingAdapter: BindingAdapter, rv: RecyclerView) {
        // String items render as group headers and DeviceFunctionX items as child rows; each item
        // type needs its own registered layout.
        bindingAdapter.addType<String>(R.layout.item_rv_device_fun_group)
        bindingAdapter.addType<DeviceFunctionX>(R.layout.item_rv_device_fun_child)
        bindingAdapter.onBind(Temp10DeviceSettingsFragmentInitRecyclerViewClosure1x1)
    }
}
