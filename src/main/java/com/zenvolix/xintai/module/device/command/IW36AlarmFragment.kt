/*
 * Lists up to five alarms for one device and lets the user add, edit, delete and switch them on or
 * off, then sends the whole list back to the device as one command. The list starts from the
 * remind3 JSON array cached by DeviceRepository. initData parses that array into the shared alarms
 * list, which the adapter set up in initViews displays. Add and edit go through an
 * IW36AlarmFragment2 dialog whose result callback changes alarms in place and then notifies the
 * adapter, while the row toggle writes enable straight into the model. The save button runs
 * saveAlarms, which turns each alarm into byte strings through encodeAlarmParams.
 */
package com.zenvolix.xintai.module.device.command

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.support.BaseBindingFragment
import com.zenvolix.xintai.entity.IW36Alarm
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.gson.JsonParser
import app.ui.binding.SeriesAlarmListBinding
import app.ui.binding.TimeToggleItemBinding
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds

class IW36AlarmFragment : BaseBindingFragment<SeriesAlarmListBinding>() {

    /**
     * Resolved once, on the first getDeviceId call, so arguments must already be set by then;
     * later argument changes are not seen.
     */
    private val deviceIdLazy: Lazy<String?> = lazy { loadDeviceId() }
    /**
     * Shared with saveAlarms and used as the adapter's models; each change is followed by a notify
     * call instead of a new list.
     */
    internal val alarms = mutableListOf<IW36Alarm>()

    private fun loadDeviceId(): String? {
        // The "arg1" argument wins; without it the current user's uid is used, and the result is
        // null if neither exists.
        return arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    internal fun getDeviceId(): String? {
        return deviceIdLazy.value
    }

    private fun onAddClick() {
        // Caps the list at five alarms, the same limit saveAlarms checks again before sending.
        if (alarms.size >= 5) {
            ToastHelper.showError(String.format(ResourceUtils.getString(StringResIds.format_tip_alarm_count_limit), 5))
            return
        }
        val fragment = IW36AlarmFragment2()
        fragment.arguments = null
        // The canceled flag is ignored here; only a non-null alarm is appended, at the end of the
        // list.
        fragment.setResultCallback { alarm, canceled -> onAlarmAdded(alarm, canceled) }
        fragment.showDialog(parentFragmentManager, null)
    }

    private fun onAlarmAdded(alarm: IW36Alarm?, canceled: Boolean) {
        alarm?.also {
            alarms.add(it)
            binding.recyclerView.bindingAdapter.notifyItemInserted(alarms.size - 1)
            binding.recyclerView.isVisible = true
            // Leaves the empty state, in case this is the first alarm.
            binding.pageStateLayout.showContent()
        }
    }

    private fun onItemClick(itemHolder: BindingAdapter.BindingViewHolder, itemPosition: Int) {
        val fragment = IW36AlarmFragment2()
        fragment.arguments = null
        // The dialog gets the bound model, so it starts from the row's current values, including
        // an unsaved toggle state.
        fragment.setAlarm(itemHolder.getModel<IW36Alarm>())
        fragment.setResultCallback { alarm, canceled -> onAlarmChanged(itemHolder, alarm, canceled) }
        fragment.showDialog(parentFragmentManager, null)
    }

    private fun onAlarmChanged(itemHolder: BindingAdapter.BindingViewHolder, alarm: IW36Alarm?, canceled: Boolean) {
        // Canceled from the edit dialog means the alarm is deleted; otherwise a non-null result
        // replaces it at the same position.
        if (canceled) {
            alarms.removeAt(itemHolder.modelPosition)
            binding.recyclerView.bindingAdapter.notifyItemRemoved(itemHolder.modelPosition)
            binding.recyclerView.isVisible = alarms.isNotEmpty()
            if (alarms.isEmpty()) {
                binding.pageStateLayout.showEmpty()
            }
        } else {
            alarm?.also {
                alarms[itemHolder.modelPosition] = it
                binding.recyclerView.bindingAdapter.notifyItemChanged(itemHolder.modelPosition)
            }
        }
    }

    private fun onLoadError(error: Throwable) {
        binding.pageStateLayout.showError(getErrorMsg(error))
    }

    private fun noopSuccess() {
        /* no-op */
    }

    private fun noopFinish() {
        /* no-op */
    }

    private fun setupList() {
        // Later methods change alarms and only notify the adapter, so they rely on it reading this
        // same list.
        binding.recyclerView.setup(::configureAdapter).models = alarms
    }

    private fun configureAdapter(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<IW36Alarm>(LayoutIds.item_rv_alarm_clock)
        setup.onBind {
            val item = getModel<IW36Alarm>()
            val binding = getBinding<TimeToggleItemBinding>()
            val tvTime = binding.time
            // time is split by 60 into two-digit hours and minutes, e.g. 450 shows as 07:30.
            val tHour = String.format("%02d", item.time / 60)
            val tMin = String.format("%02d", item.time % 60)
            tvTime.text = "$tHour:$tMin"
            // The listener is cleared before isChecked is set, so a recycled row's old listener
            // does not write this state into another alarm.
            binding.toggle.setOnCheckedChangeListener(null)
            binding.toggle.isChecked = item.enable == 1

            binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
                onEnableToggled(item, buttonView, isChecked)
            }

            // The first character is the repeat flag, the rest are the days from Saturday down to Sunday
            if (item.repeatValue.isEmpty()) return@onBind
            // A leading "0" shows the ring-once text, and a string of all "1" characters, flag
            // included, shows every day.
            if (item.repeatValue.first().toString() == "0") {
                binding.repeat.setText(StringResIds.ring_only_once)
                return@onBind
            }
            if (item.repeatValue.all { it.toString() == "1" }) {
                binding.repeat.setText(StringResIds.everyday)
                return@onBind
            }
            // Example: "10100001" leaves "0100001", whose ones at indexes 1 and 6 map to Fri and
            // Sun; characters past the seventh are skipped.
            val sb = StringBuilder()
            val subStr = item.repeatValue.substring(1, item.repeatValue.length)
            val weekString = arrayOf(StringResIds.sat, StringResIds.fri, StringResIds.thu, StringResIds.wed, StringResIds.tue, StringResIds.mon, StringResIds.sun)
            var dayIndex = 0
            subStr.forEach {
                if (dayIndex < weekString.size && it.toString() == "1") {
                    sb.append(ResourceUtils.getString(weekString[dayIndex])).append(" ")
                }
                dayIndex++
            }
            binding.repeat.text = sb.toString()
        }
    }

    private fun onEnableToggled(item: IW36Alarm, buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the model changes; nothing is stored or sent until the save button is used.
        item.enable = if (isChecked) 1 else 0
    }

    override fun initData() {
        lifecycleScope.execute({
            // The loading state appears only when no alarms are held yet, so a reload keeps
            // existing rows on screen.
            if (alarms.isEmpty()) {
                binding.pageStateLayout.showLoading()
            }
            val remind3 = DeviceRepository.getAlertDeviceData(getDeviceId()).remind3
            // A missing or empty remind3 shows the empty state without touching alarms.
            if (!remind3.isNullOrEmpty()) {
                val list = ArrayList<IW36Alarm>()
                for (element in JsonParser.parseString(remind3).asJsonArray) {
                    // Each array element is mapped by the shared Gson into an IW36Alarm; a
                    // malformed string throws out of this block.
                    list.add(JsonUtils.getGson().fromJson(element, IW36Alarm::class.java))
                }
                // The parsed list fully replaces any alarms held, including unsaved edits.
                alarms.clear()
                alarms.addAll(list)
                binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                if (alarms.isEmpty()) {
                    binding.recyclerView.isVisible = false
                    binding.pageStateLayout.showEmpty()
                } else {
                    binding.recyclerView.isVisible = true
                    binding.pageStateLayout.showContent()
                }
            } else {
                binding.recyclerView.isVisible = false
                binding.pageStateLayout.showEmpty()
            }
        }, { onLoadError(it) }, { noopSuccess() }, { noopFinish() })
    }

    override fun initViews() {
        setTitle(StringResIds.alarm_settings)
        binding.lmAppBar.setRightIcon(DrawableResources.ic_add)
        setupList()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SeriesAlarmListBinding {
        return SeriesAlarmListBinding.inflate(inflater, container, false)
    }

    // Encodes an alarm as the hex byte strings sent to the device
    fun encodeAlarmParams(alarm: IW36Alarm): Array<String> {
        // Each alarm yields 13 strings: two for time, one for enable, one for the repeat pattern,
        // then nine fixed values.
        val list = ArrayList<String>()
        // time becomes four hex digits split high byte first, e.g. 450 is "01C2", giving "0x01"
        // and "0xC2".
        val timeHex = String.format("%04X", alarm.time)
        list.add("0x" + timeHex.substring(0, 2))
        list.add("0x" + timeHex.substring(2, 4))
        list.add("0x0" + alarm.enable)
        // Every repeatValue character must be a digit, or toInt throws; ResourceUtils.bitsToInt
        // folds the digits into one value, printed as two hex digits.
        val repeatBits = alarm.repeatValue.map { it.toString().toInt() }
        list.add(String.format("0x%02X", ResourceUtils.bitsToInt(repeatBits)))
        list.add("0x01")
        list.add("0x02")
        list.add("0x03")
        list.add("0x00")
        list.add("0x00")
        list.add("0x00")
        list.add("0x00")
        list.add("0x00")
        list.add("0x00")
        return list.toTypedArray()
    }

    override fun initListeners() {
        binding.lmAppBar.onRightIconClick { onAddClick() }
        binding.recyclerView.bindingAdapter.onClick(ViewIds.alarmClockLayout) { onItemClick(this, it) }
        binding.saveSetting.setOnClickListener {
            // saveAlarms runs in the fragment's lifecycle scope, with the loading-dialog show and
            // dismiss callbacks passed alongside it.
            lifecycleScope.execute({ saveAlarms() }, null, ShowOperatingCallback(this), OperationFinishedCallback(this))
        }
    }

}
