/*
 * Lists a device's alarms and lets the user add, edit, delete or switch them on and off. On
 * initialize it reads the saved settings for either the user's own device or the family device,
 * depending on whether arg1 is empty. It then parses a JSON array of comma-separated alarm strings
 * into TwAlarm objects and fills the adapter. Adding, editing and toggling hand work to
 * TwSeriesAlarmDialogFragment and to closure classes; these read familyUserId and twAlarmAdapter
 * and call buildAlarmCmd. buildAlarmCmd turns the adapter's current contents into ten device
 * slots, so twAlarmAdapter must be set in initialize before bindEvent or any closure runs.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.TwAlarm
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class TwSeriesAlarmFragment : CommonFragment() {

    companion object {

        /**
         * Binds each TwAlarm to one row and reports the row's switch changes through
         * onItemCheckedBlock.
         */
        class TwAlarmAdapter(context: Context) : ListAdapter<TwAlarm>(context, null) {

            var onItemCheckedBlock: ((position: Int, checked: Boolean) -> Unit)? = null

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_alarm_clock
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: TwAlarm) {
                // Zero-pads both parts, so hour 7 and minute 5 show as "07:05".
                holder.containerView.findViewById<TextView>(R.id.time).text = String.format("%02d:%02d",entity.hour,entity.minute)
                // The old listener is cleared before isChecked is set, so the programmatic change
                // on a recycled row does not fire the previous binding's callback.
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).setOnCheckedChangeListener(null)
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).isChecked = entity.isEnable
                val repeatText: StringBuilder = StringBuilder()
                // weeks is read by index, with 0 for Sunday through 6 for Saturday, and '0' marks
                // a day as off. With no '0' at all it shows "everyday". For example, "0111110"
                // lists Monday to Friday, and "0000000" leaves the repeat text empty.
                if (!entity.weeks.contains("0")){
                    repeatText.append(forString(R.string.everyday))
                }else{
                    for (i in 0..6) {
                        if (entity.weeks[i] == '0') continue
                        when (i) {
                            0 -> repeatText.append(forString(R.string.sunday)).append(" ")
                            1 -> repeatText.append(forString(R.string.monday)).append(" ")
                            2 -> repeatText.append(forString(R.string.tuesday)).append(" ")
                            3 -> repeatText.append(forString(R.string.wednesday)).append(" ")
                            4 -> repeatText.append(forString(R.string.thursday)).append(" ")
                            5 -> repeatText.append(forString(R.string.friday)).append(" ")
                            6 -> repeatText.append(forString(R.string.saturday)).append(" ")
                        }
                    }
                }
                holder.containerView.findViewById<TextView>(R.id.repeat).text = repeatText.toString()
                // The position is read when the switch changes rather than when the row binds, so
                // it stays correct after rows move.
                holder.containerView.findViewById<SwitchMaterial>(R.id.toggle).setOnCheckedChangeListener { _, isChecked ->
                    onItemCheckedBlock?.invoke(holder.absoluteAdapterPosition,isChecked)
                }
            }
        }

    }

    /**
     * A null or empty value selects the user's own settings, and any other value selects the
     * family settings and dialogs.
     */
    internal val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_tw_series_alarm
    }

    internal lateinit var twAlarmAdapter: TwAlarmAdapter

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)
        setAppBarOptionButton(R.drawable.ic_add)

        twAlarmAdapter = TwAlarmAdapter(supportActivity)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = twAlarmAdapter
        // The stored JSON array is read from the family settings or the user's own settings,
        // depending on familyUserId.
        var alarm = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.twSettings else DeviceConfigMMKV.familyTwSettings
        val json = alarm?.alarm
        // Stored alarms are a JSON array of comma separated alarm strings
        val list = if (json != null) {
            // Each array element is read as a string, and at the setData call any string that
            // toAlarm rejects is dropped.
            JsonParser.parseString(json).asJsonArray.map {
                JsonKit.getInstance().fromJson(it, String::class.java)
            }
        } else {
            emptyList()
        }
        twAlarmAdapter.setData(list.mapNotNull { it.toAlarm() }.toMutableList())
    }

    override fun bindEvent() {
        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        view!!.findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            // The limit of ten matches the ten slots that buildAlarmCmd sends.
            if (twAlarmAdapter.itemCount < 10){
                val dialog = TwSeriesAlarmDialogFragment::class.java.newInstance()
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogFragmentTheme)
                dialog.isFamily = familyUserId.isNullOrEmpty().not()
                dialog.onSave = TwSeriesAlarmFragmentBindEventClosure2x1(this)
                dialog.show(parentFragmentManager,null)
            }else{
                "最多添加10个闹钟".showErrorToast()
            }

        }
        // Tapping a row opens the same dialog filled with that alarm, and its delete and save
        // callbacks carry the tapped position.
        twAlarmAdapter.setOnItemClickBlock { _, position, _ ->
            val dialog = TwSeriesAlarmDialogFragment::class.java.newInstance()
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogFragmentTheme)
            dialog.alarm = twAlarmAdapter.getItem(position)
            dialog.isFamily = familyUserId.isNullOrEmpty().not()
            dialog.onDelete = TwSeriesAlarmFragmentBindEventClosure3x1(this, position)
            dialog.onSave = TwSeriesAlarmFragmentBindEventClosure3x2(this, position)
            dialog.show(parentFragmentManager,null)
        }
        // A switch change is handed to runTask with closures that receive the row position and its
        // new state.
        twAlarmAdapter.onItemCheckedBlock = { position, isChecked ->
            runTask(
                TwSeriesAlarmFragmentBindEventClosure4x1(this, position, isChecked),
                null,
                TwSeriesAlarmFragmentBindEventClosure4x2(this),
                TwSeriesAlarmFragmentBindEventClosure4x3(this)
            )
        }
    }

    // The device takes ten alarm slots; unused slots are sent as empty fields
    internal fun buildAlarmCmd(): List<String> {
        val list = arrayListOf<String>()
        for (i in 0..9){
            // Alarms are written in adapter order, and anything past index 9 is not sent. With
            // three alarms, slots 0 to 2 hold their toStr text and slots 3 to 9 hold ",,,,,".
            if (i < twAlarmAdapter.itemCount){
                list.add(twAlarmAdapter.getItem(i).toStr())
            }else{
                list.add(",,,,,")
            }
        }
        // A random five-digit number is appended to the last slot after ';', giving for example
        // ",,,,,;48213" when that slot is empty.
        val random = (10000..99999).random()
        list[9] = list[9] + ";" + random
        return list
    }

    /**
     * Expects six comma-separated fields, and the fifth must be weeks+hour+minute joined by '+'. A
     * wrong field count returns null, but a non-numeric id, type, mode, hour or minute makes toInt
     * throw NumberFormatException.
     */
    private fun String.toAlarm(): TwAlarm? {
        val sp = split(",")
        if (sp.size != 6) return null
        val dr = sp[4].split("+")
        if (dr.size != 3) return null
        return TwAlarm(
            id = sp[0].toInt(),
            isEnable = sp[1] == "1",
            type = sp[2].toInt(),
            repeatMode = sp[3].toInt(),
            weeks = dr[0],
            hour = dr[1].toInt(),
            minute = dr[2].toInt(),
            content = sp[5].decodeUnicode()
        )
    }

}
