/*
 * Shows a G-series device's alarm list and lets the user change each alarm's time or on/off state,
 * writing the whole list back on each change. The fragment observes
 * GSeriesBleService.liveAlarmSetting, copies each emission through JSON and hands its alarm list
 * to the adapter. Row clicks open a time picker and switch clicks set isOpen; both edit the
 * adapter's items in place, refresh the row and send adapter.collection to configAlarmClock.
 * initialize must run before bindEvent, because bindEvent uses the lateinit adapter.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.getHourOfDay
import com.jstudio.jkit.getMinute
import com.jstudio.jkit.setHourOfDay
import com.jstudio.jkit.setMinute
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.evmero.protocol.model.datas.AlarmData
import com.evmero.protocol.model.settings.AlarmSetting
import java.util.Calendar

class GSeriesAlarmSettingFragment : CommonFragment() {

  companion object {
    class AlarmAdapter(context: Context) : ListAdapter<AlarmSetting>(context, null) {

      override fun setViewLayout(type: Int): Int = R.layout.item_rv_function_toggle

      var onToggleChangedBlock: ((position: Int, entity: AlarmSetting, checked: Boolean) -> Unit)? = null

      override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: AlarmSetting) {
        // Zero-pads single digits, so hour 7 and minute 5 show as "07:05", while 10 stays "10".
        val hour = if (entity.hour < 10) "0" + entity.hour else entity.hour.toString()
        val minute = if (entity.minute < 10) "0" + entity.minute else entity.minute.toString()
        holder.containerView.findViewById<TextView>(R.id.functionTitle).text = "$hour:$minute"
        holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = entity.isOpen
        // The listener is replaced on every bind, so it always captures the row's current position
        // and entity.
        holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).setOnClickListener {
          // By the time the click runs, the switch has already toggled, so isChecked is the user's
          // new choice.
          onToggleChangedBlock?.invoke(position, entity, holder.containerView.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        }
      }
    }
  }

  private lateinit var adapter: AlarmAdapter

  override fun setViewLayout(): Int = R.layout.fragment_g_series_alarm_setting

  override fun initialize() {
    setAppBarTitle(R.string.alarm_settings)
    adapter = AlarmAdapter(supportActivity)
    requireView().findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()
    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
  }

  override fun bindEvent() {
    requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
      supportActivity.onBackPressed()
    }
    GSeriesBleService.liveAlarmSetting.observe(this) { entity ->
      try {
        // JSON round trip yields a copy of the observed data for editing
        val json = JsonKit.parseToJson(entity)
        val alarmSetting = JsonKit.getInstance().fromJson(json, AlarmData::class.java)
        adapter.setData(alarmSetting.alarmSettingList)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    adapter.setOnItemClickBlock { _, position, _ ->
      val item = adapter.getItem(position)
      // The calendar is seeded with the alarm's stored time, so the picker opens on it.
      val calendar = Calendar.getInstance()
      calendar.setHourOfDay(item.hour)
      calendar.setMinute(item.minute)
      TimePickerDialogFragment.show(parentFragmentManager, calendar) { date ->
        calendar.setTimeInMillis(date.time)
        // Stored as minutes since midnight; for example, 07:30 gives 7 * 60 + 30 = 450.
        item.alarmTime = calendar.getHourOfDay() * 60 + calendar.getMinute()
        adapter.notifyItemChanged(position)
        // A null collection sends nothing and shows no toast.
        adapter.collection?.let { data ->
          GSeriesBleService.configAlarmClock(data)
          ToastKit.show(R.string.save_successful)
        }
      }
    }
    adapter.onToggleChangedBlock = { position, entity, checked ->
      entity.isOpen = checked
      adapter.notifyItemChanged(position)
      adapter.collection?.let { data ->
        GSeriesBleService.configAlarmClock(data)
        ToastKit.show(R.string.save_successful)
      }
    }
  }
}
