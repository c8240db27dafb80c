/*
 * Shows an explanation screen for one sleep statistic that arrives through the launching intent.
 * showExplain stores a SleepStatisticVo under the key "arg1", and the lazy entity reads it back
 * the first time initialize touches it. initialize picks a branch by entity.type and fills three
 * heading and body pairs from fixed string resources. It then grades the measured value against
 * fixed thresholds into a level label and colour, and writes the percent, duration and reference
 * texts. bindEvent wires the app bar's left button to back navigation.
 */
package com.zenvolix.xintai.module.data.sleep

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.SleepStatisticVo
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.UIKit

class SleepSubModuleExplainActivity : CommonActivity() {

    /**
     * Resolved on first access. The !! throws if the activity was started without an "arg1" extra,
     * and the cast throws if that extra is some other Parcelable, so launch it through
     * showExplain.
     */
    private val entity: SleepStatisticVo by lazy {
        intent.getParcelableExtra<Parcelable>("arg1")!! as SleepStatisticVo
    }

    override fun setViewLayout() = R.layout.activity_sleep_sub_module_explain

    /**
     * The app bar's left button behaves the same as a back press.
     */
    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun initialize() {
        // Every branch reads its durations from this one object, and every ratio divides by
        // allSleepTime.
        val data = entity.data
        // A type matching none of the five constants runs no branch, so every view keeps whatever
        // its layout holds.
        when (entity.type) {
            SleepStatisticVo.TOTAL -> {
                setAppBarTitle(R.string.what_is_sleep_duration)
                findViewById<TextView>(R.id.title1).setText(R.string.standard_sleep_duration)
                findViewById<TextView>(R.id.mainContent1).setText(R.string.sleep_duration_explain)

                findViewById<TextView>(R.id.title2).setText(R.string.sleep_structure)
                findViewById<TextView>(R.id.mainContent2).setText(R.string.sleep_rem_explain)

                findViewById<TextView>(R.id.title3).setText(R.string.reference)
                findViewById<TextView>(R.id.mainContent3).setText(R.string.sleep_duration_reference)

                // The times are compared in seconds. Above 36000 (10 h) grades too high, below
                // 21600 (6 h) grades too low, and 6 h to 10 h inclusive grades regular.
                if (data.allSleepTime > 10 * 3600) {
                    findViewById<TextView>(R.id.level).setText(R.string.too_high)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_warning.forColor())
                } else if (data.allSleepTime < 6 * 3600) {
                    findViewById<TextView>(R.id.level).setText(R.string.too_low)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_error.forColor())
                } else {
                    findViewById<TextView>(R.id.level).setText(R.string.regular)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_normal.forColor())
                }
                // Total duration has no ratio, so the percent view is hidden and the duration view
                // carries the value.
                UIKit.gone(findViewById<TextView>(R.id.percent))
                findViewById<TextView>(R.id.reference).setText(R.string.recommend_sleep_duration)
                // Splits the seconds into whole hours and the minutes left after them; leftover
                // seconds are dropped.
                val hour = data.allSleepTime / 3600
                val min = (data.allSleepTime % 3600) / 60
                // A zero part becomes an empty string, so 7200 seconds shows only "2" plus the
                // hour text, with no minute part.
                val hourStr = if (hour > 0) hour.toString() + R.string.hour.forString() else ""
                val minStr = if (min > 0) min.toString() + R.string.minute.forString() else ""
                findViewById<TextView>(R.id.duration).setText(hourStr + minStr)
            }
            SleepStatisticVo.DEEP -> {
                setAppBarTitle(R.string.deep_sleep_ratio)
                findViewById<TextView>(R.id.title1).setText(R.string.what_is_deep_sleep)
                findViewById<TextView>(R.id.mainContent1).setText(R.string.deep_sleep_explain)

                findViewById<TextView>(R.id.title2).setText(R.string.how_to_gain_more_deep_sleep)
                findViewById<TextView>(R.id.mainContent2).setText(R.string.method_to_gain_more_deep_sleep)

                findViewById<TextView>(R.id.title3).setText(R.string.reference)
                findViewById<TextView>(R.id.mainContent3).setText(R.string.deep_sleep_reference)

                // The ratio is truncated, not rounded. For example, 5400 deep seconds out of 28800
                // gives 18.75, which becomes 18 and grades too low. If allSleepTime is 0, the
                // division gives NaN, which toInt turns into 0.
                val percent =
                    ((data.deepSleepTime.toDouble() / data.allSleepTime.toDouble()) * 100).toInt()
                // Deep sleep grades regular from 20 to 60 percent inclusive, too high above 60 and
                // too low below 20.
                if (percent > 60) {
                    findViewById<TextView>(R.id.level).setText(R.string.too_high)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_warning.forColor())
                } else if (percent < 20) {
                    findViewById<TextView>(R.id.level).setText(R.string.too_low)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_error.forColor())
                } else {
                    findViewById<TextView>(R.id.level).setText(R.string.regular)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_normal.forColor())
                }
                // A zero ratio shows an empty percent text rather than "0%".
                findViewById<TextView>(R.id.percent).setText(if (percent > 0) percent.toString() + "%" else "")

                findViewById<TextView>(R.id.reference).setText(R.string.recommend_deep_sleep)
                // Same hours and minutes formatting as the total branch, applied to deepSleepTime.
                val hour = data.deepSleepTime / 3600
                val min = (data.deepSleepTime % 3600) / 60
                val hourStr = if (hour > 0) hour.toString() + R.string.hour.forString() else ""
                val minStr = if (min > 0) min.toString() + R.string.minute.forString() else ""
                findViewById<TextView>(R.id.duration).setText(hourStr + minStr)
            }
            SleepStatisticVo.LOW -> {
                setAppBarTitle(R.string.low_sleep_ratio)
                findViewById<TextView>(R.id.title1).setText(R.string.what_is_low_sleep)
                findViewById<TextView>(R.id.mainContent1).setText(R.string.low_sleep_explain)

                findViewById<TextView>(R.id.title2).setText(R.string.how_to_adjust_low_sleep)
                findViewById<TextView>(R.id.mainContent2).setText(R.string.help_low_sleep_method)

                findViewById<TextView>(R.id.title3).setText(R.string.reference)
                findViewById<TextView>(R.id.mainContent3).setText(R.string.low_sleep_reference)

                // Truncated percentage of light sleep in total sleep, computed the same way as the
                // deep ratio.
                val percent =
                    ((data.lowSleepTime.toDouble() / data.allSleepTime.toDouble()) * 100).toInt()
                // Light sleep has only two grades: 55 percent or more is too high, and everything
                // below it, including 0, is regular.
                if (percent >= 55) {
                    findViewById<TextView>(R.id.level).setText(R.string.too_high)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_warning.forColor())
                } else {
                    findViewById<TextView>(R.id.level).setText(R.string.regular)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_normal.forColor())
                }
                findViewById<TextView>(R.id.percent).setText(if (percent > 0) percent.toString() + "%" else "")
                findViewById<TextView>(R.id.reference).setText(R.string.recommend_low_sleep)

                // Shows the light sleep duration itself, not the total.
                val hour = data.lowSleepTime / 3600
                val min = (data.lowSleepTime % 3600) / 60
                val hourStr = if (hour > 0) hour.toString() + R.string.hour.forString() else ""
                val minStr = if (min > 0) min.toString() + R.string.minute.forString() else ""
                findViewById<TextView>(R.id.duration).setText(hourStr + minStr)
            }
            SleepStatisticVo.REM -> {
                setAppBarTitle(R.string.rem_ratio)
                findViewById<TextView>(R.id.title1).setText(R.string.what_is_rem)
                findViewById<TextView>(R.id.mainContent1).setText(R.string.rem_explain)

                findViewById<TextView>(R.id.title2).setText(R.string.how_to_gain_normal_rem)
                findViewById<TextView>(R.id.mainContent2).setText(R.string.method_to_get_normal_rem)

                findViewById<TextView>(R.id.title3).setText(R.string.reference)
                findViewById<TextView>(R.id.mainContent3).setText(R.string.rem_reference)

                // Truncated percentage of REM in total sleep.
                val percent =
                    ((data.remSleepTime.toDouble() / data.allSleepTime.toDouble()) * 100).toInt()
                // REM grades regular from 10 to 30 percent inclusive, too high above 30 and too
                // low below 10.
                if (percent > 30) {
                    findViewById<TextView>(R.id.level).setText(R.string.too_high)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_warning.forColor())
                } else if (percent < 10) {
                    findViewById<TextView>(R.id.level).setText(R.string.too_low)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_error.forColor())
                } else {
                    findViewById<TextView>(R.id.level).setText(R.string.regular)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_normal.forColor())
                }
                findViewById<TextView>(R.id.percent).setText(if (percent > 0) percent.toString() + "%" else "")
                findViewById<TextView>(R.id.reference).setText(R.string.recommend_rem)

                // Shows the REM duration using the same hours and minutes formatting.
                val hour = data.remSleepTime / 3600
                val min = (data.remSleepTime % 3600) / 60
                val hourStr = if (hour > 0) hour.toString() + R.string.hour.forString() else ""
                val minStr = if (min > 0) min.toString() + R.string.minute.forString() else ""
                findViewById<TextView>(R.id.duration).setText(hourStr + minStr)
            }
            SleepStatisticVo.AWAKE -> {
                setAppBarTitle(R.string.wake_up_time)
                findViewById<TextView>(R.id.title1).setText(R.string.wake_up_in_night)
                findViewById<TextView>(R.id.mainContent1).setText(R.string.wake_up_explain)

                findViewById<TextView>(R.id.title2).setText(R.string.how_to_adjust_wake_up)
                findViewById<TextView>(R.id.mainContent2).setText(R.string.help_improve_wake_up_method)

                findViewById<TextView>(R.id.title3).setText(R.string.reference)
                findViewById<TextView>(R.id.mainContent3).setText(R.string.wake_up_reference)

                // Despite its name, this holds the wake count followed by the times text. The
                // count is truncated for display, so 2.7 shows as "2".
                val percent = data.wakeCount.toInt().toString() + " " + R.string.times.forString()
                // Grading uses the untruncated count. A count of 2.7 therefore reads "2" but
                // grades too high, while exactly 2.0 grades regular. There is no too-low grade.
                if (data.wakeCount > 2.0) {
                    findViewById<TextView>(R.id.level).setText(R.string.too_high)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_warning.forColor())
                } else {
                    findViewById<TextView>(R.id.level).setText(R.string.regular)
                    findViewById<TextView>(R.id.level).setTextColor(R.color.label_normal.forColor())
                }
                // The count text reuses the percent view, since this branch has no ratio.
                findViewById<TextView>(R.id.percent).setText(percent)
                // Waking has no duration, so the duration view is hidden and only the count and
                // reference remain.
                UIKit.gone(findViewById<TextView>(R.id.duration))
                findViewById<TextView>(R.id.reference).setText(R.string.recommend_wake_up)
            }
        }
    }

    companion object {
        /**
         * Entry point for this screen. The extra key must match the one entity reads, and the vo
         * passed here is what drives initialize's choice of branch.
         */
        fun showExplain(context: Context, vo: SleepStatisticVo) {
            val intent = Intent(context, SleepSubModuleExplainActivity::class.java)
            intent.putExtra("arg1", vo)
            context.startActivity(intent)
        }
    }
}
