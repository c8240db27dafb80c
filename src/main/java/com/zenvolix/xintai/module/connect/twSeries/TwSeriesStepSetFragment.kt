/*
 * Edits the step reminder for the user's own device, or for a family member's device when "arg3"
 * is non-empty. initialize shows the cached stepstart divided by 60 and sets the toggle. The
 * toggle enables or dims the interval row, and a ruler dialog picks a new value. Saving sends the
 * interval and then the switch state, refreshes device info, reports RESULT_OK and pops.
 */
package com.zenvolix.xintai.module.connect.twSeries

import me.yokeyword.fragmentation.ISupportFragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.isNullOrZero

class TwSeriesStepSetFragment : CommonFragment() {

    private val familyUserId by lazy { arguments?.getString("arg3") }
    override fun setViewLayout() = R.layout.fragment_tw_series_step_set
    override fun initialize() {
        setAppBarTitle(R.string.step_setting)
        val twSettings = if (familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.twSettings
        } else {
            DeviceConfigMMKV.familyTwSettings
        }
        // A missing setting falls back to 300, which the next line divides into 5.
        val stepStart = twSettings?.stepstart ?: 300
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            (stepStart / 60).run { if (this in 5..300) this.toString() else "5" }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle)
            .isChecked = !stepStart.isNullOrZero()
        changeIntervalStyle(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).setOnCheckedChangeListener { _, isChecked ->
            changeIntervalStyle(isChecked)
        }
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            RulerDialogFragment.show(
                parentFragmentManager,
                forString(R.string.choose_interval_time),
                forString(R.string.minute),
                5F,
                300F,
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toFloat(),
                5F, 10,true
            ) {
                // The picked float is truncated to a whole number, so saving can parse it back
                // with toInt.
                requireView().findViewById<TextView>(R.id.intervalTime).text = it.toInt().toString()
            }
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The view is read before runTask starts, and a toggle that is off sends 0 whatever
            // number is shown.
            val interval = if(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked){
                requireView().findViewById<TextView>(R.id.intervalTime).text.toString().toInt()
            } else 0
            runTask({
                TwSeriesNetworkService.setStepInterval(!familyUserId.isNullOrEmpty(), interval)
                val switch = if(requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked) 1 else 0
                TwSeriesNetworkService.setStepSwitch(!familyUserId.isNullOrEmpty(), switch)
                TwSeriesNetworkService.getAlertAndDeviceInfo()
                setFragmentResult(ISupportFragment.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    private fun changeIntervalStyle(isEnable: Boolean) {
        // A disabled row ignores taps, so the ruler cannot open while the toggle is off, and alpha
        // 0.5 dims it to show that.
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled = isEnable
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
            if (isEnable) 1F else 0.5F
    }
}
