/*
 * Shows a device's alarms in a list, lets the user add, edit or delete them through an
 * IW36AlarmFragment2 dialog, and saves them through runTask. initialize must run before bindEvent
 * and doExtra, since both use the adapter it creates. doExtra then fills the adapter from the
 * remind3 JSON array stored in DeviceConfigMMKV. The adapter holds the IW36Alarm objects
 * themselves, so toggle switches and dialog results change that list in place. toCommandArray
 * turns one alarm into a 13-entry list of hex byte strings.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.IW36Alarm
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.device.command.IW36AlarmFragment2
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.toDecimalInt
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class IW36SeriesAlarmClockListFragment : CommonFragment() {

    /**
     * Set in initialize and read by bindEvent and doExtra, so touching it before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: IW36AlarmAdapter
    override fun setViewLayout() = R.layout.fragment_iw36_series_alarm_list

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = IW36AlarmAdapter(getSupportActivity())

        // view!! requires the fragment's view to exist already when initialize is called.
        val recycleView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recycleView.adapter = adapter
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressed()
        }
        view!!.findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {

            // The check lets a new alarm be added only while the count is below 5, so the list
            // holds at most five entries.
            if (adapter.itemCount >= 5) {
                showErrorToast(
                    String.format(forString(R.string.format_tip_alarm_count_limit), 5)
                )
            } else {

                IW36AlarmFragment2().let {
                    it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                    // Only a non-null result is appended, and the isDeleted flag is ignored for a
                    // new alarm.
                    it.setResultCallback { iw36Alarm, isDeleted ->
                        iw36Alarm?.let {
                            adapter.addData(it)
                        }
                    }
                    it.show(parentFragmentManager, null)
                }
            }
        }

        // Editing removes the entry at its position and appends the result, so an edited alarm
        // moves to the end of the list. When the dialog reports a deletion, nothing is appended.
        adapter.setOnItemClickBlock { _, position ,_->
            IW36AlarmFragment2().let {
                it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                it.setAlarm(adapter.getItem(position))
                it.setResultCallback { iw36Alarm, isDeleted ->

                    adapter.removeData(position)
                    if (!isDeleted && iw36Alarm != null) {
                        adapter.addData(iw36Alarm)
                    }

                }
                it.show(parentFragmentManager, null)
            }
        }

        view!!.findViewById<TextView>(R.id.saveSetting).setOnClickListener {

            runTask(
                this,
                IW36SeriesAlarmClockListFragmentBindEventClosure4x1(this),
                null,
                IW36SeriesAlarmClockListFragmentBindEventClosure4x2(this),
                IW36SeriesAlarmClockListFragmentBindEventClosure4x3(this),
            )
        }

    }

    override fun doExtra() {
        // When remind3 is null the adapter keeps its current data. Otherwise each element of the
        // JSON array becomes an IW36Alarm, and the whole list is replaced.
        DeviceConfigMMKV.iw36Settings?.remind3?.let { json ->
            val result = JsonParser.parseString(json).asJsonArray.map {
                JsonKit.getInstance().fromJson(it, IW36Alarm::class.java)
            }
            adapter.setData(result.toMutableList())
        }
    }


    companion object {

        /**
         * Binds each IW36Alarm to a row showing its time, an enable switch and a repeat summary.
         */
        class IW36AlarmAdapter(context: Context) :
            ListAdapter<IW36Alarm>(context, null) {

            override fun setViewLayout(type: Int) = R.layout.item_rv_alarm_clock

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: IW36Alarm) {

                holder.containerView.findViewById<TextView>(R.id.time).run {

                    // time holds minutes since midnight. For 450, 450 / 60 = 7 and 450 % 60 = 30,
                    // so the row shows 07:30.
                    val hour = String.format("%02d", entity.time / 60)
                    val minute = String.format("%02d", entity.time % 60)
                    text = "${hour}:${minute}"
                }

                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).run {
                    // The old listener is removed before isChecked is set. Otherwise a recycled
                    // holder would write the new state into the alarm it showed before.
                    setOnCheckedChangeListener(null)
                    // Only enable == 1 counts as on, and flipping the switch writes 1 or 0
                    // straight into the entity.
                    isChecked = entity.enable == 1
                    setOnCheckedChangeListener { _, isChecked ->
                        entity.enable = if (isChecked) 1 else 0
                    }
                }

                // With an empty repeat value, the repeat text view is cleared so a recycled
                // holder's old text is not shown.
                if (entity.repeatValue.isEmpty()) {
                    holder.containerView.findViewById<TextView>(R.id.repeat).text = ""
                    return
                }
                // The first character of repeatValue is a flag: '0' means a one-time alarm, and
                // the remaining characters are not read.
                if (entity.repeatValue.first().toString() == "0") {
                    holder.containerView.findViewById<TextView>(R.id.repeat).run {
                        setText(R.string.ring_only_once)
                    }
                    return
                }

                // all also checks the flag character, so every character must be '1' for the
                // everyday label.
                if (entity.repeatValue.all { it.toString() == "1" }) {
                    holder.containerView.findViewById<TextView>(R.id.repeat).run {
                        setText(R.string.everyday)
                    }
                    return
                }

                val builder = StringBuilder()
                // After the flag, character i selects resIds[i], from sat down to sun. For
                // "10000011" the value "0000011" sets indices 5 and 6, giving the mon and sun
                // strings, each followed by a space. Characters beyond the seventh are skipped by
                // the size check.
                val value = entity.repeatValue.substring(1)
                val resIds = listOf<Int>(
                    R.string.sat,
                    R.string.fri,
                    R.string.thu,
                    R.string.wed,
                    R.string.tue,
                    R.string.mon,
                    R.string.sun,
                )

                value.forEachIndexed { i, c ->
                    when {
                        i >= resIds.size -> {}
                        else -> {
                            if (c == '1') {
                                builder.append(forString(resIds[i])).append(" ")
                            }
                        }
                    }
                }
                holder.containerView.findViewById<TextView>(R.id.repeat).run {
                    text = builder.toString()
                }
            }
        }
    }

    /**
     * Builds the byte list for one alarm. For time 450, String.format gives "01C2", so the array
     * starts 0x01, 0xC2. Enable 1 becomes 0x01, then come the repeat byte, 0x01, 0x02, 0x03 and
     * six 0x00 entries, 13 strings in all.
     */
    fun IW36Alarm.toCommandArray(): Array<String> {
        val builder = mutableListOf<String>()

        // Time as two hex bytes, then the enable flag and the repeat mask, followed by fixed bytes
        val hex = String.format("%04X", time)
        builder.add("0x${hex.substring(0, 2)}")
        builder.add("0x${hex.substring(2, 4)}")
        // A single-digit enable such as 0 or 1 keeps this at two hex digits.
        builder.add("0x0${enable}")
        // The repeat characters are turned into digits and passed to toDecimalInt. The result is
        // written as two uppercase hex digits, and a non-digit character makes toInt throw.
        String.format(
            "0x%02X", repeatValue.map { it.toString().toInt() }.toDecimalInt()
        ).let {
            builder.add(it)
        }
        "0x01".apply { builder.add(this) }
        "0x02".apply { builder.add(this) }
        "0x03".apply { builder.add(this) }
        "0x00".apply { builder.add(this) }
        "0x00".apply { builder.add(this) }
        "0x00".apply { builder.add(this) }
        "0x00".apply { builder.add(this) }
        "0x00".apply { builder.add(this) }
        "0x00".apply { builder.add(this) }

        return builder.toTypedArray()
    }


}
