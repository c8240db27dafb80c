/*
 * Screen for the device's timed power-on/off setting: an on/off toggle plus a start-up and a
 * shut-down time, each chosen from a time picker and shown as HH:mm. doExtra fills the toggle and
 * both labels from the cached bootoff setting, or from fixed defaults when that setting is absent
 * or malformed. On save, the label texts are read back, checked for emptiness and sent with the
 * toggle state through FSeriesNetworkService. A progress dialog is shown around the request, and
 * on success the fragment reports RESULT_OK and pops itself.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar

class FSeriesPowerTimerFragment : CommonFragment() {

    /**
     * Seeds the start-up picker and takes every pick, so reopening the picker starts from the last
     * chosen time; only the default branch of doExtra sets it from code.
     */
    private val startUpCal = Calendar.getInstance()
    private val shutDownCal = Calendar.getInstance()

    override fun setViewLayout() = R.layout.fragment_f_series_power_timer

    override fun initialize() {
        setAppBarTitle(R.string.timing_power)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.startUpTime).setOnClickListener {
            // The callback stores the picked time in the calendar first, then formats that
            // calendar into the label, so the label and the calendar stay in step.
            TimePickerDialogFragment.show(parentFragmentManager, startUpCal) {
                startUpCal.timeInMillis = it.time
                requireView().findViewById<TextView>(R.id.startUpTime).text =
                    TimeKit.toPatternString(startUpCal, "HH:mm")
            }
        }
        requireView().findViewById<TextView>(R.id.shutDownTime).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, shutDownCal) {
                shutDownCal.timeInMillis = it.time
                requireView().findViewById<TextView>(R.id.shutDownTime).text =
                    TimeKit.toPatternString(shutDownCal, "HH:mm")
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The device expects the toggle state as 1 for on and 0 for off.
            val isEnable = if (requireView().findViewById<SwitchMaterial>(R.id.timingPowerToggle).isChecked) 1 else 0
            val startUpTimeString = requireView().findViewById<TextView>(R.id.startUpTime).text?.toString()
            val shutDownTimeString = requireView().findViewById<TextView>(R.id.shutDownTime).text?.toString()
            // The labels, not the calendars, are what gets sent, so an empty label blocks saving;
            // for example a saved bootoff of "1,,21:00" leaves the start-up label empty and only
            // the toast appears.
            if (startUpTimeString.isNullOrEmpty() || shutDownTimeString.isNullOrEmpty()) {
                ToastKit.show(R.string.startup_and_shutdown_required)
                return@setOnClickListener
            }
            commitPowerOption(isEnable, startUpTimeString, shutDownTimeString)
        }
    }

    override fun doExtra() {
        // bootoff holds "enabled,startUpTime,shutDownTime"
        val option = DeviceConfigMMKV.fSettings?.bootoff?.split(",")
        // Exactly three parts are required: "1,06:30,22:00" turns the toggle on and shows 06:30
        // and 22:00, while "1,06:30", or a missing fSettings or bootoff (size is then null), falls
        // through to the defaults.
        if (option?.size == 3) {
            requireView().findViewById<SwitchMaterial>(R.id.timingPowerToggle).isChecked = "1" == option[0]
            requireView().findViewById<TextView>(R.id.startUpTime).text = option.getOrNull(1)
            requireView().findViewById<TextView>(R.id.shutDownTime).text = option.getOrNull(2)
        } else {
            // Defaults are toggle off, start-up 06:00 and shut-down 21:00, written into the
            // calendars so the pickers open at these times.
            requireView().findViewById<SwitchMaterial>(R.id.timingPowerToggle).isChecked = false
            TimeKit.setHourOfDay(startUpCal, 6)
            TimeKit.setMinute(startUpCal, 0)
            requireView().findViewById<TextView>(R.id.startUpTime).text =
                TimeKit.toPatternString(startUpCal, "HH:mm")

            TimeKit.setHourOfDay(shutDownCal, 21)
            TimeKit.setMinute(shutDownCal, 0)
            requireView().findViewById<TextView>(R.id.shutDownTime).text =
                TimeKit.toPatternString(shutDownCal, "HH:mm")
        }
    }

    private fun commitPowerOption(isEnable: Int, bootTime: String, offTime: String) {
        // The toast, the fragment result and pop all follow the service call inside the block, so
        // they run only after setAutoBootOff returns.
        runTask(this, {
            FSeriesNetworkService.setAutoBootOff(isEnable, bootTime, offTime)
            ToastKit.show(R.string.save_successful)
            setFragmentResult(Activity.RESULT_OK, null)
            pop()
        }, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

}
