/*
 * Lets the user choose a start and an end time for step counting. Each time comes from a time
 * picker that writes into its own Calendar and shows the choice as HH:mm. The chosen times live
 * only in the two Calendar fields for as long as the fragment exists.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.jstudio.jkit.TimeKit
import java.util.Calendar

@Deprecated("no use")
class  KSeriesStepSettingFragment : CommonFragment() {

    override fun initialize() {
        setAppBarTitle(R.string.count_step_time_range_set)
    }

    /**
     * Both start at the current time when the fragment is created, and each is handed to its
     * picker so the picker reopens at the last chosen value.
     */
    private val startCal = Calendar.getInstance()
    private val endCal = Calendar.getInstance()

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<FrameLayout>(R.id.startStepTimeLayout).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, startCal) {
                // Storing the pick back into the calendar is what makes the next picker open on
                // it; the label alone would not keep it.
                startCal.timeInMillis = it.time
                requireView().findViewById<TextView>(R.id.stepStartTime).text =
                    TimeKit.toPatternString(it.time, "HH:mm")
            }
        }
        requireView().findViewById<FrameLayout>(R.id.endStepTimeLayout).setOnClickListener {
            TimePickerDialogFragment.show(parentFragmentManager, endCal) {
                // Works the same way as the start picker, and nothing checks that the end time
                // comes after the start.
                endCal.timeInMillis = it.time
                requireView().findViewById<TextView>(R.id.stepEndTime).text =
                    TimeKit.toPatternString(it.time, "HH:mm")
            }
        }
        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {

        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_k_series_step_setting
    }
}
