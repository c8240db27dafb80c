/*
 * Shows the device's alarms as a list and keeps it in step with the device through
 * SSeriesBleService. Syncs feed setAlarmList, which keeps every slot in sSeriesAlarmList but shows
 * only slots with a non-zero type. Flipping an item's switch edits a copy of that slot and writes
 * the whole slot list back with configAlarmClock. It then syncs again, so the list shows what the
 * device now holds. Item taps and the add button open SSeriesAlarmDetailFragment for a result.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.talbeto.sdk.bean.TGAlarm
import me.yokeyword.fragmentation.ISupportFragment

class SSeriesAlarmSettingFragment : CommonFragment() {

    companion object {

        /**
         * Returns the bits of repeat with the most significant bit first, padded to eight entries.
         * For example, 5 gives remainders 1,0,1, which pad to 1,0,1,0,0,0,0,0 and reverse to
         * 0,0,0,0,0,1,0,1. Zero or a negative value yields eight zeros, and values of 256 or more
         * yield more than eight entries.
         */
        fun toBinaryList(repeat: Int): List<Int> {
            var num = repeat
            val result = mutableListOf<Int>()
            while (num > 0) {
                result += num % 2
                num /= 2
            }
            if (result.size < 8) repeat(8 - result.size) { result += 0 }
            return result.reversed()
        }

        /**
         * Holds every slot read from the device, empty ones included, and the toggle handler
         * indexes it by alarm id minus one.
         */
        var sSeriesAlarmList: MutableList<TGAlarm> = mutableListOf()

        class AlarmAdapter(context: Context) : ListAdapter<TGAlarm>(context, null) {
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: TGAlarm) {
                // Pads a single-digit hour or minute with a zero, so hour 7 and minute 5 show as
                // 07:05.
                val hour = if (entity.hour < 10) "0${entity.hour}" else "${entity.hour}"
                val min = if (entity.minute < 10) "0${entity.minute}" else "${entity.minute}"
                holder.containerView.findViewById<TextView>(R.id.time).text = "$hour:$min"
                val repeatString = getRepeatString(entity)
                holder.containerView.findViewById<TextView>(R.id.repeat).text = repeatString
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).apply {
                    // The switch shows bit 0 of repeat, which is the last entry of toBinaryList
                    // for non-negative values.
                    isChecked = toBinaryList(entity.repeat).last() == 1
                    setOnClickListener {
                        // A switch has already flipped itself when its click listener runs, so
                        // isChecked is the requested new state.
                        onToggleChangedBlock?.invoke(entity, holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked)
                    }
                }
            }

            var onToggleChangedBlock: ((TGAlarm, Boolean) -> Unit)? = null

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_alarm_clock
            }

            // The pairs 0 and 1, 0x3E and 0x3F, and 0xFE and 0xFF each differ only in bit 0, the
            // bit the switch shows, so the label ignores that bit. Otherwise, indexes 6 down to 1
            // (bits 1 to 6) name Monday to Saturday, and index 0 (bit 7) names Sunday, each
            // followed by a space.
            private fun getRepeatString(entity: TGAlarm) = when (entity.repeat) {
                0, 0x01 -> forString(R.string.ring_only_once)
                0x3E, 0x3F -> forString(R.string.working_day)
                0xFE, 0xFF -> forString(R.string.everyday)
                else -> {
                    val result = StringBuilder()
                    val intList = toBinaryList(entity.repeat)
                    if (intList[6] == 1) result.append(forString(R.string.monday)).append(" ")
                    if (intList[5] == 1) result.append(forString(R.string.tuesday)).append(" ")
                    if (intList[4] == 1) result.append(forString(R.string.wednesday)).append(" ")
                    if (intList[3] == 1) result.append(forString(R.string.thursday)).append(" ")
                    if (intList[2] == 1) result.append(forString(R.string.friday)).append(" ")
                    if (intList[1] == 1) result.append(forString(R.string.saturday)).append(" ")
                    if (intList[0] == 1) result.append(forString(R.string.sunday)).append(" ")
                    result.toString()
                }
            }

        }
    }

    private lateinit var loadService: LoadService<Any>
    private lateinit var adapter: AlarmAdapter
    private val requestCodeX = 444

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        loadService.setCallBack(ListEmptyCallback::class.java, ListEmptyActionHider)
        adapter = AlarmAdapter(supportActivity)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // The position counts only the shown, non-empty slots.
        adapter.onItemClickBlock = { _, position, _ ->
            startForResult(SSeriesAlarmDetailFragment().apply { arguments = bundleOf("arg1" to position) }, requestCodeX)
        }

        adapter.onToggleChangedBlock = { entity, newState ->
            val newAlarm = TGAlarm().apply {
                isShow = true
                type = 7
                hour = entity.hour
                minute = entity.minute
                // Adding or subtracting 1 flips bit 0 from the state the switch showed; for
                // example, 0x3E becomes 0x3F when switched on.
                repeat = if (newState) entity.repeat + 1 else entity.repeat - 1
            }
            // Hide the original slot and write the toggled copy into slot 9 when it is empty,
            // otherwise into the original slot
            val targetIndex = if (sSeriesAlarmList[9].type.toInt() == 0) 9 else entity.id - 1
            sSeriesAlarmList[entity.id - 1].apply {
                // The original slot is hidden first. When targetIndex is that same slot, the
                // assignment below overwrites it with the new copy. The slot-9 check above needs
                // at least ten stored slots.
                isShow = false
                type = 7
            }
            LogKit.d(this@SSeriesAlarmSettingFragment.javaClass.simpleName, newAlarm.repeat.toString())
            sSeriesAlarmList[targetIndex] = newAlarm
            SSeriesBleService.configAlarmClock(sSeriesAlarmList)
            SSeriesBleService.syncAlarmList(AlarmListSyncCallback(this@SSeriesAlarmSettingFragment))
        }

        requireView().findViewById<TextView>(R.id.addNewAlarm).setOnClickListener {
            // Caps the list at ten shown alarms, and a new alarm passes -1 in place of an item
            // position.
            if (adapter.itemCount >= 10) {
                ToastKit.show(R.string.max_alarm_count)
                return@setOnClickListener
            }
            startForResult(SSeriesAlarmDetailFragment().apply { arguments = bundleOf("arg1" to -1) }, requestCodeX)
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only a successful result from the detail screen triggers a fresh read from the device.
        if (requestCode == requestCodeX && resultCode == ISupportFragment.RESULT_OK) {
            SSeriesBleService.syncAlarmList {
                setAlarmList(it)
            }
        }
    }

    override fun doExtra() {
        // Pulls the list once, and the listener refreshes it whenever the service reports alarm
        // settings again until onDestroyView clears it.
        SSeriesBleService.syncAlarmList {
            setAlarmList(it)
        }
        SSeriesBleService.setAlarmSettingListener {
            setAlarmList(it)
        }
    }

    /**
     * Clears and refills the adapter on every call and replaces sSeriesAlarmList with the full
     * list. Only slots with a non-zero type are shown, and when none are shown the empty view
     * appears.
     */
    fun setAlarmList(alarmList: List<TGAlarm>) {
        adapter.clearData()
        sSeriesAlarmList = alarmList.toMutableList()
        alarmList.forEach {
            if (it.type.toInt() != 0) adapter.addData(it)
        }
        if (adapter.itemCount == 0) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_s_series_alarm_setting
    }

    override fun onDestroyView() {
        SSeriesBleService.setAlarmSettingListener(null)
        super.onDestroyView()
    }

}
