/*
 * Lets the user create or edit one alarm on a connected device, using hour and minute wheels,
 * seven weekday check boxes and an "everyday" radio button. initialize builds a default bean and
 * seeds the wheels, and bindEvent makes the wheels write into that bean and keeps "everyday" and
 * the weekday boxes mutually exclusive. On save, bindEvent copies the repeat days into the bean
 * and sends it to the service as an add or an update. In edit mode, doExtra shows the delete
 * button, reads the device's alarm list in the background and replaces the default bean with the
 * stored one that has the same id. yakAlarm is lateinit, so initialize must assign it before any
 * listener or doExtra reads it.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.lannozo.yak.sdk.bean.YakAlarmBean
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.contrarywind.view.WheelView
import com.jstudio.jkit.forAttrColor
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class YakSeriesAlarmDetailFragment : CommonFragment() {
    companion object {
        const val REQUEST_CODE: Int = 400
        const val YAK_ADD_ALARM: Int = 0
        const val YAK_EDIT_ALARM: Int = 1
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and 0 equals YAK_ADD_ALARM, so missing arguments
     * mean add mode.
     */
    private val action: Int by lazy { arguments?.getInt("arg1") ?: YAK_ADD_ALARM }
    /**
     * The id of the new alarm, and in edit mode the key used to find the stored alarm.
     */
    private val alarmId: Int by lazy { arguments?.getInt("arg2") ?: 0 }

    lateinit var yakAlarm: YakAlarmBean

    override fun setViewLayout(): Int {
        return R.layout.fragment_alarm2_detail
    }

    override fun initialize() {
        setAppBarTitle(R.string.alarm_settings)

        requireView().findViewById<RadioButton>(R.id.once).gone()
        requireView().findViewById<TextView>(R.id.delete).gone()

        // This bean is used as-is in add mode. In edit mode it is kept when the device has no
        // alarm with this id. Its hour and minute seed the wheels below.
        yakAlarm = YakAlarmBean(alarmId, alarmId + 1, false,
            0, 12, 30,
            true, true, true,
            true, true, true,
            true)
        // The items are 0..23 and 0..59, so an item's index equals its value. That is why hour and
        // minute can be used directly as wheel positions, and why a selected index can be stored
        // as the time.
        initStyle(requireView().findViewById(R.id.hourPicker), ArrayWheelAdapter((0..23).toMutableList()))
        initStyle(requireView().findViewById(R.id.minutePicker), ArrayWheelAdapter((0..59).toMutableList()))
        requireView().findViewById<WheelView>(R.id.hourPicker).currentItem = yakAlarm.hour
        requireView().findViewById<WheelView>(R.id.minutePicker).currentItem = yakAlarm.minute

        // In edit mode this starts unchecked, and initRepeatCheckBoxView decides it from the
        // loaded alarm.
        requireView().findViewById<RadioButton>(R.id.everyday).isChecked = (action == YAK_ADD_ALARM)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressedSupport() }
        requireView().findViewById<WheelView>(R.id.hourPicker).setOnItemSelectedListener {
            yakAlarm.hour = it
        }
        requireView().findViewById<WheelView>(R.id.minutePicker).setOnItemSelectedListener {
            yakAlarm.minute = it
        }
        // Checking "everyday" clears every weekday box, and unchecking it does nothing. Every
        // child of checkBoxLayout is cast to CheckBox, so the layout must hold only check boxes.
        requireView().findViewById<RadioButton>(R.id.everyday).setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            val parent = requireView().findViewById<LinearLayout>(R.id.checkBoxLayout)
            for (i in 0 until parent.childCount) {
                (parent.getChildAt(i) as CheckBox).isChecked = false
            }
        }
        val parent = requireView().findViewById<LinearLayout>(R.id.checkBoxLayout)
        // Checking any weekday unchecks "everyday". Clearing boxes in the listener above fires
        // these listeners with false, and they return at once, so the two listeners do not trigger
        // each other in a loop.
        for (i in 0 until parent.childCount) {
            (parent.getChildAt(i) as CheckBox).setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                requireView().findViewById<RadioButton>(R.id.everyday).isChecked = false
            }
        }
        // The repeat days are read from the views only at save time. If no service is bound,
        // nothing is sent, but RESULT_OK is still set and the screen closes.
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            setRepeatData(yakAlarm)
            yakAlarm.isOpen = true
            if (action == YAK_ADD_ALARM) {
                YakSeriesBleService.yakService?.addYakAlarmData(yakAlarm)
            }
            if (action == YAK_EDIT_ALARM) {
                YakSeriesBleService.yakService?.updateYakAlarmData(yakAlarm)
            }
            setFragmentResult(Activity.RESULT_OK, null)
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextView>(R.id.delete).setOnClickListener {
            newAlertDialog(R.string.sure_to_del_this_alarm, YakSeriesAlarmDetailFragmentBindEventClosure7x1(this))
        }
    }

    override fun doExtra() {
        // Add mode has nothing to load, so the delete button stays hidden.
        if (action == YAK_ADD_ALARM) return
        requireView().findViewById<TextView>(R.id.delete).visible()

        runTask(this, {
            val yakAlarmList = readYakAlarmList()
            // A null list or a list with no matching id leaves the default bean in place.
            yakAlarm = yakAlarmList?.find { it.id == yakAlarm.id } ?: yakAlarm
            initRepeatCheckBoxView()
            requireView().findViewById<WheelView>(R.id.hourPicker).currentItem = yakAlarm.hour
            requireView().findViewById<WheelView>(R.id.minutePicker).currentItem = yakAlarm.minute
        }, null, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    // Resumes with an empty list when no service is bound
    private suspend fun readYakAlarmList() : List<YakAlarmBean>? = suspendCoroutine {
        // suspendCoroutine throws if the continuation is resumed twice, and it never returns if
        // the continuation is never resumed, so the callback must resume it exactly once.
        YakSeriesBleService.yakService?.readYakAlarmData(YakSeriesAlarmDetailFragmentReadYakAlarmListClosure2x1(it)) ?: it.resume(mutableListOf())
    }

    private fun setRepeatData(bean: YakAlarmBean) {
        // Each day is on if its box is checked or "everyday" is selected. For example, with
        // "everyday" checked and all boxes cleared, all seven days become true.
        bean.isOpenMonday = requireView().findViewById<CheckBox>(R.id.mon).isChecked || requireView().findViewById<RadioButton>(R.id.everyday).isChecked
        bean.isOpenTuesday = requireView().findViewById<CheckBox>(R.id.tue).isChecked || requireView().findViewById<RadioButton>(R.id.everyday).isChecked
        bean.isOpenWednesday = requireView().findViewById<CheckBox>(R.id.wed).isChecked || requireView().findViewById<RadioButton>(R.id.everyday).isChecked
        bean.isOpenThursday = requireView().findViewById<CheckBox>(R.id.thu).isChecked || requireView().findViewById<RadioButton>(R.id.everyday).isChecked
        bean.isOpenFriday = requireView().findViewById<CheckBox>(R.id.fri).isChecked || requireView().findViewById<RadioButton>(R.id.everyday).isChecked
        bean.isOpenSaturday = requireView().findViewById<CheckBox>(R.id.sat).isChecked || requireView().findViewById<RadioButton>(R.id.everyday).isChecked
        bean.isOpenSunday = requireView().findViewById<CheckBox>(R.id.sun).isChecked || requireView().findViewById<RadioButton>(R.id.everyday).isChecked
    }

    private fun initRepeatCheckBoxView() {
        requireView().findViewById<CheckBox>(R.id.mon).isChecked = yakAlarm.isOpenMonday
        requireView().findViewById<CheckBox>(R.id.tue).isChecked = yakAlarm.isOpenTuesday
        requireView().findViewById<CheckBox>(R.id.wed).isChecked = yakAlarm.isOpenWednesday
        requireView().findViewById<CheckBox>(R.id.thu).isChecked = yakAlarm.isOpenThursday
        requireView().findViewById<CheckBox>(R.id.fri).isChecked = yakAlarm.isOpenFriday
        requireView().findViewById<CheckBox>(R.id.sat).isChecked = yakAlarm.isOpenSaturday
        requireView().findViewById<CheckBox>(R.id.sun).isChecked = yakAlarm.isOpenSunday
        // children is a lazy Sequence, so each use of checkList below walks the layout's children
        // again.
        val checkList = requireView().findViewById<LinearLayout>(R.id.checkBoxLayout).children.map(YakSeriesAlarmDetailFragmentInitRepeatCheckBoxViewCheckListClosure)

        // If any day is off, the weekday boxes stay as the loaded alarm set them.
        if (!checkList.all { it.isChecked }) return

        // An alarm that repeats on all seven days is shown as "everyday". Once bindEvent has
        // attached its listener, this also clears the seven boxes.
        requireView().findViewById<RadioButton>(R.id.everyday).isChecked = true
        checkList.map(YakSeriesAlarmDetailFragmentInitRepeatCheckBoxViewClosure2)
    }


    /**
     * The wheels are cyclic, so scrolling past 23 or 59 wraps around to 0.
     */
    private fun initStyle(wheelView: WheelView, adapter: ArrayWheelAdapter<Int>) {
        wheelView.setTextSize(20F)
        wheelView.setTextColorCenter(supportActivity.forAttrColor(R.attr.colorPrimary))
        wheelView.setItemsVisibleCount(5)
        wheelView.setAlphaGradient(true)
        wheelView.setCyclic(true)
        wheelView.adapter = adapter
        wheelView.requestLayout()
    }
}
