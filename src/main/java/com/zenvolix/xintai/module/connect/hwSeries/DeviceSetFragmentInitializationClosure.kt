/*
 * Registers the HwDeviceSwitch item type with the RecyclerView's BindingAdapter, inflating
 * item_rv_complex_entrance for it, and hands item binding to
 * DeviceSetFragmentInitializationClosure1x1.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.drake.brv.BindingAdapter

internal object DeviceSetFragmentInitializationClosure: Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, it: RecyclerView) {
      adapter.addType<DeviceSetFragment.HwDeviceSwitch>(R.layout.item_rv_complex_entrance)
      adapter.onBind(DeviceSetFragmentInitializationClosure1x1)
    }
}
