/*
 * Fills the blood sugar summary screen from two awaited results. One extension awaits a
 * BloodSugarSummary and fills the per-meal-type list, the goal list, the 30-day scatter chart and
 * the load state. The other awaits a GHbHisItem and fills the HbA1c card with its value, date,
 * status label, feedback and control target. Both are suspend extensions that write into the
 * activity's adapters, loadService and latest-time fields, so they must run on the main thread
 * after its views exist. A null deferred or a failed await is handled as "no data": the related
 * views are hidden or blanked.
 */
package com.zenvolix.xintai.module.data.bs

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.BloodSugarSummary
import com.zenvolix.xintai.entity.GHbHisItem
import com.zenvolix.xintai.loadsir.NoDataAndEvaluationCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.bs.BloodSugarDataSummaryXtActivity.Companion.BsData
import com.zenvolix.xintai.module.data.bs.BloodSugarDataSummaryXtActivity.Companion.BsGoal
import com.zenvolix.xintai.tools.fillBloodSugarLast30DaysChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.github.mikephil.charting.charts.ScatterChart
import com.jstudio.jkit.gone
import com.jstudio.jkit.round
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import kotlinx.coroutines.Deferred
import rxhttp.tryAwait

suspend fun BloodSugarDataSummaryXtActivity.setBloodSugarDataMonitoring(
    bloodSugarSummaryDataDeferred: Deferred<BloodSugarSummary>?
) {
    val activity = this
    // The deferred may itself be null, and rxhttp's tryAwait gives null when the request fails, so
    // both cases lead to the no-summary branch below.
    val bloodSugarSummary = bloodSugarSummaryDataDeferred?.tryAwait()

    // All four rows are always set, even without a summary. A missing reading becomes 0.0, an
    // empty grade code and time 0. Each row carries its own trailing code argument.
    activity.dataSummaryAdapter.setData(
        mutableListOf(
            BsData(bloodSugarSummary?.frontBs?.ghb ?: 0.0, bloodSugarSummary?.frontBs?.gradeCode ?: "", bloodSugarSummary?.frontBs?.recordTime ?: 0, R.string.before_meal, 3),//餐前
            BsData(bloodSugarSummary?.afterBs?.ghb ?: 0.0, bloodSugarSummary?.afterBs?.gradeCode ?: "", bloodSugarSummary?.afterBs?.recordTime ?: 0, R.string.postprandial, 2),//餐后
            BsData(bloodSugarSummary?.fastBs?.ghb ?: 0.0, bloodSugarSummary?.fastBs?.gradeCode ?: "", bloodSugarSummary?.fastBs?.recordTime ?: 0, R.string.fasting, 1),//空腹
            BsData(bloodSugarSummary?.randomBs?.ghb ?: 0.0, bloodSugarSummary?.randomBs?.gradeCode ?: "", bloodSugarSummary?.randomBs?.recordTime ?: 0, R.string.random, 4)//随机
        )
    )

    //有数据时才显示列表
    val bsDataList: RecyclerView = activity.findViewById(R.id.bsDataList)
    // This sum of the four values only tests whether any reading exists; it is not a count. For
    // example, 0.0 + 6.2 + 0.0 + 0.0 = 6.2 > 0, so the list is shown.
    val dataCount = (bloodSugarSummary?.frontBs?.ghb ?: 0.0) + (bloodSugarSummary?.afterBs?.ghb ?: 0.0) + (bloodSugarSummary?.fastBs?.ghb ?: 0.0) + (bloodSugarSummary?.randomBs?.ghb ?: 0.0)
    bsDataList.visibility = if (dataCount > 0) View.VISIBLE else View.GONE
    // Both dividers follow the list's visibility, so they disappear together with it.
    activity.findViewById<View>(R.id.hDivider).visibility = if (bsDataList.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    activity.findViewById<View>(R.id.vDivider).visibility = if (bsDataList.visibility == View.VISIBLE) View.VISIBLE else View.GONE

    // build bs goal
    val bsGoals = mutableListOf<BsGoal>()
    // A goal is added only when it is non-null, postprandial first and then fasting, so the
    // adapter gets that order.
    bloodSugarSummary?.afterGoal?.let {
        BsGoal(forString(R.string.postprandial_bs_target), it).run { bsGoals.add(this) }
    }
    bloodSugarSummary?.fastGoal?.let {
        BsGoal(forString(R.string.fasting_goal), it).run { bsGoals.add(this) }
    }

    // The goal block is shown only when both goals exist. With zero or one goal, the card switches
    // to the fully rounded background and the goal adapter is not given new data.
    if (bsGoals.size == 2) {
        activity.findViewById<ConstraintLayout>(R.id.bsSummaryLayout).setBackgroundResource(R.drawable.shape_top_corner_round_rect)
        activity.findViewById<View>(R.id.controlLayoutXt).visible()
        activity.bsGoalAdapter.setData(bsGoals)
    } else {
        activity.findViewById<ConstraintLayout>(R.id.bsSummaryLayout).setBackgroundResource(R.drawable.shape_module_card_bg)
        activity.findViewById<View>(R.id.controlLayoutXt).gone()
    }

    // Without a summary, the success state is shown if the evaluation was already shown for the
    // selected family; otherwise the no-data-and-evaluation callback is shown.
    if (bloodSugarSummary == null) {
        // The !! throws if no family is selected.
        val selectedFamilyId = UserConfigMMKV.selectedFamilyId!!
        if (UserConfigMMKV.hasUserShownBsEvaluate(selectedFamilyId))
            activity.loadService.showSuccess()
        else
            activity.loadService.showCallback(NoDataAndEvaluationCallback::class.java)

        activity.findViewById<TextView>(R.id.bsSubModuleTime).text = ""
        val bsChart: ScatterChart = activity.findViewById(R.id.bsChart)
        bsChart.gone()
        activity.findViewById<TextView>(R.id.bsDescText).gone()
        activity.findViewById<LinearLayout>(R.id.dotMarkerLayout).gone()
    } else {
        // This time is stored on the activity alongside the displayed date.
        activity.bsLatestTime = bloodSugarSummary.lastTime
        activity.findViewById<TextView>(R.id.bsSubModuleTime).text = forString(R.string.recently_update) + " " + toPatternString(bloodSugarSummary.lastTime, forString(R.string.mm_dd_date_format))
        val bsChart: ScatterChart = activity.findViewById(R.id.bsChart)
        // The chart is hidden when the 30-day list is null or empty, but it is still filled below
        // with an empty list.
        bsChart.visibility = if (bloodSugarSummary.last30BloodSugars.isNullOrEmpty()) View.GONE else View.VISIBLE

        fillBloodSugarLast30DaysChartData(activity, bloodSugarSummary.last30BloodSugars ?: mutableListOf(), activity.findViewById(R.id.bsChart))

        activity.findViewById<TextView>(R.id.bsDescText).run {
            // The description is hidden for a null or empty result, but its text is still
            // assigned.
            visibility = if (bloodSugarSummary.result.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = bloodSugarSummary.result
        }
        activity.findViewById<LinearLayout>(R.id.dotMarkerLayout).visible()
        activity.loadService.showSuccess()
    }

    // This divider is hidden in both branches.
    activity.findViewById<View>(R.id.hDivider2).gone()
}

/**
 * Used for HbA1c status 0. The two helpers below handle statuses 2 and 1 with their own colour and
 * background.
 */
private fun TextView.setTooLowMarker() {
    this.setText(R.string.too_low)
    this.setTextColor(forColor(R.color.label_warning))
    this.setBackgroundResource(R.drawable.shape_warning_label)
}

private fun TextView.setTooHighMarker() {
    this.setText(R.string.too_high)
    this.setTextColor(forColor(R.color.label_error))
    this.setBackgroundResource(R.drawable.shape_error_label)
}

private fun TextView.setNormalMarker() {
    this.setText(R.string.normal)
    this.setTextColor(forColor(R.color.label_normal))
    this.setBackgroundResource(R.drawable.shape_normal_label)
}

suspend fun BloodSugarDataSummaryXtActivity.setHbA1cDataMonitoring(
    hbA1cHistoryDataDeferred: Deferred<GHbHisItem>?
) {
    val activity = this
    val hbA1cHistoryData = hbA1cHistoryDataDeferred?.tryAwait()

    // No record: the value views are hidden, but the first one still gets "--" so it shows a
    // placeholder if made visible again.
    if (hbA1cHistoryData == null) {
        activity.findViewById<TextView>(R.id.hb1AcSubModuleData1).gone()
        activity.findViewById<TextView>(R.id.hb1AcSubModuleData2).gone()
        activity.findViewById<TextView>(R.id.hb1AcSubModuleTime).text = ""
        activity.findViewById<TextView>(R.id.hb1AcSubModuleData1).text = "--"
        activity.findViewById<TextView>(R.id.hb1AcSubModuleRiskContent).gone()
        //clear explanation
        activity.findViewById<TextView>(R.id.hb1AcDescText).gone()
        //clear goal
        activity.findViewById<View>(R.id.hb1AcDivider).gone()
        activity.findViewById<TextView>(R.id.hb1AcControlTarget).gone()
    } else {
        activity.findViewById<TextView>(R.id.hb1AcSubModuleData1).visible()
        activity.findViewById<TextView>(R.id.hb1AcSubModuleData2).visible()
        // The record time is kept on the activity as well as being formatted for display.
        activity.gHbLatestTime = hbA1cHistoryData.recordTimeInMillis
        activity.findViewById<TextView>(R.id.hb1AcSubModuleTime).text = toPatternString(
            hbA1cHistoryData.recordTimeInMillis,
            forString(R.string.mm_dd_date_format)
        )
        // A value of zero or below shows "--" instead of a rounded number.
        activity.findViewById<TextView>(R.id.hb1AcSubModuleData1).text =
            if (hbA1cHistoryData.ghb > 0.0)
                hbA1cHistoryData.ghb.round()
            else
                "--"

        //状态
        activity.findViewById<TextView>(R.id.hb1AcSubModuleRiskContent).visible()
        // Only statuses 0, 1 and 2 restyle the label. Any other value leaves it visible with its
        // previous text and style.
        when (hbA1cHistoryData.status) {
            0 -> activity.findViewById<TextView>(R.id.hb1AcSubModuleRiskContent).setTooLowMarker()
            1 -> activity.findViewById<TextView>(R.id.hb1AcSubModuleRiskContent).setNormalMarker()
            2 -> activity.findViewById<TextView>(R.id.hb1AcSubModuleRiskContent).setTooHighMarker()
            else -> {}
        }

        //explanation
        activity.findViewById<TextView>(R.id.hb1AcDescText).run {
            visibility = if (hbA1cHistoryData.feedBack.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = hbA1cHistoryData.feedBack
        }

        // A null target or one of zero or below hides both the divider and the target line.
        val hasGoal = (hbA1cHistoryData.target ?: 0.0) > 0.0
        activity.findViewById<View>(R.id.hb1AcDivider).visibility = if (hasGoal) View.VISIBLE else View.GONE
        activity.findViewById<TextView>(R.id.hb1AcControlTarget).run {
            visibility = if (hasGoal) View.VISIBLE else View.GONE
            // The text is set even when the line is hidden. For example, target 7.0 gives the goal
            // label, a full-width colon and "7.0%".
            text = "${forString(R.string.control_goal)}：${hbA1cHistoryData.target ?: 0}%"
        }

    }
}
