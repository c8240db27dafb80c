/*
 * Shows the device's alarms (at most three) and opens a dialog to add or edit one. doExtra
 * refreshes alert and device info, then parses the comma-separated clock string from
 * DeviceConfigMMKV into alarmList and gives it to the adapter. It reads the family settings when a
 * family user id argument is present, and the personal settings otherwise. The add button and row
 * clicks hand the same alarmList and a slot index to ZxAlarmDialogFragment, whose save callback
 * reruns doExtra. Flipping a row's switch starts a runTask built from the
 * ZxSeriesAlarmFragmentBindEventClosure4x objects.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.S6Alarm
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class ZxSeriesAlarmFragment : CommonFragment() {

    companion object {
        class ZxAlarmAdapter(context: Context) :
            ListAdapter<S6Alarm>(context, null) {


            /**
             * Set by the fragment; receives the row's adapter position at click time and the
             * switch's new state.
             */
            var onItemCheckedBlock: ((position: Int, isOn: Boolean) -> Unit)? = null

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_alarm_clock
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: S6Alarm) {

                holder.containerView.findViewById<TextView>(R.id.time).text =
                    String.format("%02d:%02d", entity.hour, entity.minute)
                val repeatBuilder = StringBuilder()
                // A seven-character weeks string shows as every day. Otherwise each digit 0 to 6
                // adds Sunday to Saturday with a trailing space, so "135" gives "Monday Wednesday
                // Friday ". An empty string leaves the text blank.
                if (entity.weeks.length == 7) {
                    repeatBuilder.append(forString(R.string.everyday))
                } else {
                    if (entity.weeks.contains("0")) {
                        repeatBuilder.append(forString(R.string.sunday)).append(" ")
                    }
                    if (entity.weeks.contains("1")) {
                        repeatBuilder.append(forString(R.string.monday)).append(" ")
                    }
                    if (entity.weeks.contains("2")) {
                        repeatBuilder.append(forString(R.string.tuesday)).append(" ")
                    }
                    if (entity.weeks.contains("3")) {
                        repeatBuilder.append(forString(R.string.wednesday)).append(" ")
                    }
                    if (entity.weeks.contains("4")) {
                        repeatBuilder.append(forString(R.string.thursday)).append(" ")
                    }
                    if (entity.weeks.contains("5")) {
                        repeatBuilder.append(forString(R.string.friday)).append(" ")
                    }
                    if (entity.weeks.contains("6")) {
                        repeatBuilder.append(forString(R.string.saturday)).append(" ")
                    }
                }
                holder.containerView.findViewById<TextView>(R.id.repeat).text =
                    repeatBuilder.toString()
                // Removing the listener before setting isChecked stops a recycled row's old
                // listener from reporting a toggle that only came from rebinding.
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).setOnCheckedChangeListener(null)
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked =
                    entity.isEnable
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).setOnCheckedChangeListener { _, isOn ->
                    onItemCheckedBlock?.invoke(holder.absoluteAdapterPosition, isOn)
                }
            }
        }

    }

    /**
     * A non-empty value switches to family mode: doExtra reads familyS6Settings and the dialogs
     * get isFamily = true.
     */
    private val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    private lateinit var adapter: ZxAlarmAdapter

    /**
     * Passed by reference to every dialog and cleared and refilled on each doExtra, so dialogs see
     * the latest parsed alarms.
     */
    val alarmList = mutableListOf<S6Alarm>()

    override fun setViewLayout(): Int {
        return R.layout.fragment_zx_series_alarm_list
    }

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = ZxAlarmAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }

    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }


        requireView().findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {

            // Matches the three-entry cap applied while parsing in doExtra.
            if (adapter.itemCount >= 3) {
                showErrorToast(R.string.desc_limit_alarm_count3)
            } else {
                val alarmDialogFragment = ZxAlarmDialogFragment::class.java.newInstance()
                alarmDialogFragment.setStyle(
                    DialogFragment.STYLE_NO_FRAME,
                    R.style.DialogFragmentTheme
                )
                alarmDialogFragment.isFamily = !familyUserId.isNullOrEmpty()
                alarmDialogFragment.alarmList = alarmList
                // A new alarm takes the next free slot, so with two alarms listed it gets index 2.
                alarmDialogFragment.index = adapter.itemCount
                alarmDialogFragment.onSaveSuccess = {
                    doExtra()
                }
                alarmDialogFragment.show(parentFragmentManager, null)

            }

        }

        adapter.setOnItemClickBlock { _, position, _ ->

            val alarmDialogFragment = ZxAlarmDialogFragment::class.java.newInstance()
            alarmDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            alarmDialogFragment.isFamily = !familyUserId.isNullOrEmpty()
            alarmDialogFragment.alarmList = alarmList
            // Editing uses the tapped row's position, which lines up with alarmList because the
            // adapter is filled from that list.
            alarmDialogFragment.index = position
            alarmDialogFragment.onSaveSuccess = {
                doExtra()
            }
            alarmDialogFragment.show(parentFragmentManager, null)

        }

        // Gives the toggled position and state to the closure that runs the task; the other two
        // closures are passed as runTask's later arguments.
        adapter.onItemCheckedBlock = { position, isOnEnabled ->

            runTask(this,
                ZxSeriesAlarmFragmentBindEventClosure4x1(this, position, isOnEnabled),
                null,
                ZxSeriesAlarmFragmentBindEventClosure4x2(this),
                ZxSeriesAlarmFragmentBindEventClosure4x3(this)
            )

        }

    }

    override fun doExtra() {

        runTask(
            this,
            {
                // Runs before the MMKV read so the clock string reflects the device's current
                // settings.
                ZxSeriesNetworkService.getAlertAndDeviceInfo()
                // Clearing first keeps repeated loads, such as after each successful save, from
                // appending duplicates.
                alarmList.clear()
                val clock: String? = if (familyUserId.isNullOrEmpty()) {
                    DeviceConfigMMKV.s6Settings?.clock
                } else {
                    DeviceConfigMMKV.familyS6Settings?.clock
                }
                if (clock != null) {
                    val data = clock.split(",")
                    data.forEach {
                        // Entries beyond the third valid alarm are ignored. Entries that fail to
                        // parse take no slot, so a later valid entry can still fill it.
                        if (alarmList.size < 3) {
                            val alarm = toAlarm(it)
                            if (alarm != null) {
                                alarmList.add(alarm)
                            }
                        }
                    }
                }
                // Set inside the task so the list shown matches what was just parsed.
                adapter.setData(alarmList)
            },
            null,
            onStart = {
                showProgressDialog(R.string.loading)
            },
            onFinally = {
                dismissProgressDialog()
            }
        )
    }

    // Entry format: "<serialNo>=<HHmm>!<weeks>!<flag>", where flag "0" means enabled
    private fun toAlarm(input: String): S6Alarm? {
        // Example: "1=0730!1+3+5!0" splits into "1=0730", "1+3+5" and "0", giving serial 1, 07:30,
        // weeks "135", enabled.
        val split = input.split("!")
        if (split.size != 3) {
            return null
        }
        val serialAndTime = split[0].split("=")
        if (serialAndTime.size != 2) {
            return null
        }
        //序列号
        val serialNo = serialAndTime[0].toInt()
        // Only the exact flag "0" counts as enabled; any other value yields a disabled alarm.
        val isEnable = split[2] == "0"
        //改变的时间
        val time = serialAndTime[1]
        // Expects at least four digits in HHmm form. A shorter time makes substring throw, and
        // non-digits make toInt throw, rather than returning null.
        val hour = time.substring(0, 2).toInt()
        val minute = time.substring(2, 4).toInt()
        //改变的星期
        val weeks = split[1].replace("+", "")
        // The alarm keeps its serial number from the entry, not its position in the list.
        return S6Alarm(
            serialNo,
            isEnable = isEnable,
            hour = hour,
            minute = minute,
            weeks = weeks
        )
    }


}
