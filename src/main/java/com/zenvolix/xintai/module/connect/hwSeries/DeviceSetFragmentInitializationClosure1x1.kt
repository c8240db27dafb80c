/*
 * Binds one settings row. It reuses the holder's view binding, or creates and stores one on the
 * first bind, then shows the model title, a fixed status text and the arrow.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.ItemRvComplexEntranceBinding
import com.zenvolix.xintai.tools.forString
import com.drake.brv.BindingAdapter

internal object DeviceSetFragmentInitializationClosure1x1 : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<DeviceSetFragment.HwDeviceSwitch>()
        // Storing the binding on the holder means a recycled view skips calling bind again.
        val vb = (holder.viewBinding
            ?: ItemRvComplexEntranceBinding.bind(holder.itemView).also { holder.viewBinding = it }) as ItemRvComplexEntranceBinding
        vb.functionTitle.text = model.title
        vb.functionDesc.text = forString(R.string.was_open)
        vb.functionDesc.visibility = View.VISIBLE
        vb.functionRightArrow.visibility = View.VISIBLE
    }
}
