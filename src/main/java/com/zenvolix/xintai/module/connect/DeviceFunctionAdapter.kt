/*
 * Shows a fixed list of DeviceFunctionGroup entries as an expandable list, with each group as a
 * header and each DeviceFunction as a row holding a label, an optional switch and an optional
 * arrow. Item ids come from the entities, and taps on a group header never expand or collapse it.
 * Row clicks and switch changes are passed out through the two callback properties, which the
 * owner sets.
 */
package com.zenvolix.xintai.module.connect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.entity.DeviceFunctionGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter

class DeviceFunctionAdapter(private val items: List<DeviceFunctionGroup>) : AbstractExpandableItemAdapter<MyGroupViewHolder, MyChildViewHolder>() {

    init {
        // Stable ids need every group and child id from getGroupId and getChildId to be unique and
        // to stay the same for the same item, so they are read straight from the entities.
        setHasStableIds(true)
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        return items[groupPosition].children.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return items[groupPosition].id
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return items[groupPosition].children[childPosition].id
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): MyGroupViewHolder {
        return MyGroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rv_device_fun_group, parent, false))
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): MyChildViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_device_fun_child, parent, false)
        // The arrow set here from viewType is overwritten in onBindChildViewHolder from
        // hasSubMenu, so the bound value is the one shown.
        v.findViewById<ImageView>(R.id.functionRightArrow).visibility =
            if (viewType == 1) View.VISIBLE else View.GONE
        return MyChildViewHolder(v)
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: MyGroupViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
       // Returning false refuses every expand or collapse request coming from a group header.
       return false
    }

    override fun onBindChildViewHolder(
        holder: MyChildViewHolder,
        groupPosition: Int,
        childPosition: Int,
        viewType: Int
    ) {
        val function = items[groupPosition].children[childPosition]
        holder.textView.setText(function.nameRes)
        // Unsupported functions are dimmed to half opacity, and below, their switch and row are
        // also disabled.
        holder.textView.alpha = if (function.isSupport) 1.0f else 0.5f
        holder.layout.findViewById<SwitchMaterial>(R.id.functionToggle).visibility = if (function.hasToggle) View.VISIBLE else View.GONE
        holder.layout.findViewById<SwitchMaterial>(R.id.functionToggle).setOnCheckedChangeListener(null)
        holder.layout.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = function.toggleState
        // The old listener is cleared and the new one set after isChecked, so restoring a recycled
        // row's state does not fire onToggleChanged for either function.
        holder.layout.findViewById<SwitchMaterial>(R.id.functionToggle).setOnCheckedChangeListener { _, isChecked -> onToggleChanged?.invoke(function, isChecked) }
        holder.layout.findViewById<SwitchMaterial>(R.id.functionToggle).isEnabled = function.isSupport
        holder.layout.setEnabled(function.isSupport)
        // The callback gets the group and child positions captured at this bind; if
        // onItemClickBlock is null the click does nothing.
        holder.layout.setOnClickListener { onItemClickBlock?.invoke(groupPosition, childPosition) }
        holder.layout.findViewById<ImageView>(R.id.functionRightArrow).visibility = if (function.hasSubMenu) View.VISIBLE else View.GONE
    }

    override fun onBindGroupViewHolder(holder: MyGroupViewHolder, groupPosition: Int, viewType: Int) {
        val group = items[groupPosition]
        // A name resource of 0 means the group has no title. The text is cleared rather than
        // passed to setText, which would throw for id 0, and clearing also wipes a recycled
        // header's old title.
        if (0 == group.groupNameRes) {
            holder.textView.text = ""
        } else {
            holder.textView.setText(group.groupNameRes)
        }
    }

    /**
     * Invoked with (groupPosition, childPosition) when a child row is clicked.
     */
    var onItemClickBlock: ((Int, Int) -> Unit)? = null

    /**
     * Invoked with the bound function and its new checked state. The adapter never writes
     * toggleState back, so the owner must update it, or a rebind restores the old state.
     */
    var onToggleChanged: ((DeviceFunction, Boolean) -> Unit)? = null

}
