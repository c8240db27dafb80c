/*
 * Lets the user pick a start and end time, choose repeat days and an on/off switch, and sends them
 * as a do-not-disturb setting. The two Calendar fields hold the picked times and are read only for
 * validation; the request itself sends the HH:mm text shown in the beginTime and endTime labels.
 * Saving first calls calRepeat, then runs the repeat check and the time-order check. It ends with
 * a background task that shows a progress dialog, closes the screen on success and dismisses the
 * dialog in onFinally.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.network.runTask
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar

class F6SeriesDoNotDisturbModeFragment : CommonFragment() {

    /**
     * Both calendars start at the moment the fragment is created and change only through the
     * pickers below.
     */
    val beginCalendar = Calendar.getInstance()
    val endCalendar = Calendar.getInstance()

    override fun initialize() {
        setAppBarTitle(R.string.not_disturb_mode_setting)
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f6_series_do_not_disturb
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        requireView().findViewById<FrameLayout>(R.id.beginTimeLayout).setOnClickListener {
            // The picker callback copies the chosen time into the calendar and then writes it to
            // the label as HH:mm, so calendar and label agree once a time is picked.
            TimePickerDialogFragment.show(parentFragmentManager, beginCalendar) {
                beginCalendar.timeInMillis = it.time
                requireView().findViewById<TextView>(R.id.beginTime).text =
                    TimeKit.toPatternString(
                        beginCalendar.timeInMillis,
                        "HH:mm"
                    )
            }
        }

        requireView().findViewById<FrameLayout>(R.id.endTimeLayout).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, endCalendar) {
                endCalendar.timeInMillis = it.time
                requireView().findViewById<TextView>(R.id.endTime).text =
                    TimeKit.toPatternString(endCalendar.timeInMillis, "HH:mm")
            }
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val mRepeatString = calRepeat()

            // At least one day must be ticked; an all-zero mask such as 0000000 shows a reminder
            // instead of saving.
            if (mRepeatString.contains("1")) {
                // Compares the full date-times of the two calendars, not only hour and minute, and
                // refuses a start equal to or later than the end.
                if (beginCalendar.time >= endCalendar.time) {
                    ToastKit.show(com.zenvolix.xintai.R.string.start_or_end_time_error)
                } else {
                    runTask(this, {
                        FSeriesNetworkService.setNoDisturbModeF6(
                            requireView().findViewById<TextView>(R.id.beginTime).text.toString() + "-" + requireView().findViewById<TextView>(
                                R.id.endTime
                            ).text.toString(),
                            if (requireView().findViewById<SwitchMaterial>(R.id.switchToggle).isChecked) 1 else 0,
                            mRepeatString,
                        )
                        // Reached only if the service call returns without throwing, so the toast
                        // and pop() follow a completed request.
                        ToastKit.show(com.zenvolix.xintai.R.string.save_successful)
                        pop()
                    }, null, onStart = {
                        showProgressDialog(R.string.operating)
                    }, onFinally = {
                        dismissProgressDialog()
                    })
                }
            } else {
                ToastKit.show(R.string.plz_set_repeat_mode)
            }
        }
    }

    /**
     * Builds a seven-character mask, Sunday first, with 1 for each ticked box: Sunday and
     * Wednesday ticked give 1001000.
     */
    private fun calRepeat(): String {
        val repeat = StringBuilder()
        repeat.append(if (requireView().findViewById<CheckBox>(R.id.sun).isChecked) "1" else "0")
        repeat.append(if (requireView().findViewById<CheckBox>(R.id.mon).isChecked) "1" else "0")
        repeat.append(if (requireView().findViewById<CheckBox>(R.id.tue).isChecked) "1" else "0")
        repeat.append(if (requireView().findViewById<CheckBox>(R.id.wed).isChecked) "1" else "0")
        repeat.append(if (requireView().findViewById<CheckBox>(R.id.thu).isChecked) "1" else "0")
        repeat.append(if (requireView().findViewById<CheckBox>(R.id.fri).isChecked) "1" else "0")
        repeat.append(if (requireView().findViewById<CheckBox>(R.id.sat).isChecked) "1" else "0")
        return repeat.toString()
    }
}
