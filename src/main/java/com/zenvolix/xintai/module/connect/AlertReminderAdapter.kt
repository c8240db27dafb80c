/*
 * Binds each AlertSwitchConfig to a row that shows its name and a visible toggle, and reports the
 * user's toggles through onToggleChanged.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class AlertReminderAdapter(context: Context, collection: MutableList<AlertSwitchConfig>) : ListAdapter<AlertSwitchConfig>(context, collection) {

    override fun setViewLayout(type: Int): Int = R.layout.item_rv_complex_entrance

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: AlertSwitchConfig) {
        holder.containerView.findViewById<TextView>(R.id.functionTitle).setText(entity.name)
        holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).visible()
        // Unsupported entries still show their stored state but cannot be toggled, and below, the
        // whole row is dimmed to half opacity.
        holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = entity.isEnable
        holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isEnabled = entity.isSupport
        holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
            // The listener runs after the click has flipped the switch, so the new state is passed
            // on. Each bind replaces the listener, so a recycled row reports the entity it
            // currently shows.
            onToggleChanged?.invoke(entity, holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
        holder.containerView.isEnabled = entity.isSupport
        holder.containerView.alpha = if (entity.isSupport) 1f else 0.5f
    }

    /**
     * While this is null, a toggle changes only the switch on screen.
     */
    var onToggleChanged: ((entity: AlertSwitchConfig, isChecked: Boolean) -> Unit)? = null
}
