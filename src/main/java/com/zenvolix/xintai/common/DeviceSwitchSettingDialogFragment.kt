/*
 * Base bottom-anchored dialog that lists alert switches, with fetching, toggle handling and the
 * next step supplied by subclasses. initialize creates an empty adapter and attaches it. bindEvent
 * then forwards each toggle to onToggleChange, and doExtra loads getSwitchList into the adapter
 * with a loading dialog around it. The adapter is shared state, so initialize must run before
 * bindEvent and doExtra touch it.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.gone

abstract class DeviceSwitchSettingDialogFragment : CommonDialogFragment() {
    /**
     * Assigned in initialize; because it is lateinit, reading it before then throws.
     */
    private lateinit var adapter: AlertReminderAdapter

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // Full width, 80% of the screen height, anchored to the bottom
        dialog?.window?.apply {
            // For a 2000-pixel-high screen the height is 1600, and toInt drops any fraction.
            setLayout(
                GlobalVar.obtain().screenWith,
                (GlobalVar.obtain().screenHeight * 0.8).toInt()
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_init_device_setting
    }

    override fun initialize() {
        adapter = AlertReminderAdapter(
            requireContext(),
            mutableListOf()
        )
        requireView().findViewById<RecyclerView>(R.id.switchRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.switchRecyclerView).addPaddingItemDecoration()
        // The skip button is hidden, so this dialog offers no "not set yet" path.
        requireView().findViewById<TextView>(R.id.notSetYet).gone()
        requireView().findViewById<TextView>(R.id.settingTitle).setText(R.string.switch_setting)
        requireView().findViewById<TextView>(R.id.settingTip).setText(R.string.alert_setting_tip)
    }

    override fun bindEvent() {
        adapter.onToggleChanged = { entity, toggleOn ->
            onToggleChange(entity, toggleOn)
        }

        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The subclass action runs before dismiss is requested.
            nextActionWithDismiss()
            this.dismiss()
        }
    }

    override fun doExtra() {
        runTask(this, {
            adapter.setData(
                getSwitchList()
            )
        }, null, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    protected abstract suspend fun getSwitchList(): MutableList<AlertSwitchConfig>

    protected abstract fun onToggleChange(entity: AlertSwitchConfig, flag: Boolean)

    protected abstract fun nextActionWithDismiss()

}
