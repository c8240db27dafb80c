/*
 * Shows the summary tab of one sport record, which it reads from the hosting SportDetailActivity.
 * initialize fills the header with the start time and calories. It then builds summaryContent and
 * hands it to the nested SummaryAdapter, so rows exist before the adapter is attached and no
 * refresh call is needed. Next it shows either the intensity-grade panel or the info panel,
 * depending on whether the record has a sportResult. bindEvent links both panels to web pages.
 */
package com.zenvolix.xintai.module.home.sport

import android.content.Context

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.entity.SportSummary
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.formatCalorieNumber
import com.zenvolix.xintai.tools.formatSportDurationToDigital
import com.zenvolix.xintai.tools.formatSpeed
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.round
import com.jstudio.jkit.visible
import kotlinx.android.synthetic.main.fragment_sport_detail_summary.*
import kotlinx.android.synthetic.main.item_rv_sport_detail.view.*

class SportDetailSummaryFragment:CommonFragment() {

    companion object {
        /**
         * Binds one SportSummary per row. An empty value shows "--", and a unit of 0 means the row
         * has no unit.
         */
        class SummaryAdapter(context: Context, collection: MutableList<SportSummary>) :
            ListAdapter<SportSummary>(context, collection) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_sport_detail
            }
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SportSummary) {
                holder.containerView.sportDetailIcon.setImageResource(entity.icon)
                holder.containerView.sportDetailTitle.setText(entity.title)
                holder.containerView.sportDetailValue.text =
                    if (entity.value.isEmpty()) "--" else entity.value
                // Unit is a string resource id. Both branches set visibility because recycled rows
                // may carry the state of an earlier row.
                if (entity.unit != 0) {
                    holder.containerView.sportDetailUnit.setText(entity.unit)
                    holder.containerView.sportDetailUnit.visible()
                } else {
                    holder.containerView.sportDetailUnit.gone()
                }

            }
        }
    }

    private lateinit var adapter: SummaryAdapter

    private fun getSportDetail(): SingleSportRecordData? {
        // Gives null when the host is another activity or has no detail, and callers then skip the
        // data-dependent views.
        return (supportActivity as? SportDetailActivity)?.singleSportDataDetail
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_sport_detail_summary
    }

    private val summaryContent = arrayListOf<SportSummary>()

    override fun initialize() {
        getSportDetail()?.let { sportData ->
            val startTimeString =
                TimeKit.toPatternString(sportData.startTime, "yyyy/MM/dd HH:mm")
            sportTime.text = startTimeString
            totalCalorieValue.text = formatCalorieNumber(sportData.calorie)
            totalCalorieUnit.setText(R.string.k_cal)
            initData(sportData)
        }
        // Created even without a record, in which case the list stays empty.
        adapter = SummaryAdapter(supportActivity, summaryContent)
        detailList.adapter = adapter
        //体能强度分级
        getSportDetail()?.sportResult?.let { sportResult ->
            intensityGroup.visible()
            infoGroup.gone()
            // A null target grade name is formatted as an empty string.
            recommendGrade.text = forString(R.string.recommend_sport_grade).format(sportResult.targetIntensityGradeName ?: "")
            // For example, "MED_GRADE" fills the bar to 50.
            sportGradeProgress.progress = getSportGradeProgress(sportResult.factIntensityGrade)
            vo2MaxLevelResult.text = sportResult.sportResultAdvice
        } ?: let{
            intensityGroup.gone()
            infoGroup.visible()
        }
    }

    override fun bindEvent() {
        intensityGroup.setOnClickListener {
            ShowWebActivity.showSportStatisticDetail(supportActivity)
        }
        evaluateNow.setOnClickListener {
            ShowWebActivity.showEvaluationDetail(supportActivity, 24)
            // Closes the detail screen once the evaluation page is opened.
            supportActivity.finish()
        }
    }

    // Maps grade names to progress values from 10 to 90 in steps of 20. Null or unknown names give
    // 0, an empty bar.
    private fun getSportGradeProgress(gradeEnum: String?): Int {
        return when (gradeEnum) {
            "VERY_LOW_GRADE" -> 10
            "LOW_GRADE" -> 30
            "MED_GRADE" -> 50
            "HIGH_GRADE" -> 70
            "VERY_HIGH_GRADE" -> 90
            else -> 0
        }
    }

    // Appends rows in a fixed display order: duration, then average heart rate, then distance,
    // speed and steps for located types, then pause count and pause duration. Type 3 yields 7 rows
    // and type 6 yields 4.
    private fun initData(data: SingleSportRecordData) {
        //运动汇总数据
        val isLocated = data.activityType in 1..5 // only types 1..5 show distance, speed and steps
        summaryContent.add(
            SportSummary(
                R.mipmap.ic_sports_duration,
                R.string.sport_duration,
                formatSportDurationToDigital(data.duration)
            )
        )
        // A heart rate of 0 shows "0", not "--", because the placeholder only replaces an empty
        // string.
        summaryContent.add(
            SportSummary(
                R.mipmap.ic_sports_heart_rate,
                R.string.avg_hr,
                data.heartRate.toString(),
                R.string.beats_per_min
            )
        )
        if(isLocated)
            // Distance is divided by 1000 and rounded to two places for the kilometer unit, so
            // 5234 shows as 5.23.
            summaryContent.add(
                SportSummary(
                    R.mipmap.ic_sports_distance,
                    R.string.distance,
                    (data.distance / 1000.0).round(2),
                    R.string.kilometer
                )
            )
        if(isLocated)
            summaryContent.add(
                SportSummary(
                    R.mipmap.ic_sports_speed,
                    R.string.speed,
                    formatSpeed(data.speed),
                    R.string.pace_unit
                )
            )
        if (isLocated)
            summaryContent.add(
                SportSummary(
                    R.mipmap.ic_sports_steps,
                    R.string.step_count,
                    data.step.toString(),
                    R.string.step
                )
            )
        summaryContent.add(
            SportSummary(
                R.mipmap.ic_sports_pause,
                R.string.pause_count,
                data.pauseCount.toString(),
                R.string.times
            )
        )
        // Reuses the duration icon and has no unit, since the formatted time carries its own form.
        summaryContent.add(
            SportSummary(
                R.mipmap.ic_sports_duration,
                R.string.pause_duration,
                formatSportDurationToDigital(data.pauseTime)
            )
        )
    }
}
