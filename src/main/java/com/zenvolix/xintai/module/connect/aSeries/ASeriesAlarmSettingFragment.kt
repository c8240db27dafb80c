/*
 * Lists the alarms read from the BLE device, lets the user switch each one on or off in place, and
 * opens a detail screen to add or edit one. initialize builds the adapter and the empty-state
 * layer, bindEvent wires the back, add, retry and row taps, and doExtra does the first load. Every
 * return from the detail screen reloads the whole list from the device. Each row is a map whose
 * alarmHour, alarmMin and alarmRepeat values drive the time text, the switch and the weekday
 * labels. A toggle writes to the device at once, and the list is not reloaded afterwards.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.intValue
import com.zenvolix.xintai.tools.setListRetry
import com.zenvolix.xintai.tools.toBinaryIntList
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ASeriesAlarmSettingFragment : CommonFragment() {
    private lateinit var adapter: AlarmAdapter
    private lateinit var loadService: LoadService<Any>
    /**
     * This is passed to both startForResult calls, but onFragmentResult never compares it, so any
     * result reloads the list.
     */
    private val requestCodeX = 444

    companion object {
        class AlarmAdapter(context: Context) : ListAdapter<Map<String, Any>>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_alarm_clock
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: Map<String, Any>
            ) {
                // Values below 10 get a leading zero, so hour 7 and minute 5 show as "07:05".
                // Values of 10 or more are shown unchanged.
                val hour =
                    if (entity.intValue("alarmHour") < 10) "0${entity.intValue("alarmHour")}" else entity.intValue(
                        "alarmHour"
                    ).toString()
                val min =
                    if (entity.intValue("alarmMin") < 10) "0${entity.intValue("alarmMin")}" else entity.intValue(
                        "alarmMin"
                    ).toString()
                // Pad to 8 bits: the highest bit is the on/off flag, the lower 7 are the weekdays
                val binaryRepeat = entity.intValue("alarmRepeat").toBinaryIntList()
                // Zeros are inserted at index 0, so the first element is the one read as the
                // on/off flag. For example, 31 yields five ones and is padded to 00011111, so the
                // switch shows off.
                if (binaryRepeat.size < 8) {
                    val maxLessCount = 8 - binaryRepeat.size
                    repeat(maxLessCount) {
                        binaryRepeat.add(0, 0)
                    }
                }
                holder.containerView.findViewById<TextView>(R.id.time).text = "$hour:$min"
                val toggle = holder.containerView.findViewById<SwitchMaterial>(R.id.toggle)
                toggle.isChecked = binaryRepeat.firstOrNull() == 1
                // The time and repeat texts are dimmed to half opacity while the alarm is off, and
                // the click handler below repeats this.
                holder.containerView.findViewById<TextView>(R.id.time).alpha =
                    if (toggle.isChecked) 1f else 0.5f
                holder.containerView.findViewById<TextView>(R.id.repeat).alpha =
                    if (toggle.isChecked) 1f else 0.5f
                holder.containerView.findViewById<TextView>(R.id.repeat).text =
                    getRepeatString(binaryRepeat)
                toggle.setOnClickListener {
                    // By the time the click listener runs, the switch has already flipped itself,
                    // so isChecked holds the new state.
                    val checked = toggle.isChecked
                    holder.containerView.findViewById<TextView>(R.id.time).alpha =
                        if (checked) 1f else 0.5f
                    holder.containerView.findViewById<TextView>(R.id.repeat).alpha =
                        if (checked) 1f else 0.5f
                    // Toggling only flips bit 7 of alarmRepeat: or-ing 128 sets it, and-ing 127
                    // clears it, and the weekday bits are unchanged, however often the row is
                    // toggled before the list reloads. For example, 0b00011111 (31) becomes 159
                    // when switched on. The hour and minute are passed twice
                    // because this call locates the alarm by its current time and also writes the
                    // new time.
                    ASeriesBleService.settingModifyAlarm(
                        entity.intValue("alarmHour"),
                        entity.intValue("alarmMin"),
                        7,
                        entity.intValue("alarmHour"),
                        entity.intValue("alarmMin"),
                        if (checked) entity.intValue("alarmRepeat") or 128 else entity.intValue("alarmRepeat") and 127,
                        0
                    )
                }
            }

            private fun getRepeatString(repeatList: List<Int>): String {
                val builder = StringBuilder()
                // Only the seven day bits are summed, not the on/off bit, so an alarm shows as
                // every day only when all seven days are set, switched on or off.
                if (repeatList.takeLast(7).sum() == 7)
                    return forString(R.string.everyday)
                // The list is reversed so that index 0 is the lowest bit, read as Monday, up to
                // index 6 for Sunday. Index 7 is the on/off flag and is skipped. A space follows
                // every day except Sunday. For example, 65 (01000001) gives "Monday Sunday", and a
                // value with no day bits set gives an empty string.
                repeatList.reversed().forEachIndexed { index, i ->
                    if (i != 0 && index != 7) {
                        val text = when (index) {
                            0 -> forString(R.string.monday)
                            1 -> forString(R.string.tuesday)
                            2 -> forString(R.string.wednesday)
                            3 -> forString(R.string.thursday)
                            4 -> forString(R.string.friday)
                            5 -> forString(R.string.saturday)
                            6 -> forString(R.string.sunday)
                            else -> ""
                        }
                        builder.append(text)
                        if (index != 6)
                            builder.append(" ")
                    }
                }
                return builder.toString()
            }
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_a_series_alarm_setting
    }

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        adapter = AlarmAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Registering wraps the RecyclerView so that LoadSir can swap it for the empty view. The
        // callback sets the empty view's action text to the add-alarm prompt.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        loadService.setCallBack(ListEmptyCallback::class.java){_, view->
            view.findViewById<TextView>(R.id.action).setText(R.string.add_new_alarm_clock)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // Retry on the empty view clicks the add button, so it goes through the same ten-alarm
        // limit.
        loadService.setListRetry {
            requireView().findViewById<TextView>(R.id.addAlarmClock).performClick()
        }
        requireView().findViewById<TextView>(R.id.addAlarmClock).setOnClickListener {
            // The limit counts the rows loaded by the last getData, not a fresh count from the
            // device.
            if(adapter.itemCount >= 10){
                ToastKit.show(R.string.max_alarm_count)
            }else{
                startForResult(ASeriesAlarmDetailFragment(), requestCodeX)
            }
        }
        adapter.setOnItemClickBlock { _, position, _ ->
            val data = adapter.getItem(position)
            // An edit passes the alarm's current hour, minute and repeat value as arg1 to arg3. An
            // add passes no arguments at all.
            startForResult(ASeriesAlarmDetailFragment().apply {
                arguments = bundleOf(
                    "arg1" to data.intValue("alarmHour"),
                    "arg2" to data.intValue("alarmMin"),
                    "arg3" to data.intValue("alarmRepeat")
                )
            }, requestCodeX)
        }
    }

    override fun doExtra() {
        getData()
    }

    private fun getData() {
        // The device read runs on Dispatchers.Default, and the adapter is updated after
        // withContext returns. The last two lambdas show and dismiss the loading dialog around the
        // task.
        runTask(this, {
            val res = withContext(Dispatchers.Default) {
                ASeriesBleService.settingGetAllAlarm()
            }
            // The list is cleared and then filled from the result. The empty view is shown when no
            // rows remain, and the list is shown otherwise.
            adapter.clearData()
            adapter.setData(res)
            if (adapter.itemCount == 0) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }, null, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The list reloads whatever the request or result code, so backing out of the detail
        // screen also triggers a device read.
        getData()
    }
}
