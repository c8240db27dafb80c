/*
 * Shows the alarm list that GSeriesBleService publishes and lets the user add, open or switch
 * alarms. initialize creates the adapter and the load service before bindEvent wires the clicks
 * and the observer, because bindEvent uses both lateinit fields. Each value from liveAlarm2Setting
 * is converted to JSON and parsed as AlarmData2. Its list replaces the adapter content, and the
 * load service then shows either the empty view or the list. Toggling a row edits that entity in
 * place and sends it back through modifyAlarmClock2.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.GSeriesAlarm2
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setListRetry
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.evmero.protocol.model.datas.AlarmData2
import com.evmero.protocol.model.settings.Alarm2Setting
import kotlinx.android.synthetic.main.fragment_g_series_alarm_setting.view.*
import kotlinx.android.synthetic.main.item_rv_alarm_clock.view.*

class GSeriesAlarm2ListFragment : CommonFragment() {

    // Switches the recycler view between the empty callback and the list, and can only be used
    // after initialize has run.
    private lateinit var loadService: LoadService<Any>
    private lateinit var adapter: AlarmAdapter

    override fun setViewLayout() = R.layout.fragment_g_series_alarm_setting

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        setAppBarOptionButton(R.drawable.ic_add)

        adapter = AlarmAdapter(supportActivity)
        requireView().recyclerView.addPaddingItemDecoration()
        requireView().recyclerView.adapter = adapter

        loadService = LoadSir.getDefault().register(requireView().recyclerView)
        // The empty callback's action text is set once here, so the empty state asks the user to
        // add an alarm.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).setText(R.string.add_new_alarm_clock)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener {
            // Opens the detail page with operateAction 1 and no alarm argument.
            val fragment = GSeriesAlarmClockDetailFragment::class.java.newInstance()
            fragment.arguments = bundleOf(
                "operateAction" to 1,
            )
            start(fragment)
        }
        // Retrying from the empty view reuses the add button's click handler rather than reloading
        // data.
        loadService.setListRetry {
            requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).performClick()
        }

        GSeriesBleService.liveAlarm2Setting.observe(this) {
            // Round-trips the value through JSON to map it onto AlarmData2. On any failure the
            // trace is printed and the adapter keeps its previous list.
            try {
                val json = JsonKit.parseToJson(it)
                val alarmSetting = JsonKit.getInstance().fromJson(json, AlarmData2::class.java)
                adapter.setData(alarmSetting.alarm2SettingList)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Checked after the try, so the shown state reflects whatever the adapter holds, even
            // after a parse failure. A null or empty collection shows the empty callback.
            if (adapter.collection.isNullOrEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }

        adapter.setOnItemClickBlock { _, position, _ ->
            val entity = adapter.getItem(position)
            // Copies the tapped Alarm2Setting into a GSeriesAlarm2 so it can go into the bundle as
            // arg1, alongside operateAction 10.
            val gSeriesAlarm2 = GSeriesAlarm2()
            gSeriesAlarm2.initContent(entity)
            val fragment = GSeriesAlarmClockDetailFragment::class.java.newInstance()
            fragment.arguments = bundleOf(
                "operateAction" to 10,
                "arg1" to gSeriesAlarm2,
            )
            start(fragment)
        }

        // Writes the new state into the adapter's own entity, redraws that row, then sends the
        // modified alarm to the service.
        adapter.onToggleChangedBlock = { index, entity, isChecked ->
            entity.isOpen = isChecked
            adapter.notifyItemChanged(index)
            GSeriesBleService.modifyAlarmClock2(entity)
        }

    }


    companion object {
        /**
         * Builds the repeat label. A repeating alarm needs unRepeatDate "0000-00-00" and at least
         * one 1 in repeatStatus. A one-off alarm needs any other date with "0000000" and shows
         * that date. Every other combination, including null fields, gives an empty string.
         */
        private fun getRepeatString(entity: Alarm2Setting): String {
            val repeatStatus = entity.repeatStatus ?: ""
            val unRepeatDate = entity.unRepeatDate ?: ""
            return when {
                "0000-00-00" == unRepeatDate && repeatStatus.contains("1") -> {
                    // Under the index order below, "0011111" clears only Sunday and Saturday, so
                    // it reads as Monday to Friday.
                    if ("0011111" == repeatStatus) {
                        forString(R.string.from_monday_to_friday)
                    } else if ("1111111" == repeatStatus) {
                        forString(R.string.everyday)
                    } else {
                        // one flag per weekday, Sunday first and Monday last
                        val builder = StringBuilder()
                        // Example: "1000001" sets indexes 0 and 6, giving Sunday then Monday, each
                        // followed by a space. repeatStatus must have at least seven characters
                        // here.
                        if ("1" == repeatStatus[0].toString()){
                            builder.append(forString(R.string.sunday)).append(" ")
                        }
                        if ("1" == repeatStatus[1].toString()){
                            builder.append(forString(R.string.saturday)).append(" ")
                        }
                        if ("1" == repeatStatus[2].toString()){
                            builder.append(forString(R.string.friday)).append(" ")
                        }
                        if ("1" == repeatStatus[3].toString()){
                            builder.append(forString(R.string.thursday)).append(" ")
                        }
                        if ("1" == repeatStatus[4].toString()){
                            builder.append(forString(R.string.wednesday)).append(" ")
                        }
                        if ("1" == repeatStatus[5].toString()){
                            builder.append(forString(R.string.tuesday)).append(" ")
                        }
                        if ("1" == repeatStatus[6].toString()){
                            builder.append(forString(R.string.monday)).append(" ")
                        }
                        builder.toString()
                    }
                }
                ("0000-00-00" != unRepeatDate && "0000000" == repeatStatus) -> {
                    unRepeatDate
                }
                else -> ""
            }

        }


        /**
         * Binds each Alarm2Setting row and forwards toggle clicks to onToggleChangedBlock, which
         * the fragment assigns.
         */
        class AlarmAdapter(context: Context) : ListAdapter<Alarm2Setting>(context, null) {
            var onToggleChangedBlock: ((index: Int, entity: Alarm2Setting, isChecked: Boolean) -> Unit)? = null
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_alarm_clock

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Alarm2Setting) {
                // Pads single-digit values, so hour 7 and minute 5 render as 07:05.
                val hour = if (entity.alarmHour < 10) ("0" + entity.alarmHour) else entity.alarmHour.toString()
                val minute = if (entity.alarmMinute < 10) ("0" + entity.alarmMinute) else entity.alarmMinute.toString()
                holder.containerView.time.text = "$hour:$minute"
                holder.containerView.repeat.text = getRepeatString(entity)
                holder.containerView.toggle.isChecked = entity.isOpen
                // A click listener reports the toggle state, so setting isChecked above while
                // binding does not fire the callback. It passes the position captured at bind
                // time.
                holder.containerView.toggle.setOnClickListener {
                    onToggleChangedBlock?.invoke(position, entity, holder.containerView.toggle.isChecked)
                }
            }
        }
    }
}
