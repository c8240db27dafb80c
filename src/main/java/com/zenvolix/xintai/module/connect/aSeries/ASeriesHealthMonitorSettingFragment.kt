/*
 * Lets the user pick how often, in minutes, the device runs health monitoring, from a fixed list
 * of five intervals. When the screen opens, the stored interval is snapped to one of the options,
 * written back to DeviceConfigMMKV and pushed to the device through ASeriesBleService. Each tap on
 * a row repeats the same store-and-send path for the chosen value. IntervalAdapter draws the list
 * and marks only the row whose index equals selectedPosition.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class ASeriesHealthMonitorSettingFragment : CommonFragment() {

    override fun setViewLayout(): Int = R.layout.fragment_a_series_health_monitor

    /**
     * Assigned in initialize; bindEvent and doExtra both dereference it, so neither may run before
     * initialize.
     */
    private lateinit var adapter: IntervalAdapter

    /**
     * Row order matters: doExtra maps a stored interval to an index by dividing by 5, which lines
     * up only because 5, 10, 15 and 20 sit at indices 1 to 4.
     */
    private val intervalOptionsList = arrayListOf(
        1,
        5,
        10,
        15,
        20
    )

    override fun initialize() {
        setAppBarTitle(R.string.health_monitor)
        adapter = IntervalAdapter(supportActivity, intervalOptionsList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        adapter.setOnItemClickBlock { _, position, _ ->
            val interval = adapter.getItem(position)
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            setInterval(interval)
            // The value is read back through selectedPosition, which was just set to position, so
            // the stored value equals the interval sent above.
            DeviceConfigMMKV.aSettings = DeviceConfigMMKV.aSettings.apply {
                heartMonitoringIntervalTime = adapter.getItem(adapter.selectedPosition)
            }
        }
    }

    override fun doExtra() {
        val interval = DeviceConfigMMKV.aSettings.heartMonitoringIntervalTime
        // Example: a stored 12 gives 12 / 5 = 2, selecting 10 minutes; a stored 3 selects index 0
        // (1 minute); a stored 30 selects index 4 (20 minutes).
        adapter.selectedPosition = when {
            interval > 20 -> intervalOptionsList.size - 1
            interval < 5 -> 0
            else -> interval / 5
        }
        // Writes the snapped option back, so storage, the check mark and the device agree even
        // when the stored value was not on the list.
        DeviceConfigMMKV.aSettings =
            DeviceConfigMMKV.aSettings.apply { heartMonitoringIntervalTime = adapter.getItem(adapter.selectedPosition) }
        setInterval(DeviceConfigMMKV.aSettings.heartMonitoringIntervalTime)
    }


    private fun setInterval(interval: Int) {
        ASeriesBleService.settingHealthMonitor(interval)
    }

    companion object {
        class IntervalAdapter(context: Context, collection: MutableList<Int>) :
            ListAdapter<Int>(
                context, collection
            ) {
            /**
             * -1 matches no row, so no check mark shows until doExtra or a tap sets a position.
             */
            var selectedPosition: Int = -1

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Int) {
                holder.containerView.findViewById<TextView>(R.id.entranceName).apply {
                    text = "$entity ${forString(R.string.minute)}"
                }
                holder.containerView.findViewById<ImageView>(R.id.checkMark).isVisible =
                    position == selectedPosition
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_single_choice
        }
    }
}
