/*
 * Shows a dialog listing bound devices and hands the tapped device to a callback the caller
 * supplies. The companion show sets deviceList and onDeviceClick on a new instance before showing
 * it. initialize wraps a copy of the list in BindDeviceAdapter, and bindEvent wires the close
 * button and item taps, both of which dismiss the dialog.
 */
package com.zenvolix.xintai.common

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.BindDevice
import com.zenvolix.xintai.image.ImageKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlinx.android.synthetic.main.dialog_fragment_device_bind_list.*
import kotlinx.android.synthetic.main.item_rv_bind_device.view.*

class DeviceBindListDialogFragment : CommonDialogFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            deviceList: List<BindDevice>,
            onDeviceClick: ((BindDevice) -> Unit)
        ) {
            // The list and callback are held in plain fields, not arguments, so a recreated
            // fragment falls back to an empty list and a null callback.
            DeviceBindListDialogFragment::class.java.newInstance().run {

                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                this.deviceList = deviceList
                this.onDeviceClick = onDeviceClick
                show(fragmentManager, null)
            }
        }

        class BindDeviceAdapter(context: Context, list: MutableList<BindDevice>) :
            ListAdapter<BindDevice>(context, list) {

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_bind_device

            /**
             * Binds one row: the icon is loaded scaled to fit, and a null name or IMEI is shown as
             * empty text.
             */
            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: BindDevice
            ) {
                ImageKit.with(context).load(entity.iconPath).centerInside().into(holder.containerView.deviceImg)
                holder.containerView.deviceName.text = entity.deviceName ?: ""
                holder.containerView.deviceImei.text = entity.imei ?: ""
            }

        }
    }

    private var deviceList: List<BindDevice> = emptyList()
    private var onDeviceClick: ((BindDevice) -> Unit)? = null
    private lateinit var adapter: BindDeviceAdapter

    override fun setViewLayout(): Int = R.layout.dialog_fragment_device_bind_list

    override fun initialize() {

        // The adapter receives a mutable copy, so changes made through it leave the list passed to
        // show untouched.
        adapter = BindDeviceAdapter(requireContext(), deviceList.toMutableList())
        deviceBindRecyclerView.adapter = adapter


    }

    override fun bindEvent() {
        close.setOnClickListener { dismiss() }

        // adapter is lateinit, so this needs initialize to have run first. The tapped item is
        // looked up by position in the adapter and passed on before the dialog closes.
        adapter.setOnItemClickBlock { _, position, _ ->
            onDeviceClick?.invoke(adapter.getItem(position))
            dismiss()
        }
    }

}
