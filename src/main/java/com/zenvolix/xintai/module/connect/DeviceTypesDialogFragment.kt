/*
 * A dialog that lists device models and reports the one the user picks. show() creates the dialog
 * and sets its list and callback before showing it. initialize then binds an adapter and loads the
 * list. bindEvent wires the close button to report null and the item taps to report the chosen
 * model, and both paths dismiss the dialog.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.image.ImageKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class DeviceTypesDialogFragment : CommonDialogFragment() {

    /**
     * This is assigned in initialize, and bindEvent reads it, so initialize must run before
     * bindEvent.
     */
    private lateinit var deviceTypeAdapter: DeviceTypeAdapter

    /**
     * It is read once in initialize, so assigning a new list after that does not refresh the
     * adapter.
     */
    var deviceTypeList: List<DeviceModelInfo> = mutableListOf()

    /**
     * This receives null when the user closes the dialog without choosing, and the chosen model
     * otherwise.
     */
    var onTypeSelect: ((DeviceModelInfo?) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // Making the dialog non-cancelable means the back key and outside taps do not dismiss it,
        // so the user leaves only through the close button or an item tap.
        this.isCancelable = false
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_device_types
    }

    override fun initialize() {
        deviceTypeAdapter = DeviceTypeAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvDeviceType).apply {
            adapter = deviceTypeAdapter
        }
        deviceTypeAdapter.setData(deviceTypeList)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            // Null tells the caller that no model was picked.
            onTypeSelect?.invoke(null)
            dismiss()
        }
        deviceTypeAdapter.setOnItemClickBlock { _, position, _ ->
            onTypeSelect?.invoke(deviceTypeAdapter.getItem(position))
            dismiss()
        }
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            typeList: List<DeviceModelInfo>,
            onTypeSelect: ((DeviceModelInfo?) -> Unit)? = null
        ) {
            // Reflective newInstance needs a public no-argument constructor. Its result is
            // non-null, so the let block always runs.
            DeviceTypesDialogFragment::class.java.newInstance()?.let { dialog ->
                dialog.setStyle(2, R.style.DialogFragmentTheme)
                // The list and callback are set as plain fields before show, so initialize and
                // bindEvent find them in place.
                dialog.deviceTypeList = typeList
                dialog.onTypeSelect = onTypeSelect
                dialog.show(fragmentManager, null)
            }
        }

        class DeviceTypeAdapter(context: Context) : ListAdapter<DeviceModelInfo>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_scan_device_type
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: DeviceModelInfo) {
                // The icon is loaded from the model's iconPath into the item's deviceIcon view.
                ImageKit.with(context).load(entity.iconPath).into(holder.containerView.findViewById<ImageView>(R.id.deviceIcon))
                holder.containerView.findViewById<TextView>(R.id.deviceTypeName)
                    .text = entity.deviceName
            }
        }
    }
}
