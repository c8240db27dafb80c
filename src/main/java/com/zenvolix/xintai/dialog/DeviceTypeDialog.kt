/*
 * Lists the items in a RecyclerView, one row per DeviceModelInfo with its icon and name, and
 * reports the choice through onItemClick. Tapping a row's deviceModelLayout passes that row's
 * model, and the close button passes null. Both paths then dismiss, so a null argument means no
 * device was chosen.
 */
package com.zenvolix.xintai.dialog

import app.support.BaseDialogFragment
import android.view.LayoutInflater
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.R
import app.ui.binding.DeviceTypesDialogBinding
import com.zenvolix.xintai.databinding.ItemRvScanDeviceTypeBinding
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup

class DeviceTypeDialog : BaseDialogFragment<DeviceTypesDialogBinding>() {

    /**
     * Set this before initData, which hands the list to the adapter; only DeviceModelInfo has a
     * registered row layout.
     */
    var items: List<Any> = emptyList()

    var onItemClick: ((Any?) -> Unit)? = null

    override fun initListener() {
        binding.close.setOnClickListener {
            onItemClick?.invoke(null)
            dismiss()
        }
        // bindingAdapter returns the adapter that setup installs in initData, so setup must
        // already have run here.
        binding.rvDeviceType.bindingAdapter.onClick(R.id.deviceModelLayout) {
            onItemClick?.invoke(getModel<Any>())
            dismiss()
        }
    }

    override fun initData() {
        binding.rvDeviceType.setup {
            addType<DeviceModelInfo>(R.layout.item_rv_scan_device_type)

            onBind {
                val binding = getBinding<ItemRvScanDeviceTypeBinding>()
                val item = getModel<DeviceModelInfo>()
                ImageKit.with(context).load(item.iconPath).into(binding.deviceIcon)
                binding.deviceTypeName.text = item.deviceName
            }
        }.models = items
    }

    override fun createBinding(inflater: LayoutInflater): DeviceTypesDialogBinding {
        return DeviceTypesDialogBinding.inflate(inflater)
    }

    override fun onStart() {
        super.onStart()
        adjustBottomSheetSize(false)
    }
}
