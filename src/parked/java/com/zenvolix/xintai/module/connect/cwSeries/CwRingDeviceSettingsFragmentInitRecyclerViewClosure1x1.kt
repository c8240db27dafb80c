package com.zenvolix.xintai.module.connect.cwSeries

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenvolix.xintai.databinding.ItemRvDeviceFunChildBinding
import com.zenvolix.xintai.databinding.ItemRvDeviceFunGroupBinding
import com.zenvolix.xintai.entity.DeviceFunctionX
import com.drake.brv.BindingAdapter
import java.lang.reflect.InvocationTargetException

/**
 * Binds one row. The group binding is tried first with a String model, then the child binding with
 * a DeviceFunctionX model.
 */
internal object CwRingDeviceSettingsFragmentInitRecyclerViewClosure1x1 : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder) {
        // Bind the view lazily via reflection when the holder has no binding yet
        (if (viewHolder.viewBinding == null) {
            try {
                (ItemRvDeviceFunGroupBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, viewHolder.itemView) as? ItemRvDeviceFunGroupBinding)
                    .also { viewHolder.viewBinding = it }
            } catch (e: InvocationTargetException) {
                // If bind throws, the result is null and this block is skipped.
                null
            }
        } else {
            viewHolder.viewBinding as? ItemRvDeviceFunGroupBinding
        })?.apply {
            deviceFunGroupName.text = viewHolder.getModel<String>()
        }
        (if (viewHolder.viewBinding == null) {
            try {
                (ItemRvDeviceFunChildBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, viewHolder.itemView) as? ItemRvDeviceFunChildBinding)
                    .also { viewHolder.viewBinding = it }
            } catch (e: InvocationTargetException) {
                null
            }
        } else {
            viewHolder.viewBinding as? ItemRvDeviceFunChildBinding
        })?.apply {
            viewHolder.getModel<DeviceFunctionX>().also {
                functionName.text = it.name
                // The arrow is shown only when there is a submenu, and the toggle is hidden unless
                // hasToggle is set.
                functionRightArrow.isVisible = it.hasSubMenu
                functionToggle.isGone = !it.hasToggle
                functionDesc.text = it.extraInfo
            }
        }
    }
}
