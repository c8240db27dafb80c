/*
 * Shows the alarms stored on an F-series device, lets the user switch each one on or off, and
 * opens a detail screen for any row. `doExtra` fetches the device settings, caches them in
 * `DeviceConfigMMKV.fSettings` and turns their `remind` string into list items with
 * `FSeriesAlarm.settingToStructList`. Tapping a row starts the detail fragment for a result, and a
 * `RESULT_OK` makes `refreshSetting` fetch and rebuild the list. Flipping a switch changes that
 * item in place, turns the whole list back into raw strings and sends them through `updateClock`.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesAlarm
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible

class FSeriesAlarmClockListFragment : CommonFragment() {

    private lateinit var adapter: AlarmClockAdapter
    /**
     * Raw `remind` string from the last fetch; it is overwritten on every fetch, including when
     * the settings come back null.
     */
    private var originSetting: String? = null

    /**
     * Request code that `onFragmentResult` matches to recognise a result coming back from the
     * detail screen.
     */
    private var requestDetailCode = 1000

    override fun setViewLayout(): Int = R.layout.fragment_f_series_alarm_list

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        // `adapter` is `lateinit`, and `bindEvent` and `doExtra` both use it, so it must be
        // assigned before they run.
        adapter = AlarmClockAdapter(supportActivity)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        // The detail screen receives the tapped index as `arg1` and the entire current list as
        // `arg2`, not only the tapped item.
        adapter.setOnItemClickBlock { _, position, _ ->
            val bundle =
                bundleOf("arg1" to position, "arg2" to adapter.collection)
            startForResult(
                FSeriesAlarmClockDetailFragment::class.java.newInstance().apply {
                    arguments = bundle
                },
                requestDetailCode
            )
        }
        // The switched item is changed in place, and then the whole collection is serialised, so
        // the update carries every alarm. A null collection is sent as an empty array.
        adapter.onItemCheckedBlock = { alarm, checked, _ ->
            alarm.enable = checked
            val data = FSeriesAlarm.toRawStringArray(adapter.collection ?: arrayListOf())
            updateClock(data)
        }
    }

    override fun doExtra() {
        runTask(lifecycleScope) {
            // If the response has no F-series settings, the fragment pops itself instead of
            // showing an empty list.
            DeviceConfigMMKV.fSettings = FSeriesNetworkService.getAlertAndDeviceInfo().fSeriesDeviceSettings
            DeviceConfigMMKV.fSettings?.run {
                originSetting = remind
                adapter.setData(FSeriesAlarm.settingToStructList(originSetting))
            } ?: run { pop() }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only `RESULT_OK` from the detail request causes a re-fetch; any other result leaves the
        // list as it is.
        if (requestCode == requestDetailCode && resultCode == Activity.RESULT_OK) {
            runTask(lifecycleScope) { refreshSetting() }
        }
    }

    /**
     * Repeats the fetch from `doExtra` but does not pop when the settings are missing; it passes
     * the null `remind` straight on to the parser.
     */
    internal suspend fun refreshSetting() {
        DeviceConfigMMKV.fSettings = FSeriesNetworkService.getAlertAndDeviceInfo().fSeriesDeviceSettings
        originSetting = DeviceConfigMMKV.fSettings?.remind
        adapter.setData(FSeriesAlarm.settingToStructList(originSetting))
    }

    private fun updateClock(data: Array<String>) {
        LogKit.d(javaClass.simpleName, "update Clock: $data")
        // The progress dialog is shown before the update closure runs and is dismissed after it.
        runTask(this, FSeriesAlarmClockListFragmentUpdateClockClosure(data, this)
            , null
            , { showProgressDialog(R.string.operating) }
            , { dismissProgressDialog() }
        )
    }

    companion object {

        class AlarmClockAdapter(context: Context) :
            ListAdapter<FSeriesAlarm>(context, null) {

            /**
             * Called when a row's switch is clicked, with the switch's state after the click.
             */
            var onItemCheckedBlock: ((itemData: FSeriesAlarm, checked: Boolean, position: Int) -> Unit)? =
                null

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_alarm_clock

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: FSeriesAlarm
            ) {
                // An item whose `origin` is empty is drawn as the "add new alarm" row. Its repeat
                // text is removed from the layout, and its toggle is made invisible so it still
                // takes up space.
                if (entity.origin.isNullOrEmpty()) {
                    holder.containerView.findViewById<TextView>(R.id.time)
                        .setText(R.string.add_new_alarm_clock)
                    holder.containerView.findViewById<TextView>(R.id.repeat).gone()
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).invisible()
                } else {
                    holder.containerView.findViewById<TextView>(R.id.time).text = entity.time
                    holder.containerView.findViewById<TextView>(R.id.repeat).visible()
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).visible()
                    holder.containerView.findViewById<TextView>(R.id.repeat).text = getRepeatString(entity)
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked =
                        entity.enable
                    // The listener is set again on every bind, so it always refers to the entity
                    // and position currently shown in this holder.
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).setOnClickListener {
                        onItemCheckedBlock?.invoke(
                            entity,
                            holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked,
                            position
                        )
                    }
                }
            }

            /**
             * `repeatMode` "1" means ring once, "2" means every day and "3" means weekly days
             * taken from `repeatDate`. A missing or unknown mode gives an empty string.
             */
            private fun getRepeatString(entity: FSeriesAlarm): String {
                val repeatMode = entity.repeatMode ?: ""
                val repeatDate = entity.repeatDate ?: ""
                if (repeatMode.isEmpty()) return ""
                return when (repeatMode) {
                    "1" -> forString(R.string.ring_only_once)
                    "2" -> forString(R.string.everyday)
                    "3" -> {
                        // repeatDate holds one flag per weekday, starting with Sunday
                        if (repeatDate.length != 7) return ""
                        // For example, "0111110" is shown as Monday to Friday and "1111111" as
                        // every day. Because the length check above returns from the function,
                        // `repeatDate` always has exactly 7 characters here.
                        if (repeatDate == "0111110") {
                            forString(R.string.from_monday_to_friday)
                        } else if (repeatDate == "1111111") {
                            forString(R.string.everyday)
                        } else {
                            // Lists each flagged day, Sunday first, and adds a space after each
                            // one. For example, "1000001" gives "Sunday Saturday " with a trailing
                            // space, and "0000000" gives an empty string.
                            buildString {
                                if ("1" == repeatDate[0].toString()) {
                                    append(forString(R.string.sunday)).append(" ")
                                }
                                if ("1" == repeatDate[1].toString()) {
                                    append(forString(R.string.monday)).append(" ")
                                }
                                if ("1" == repeatDate[2].toString()) {
                                    append(forString(R.string.tuesday)).append(" ")
                                }
                                if ("1" == repeatDate[3].toString()) {
                                    append(forString(R.string.wednesday)).append(" ")
                                }
                                if ("1" == repeatDate[4].toString()) {
                                    append(forString(R.string.thursday)).append(" ")
                                }
                                if ("1" == repeatDate[5].toString()) {
                                    append(forString(R.string.friday)).append(" ")
                                }
                                if ("1" == repeatDate[6].toString()) {
                                    append(forString(R.string.saturday)).append(" ")
                                }
                            }
                        }
                    }
                    else -> ""
                }
            }
        }
    }


}
