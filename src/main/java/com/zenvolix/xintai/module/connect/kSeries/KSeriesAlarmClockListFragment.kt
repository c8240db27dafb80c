/*
 * Shows the device's alarms as a list and lets the user open an alarm's detail screen or switch an
 * alarm on or off. doExtra fetches settings through KSeriesNetworkService and caches them in
 * DeviceConfigMMKV.kSettings. It keeps the raw remind string in originSetting and parses it with
 * FSeriesAlarm.settingToStructList into the adapter. Tapping a row opens
 * KSeriesAlarmClockDetailFragment for a result, and an OK result refetches through refreshSetting.
 * Flipping a switch changes that entity, flattens the whole list with
 * FSeriesAlarm.toRawStringArray and sends it through updateClock, with a progress dialog around
 * the task.
 */
package com.zenvolix.xintai.module.connect.kSeries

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
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class KSeriesAlarmClockListFragment : CommonFragment() {

    /**
     * Raw remind string from the most recent fetch. It is null when the fetched settings are null.
     */
    private var originSetting: String? = null
    /**
     * Matched in onFragmentResult so that only results coming back from the detail screen trigger
     * a refetch.
     */
    private var requestDetailCode = 1000
    private lateinit var adapter: AlarmClockAdapter

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_alarm_list
    }

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        // adapter is lateinit, and bindEvent and doExtra both read it. They rely on this
        // assignment having already run.
        adapter = AlarmClockAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // Passes the tapped index as arg1 and the adapter's current list as arg2. Placeholder rows
        // reach this callback too, because only the switch is hidden for them.
        adapter.onItemClickBlock = { _, position, _ ->
            startForResult(KSeriesAlarmClockDetailFragment().apply {
                arguments = bundleOf(
                    "arg1" to position,
                    "arg2" to (adapter.collection)
                )
            }, requestDetailCode)
        }
        // The entity is changed in place before flattening, so the array carries the new enable
        // state. A null collection sends an empty array.
        adapter.onItemCheckedBlock = { entity, checked, _ ->
            entity.enable = checked
            val flatArray = FSeriesAlarm.toRawStringArray(adapter.collection ?: arrayListOf())
            updateClock(flatArray)
        }
    }

    override fun doExtra() {
        // The cache is overwritten with whatever comes back, including null. A null result pops
        // this fragment instead of showing an empty list.
        lifecycleScope.runTask {
            DeviceConfigMMKV.kSettings =
                KSeriesNetworkService.getAlertAndDeviceInfo().kSeriesDeviceSettings
            DeviceConfigMMKV.kSettings?.let {
                originSetting = it.remind
                adapter.setData(FSeriesAlarm.settingToStructList(originSetting))
            } ?: pop()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Results from other request codes, and non-OK results, are ignored.
        if (requestCode == requestDetailCode && resultCode == Activity.RESULT_OK) {
            lifecycleScope.runTask {
                refreshSetting()
            }
        }
    }

    /**
     * Refetches and rebinds the list. Unlike doExtra, it does not pop on null settings:
     * settingToStructList receives a null originSetting instead.
     */
    internal suspend fun refreshSetting() {
        DeviceConfigMMKV.kSettings =
            KSeriesNetworkService.getAlertAndDeviceInfo().kSeriesDeviceSettings
        originSetting = DeviceConfigMMKV.kSettings?.remind
        adapter.setData(FSeriesAlarm.settingToStructList(originSetting))
    }

    private fun updateClock(rawStringArray: Array<String>) {
        LogKit.d(
            javaClass.simpleName, "update Clock: $rawStringArray"
        )
        // The closure carries the flattened array and this fragment. The two lambdas show and
        // dismiss the operating progress dialog around the task.
        runTask(
            KSeriesAlarmClockListFragmentUpdateClockClosure(rawStringArray, this),
            null,
            {
                showProgressDialog(R.string.operating)
            },
            {
                dismissProgressDialog()
            }
        )
    }

    companion object {
        /**
         * Has no reference to the fragment. The fragment reacts to rows only through
         * onItemClickBlock and onItemCheckedBlock.
         */
        class AlarmClockAdapter(context: Context) :
            ListAdapter<FSeriesAlarm>(context, null) {

            var onItemCheckedBlock: ((entity: FSeriesAlarm, checked: Boolean, position: Int) -> Unit)? =
                null

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: FSeriesAlarm
            ) {
                // An entry with an empty origin is drawn as an add-new row. Its repeat text is
                // gone and its switch is invisible, so the switch still takes up its space.
                if (entity.origin.isNullOrEmpty()) {
                    holder.containerView.findViewById<TextView>(R.id.time).setText(R.string.add_new_alarm_clock)
                    holder.containerView.findViewById<TextView>(R.id.repeat).gone()
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).invisible()
                } else {
                    holder.containerView.findViewById<TextView>(R.id.time).text = entity.time
                    holder.containerView.findViewById<TextView>(R.id.repeat).visible()
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).visible()
                    holder.containerView.findViewById<TextView>(R.id.repeat).text =
                        getRepeatString(entity)

                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked =
                        entity.enable

                    // A click listener is used rather than a checked-change listener, so setting
                    // isChecked during rebinding fires nothing. By the time the listener runs,
                    // isChecked already holds the toggled value. Each bind replaces the listener,
                    // with the entity and position it captures.
                    holder.containerView.findViewById<SwitchMaterial>(R.id.toggle)
                        .setOnClickListener {
                            onItemCheckedBlock?.invoke(
                                entity,
                                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked,
                                position
                            )
                        }
                }
            }

            /**
             * Mode "1" means once and mode "2" means every day. Mode "3" needs a 7-character
             * repeatDate mask that starts with Sunday. Any other combination gives an empty
             * string.
             */
            private fun getRepeatString(entity: FSeriesAlarm): String {
                val repeatMode = entity.repeatMode ?: ""
                val repeatDate = entity.repeatDate ?: ""
                // A null repeatMode was turned into an empty string above, so it ends up here as
                // well.
                if (repeatMode.isEmpty()) return ""
                val description = StringBuilder()
                if (repeatMode == "1") {
                    return forString(R.string.ring_only_once)
                } else if (repeatMode == "2") {
                    return forString(R.string.everyday)
                } else if (repeatMode == "3" && repeatDate.length == 7) {
                    //sunday is first
                    //周日、周一、周二、周三、周四、周五、周六
                    //0 -> sunday, 6->saturday
                    if (repeatDate == "0111110") { //from monday to friday
                        return forString(R.string.from_monday_to_friday)
                    } else if (repeatDate == "1111111") { //everyday
                        return forString(R.string.everyday)
                    } else {
                        // Each listed day gets a trailing space. For example, "1000001" gives
                        // Sunday, then Saturday, followed by a trailing space. "0000000" gives an
                        // empty string.
                        if ("1" == repeatDate[0].toString()) {
                            description.append(forString(R.string.sunday)).append(" ")
                        }
                        if ("1" == repeatDate[1].toString()) {
                            description.append(forString(R.string.monday)).append(" ")
                        }
                        if ("1" == repeatDate[2].toString()) {
                            description.append(forString(R.string.tuesday)).append(" ")
                        }
                        if ("1" == repeatDate[3].toString()) {
                            description.append(forString(R.string.wednesday)).append(" ")
                        }
                        if ("1" == repeatDate[4].toString()) {
                            description.append(forString(R.string.thursday)).append(" ")
                        }
                        if ("1" == repeatDate[5].toString()) {
                            description.append(forString(R.string.friday)).append(" ")
                        }
                        if ("1" == repeatDate[6].toString()) {
                            description.append(forString(R.string.saturday)).append(" ")
                        }
                        return description.toString()
                    }
                }
                // Reached for mode "3" with a repeatDate that is not 7 characters long, or for an
                // unrecognised mode.
                return ""
            }

            override fun setViewLayout(type: Int): Int {
                // The same layout is used for every row type, including the add-new placeholder.
                return R.layout.item_rv_alarm_clock
            }

        }
    }


}
