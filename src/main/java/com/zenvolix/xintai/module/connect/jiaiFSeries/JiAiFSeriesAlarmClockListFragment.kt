/*
 * Shows a device's alarm clocks, parsed from a cached settings string, with per-row switches that
 * push changes and navigation to a detail screen for adding or editing. doExtra renders straight
 * from the settings cached in DeviceConfigMMKV, while each time the fragment becomes visible again
 * refreshSetting fetches fresh settings, caches them and re-renders. updateUI replaces
 * alarmClockList, which the toggle callback then edits by row position. adapter and loadServer are
 * lateinit and set in initialize, so bindEvent and updateUI need initialize to have run first.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.JiAiAlarmClock
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

class JiAiFSeriesAlarmClockListFragment: CommonFragment() {
    /**
     * Registered on the recycler view so updateUI can swap between the list and the empty-state
     * callback.
     */
    private lateinit var loadServer: LoadService<Any>
    /*adapter info*/
    var alarmClockList: MutableList<JiAiAlarmClock> = mutableListOf()
    lateinit var adapter: JiAiAlarmClockAdapter

    companion object {

        /**
         * The first two characters are the hour and the rest the minute, so "0730" becomes
         * "07:30"; input shorter than two characters throws StringIndexOutOfBoundsException.
         */
        private fun toTimeString(timeString: String): String {
            val hour = timeString.substring(0, 2)
            val minute = timeString.substring(2)
            return "$hour:$minute"
        }

        private fun toWeekString(week: String): String {
            // Any seven-character string is shown as every day without its digits being checked.
            if (week.length == 7) return R.string.everyday.forString()
            val builder = StringBuilder()
            // Digits 1 to 7 map to Monday through Sunday in input order, each followed by a space,
            // so "135" gives the Monday, Wednesday and Friday labels with a trailing space; other
            // characters are skipped.
            week.forEach { char ->
                when (char.toString()) {
                    "1" -> {
                        builder.append(R.string.monday.forString())
                        builder.append(" ")
                    }
                    "2" -> {
                        builder.append(R.string.tuesday.forString())
                        builder.append(" ")
                    }
                    "3" -> {
                        builder.append(R.string.wednesday.forString())
                        builder.append(" ")
                    }
                    "4" -> {
                        builder.append(R.string.thursday.forString())
                        builder.append(" ")
                    }
                    "5" -> {
                        builder.append(R.string.friday.forString())
                        builder.append(" ")
                    }
                    "6" -> {
                        builder.append(R.string.saturday.forString())
                        builder.append(" ")
                    }
                    "7" -> {
                        builder.append(R.string.sunday.forString())
                        builder.append(" ")
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Type ids other than 1, 2 and 3 show as empty text.
         */
        private fun toAlarmTypeString(type: Int): String {
            return when (type) {
                1 -> {
                    R.string.remind_take_medicine.forString()
                }
                2 -> {
                    R.string.drink_remind.forString()
                }
                3 -> {
                    R.string.sedentary_remind.forString()
                }
                else -> {
                    ""
                }
            }
        }

        class JiAiAlarmClockAdapter(context: Context) :
            ListAdapter<JiAiAlarmClock>(context, null) {
            /**
             * Set by the fragment; receives the row position captured at bind time and the switch
             * state after the user's click.
             */
            var onToggleChanged: ((position: Int, toggle: Boolean) -> Unit)? = null
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_jiai_series_alarm_clock
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: JiAiAlarmClock
            ) {
                holder.containerView.findViewById<TextView>(R.id.time).text =
                    toTimeString(entity.time)
                holder.containerView.findViewById<TextView>(R.id.repeat).text =
                    toWeekString(entity.week)
                holder.containerView.findViewById<TextView>(R.id.type).text =
                    toAlarmTypeString(entity.typeId)
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked =
                    entity.isEnable == 1
                // A click listener only fires on user clicks, so setting isChecked just above
                // while binding does not call onToggleChanged.
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle)
                    .setOnClickListener {
                        onToggleChanged?.invoke(
                            position,
                            holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked
                        )
                    }
            }

        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_jiai_series_alarm_list
    }

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = JiAiAlarmClockAdapter(getSupportActivity())
        requireView().findViewById<RecyclerView>(R.id.alarmClockRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.alarmClockRecyclerView).addPaddingItemDecoration()
        loadServer = LoadSir.getDefault()
            .register(requireView().findViewById<RecyclerView>(R.id.alarmClockRecyclerView))
        loadServer.setCallBack(ListEmptyCallback::class.java, JiAiFSeriesAlarmClockListFragmentInitializeClosure)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressedSupport()
        }
        requireView().findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            val fragment = JiAiFSeriesAlarmClockDetailFragment::class.java.newInstance()
            // The add button passes -1 as arg1, while item clicks below pass the row position.
            fragment.arguments = bundleOf("arg1" to -1)
            start(fragment)
        }
        adapter.setOnItemClickBlock { _, position, _ ->
            val fragment = JiAiFSeriesAlarmClockDetailFragment::class.java.newInstance()
            fragment.arguments = bundleOf("arg1" to position)
            start(fragment)
        }
        // The entry's isEnable becomes 1 or 0 in place before the task starts, so the local list
        // already holds the new state.
        adapter.onToggleChanged = { position, toggle ->
            alarmClockList[position].isEnable = if (toggle) 1 else 0
            runTask(
                this,
                JiAiFSeriesAlarmClockListFragmentBindEventClosure4x1(this),
                null,
                JiAiFSeriesAlarmClockListFragmentBindEventClosure4x2(this),
                JiAiFSeriesAlarmClockListFragmentBindEventClosure4x3(this)
            )
        }
        // Saving only shows a toast and pops back; it sends nothing itself.
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            ToastKit.show(R.string.save_successful)
            pop()
        }
    }

    override fun doExtra() {
        // Missing settings or a missing remind2 fall back to an empty string, which updateUI shows
        // as the empty state.
        val remindString = DeviceConfigMMKV.jiAiFSettings?.remind2 ?: ""
        updateUI(remindString)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only showing the fragment again triggers a refresh; hiding it does nothing extra.
        if (!hidden) {
            runTask(lifecycleScope) {
                refreshSetting()
            }
        }
    }

    suspend fun refreshSetting() {
        val alertAndDeviceInfo = JiAiFSeriesNetworkService.getAlertAndDeviceInfo()
        // The fetched settings are cached before re-rendering, so later reads of DeviceConfigMMKV
        // see them too.
        DeviceConfigMMKV.jiAiFSettings = alertAndDeviceInfo.jiAiFSeriesDeviceSettings
        val remindString = DeviceConfigMMKV.jiAiFSettings?.remind2 ?: ""
        updateUI(remindString)
    }

    private fun updateUI(remindString: String){
        // A '0' at index 2 means no alarms and skips parsing; because of this index a non-empty
        // string needs at least three characters.
        if (remindString.isEmpty() || (remindString[2] == '0')) {
            loadServer.showCallback(ListEmptyCallback::class.java)
        } else {
            alarmClockList = JiAiFSeriesNetworkService.getTotalAlarmClockByString(remindString).alarmClockList.toMutableList()
            adapter.setData(alarmClockList)
            // Parsing can still produce no alarms, so the item count is checked again before
            // showing the list.
            if (adapter.itemCount == 0) {
                loadServer.showCallback(ListEmptyCallback::class.java)
            } else {
                loadServer.showSuccess()
            }
        }
    }
}
