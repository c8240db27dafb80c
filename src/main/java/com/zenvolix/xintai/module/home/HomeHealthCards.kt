/*
 * Keeps the list of home health cards, shows each one in a RecyclerView and refreshes the list
 * from the server. The single shared instance comes from getInstance. attach stores the
 * RecyclerView and gives it the cards list as its models. From then on, layoutFor picks a layout
 * per card, onCreate styles the line charts once per view holder, bindCard sends each card to the
 * binder for its type, and a click opens the web page for that card type. loadCards rewrites the
 * cards list from cache and then from the network, notifying the adapter through the stored
 * RecyclerView. If loadCards runs before attach, the list is still updated but no view is
 * notified.
 */
package com.zenvolix.xintai.module.home

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.AppContextHolder
import com.github.mikephil.charting.components.LimitLine
import com.zenvolix.xintai.R
import app.ui.binding.CardItemBinding
import app.ui.binding.IndicatorChartBinding as ItemRvBfCardBinding
import app.ui.binding.BloodPressureChartBinding as ItemRvBpCardBinding
import app.ui.binding.BsLatestDataBinding as ItemRvBsCardBinding
import app.ui.binding.HeartRateChartBinding as ItemRvHrCardBinding
import app.ui.binding.MetricCardBinding as ItemRvMetricCardBinding
import app.ui.binding.SleepCardBinding as ItemRvSleepCardBinding
import com.zenvolix.xintai.databinding.ItemRvSpo2hCardBinding
import app.ui.binding.SportRecordItemBinding as ItemRvSportCardBinding
import app.ui.binding.StepDataBinding as ItemRvStepCardBinding
import app.ui.binding.StressBinding as ItemRvStressCardBinding
import app.ui.binding.TrendCardBinding as ItemRvTempCardBinding
import app.ui.binding.WeightChartBinding as ItemRvWeightCardBinding
import com.zenvolix.xintai.entity.CardModule
import com.zenvolix.xintai.entity.HcWeight
import com.zenvolix.xintai.entity.MetricGradeUi
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getCacheOnly
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.DecimalFormatter
import com.zenvolix.xintai.tools.DrawableUtils
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.view.CusIndicatorBar
import com.zenvolix.xintai.webx.WebViewActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.image.ImageKit
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * 主页健康卡片的数据、网络请求和 RecyclerView 渲染。
 */
class HomeHealthCards private constructor() {
    /**
     * Starts with four cards (heart, SpO2, step, sleep) built once when the single instance is
     * created, so the uid is whatever user is current at that moment, or an empty string if no
     * user. loadCards later replaces the whole contents of this list in place.
     */
    private val cards: MutableList<CardModule> = mutableListOf(
        CardModule(UserRepository.getUser()?.uid ?: "", cardType = "Heart", cardName = "心脏健康", cardSubName = "科学管理心脏健康"),
        CardModule(UserRepository.getUser()?.uid ?: "", cardType = "SpO2", cardName = "血氧", cardSubName = "检测血氧让生活充满活力"),
        CardModule(UserRepository.getUser()?.uid ?: "", cardType = "Step", cardName = "步数记录", cardSubName = "步行消耗"),
        CardModule(UserRepository.getUser()?.uid ?: "", cardType = "Sleep", cardName = "睡眠", cardSubName = "科学管理睡眠")
    )

    /**
     * Null until attach runs; loadCards skips adapter notification while it is null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Call this before loadCards so that list refreshes reach the view. Each call sets up the
     * adapter again on the given RecyclerView.
     */
    fun attach(context: Context, rv: RecyclerView) {
        recyclerView = rv
        (rv.layoutManager as HoverGridLayoutManager).apply { setScrollEnabled(false) }
        rv.setup { setupAdapter(context) }.models = cards
    }

    // region RecyclerView

    private fun BindingAdapter.setupAdapter(context: Context) {
        // The layout is chosen per model at bind time, so a card that gains data between refreshes
        // switches from the empty layout to its type layout.
        addType<CardModule> { layoutFor(this, it) }

        // Runs once per created view holder, so chart styling and the heart-rate limit lines are
        // set once per view and not on every bind.
        onCreate { initCharts() }
        onBind { bindCard(context) }
        // Only taps on the view with id healthCardLayout open a detail page.
        onClick(R.id.healthCardLayout) { onClickCard(context) }
    }

    /**
     * If the holder's binding is a CardItemBinding, only the title, subtitle and background
     * picture are filled, and the method returns. Otherwise the card type picks the binding class.
     * That class must match the layout layoutFor chose for the same type, so adding a type means
     * changing both places. Types not listed here bind nothing.
     */
    private fun BindingAdapter.BindingViewHolder.bindCard(context: Context) {
        val card = getModel<CardModule>()
        val cardItemBinding = getBindingOrNull<CardItemBinding>()
        if (cardItemBinding != null) {
            cardItemBinding.title.text = card.cardName
            cardItemBinding.subtitle.text = card.cardSubName
            ImageKit.with(context).load(card.getCardBgPic()).into(cardItemBinding.imgRightBottom)
            return
        }
        // VitalCapacity and GripStrength share one metric binding but fill it through different
        // binders.
        when (card.cardType) {
            "Stress" -> getBinding<ItemRvStressCardBinding>().bindStress(card)
            "Weight" -> getBinding<ItemRvWeightCardBinding>().bindWeight(card)
            "yzSportSingle" -> getBinding<ItemRvSportCardBinding>().bindSport(card)
            "BloodPressure" -> getBinding<ItemRvBpCardBinding>().bindBloodPressure(card)
            "VitalCapacity" -> getBinding<ItemRvMetricCardBinding>().bindVitalCapacity(card)
            "GripStrength" -> getBinding<ItemRvMetricCardBinding>().bindGripStrength(card)
            "BloodLipids" -> getBinding<ItemRvBfCardBinding>().bindBloodLipids(card)
            "SpO2" -> getBinding<ItemRvSpo2hCardBinding>().bindSpo2(card)
            "Step" -> getBinding<ItemRvStepCardBinding>().bindStep(card)
            "Heart" -> getBinding<ItemRvHrCardBinding>().bindHeartRate(card)
            "Sleep" -> getBinding<ItemRvSleepCardBinding>().bindSleep(card)
            "BloodSugar" -> getBinding<ItemRvBsCardBinding>().bindBloodSugar(card)
            "Temperature" -> getBinding<ItemRvTempCardBinding>().bindTemperature(card)
        }
    }

    /**
     * Opens the web page for the card type. The date passed along is the record day as yyyy-MM-dd,
     * or an empty string when the card has no data. An unknown type shows an error toast instead
     * of opening a page.
     */
    private fun BindingAdapter.BindingViewHolder.onClickCard(context: Context) {
        val card = getModel<CardModule>()
        val date = card.cardData?.let { DateUtils2.format(it.recordTime, "yyyy-MM-dd") }.orEmpty()
        when (card.cardType) {
            "Step" -> WebViewActivity.openStep(context, date)
            "Sleep" -> WebViewActivity.openSleep(context, date)
            "Heart" -> WebViewActivity.openHeart(context, date)
            "BloodPressure" -> WebViewActivity.openBloodPressure(context, date)
            "Stress" -> WebViewActivity.openStress(context, date)
            "Weight" -> WebViewActivity.openWeight(context, date)
            "Temperature" -> WebViewActivity.openTemperature(context, date)
            "BloodLipids" -> WebViewActivity.openBloodLipids(context, date)
            "BloodSugar" -> WebViewActivity.openBloodSugar(context, date)
            "VitalCapacity" -> WebViewActivity.openVitalCapacity(context, date)
            "GripStrength" -> WebViewActivity.openGripStrength(context, date)
            "SpO2" -> WebViewActivity.openSpo2(context, date)
            "yzSportSingle" -> WebViewActivity.openSport(context, date)
            else -> ToastHelper.showError("未知模块")
        }
    }

    /**
     * A card without data always gets the empty layout, whatever its type. A card with data whose
     * type is not listed falls back to the empty layout too. The position argument is not used.
     */
    private fun layoutFor(card: CardModule, position: Int): Int {
        if (!card.hasData()) {
            return R.layout.item_rv_empty_health_card
        }
        return when (card.cardType) {
            "Weight" -> R.layout.item_rv_weight_card
            "Step" -> R.layout.item_rv_step_card
            "Sleep" -> R.layout.item_rv_sleep_card
            "SpO2" -> R.layout.item_rv_spo2h_card
            "Heart" -> R.layout.item_rv_hr_card
            "BloodLipids" -> R.layout.item_rv_bf_card
            "yzSportSingle" -> R.layout.item_rv_sport_card
            "BloodPressure" -> R.layout.item_rv_bp_card
            "GripStrength", "VitalCapacity" -> R.layout.item_rv_metric_card
            "BloodSugar" -> R.layout.item_rv_bs_card
            "Temperature" -> R.layout.item_rv_temp_card
            "Stress" -> R.layout.item_rv_stress_card
            else -> R.layout.item_rv_empty_health_card
        }
    }

    /**
     * Only the heart-rate and weight layouts hold a LineChart. For every other layout both lookups
     * return null and nothing happens.
     */
    private fun BindingAdapter.BindingViewHolder.initCharts() {
        getBindingOrNull<ItemRvHrCardBinding>()?.hrChart?.let { initHrChart(it) }
        getBindingOrNull<ItemRvWeightCardBinding>()?.weightChart?.let { initWeightChart(it) }
    }

    // 心率图：带心率上下限的虚线参考线
    private fun initHrChart(chart: LineChart) {
        chart.setDrawGridBackground(false)
        chart.setTouchEnabled(false)
        chart.description.setEnabled(false)
        chart.legend.setEnabled(false)
        chart.axisRight.setEnabled(false)
        // Removes the chart's inner padding, so the line fills the card.
        chart.setMinOffset(0f)
        chart.axisLeft.setEnabled(true)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setDrawLabels(false)
        chart.axisLeft.setDrawGridLines(false)
        // The pulse limits are read when the holder is created. A later change to pulseMax or
        // pulseMin moves the dashed lines only on holders created after that change.
        chart.axisLeft.addLimitLine(LimitLine(UserRepository.pulseMax.toFloat()).apply {
            setLineWidth(0.25f)
            setTextSize(8f)
            enableDashedLine(5f, 5f, 5f)
            setLineColor(ResourceUtils.getColor(R.color.text_4))
            setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM)
        })
        chart.axisLeft.addLimitLine(LimitLine(UserRepository.pulseMin.toFloat()).apply {
            setLineWidth(0.25f)
            setTextSize(8f)
            enableDashedLine(5f, 5f, 5f)
            setLineColor(ResourceUtils.getColor(R.color.text_4))
            setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM)
        })
        chart.xAxis.setEnabled(false)
    }

    /**
     * Same bare styling as the heart-rate chart, but with no limit lines and the default minimum
     * offset.
     */
    private fun initWeightChart(chart: LineChart) {
        chart.setDrawGridBackground(false)
        chart.setTouchEnabled(false)
        chart.description.setEnabled(false)
        chart.legend.setEnabled(false)
        chart.axisRight.setEnabled(false)
        chart.axisLeft.setEnabled(true)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setDrawLabels(false)
        chart.axisLeft.setDrawGridLines(false)
        chart.xAxis.setEnabled(false)
    }

    /**
     * Binds the heart-rate card. Each sample becomes a chart point, and the x value is the
     * sample's clock time written as the number HHmmss.
     */
    private fun ItemRvHrCardBinding.bindHeartRate(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        hrLabel.isVisible = false
        // Example: a sample at 14:05:30 gets x = 140530 and y = its average value.
        val entries = card.cardData?.getHrList()?.mapIndexed { _, hr ->
            Entry(DateUtils2.format(hr.recordTime, "HHmmss").toInt().toFloat(), hr.avgValue.toFloat())
        }?.toMutableList()
        // With no samples, the method returns while the label is still hidden, and it leaves the
        // chart and latestData unchanged.
        if (entries.isNullOrEmpty()) {
            return
        }
        val value1 = card.cardData?.value1 ?: 0
        val analyseData = card.cardData?.analyseData ?: ""
        // The label shows when there is no analysis text, or when the latest value lies within
        // pulseMin..pulseMax inclusive.
        hrLabel.isVisible = analyseData.isEmpty() || (UserRepository.pulseMin..UserRepository.pulseMax).contains(value1)
        if (hrLabel.isVisible) {
            hrLabel.text = analyseData.ifEmpty { ResourceUtils.getString(R.string.normal) }
            // Colours follow the text, not the value. An empty analysis shows the "normal" string
            // in normal colours, and any analysis text shows in the high colours even when the
            // value is in range.
            val (textColor, bgColor) = if (analyseData.isEmpty()) R.color.label_normal to R.color.label_normal_bg else R.color.label_high to R.color.label_high_bg
            hrLabel.setTextColor(ResourceUtils.getColor(textColor))
            hrLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(bgColor))
        }

        hrChart.xAxis.setAxisMinimum(0f)
        // 4 * 60 * 1000 = 240000. This is above the largest HHmmss value, 235959, so every time of
        // day fits on the x axis.
        hrChart.xAxis.setAxisMaximum((4 * 60 * 1000).toFloat())
        // Example: pulseMax 100 and a highest sample of 120 give a top of 130. With a highest
        // sample of 90 the top is 110, so the upper limit line always stays in view. The bottom
        // edge is worked out the same way from pulseMin.
        hrChart.axisLeft.setAxisMaximum(maxOf(UserRepository.pulseMax.toFloat(), entries.maxOf { it.y }) + 10f)
        hrChart.axisLeft.setAxisMinimum(minOf(UserRepository.pulseMin.toFloat(), entries.minOf { it.y }) - 10f)
        val dataSet = LineDataSet(entries, "").apply {
            setCircleHoleColor(ResourceUtils.getColor(R.color.hr_line))
            setCircleColors(listOf(ResourceUtils.getColor(R.color.hr_line)))
            setDrawCircleHole(false)
            setCircleRadius(2f)
            // A single point draws no line segment, so a circle is shown only when there is
            // exactly one entry.
            setDrawCircles(entryCount == 1)
            setDrawValues(false)
            setLineWidth(0.75f)
            setColor(ResourceUtils.getColor(R.color.label_high))
            setFillDrawable(DrawableUtils.getDrawable(AppContextHolder.context, R.drawable.gradient_hr_chart_bg))
            setDrawFilled(true)
        }
        // notifyDataSetChanged makes the chart recompute its bounds from the new data, and
        // invalidate redraws it.
        hrChart.data = LineData(dataSet)
        hrChart.notifyDataSetChanged()
        hrChart.invalidate()

        // The number is bold, and the unit is drawn at two thirds of the text size. The other
        // cards use the same pattern.
        latestData.text = buildSpannedString {
            bold { append("${value1.toInt()}") }
            scale(2 / 3f) {
                append("次/分")
            }
        }
    }

    /**
     * Binds the weight card. value1 is the displayed weight, and value2 is the value compared
     * against the BMI thresholds.
     */
    private fun ItemRvWeightCardBinding.bindWeight(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        // If either value is missing, the method returns before the label, chart and latestData
        // are touched.
        val value1 = card.cardData?.value1 ?: return
        val value2 = card.cardData?.value2 ?: return
        val analyseData = card.cardData?.analyseData ?: ""
        // Visibility depends only on whether analysis text exists, but the label text below can
        // still be the normal string.
        weightLabel.isVisible = analyseData.isNotEmpty()
        // Normal means bmiUnderweight <= value2 <= bmiOverweight, both ends inclusive. In that
        // case the "normal" string is shown even if the analysis text says otherwise.
        val isNormal = UserRepository.let { it.bmiOverweight >= value2 && it.bmiUnderweight <= value2 }
        if (isNormal) {
            weightLabel.setText(R.string.normal)
            weightLabel.setTextColor(ResourceUtils.getColor(R.color.label_normal))
            weightLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_normal_bg))
        } else {
            // Overweight and obese use the warning colours, "重度" uses the second warning colours,
            // and any other text uses the high colours.
            val (textColor, bgColor) = when (analyseData) {
                "超重" -> R.color.label_warning to R.color.label_warning_bg
                "肥胖" -> R.color.label_warning to R.color.label_warning_bg
                "重度" -> R.color.label_warning2 to R.color.label_warning2_bg
                else -> R.color.label_high to R.color.label_high_bg
            }
            weightLabel.text = analyseData
            weightLabel.setTextColor(ResourceUtils.getColor(textColor))
            weightLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(bgColor))
        }

        val weightList = card.cardData?.getWeightList() ?: emptyList()
        // The x axis spans 0..6, matching the seven day slots weeklyWeights returns.
        weightChart.xAxis.setAxisMinimum(0f)
        weightChart.xAxis.setAxisMaximum(6f)
        val entries = mutableListOf<Entry>()
        // Days with no record are left out rather than plotted as zero, so the line joins the
        // nearest recorded days.
        weeklyWeights(weightList).forEachIndexed { index, weight ->
            if (weight != null) {
                entries.add(Entry(index.toFloat(), weight.weight.toFloat()))
            }
        }
        val dataSet = LineDataSet(entries, "").apply {
            setCircleHoleColor(ResourceUtils.getColor(R.color.windowBg_1))
            setCircleColors(listOf(ResourceUtils.getColor(R.color.label_5)))
            setDrawCircleHole(true)
            setCircleRadius(2f)
            setDrawCircles(true)
            setDrawValues(false)
            setLineWidth(0.75f)
            setColor(ResourceUtils.getColor(R.color.label_5))
            setFillDrawable(DrawableUtils.getDrawable(AppContextHolder.context, R.drawable.gradient_weight_chart_bg))
            setDrawFilled(true)
        }
        weightChart.data = LineData(dataSet)
        weightChart.notifyDataSetChanged()
        weightChart.invalidate()

        latestData.text = buildSpannedString {
            bold { append(DecimalFormatter.format(value1, 1)) }
            scale(2 / 3f) {
                append("kg")
            }
        }
    }

    // 取最新记录所在周（截止到周六）的 7 天，每天保留最后一条记录
    private fun weeklyWeights(weights: List<HcWeight>): List<HcWeight?> {
        // With no records the result is an empty list rather than seven nulls, and the chart gets
        // an empty data set.
        if (weights.isEmpty()) {
            return emptyList()
        }
        val zoneId = ZoneId.systemDefault()
        // The latest record's timestamp, in epoch milliseconds, is turned into a date in the
        // device's default time zone. Every record is bucketed in that same zone below.
        val latestDate = weights.maxOf { it.recordTime }.let {
            Instant.ofEpochMilli(it).atZone(zoneId).toLocalDate()
        }
        // Moves forward to the next Saturday, or stays put on a Saturday. ISO day values run
        // Monday=1 to Sunday=7. Wednesday: (6-3+7)%7 = 3 days ahead. Saturday: 0 days. Sunday:
        // (6-7+7)%7 = 6 days ahead.
        val weekEnd = latestDate.plusDays((DayOfWeek.SATURDAY.value - latestDate.dayOfWeek.value + 7) % 7L)
        // The window is therefore always Sunday through Saturday, and it contains the latest
        // record's day.
        val weekStart = weekEnd.minusDays(6)
        val weightByDate = mutableMapOf<LocalDate, HcWeight>()
        weights.forEach { weight ->
            val date = Instant.ofEpochMilli(weight.recordTime).atZone(zoneId).toLocalDate()
            if (date.isBefore(weekStart) || date.isAfter(weekEnd)) {
                return@forEach
            }
            val existing = weightByDate[date]
            // Keeps the latest record of each day. If two records share the same timestamp, the
            // one seen first stays.
            if (existing == null || weight.recordTime > existing.recordTime) {
                weightByDate[date] = weight
            }
        }
        // Always returns seven entries, index 0 = Sunday to 6 = Saturday, with null for days
        // without a record.
        return (0..6).map { weightByDate[weekStart.plusDays(it.toLong())] }
    }


    /**
     * Binds the blood-pressure card. value2 is read as the systolic (high) value and value1 as the
     * diastolic (low) value, and a missing value becomes 0.
     */
    private fun ItemRvBpCardBinding.bindBloodPressure(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        val bpList = card.cardData?.getBpList() ?: emptyList()
        val high = card.cardData?.value2?.toInt() ?: 0
        val low = card.cardData?.value1?.toInt() ?: 0
        // The label is visible only when both readings are positive.
        bpLabel.isVisible = high > 0 && low > 0
        // 收缩压 90~140，舒张压 60~90（毫米汞柱）
        val isNormal = high in 90..140 && low in 60..90
        // The normal branch is taken when both readings are in range and the analysis text is not
        // "血压偏高". It then shows the analysis text if any, else the "normal" string, in normal
        // colours.
        if (isNormal && card.cardData?.analyseData != "血压偏高") {
            val text = card.cardData?.analyseData
            bpLabel.text = if (!text.isNullOrEmpty()) text else ResourceUtils.getString(R.string.normal)
            bpLabel.setTextColor(ResourceUtils.getColor(R.color.label_normal))
            bpLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_normal_bg))
        } else {
            val analyseData = card.cardData?.analyseData
            // With a null analysis the label keeps its previous text and colours. With an empty
            // analysis the method returns, skipping the chart and latestData.
            if (analyseData != null) {
                if (analyseData.isEmpty()) {
                    return
                }
                bpLabel.text = analyseData
                bpLabel.setTextColor(ResourceUtils.getColor(R.color.label_high))
                bpLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_high_bg))
            }
        }
        // Example: 150/95 with analysis "血压偏高" shows that text in the high colours, and then the
        // chart and "150/95mmHg".
        bpChart.setBpList(bpList)
        latestData.text = buildSpannedString {
            bold { append("$high/$low") }
            scale(2 / 3f) {
                append("mmHg")
            }
        }
    }

    /**
     * Binds the step card. value2 is energy, value3 is distance in metres, value1 is the step
     * count, and totalStep and targetStep come from the sport data.
     */
    private fun ItemRvStepCardBinding.bindStep(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        stepDataDesc.text = buildSpannedString {
            val value2 = card.cardData?.value2 ?: 0.0
            // Above 10000 the energy is divided by 1000 and shown to two decimals as 千卡, so 12345
            // becomes 12.345 formatted to two places. From 0 to 10000 it is shown as a whole
            // number of 卡, and a negative value appends nothing.
            if (value2 > 10_000) {
                append("消耗 " + DecimalFormatter.format(value2 / 1000.0, 2) + " 千卡, ")
            } else if (value2 >= 0.0) {
                append("消耗 " + value2.toInt() + " 卡, ")
            }

            val value3 = card.cardData?.value3 ?: 0.0
            // Distances above 1000 m are shown in km to two decimals. Anything else is shown as
            // whole metres.
            if (value3 > 1000) {
                append("距离 " + DecimalFormatter.format(value3 / 1000.0, 2) + " 千米")
            } else {
                append("距离 " + value3.toInt() + " 米")
            }
        }

        val totalStep = card.cardData?.getSportData()?.totalStep ?: 0.0
        val targetStep = card.cardData?.getSportData()?.targetStep ?: 100.0
        // Example: 7500 of 10000 steps gives 75, and 15000 of 10000 gives 150, which is clamped to
        // 100. A target of 0 gives Infinity, which converts to Int.MAX_VALUE and clamps to 100;
        // 0/0 gives NaN, which converts to 0.
        val progress = (totalStep / targetStep * 100).toInt()
        stepProgress.max = 100
        stepProgress.progress = progress.coerceIn(0, 100)
        latestData.text = buildSpannedString {
            bold { append("${card.cardData?.value1?.toInt()}") }
            scale(2 / 3f) { append("步") }
        }
    }

    /**
     * Binds the stress card. value1 is the score, and the level it maps to picks the text, colour
     * and bar position together.
     */
    private fun ItemRvStressCardBinding.bindStress(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        val stressLevel = card.cardData?.value1 ?: 0.0
        // The ranges overlap at 29.0 and 59.0; the first matching branch wins, so 29.0 maps to
        // level 0. Level 3 covers scores above 79 or below 0.
        val level = when (stressLevel) {
            in 0.0..29.0 -> 0
            in 29.0..59.0 -> 1
            in 59.0..79.0 -> 2
            else -> 3
        }
        // Indexed by level 0..3, in the same order as the texts below and the bar theme levels.
        val colors = listOf(
            ResourceUtils.getColor(R.color.label_low), //: 压力放松
            ResourceUtils.getColor(R.color.label_normal), // : 压力正常
            ResourceUtils.getColor(R.color.label_warning), // : 压力中等
            ResourceUtils.getColor(R.color.label_warning2) // : 压力偏高
        )
        stressLabel.text = listOf("放松", "正常", "中等", "偏高")[level]
        stressLabel.setTextColor(colors[level])
        // The background is the label colour with alpha 50 out of 255, giving a faint tint of the
        // text colour.
        stressLabel.backgroundTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(colors[level], 50))
        stressChart.setBarTheme(CusIndicatorBar.stressTheme, level)
        latestData.text = buildSpannedString {
            scale(2 / 3f) { append("压力得分\n") }
            bold { append("${stressLevel.toInt()}") }
        }
    }

    /**
     * Binds the blood-sugar card. value2 is the reading, and value5 holds a type code.
     */
    private fun ItemRvBsCardBinding.bindBloodSugar(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        val value2 = card.cardData?.value2 ?: 0.0
        // The label shows only for a positive reading.
        bsLabel.isVisible = value2 > 0.0
        val bsType = card.cardData?.value5?.toInt()
        // Type code 50001 selects bar 1, 50002 selects bar 0, and any other code, or no data at
        // all, selects bar 2.
        bsChart.setBsBar(
            when (bsType) {
                50001 -> 1
                50002 -> 0
                else -> 2
            }
        )
        latestData.text = buildSpannedString {
            scale(2 / 3f) {
                // With no card data, the random blood-sugar string is used as the type caption.
                append(ResourceUtils.getString(card.cardData?.getBsTypeStringRes() ?: R.string.random_bs))
                append("\n")
            }
            bold { append(DecimalFormatter.format(value2, 1)) }
            scale(2 / 3f) { append("mmol/L") }
        }
        bsLabel.text = card.cardData?.analyseData
        // Only the exact text "血糖正常" gets normal colours. Any other text, including null or empty,
        // gets the high colours.
        if (card.cardData?.analyseData == "血糖正常") {
            bsLabel.setTextColor(ResourceUtils.getColor(R.color.label_normal))
            bsLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_normal_bg))
        } else {
            bsLabel.setTextColor(ResourceUtils.getColor(R.color.label_high))
            bsLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_high_bg))
        }
    }

    /**
     * Binds the sleep card. value1 is the sleep length in seconds, and the first entry of the
     * sleep list decides whether it is a nap.
     */
    private fun ItemRvSleepCardBinding.bindSleep(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        sleepLabel.isVisible = card.cardData != null
        // Without data the label is hidden and the method stops here.
        val cardData = card.cardData ?: return
        // type 为 1 时显示小睡图片，隐藏睡眠条和标签
        cardData.getSleepList()?.getOrNull(0)?.let { sleep ->
            sleepLabel.isInvisible = sleep.type == 1
            sleepBar.isInvisible = sleep.type == 1
            napSleepImg.isVisible = sleep.type == 1
            sleep.sleepLine?.let { sleepBar.setSleepLine(it) }
        }

        val sleepData = cardData.value1
        val analyseData = card.cardData?.analyseData ?: ""
        // The label text is set only when the first sleep entry has type 0. Analysis text wins
        // over the thresholds: more than 36000 s (10 h) is too high, and less than 21600 s (6 h)
        // is too low.
        if (cardData.getSleepList()?.getOrNull(0)?.type == 0) {
            if (analyseData.isNotEmpty()) {
                sleepLabel.text = analyseData
            } else if (sleepData > 10.0 * 3600) {
                // The too-high and too-low branches change only the text. The label keeps whatever
                // colours it already had.
                sleepLabel.setText(R.string.too_high)
            } else if (sleepData < 6.0 * 3600) {
                sleepLabel.setText(R.string.too_low)
            } else {
                sleepLabel.setText(R.string.normal)
                sleepLabel.setTextColor(ResourceUtils.getColor(R.color.label_normal))
                sleepLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_normal_bg))
            }
        }

        latestData.text = buildSpannedString {
            // Seconds become hours and minutes, e.g. 27000 gives 7 hours and 30 minutes and 3600
            // gives 1 hour and 0 minutes; a value of 60 or less shows "--".
            if (sleepData >= 3600) {
                val seconds = sleepData.toInt()
                bold { append("${seconds / 3600}") }
                scale(2 / 3f) { append("时") }
                bold { append("${seconds % 3600 / 60}") }
                scale(2 / 3f) { append("分") }
            } else if (sleepData > 60) {
                bold { append("${sleepData.toInt() / 60}") }
                scale(2 / 3f) { append("分") }
            } else {
                append("--")
            }
        }
    }

    /**
     * Binds the SpO2 card. value1 is the latest saturation.
     */
    private fun ItemRvSpo2hCardBinding.bindSpo2(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        val spo2hList = card.cardData?.getSpo2hList() ?: emptyList()
        val value1 = card.cardData?.value1 ?: 0.0
        // The label shows only for a positive value. A value at or above spo2Min reads normal, and
        // anything below it reads too low in the high colours.
        spo2hLabel.isVisible = value1 > 0.0
        if (value1 >= UserRepository.spo2Min) {
            spo2hLabel.setText(R.string.normal)
            spo2hLabel.setTextColor(ResourceUtils.getColor(R.color.label_normal))
            spo2hLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_normal_bg))
        } else {
            spo2hLabel.setText(R.string.too_low)
            spo2hLabel.setTextColor(ResourceUtils.getColor(R.color.label_high))
            spo2hLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_high_bg))
        }
        spo2hChart.setSpo2List(spo2hList.toMutableList(), 95.0)
        latestData.text = buildSpannedString {
            scale(2 / 3f) {
                append("血氧")
            }
            bold { append("${value1.toInt()}") }
            scale(2 / 3f) { append("%") }
        }
    }

    /**
     * Binds the sport card. value7 is the duration in seconds.
     */
    private fun ItemRvSportCardBinding.bindSport(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }

        val value7 = card.cardData?.value7 ?: 0.0
        sportTime.text = buildSpannedString {
            // Example: 5400 s gives 1小时30分钟. Exactly 3600 s takes the minutes branch and gives
            // 60分钟, and 60 s or less leaves the text empty.
            if (value7 > 3600) {
                val seconds = value7.toInt()
                bold { append("${seconds / 3600}") }
                scale(2 / 3f) { append("小时") }
                bold { append("${seconds % 3600 / 60}") }
                scale(2 / 3f) { append("分钟") }
            } else if (value7 > 60) {
                bold { append("${value7.toInt() / 60}") }
                scale(2 / 3f) { append("分钟") }
            }
        }
        sportType.text = card.cardData?.getSportName()
        // The default sport image is used when there is no card data or no image for the sport.
        imgSport.setImageResource(card.cardData?.getSportImgRes() ?: R.mipmap.xintai_img_home_sport_def_bg)
    }

    /**
     * Binds the temperature card. The label stays hidden, and value1 drives both the bar and the
     * one-decimal reading.
     */
    private fun ItemRvTempCardBinding.bindTemperature(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        twLabel.isVisible = false
        val value1 = card.cardData?.value1 ?: 0.0
        twChart.setTwBar(value1)
        latestData.text = buildSpannedString {
            bold { append(DecimalFormatter.format(value1, 1)) }
            scale(2 / 3f) { append("℃") }
        }
    }

    /**
     * Binds the blood-lipids card. value1 is the reading, and the analysis text carries a numeric
     * risk level.
     */
    private fun ItemRvBfCardBinding.bindBloodLipids(card: CardModule) {
        title.text = card.cardName
        date.text = card.cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        bfLabel.isVisible = false
        val bf = card.cardData?.value1 ?: 0.0
        // If the data or the analysis is null, or the text is not an integer, the thrown exception
        // is caught and the level becomes -1.
        val level = runCatching { card.cardData!!.analyseData!!.toInt() }.getOrNull() ?: -1
        bfLabel.isVisible = level > -1
        // Levels 2, 3 and 4 change only the label text. Any other non-negative level shows
        // "normal" in normal colours.
        when (level) {
            2 -> bfLabel.setText(R.string.moderate_risk)
            3 -> bfLabel.setText(R.string.high_risk_bf)
            4 -> bfLabel.setText(R.string.extremely_high_risk)
            else -> {
                bfLabel.setText(R.string.normal)
                bfLabel.setTextColor(ResourceUtils.getColor(R.color.label_normal))
                bfLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.label_normal_bg))
            }
        }
        // Levels 2, 3 and 4 map to bar positions 1, 2 and 3, and every other level maps to 0.
        bfChart.setBfBar(if (level in 2..4) level - 1 else 0)
        latestData.text = buildSpannedString {
            scale(2 / 3f) { append("手动录入\n") }
            bold { append(DecimalFormatter.format(bf, 1)) }
            scale(2 / 3f) { append("mmol/L") }
        }
    }

    /**
     * Binds the vital-capacity card using the grade code from the metric data. The subtitle is
     * hidden, because the metric layout it shares with grip strength uses the subtitle only for
     * the arm.
     */
    private fun ItemRvMetricCardBinding.bindVitalCapacity(card: CardModule) {
        val cardData = card.cardData
        val grade = cardData?.getMetricData()?.gradeCode

        val grading = vitalCapacityGrade(grade)
        // Codes 90001 to 90003 give bar levels 0 to 2. Any other code, or none, gives -1 and also
        // hides the status label.
        val level = when (grade) {
            90001 -> 0 // : 肺活量偏低
            90002 -> 1 // : 肺活量正常
            90003 -> 2 // : 肺活量优秀
            else -> -1
        }
        title.text = card.cardName
        date.text = cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        subtitle.isVisible = false

        bindStatusLabel(grading)
        metricChart.setVitalCapacityBar(level)

        latestData.text = buildSpannedString {
            bold { append("${(cardData?.value1 ?: 0.0).toInt()}") }
            scale(2 / 3f) { append("ml") }
        }
    }

    /**
     * Binds the grip-strength card. The grade code picks the label and bar level, and measureArm
     * picks the subtitle.
     */
    private fun ItemRvMetricCardBinding.bindGripStrength(card: CardModule) {
        val cardData = card.cardData
        val metricData = cardData?.getMetricData()
        val grade = metricData?.gradeCode

        val grading = gripGrade(grade)
        // The bar order is reversed from the code order: the normal code 80001 is level 1 and the
        // low code 80002 is level 0.
        val level = when (grade) {
            80001 -> 1
            80002 -> 0
            else -> -1
        }
        title.text = card.cardName
        date.text = cardData?.let { DateUtils2.format(it.recordTime, "M/d") }
        subtitle.text = when (metricData?.measureArm) {
            1 -> "右手握力值"
            2 -> "左手握力值"
            else -> "握力值"
        }
        subtitle.isVisible = true

        bindStatusLabel(grading)
        metricChart.setGripStrengthBar(level)

        latestData.text = buildSpannedString {
            bold { append(DecimalFormatter.format(cardData?.value1 ?: 0.0, 1)) }
            scale(2 / 3f) { append("kg") }
        }
    }

    /**
     * Returns the label text and colour resources for a vital-capacity grade code, or null for an
     * unknown code.
     */
    private fun vitalCapacityGrade(code: Int?) = when (code) {
        90001 -> MetricGradeUi("偏低", R.color.label_warning, R.color.label_warning_bg)
        90002 -> MetricGradeUi("正常", R.color.label_normal, R.color.label_normal_bg)
        90003 -> MetricGradeUi("优秀", R.color.label_normal, R.color.label_normal_bg)
        else -> null
    }

    /**
     * Returns the label text and colour resources for a grip-strength grade code, or null for an
     * unknown code.
     */
    private fun gripGrade(code: Int?) = when (code) {
        80001 -> MetricGradeUi("正常", R.color.label_normal, R.color.label_normal_bg)
        80002 -> MetricGradeUi("偏低", R.color.label_warning2, R.color.label_warning2_bg)
        else -> null
    }

    /**
     * A null grade hides the label and leaves its text and colours as they were.
     */
    private fun ItemRvMetricCardBinding.bindStatusLabel(grade: MetricGradeUi?) {
        statusLabel.isVisible = grade != null
        if (grade == null) {
            return
        }
        statusLabel.text = grade.label
        statusLabel.setTextColor(ResourceUtils.getColor(grade.colorRes))
        statusLabel.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(grade.bgColorRes))
    }
    // endregion

    // region 网络请求

    // 先读缓存展示，再请求网络（失败时读缓存）刷新
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun loadCards() {
        // mainUserId is the logged-in user, and familyUserId is the user whose cards are being
        // viewed. The same parameters serve as the key for both the cache read and the network
        // request.
        val params = hashMapOf<String, Any?>(
            "fetchHealth" to true,
            "visible" to 1,
            "mainUserId" to UserRepository.getUser()?.uid,
            "familyUserId" to UserRepository.getCurrentUserId()
        )
        // Reads only the cached response. tryAwait gives null on failure instead of throwing, so a
        // missing cache never stops the network step.
        val cachedResult = getCacheOnly("/user/home/getHealthCardsV2", params)
            .toAwait(wrapResultBodyDataParser<List<CardModule>>(typeOf<List<CardModule>>().javaType))
            .tryAwait()
        AppLogger.log("HomeHealthCard", "/user/home/getHealthCardsV2 cache params=" + JsonUtils.toJson(params) + " result=" + cachedResult?.let { JsonUtils.toJson(it) })
        // An empty or missing cache leaves the current list, such as the four starting cards, on
        // screen.
        if (!cachedResult.isNullOrEmpty()) {
            // The list is cleared and refilled rather than replaced, so the list object handed to
            // the adapter in attach stays the same. notifyDataSetChanged touches views and must
            // run on the main thread.
            cards.clear()
            cards.addAll(cachedResult)
            recyclerView?.bindingAdapter?.notifyDataSetChanged()
        }
        // Uses the network first and reads the cache only if the network fails.
        val result = getRequest(
            "/user/home/getHealthCardsV2",
            params, false, true, rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyArrayParser<CardModule>(typeOf<CardModule>().javaType)).await()
        AppLogger.log("HomeHealthCard", "/user/home/getHealthCardsV2 network params=" + JsonUtils.toJson(params) + " result=" + JsonUtils.toJson(result))
        // An empty result keeps whatever is already displayed, whether that is cached data or the
        // starting cards.
        if (result.isEmpty()) {
            return
        }
        cards.clear()
        cards.addAll(result)
        recyclerView?.bindingAdapter?.notifyDataSetChanged()
    }
    // endregion

    companion object {
        /**
         * Returns the same instance on every call. Holder is initialized on first access to it,
         * and the JVM makes that initialization thread-safe.
         */
        fun getInstance(): HomeHealthCards = Holder.instance

        private object Holder {
            val instance = HomeHealthCards()
        }
    }
}
