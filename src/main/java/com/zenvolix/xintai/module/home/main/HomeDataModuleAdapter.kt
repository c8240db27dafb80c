/*
 * Binds the home screen's health data cards in a RecyclerView, with one card layout per metric
 * such as heart rate, blood pressure, sleep or steps. Each CardModule's cardType string becomes a
 * view type number, that number picks a layout, and fillContent sends the item to the matching
 * fill method by the same string. Every fill method has two branches. With no cardData it shows
 * the default background image, the card name and the subtitle, and hides the value views. With
 * cardData it clears the background and writes the value, date, status label and chart. Status
 * thresholds are read from UserConfigMMKV through the standard field.
 */
package com.zenvolix.xintai.module.home.main

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.CardModule
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.stress.StressLevel
import com.zenvolix.xintai.tools.fillHomeHrChartData
import com.zenvolix.xintai.tools.fillHomeWeightChartData
import com.zenvolix.xintai.tools.fillSleepDurationDailyChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.createScaleFontSpan
import com.zenvolix.xintai.tools.setHomeDataHrChartStyle
import com.zenvolix.xintai.tools.setHomeDataWeightChartStyle
import com.zenvolix.xintai.view.BloodFatsIndicatorBar
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.combineString
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.round
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import kotlinx.android.synthetic.main.item_rv_module_blood_fats_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_bp_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_bs_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_heart_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_sleep_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_spo2h_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_sport_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_step_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_temp_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_weight_v_xt.*
import kotlinx.android.synthetic.main.item_rv_module_yz_sport_v_xt.*
import java.util.Calendar

@Suppress(
    "UNUSED_VARIABLE",
    "USELESS_ELVIS",
    "SimpleRedundantLet",
    "PropertyName",
    "UNUSED_ANONYMOUS_PARAMETER"
)
/**
 * The recyclerView parameter is not kept as a property and is only read in init. The collection is
 * passed to ListAdapter unchanged, and card views are reached through the holder's synthetic
 * properties or, for the stress card, findViewById.
 */
class HomeDataModuleAdapter(
    private val fragment: Fragment,
    recyclerView: RecyclerView,
    context: Context,
    collection: List<CardModule>?,
): ListAdapter<CardModule>(
    context,
    collection
) {
    /**
     * Every threshold used below is read through this reference: resting heart rate, BMI,
     * temperature, SpO2 and the blood pressure chart limits.
     */
    private val standard = UserConfigMMKV

    /**
     * The span size lookup is installed only if the list already has a GridLayoutManager when this
     * adapter is built. With any other layout manager, or none yet, the safe cast yields null and
     * nothing is set.
     */
    init {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = HomeDataModuleAdapterClosure()
    }

    /**
     * Maps cardType to a view type from 8 to 19, and any other string falls to 19. fillContent
     * matches the same strings and setViewLayout the same numbers, so a new card type needs an
     * entry in all three. Example: "SpO2" gives 11, which setViewLayout turns into the spo2h
     * layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).cardType) {
        "Heart" -> 8
        "BloodPressure" -> 9
        "Temperature" -> 10
        "SpO2" -> 11
        "Sleep" -> 12
        "Exercise" -> 13
        "Weight" -> 14
        "BloodLipids" -> 15
        "Stress" -> 16
        "Step" -> 17
        "yzSportSingle" -> 18
        else -> 19
    }

    /**
     * Type 19 and any number outside 8 to 18 use the blood sugar layout. This matches the else
     * branch of fillContent, so an unrecognised cardType still gets the views that
     * fillBloodSugarVer expects.
     */
    override fun setViewLayout(type: Int): Int = when (type) {
        8 -> R.layout.item_rv_module_heart_v_xt
        9 -> R.layout.item_rv_module_bp_v_xt
        10 -> R.layout.item_rv_module_temp_v_xt
        11 -> R.layout.item_rv_module_spo2h_v_xt
        12 -> R.layout.item_rv_module_sleep_v_xt
        13 -> R.layout.item_rv_module_sport_v_xt
        14 -> R.layout.item_rv_module_weight_v_xt
        15 -> R.layout.item_rv_module_blood_fats_v_xt
        16 -> R.layout.item_rv_module_stress_v_xt
        17 -> R.layout.item_rv_module_step_v_xt
        18 -> R.layout.item_rv_module_yz_sport_v_xt
        else -> R.layout.item_rv_module_bs_v_xt
    }

    /**
     * Dispatch reads cardType from getItem(position), not from entity. Both must be the same item,
     * or the fill method would look for views that the inflated layout does not have.
     */
    override fun fillContent(holder: Holder, position: Int, entity: CardModule) {
        when (getItem(position).cardType) {
            "Heart" -> fillHeartVer(holder, position, entity)
            "BloodPressure" -> fillBpVer(holder, position, entity)
            "Temperature" -> fillTempVer(holder, position, entity)
            "SpO2" -> fillSpo2hVer(holder, position, entity)
            "Sleep" -> fillSleepVer(holder, position, entity)
            "Exercise" -> fillSportVer(holder, position, entity)
            "Weight" -> fillWeightVer(holder, position, entity)
            "BloodLipids" -> fillBloodFatsVer(holder, position, entity)
            "Stress" -> fillStressVer(holder, position, entity)
            "Step" -> fillStepVer(holder, position, entity)
            "yzSportSingle" -> fillYzSportVer(holder, position, entity)
            else -> fillBloodSugarVer(holder, position, entity)
        }
    }

    /**
     * Unlike the other cards, this one looks its views up with findViewById on every bind. The
     * first six lines split the views into two groups: the background image and subtitle show only
     * without data, and the level text, indicator, date and value show only with it.
     */
    private fun fillStressVer(holder: Holder, position: Int, entity: CardModule) {
        holder.containerView.findViewById<ShapeableImageView>(R.id.stressCardBgImg).isVisible = entity.cardData == null
        holder.containerView.findViewById<TextView>(R.id.stressSubtitle).isVisible = entity.cardData == null
        holder.containerView.findViewById<TextView>(R.id.stressLevelStr).isVisible = entity.cardData != null
        holder.containerView.findViewById<BloodFatsIndicatorBar>(R.id.stressIndicator).isVisible = entity.cardData != null
        holder.containerView.findViewById<TextView>(R.id.stressDate).isVisible = entity.cardData != null
        holder.containerView.findViewById<TextView>(R.id.stressValue).isVisible = entity.cardData != null
        if(null != entity.cardData) {
            val stressValue = entity.cardData!!.value1
            // StressLevel.getLevel must return 0 to 3, because the level indexes the four-entry
            // colour and title lists below as well as StressLevel.colorResList. Any other value
            // throws IndexOutOfBoundsException.
            val level = StressLevel.getLevel(stressValue)
            val stressLevelColor = listOf(R.color.colorPrimary, R.color.label_normal, R.color.label_warning, R.color.label_error)
            val levelTitle = listOf(R.string.relax, R.string.normal, R.string.middle, R.string.too_high)
            holder.containerView.findViewById<TextView>(R.id.stressLevelStr).visible()
            holder.containerView.findViewById<TextView>(R.id.stressLevelStr).setText(levelTitle[level])
            holder.containerView.findViewById<TextView>(R.id.stressLevelStr).setTextColor(forColor(stressLevelColor[level]))
            holder.containerView.findViewById<TextView>(R.id.stressLevelStr).backgroundTintList = ColorStateList.valueOf(forColor(StressLevel.colorResList[level]))
            holder.containerView.findViewById<TextView>(R.id.stressDate).text = entity.cardData?.recordTime?.toPatternString("MM/dd")
            holder.containerView.findViewById<BloodFatsIndicatorBar>(R.id.stressIndicator).apply {
                visible()
                // The indicator bar counts from 1, so level 0 becomes position 1 and level 3
                // becomes position 4.
                setCurrent(level + 1)
            }
            // The title is appended first and start records where it ends, so the 1.4 size span
            // covers only the number from round(1) that follows it.
            holder.containerView.findViewById<TextView>(R.id.stressValue).text = SpannedString(SpannableStringBuilder().apply {
                append(forString(R.string.title_stress_value))
                val start = this.length
                append("${stressValue.round(1)}")
                val freSpan = RelativeSizeSpan(1.4f)
                setSpan(freSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        }
    }

    /**
     * With data, the background image comes from the cardData's getSportImgRes and the text from
     * getSportName. The date is set only when recordTime is positive and is otherwise cleared.
     */
    private fun fillYzSportVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vYzSportCardBgImage.setImageResource(R.mipmap.xintai_img_home_sport_def_bg)
            holder.vYzSportText1.text = entity.cardName
            holder.vYzSportTime.text = ""
            holder.vYzSportText4.gone()
            holder.vYzSportText3.text = entity.cardSubName
        }else {
            holder.vYzSportCardBgImage.setImageResource(entity.cardData!!.getSportImgRes())
            holder.vYzSportText1.text = entity.cardName
            holder.vYzSportTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vYzSportText3.text = entity.cardData!!.getSportName()
            // value7 is a duration in seconds. The hour and minute fields are computed from it
            // directly.
            val timeU = entity.cardData!!.value7
            // Example: value7 = 5430 gives h = 1 and m = 5430 % 3600 / 60 = 30, so the text reads
            // 1, the hour label, 30, the minute label. Exactly 3600 gives 1 hour and 0 minutes.
            val h = timeU.toLong() / 3600
            val m = timeU.toLong() % 3600 / 60
            holder.vYzSportText4.visible()
            holder.vYzSportText4.text = SpannedString(SpannableStringBuilder().apply {
                // Hours are shown only when the duration is one hour or more. Minutes are shown
                // whenever it is over one minute. At 60 seconds or less the text stays empty.
                if(timeU >= 3600) {
                    append(h.toString())
                    // Each unit label is scaled to 0.72727275 of the number's size, and the span
                    // runs from start to the end of that label only.
                    val hourSpan = RelativeSizeSpan(0.72727275f)
                    var start = this.length
                    append(forString(R.string.hour))
                    setSpan(hourSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                if(timeU > 3600 || timeU > 60) {
                    append(m.toString())
                    val minuteSpan = RelativeSizeSpan(0.72727275f)
                    var start = this.length
                    append(forString(R.string.minute))
                    setSpan(minuteSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

            })
        }
    }

    /**
     * Steps card. value1 is the step count, value2 feeds the calorie tip, value3 feeds the
     * distance tip, and the progress view compares the sport data's totalStep with targetStep.
     */
    private fun fillStepVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vStepCardBgImage.setImageResource(R.mipmap.xintai_img_home_step_def_bg)
            holder.vStepText1.text = entity.cardName
            holder.vStepTime.text = ""
            holder.vStepText2.gone()
            holder.vStepText3.text = entity.cardSubName
            holder.vStepText3.visible()
            holder.vStepChart.gone()
        }else {
            // Resource 0 clears the default background that a reused holder may still carry from
            // an earlier binding with no data.
            holder.vStepCardBgImage.setImageResource(0)
            holder.vStepText1.text = entity.cardName
            holder.vStepTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vStepText2.visible()
            // The text is cleared before appending because holders are reused. Without this, the
            // previous step count would stay in front of the new one.
            holder.vStepText2.text = ""
            holder.vStepText2.append(createScaleFontSpan(entity.cardData!!.value1.toInt().toString(), 1.4f))
            holder.vStepText2.append(forString(R.string.step))
            var calorieTip = ""
            // A value2 above 10000 is divided by 1000, passed to round(2) and shown with the k_cal
            // unit, so 12345 becomes 12.345 before rounding. From 0 to 10000 it is shown truncated
            // to a whole number with the cal unit. A negative value leaves the tip empty.
            if(entity.cardData!!.value2 > 10000) {
                calorieTip = "${forString(R.string.calorie_consumed)} ${(entity.cardData!!.value2 / 1000.0).round(2)} ${forString(R.string.k_cal)}"
            }else if (entity.cardData!!.value2 >= 0) {
                calorieTip = "${forString(R.string.calorie_consumed)} ${entity.cardData!!.value2.toInt()} ${forString(R.string.cal)}"
            }
            var distanceTip = ""
            // Distance follows the same pattern. A value3 above 1000 is divided by 1000 and shown
            // in km, so 2500 gives 2.5 before round(2). From 0 to 1000 it is shown as whole
            // meters, and a negative value leaves it empty.
            if(entity.cardData!!.value3 > 1000) {
                distanceTip = "${forString(R.string.distance)} ${(entity.cardData!!.value3 / 1000.0).round(2)} ${forString(R.string.km)}"
            }else if (entity.cardData!!.value3 >= 0) {
                distanceTip = "${forString(R.string.distance)} ${entity.cardData!!.value3.toInt()} ${forString(R.string.meter)}"
            }
            // Both tips go to combineString with a full-width comma as the separator.
            holder.vStepText3.text = combineString("，", calorieTip, distanceTip)
            val step = entity.cardData!!.getSportData()?.totalStep ?: 0.0
            val target = entity.cardData!!.getSportData()?.targetStep ?: 0.0
            // Progress is a whole-number percentage and is not capped: 12000 of 10000 gives 120. A
            // ratio that truncates to 0, such as 40 of 10000, is raised to 1 so some progress
            // shows. Missing sport data or a zero target gives 0.
            if(step > 0 && target > 0) {
                val percentage = (step / target * 100).toInt()
                holder.vStepChart.progress = if(percentage != 0) percentage else 1
            }else {
                holder.vStepChart.progress = 0
            }
            holder.vStepChart.visible()
        }
    }

    /**
     * Blood fats card. value1 is shown with one decimal below the record-manually line, or "--"
     * when it is not positive.
     */
    private fun fillBloodFatsVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vBfCardBgImage.setImageResource(R.mipmap.xintai_img_home_bf_def_bg)
            holder.vBfText1.text = entity.cardName
            holder.vBfTime.text = ""
            holder.vBfText2.gone()
            holder.vBfText3.text = entity.cardSubName
            holder.vBfText3.visible()
            holder.vBfRisk.gone()
            holder.vBfChart.gone()
        }else {
            val value1 = entity.cardData?.value1 ?: 0.0
            holder.vBfCardBgImage.setImageResource(0)
            holder.vBfText1.text = entity.cardName
            holder.vBfTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vBfText2.visible()
            holder.vBfText2.text = ""
            holder.vBfText2.append(forString(R.string.record_manually))
            holder.vBfText2.append("\n")
            holder.vBfText2.append(createScaleFontSpan(if(value1 > 0) value1.round(1) else "--", 1.4f))
            holder.vBfText2.append(forString(R.string.mmolL))
            holder.vBfText3.gone()
            // analyseData carries the risk level as a digit string. Null, empty or non-digit text
            // hides both the label and the chart with invisible, which keeps their space in the
            // layout.
            if(entity.cardData!!.analyseData.isNullOrEmpty() || !TextUtils.isDigitsOnly(entity.cardData!!.analyseData)) {
                holder.vBfRisk.invisible()
                holder.vBfChart.invisible()
            }else {
                // Level 1 gets the normal label and colours, and levels 2 to 4 get their own
                // labels in error colours. Any other digit string, such as "0" or "7", gives a
                // null riskLabel, so the label is made visible without its text or colours being
                // set here. A digit string too long for Int makes toInt throw
                // NumberFormatException.
                val riskLevel = entity.cardData!!.analyseData!!.toInt()
                val riskLabel : Int? = if(riskLevel == 1) {
                    R.string.normal
                } else {
                    when (entity.cardData!!.analyseData!!.toInt()) {
                        2 -> R.string.moderate_risk
                        3 -> R.string.high_risk_bf
                        4 -> R.string.extremely_high_risk
                        else -> null
                    }
                }
                holder.vBfRisk.run {
                    if(riskLevel == 1) {
                        visible()
                        setText(riskLabel!!)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    }else {
                        visible()
                        riskLabel?.let {
                            setText(it)
                            setTextColor(forColor(R.color.label_error))
                            setBackgroundResource(R.drawable.shape_error_label)
                        }
                    }
                }
                // The chart receives the same parsed level, so the indicator position matches the
                // label.
                holder.vBfChart.run {
                    visible()
                    setCurrent(entity.cardData!!.analyseData!!.toInt())
                }
            }
        }
    }

    /**
     * Weight card. value1 is shown as whole kg, so 72.8 shows 72 because toInt truncates, or "--"
     * when it is not positive. value2 is used as the BMI for the status label.
     */
    private fun fillWeightVer(holder: Holder, position: Int, entity: CardModule) {
      if(null == entity.cardData) {
          holder.vWeightCardBgImage.setImageResource(R.mipmap.xintai_img_weight_def_bg)
          holder.vWeightText1.text = entity.cardName
          holder.vWeightTime.text = ""
          holder.vWeightText2.gone()
          holder.vWeightText3.text = entity.cardSubName
          holder.vWeightText3.visible()
          holder.vWeightRisk.gone()
          holder.vWeightChart.gone()
      }else {
          val weight = entity.cardData?.value1 ?: 0.0
          val bmi = entity.cardData?.value2 ?: -1.0
          holder.vWeightCardBgImage.setImageResource(0)
          holder.vWeightText1.text = entity.cardName
          holder.vWeightTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
          holder.vWeightText2.visible()
          holder.vWeightText2.text = ""
          holder.vWeightText2.append(createScaleFontSpan(if(weight > 0) weight.toInt().toString() else "--", 1.4f))
          holder.vWeightText2.append(forString(R.string.kg))
          holder.vWeightText3.gone()
          // The label is decided in this order. Empty analyseData hides it. Otherwise a BMI from
          // minBmi to maxBmi inclusive shows the normal label, whatever analyseData says. Outside
          // that range, analyseData itself is shown, and its colours come from comparing it with
          // three literal strings; any other text gets error colours.
          if(entity.cardData!!.analyseData.isNullOrEmpty()) {
              holder.vWeightRisk.invisible()
          }else if(bmi <= standard.maxBmi && bmi >= standard.minBmi) {
              holder.vWeightRisk.visible()
              holder.vWeightRisk.setText(R.string.normal)
              holder.vWeightRisk.setTextColor(forColor(R.color.label_normal))
              holder.vWeightRisk.setBackgroundResource(R.drawable.shape_normal_label)
          }else {
              holder.vWeightRisk.run {
                  visible()
                  text = entity.cardData!!.analyseData
                  if(text == "超重") {
                      setTextColor(forColor(R.color.label_4))
                      setBackgroundResource(R.drawable.shape_warning_label)
                  }else if(text == "肥胖") {
                      setTextColor(forColor(R.color.label_warning))
                      setBackgroundResource(R.drawable.shape_warning_label)
                  }else if(text == "重度") {
                      setTextColor(forColor(R.color.label_warning))
                      setBackgroundResource(R.drawable.shape_error_label)
                  }else {
                      setTextColor(forColor(R.color.label_error))
                      setBackgroundResource(R.drawable.shape_error_label)
                  }
              }
          }
          // The chart is drawn from weightListVo, using a Calendar set to recordTime as the last
          // day.
          if(entity.cardData?.weightListVo.isNullOrEmpty()) {
              holder.vWeightChart.gone()
          }else {
              holder.vWeightChart.run {
                  visible()
                  val lastDay = Calendar.getInstance().also { ca ->
                      ca.timeInMillis = entity.cardData!!.recordTime
                  }
                  // The style helper runs once per chart view, and the String tag "styleSet" then
                  // marks the view so a recycled holder only refills its data. Any non-String tag
                  // causes the style to be applied again on the next bind.
                  if(holder.vWeightChart.tag !is String) {
                      setHomeDataWeightChartStyle(this@HomeDataModuleAdapter.context, holder.vWeightChart)
                      holder.vWeightChart.tag = "styleSet"
                  }
                  fillHomeWeightChartData(lastDay, entity.cardData?.weightListVo!!, this@HomeDataModuleAdapter.context, holder.vWeightChart)
              }
          }
      }
    }

    /**
     * Heart card. value1 is the average, shown as whole beats per minute, or "--" when it is not
     * positive.
     */
    private fun fillHeartVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vHeartCardBgImage.setImageResource(R.mipmap.xintai_img_home_hr_def_bg)
            holder.vHeartText1.text = entity.cardName
            holder.vHeartTime.text = ""
            holder.vHeartText2.gone()
            holder.vHeartText3.text = entity.cardSubName
            holder.vHeartText3.visible()
            holder.vHeartRisk.gone()
            holder.vHeartChart.gone()
            holder.vHeartChartXLabel.gone()
        }else {
            val avg = entity.cardData?.value1 ?: 0.0
            holder.vHeartCardBgImage.setImageResource(0)
            holder.vHeartText1.text = entity.cardName
            holder.vHeartTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vHeartText2.visible()
            holder.vHeartText2.text = ""
            holder.vHeartText2.append(createScaleFontSpan(if(avg > 0) avg.toInt().toString() else "--", 1.4f))
            holder.vHeartText2.append(forString(R.string.beats_per_min))
            holder.vHeartText3.gone()
            // Without analyseData, the normal label appears only when avg is strictly between
            // minRestHr and maxRestHr, so a value equal to either limit hides the label. Any
            // non-empty analyseData is shown as is in error colours, even when avg is in range.
            if(entity.cardData!!.analyseData.isNullOrEmpty()) {
                if(avg > standard.minRestHr && avg < standard.maxRestHr) {
                    holder.vHeartRisk.visible()
                    holder.vHeartRisk.setText(R.string.normal)
                    holder.vHeartRisk.setTextColor(forColor(R.color.label_normal))
                    holder.vHeartRisk.setBackgroundResource(R.drawable.shape_normal_label)
                }else {
                    holder.vHeartRisk.invisible()
                }
            }else {
                holder.vHeartRisk.visible()
                holder.vHeartRisk.text = entity.cardData!!.analyseData
                holder.vHeartRisk.setTextColor(forColor(R.color.label_error))
                holder.vHeartRisk.setBackgroundResource(R.drawable.shape_error_label)
            }
            // The x-axis label view is shown and hidden together with the chart, so it never
            // appears on its own.
            if(entity.cardData?.hrListVo.isNullOrEmpty()) {
                holder.vHeartChart.gone()
                holder.vHeartChartXLabel.gone()
            }else {
                holder.vHeartChart.run {
                    visible()
                    holder.vHeartChartXLabel.visible()
                    val lastDay = Calendar.getInstance().also { ca ->
                        ca.timeInMillis = entity.cardData!!.recordTime
                    }
                    // The chart is styled once per view through the "styleSet" tag, as the weight
                    // chart is. The data fill runs on every bind, with recordTime as the last day.
                    if (holder.vHeartChart.tag !is String) {
                        setHomeDataHrChartStyle(this@HomeDataModuleAdapter.context, holder.vHeartChart)
                        holder.vHeartChart.tag = "styleSet"
                    }
                    fillHomeHrChartData(lastDay, entity.cardData?.hrListVo!!, this@HomeDataModuleAdapter.context, holder.vHeartChart)
                }
            }
        }
    }

    /**
     * SpO2 card. value1 is passed through round() and shown as a percent after the spo2h label, or
     * "--" when it is not positive.
     */
    private fun fillSpo2hVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vSpo2hCardBgImage.setImageResource(R.mipmap.xintai_img_home_spo2h_def_bg)
            holder.vSpo2hText1.text = entity.cardName
            holder.vSpo2hTime.text = ""
            holder.vSpo2hText2.gone()
            holder.vSpo2hText3.text = entity.cardSubName
            holder.vSpo2hText3.visible()
            holder.vSpo2hRisk.gone()
            holder.vSpo2hChart.gone()
        }else {
            val avg = entity.cardData?.value1 ?: 0.0
            holder.vSpo2hCardBgImage.setImageResource(0)
            holder.vSpo2hText1.text = entity.cardName
            holder.vSpo2hTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vSpo2hText2.visible()
            holder.vSpo2hText2.text = ""
            holder.vSpo2hText2.append(forString(R.string.spo2h))
            holder.vSpo2hText2.append(createScaleFontSpan(if(avg > 0) avg.round() else "--", 1.4f))
            holder.vSpo2hText2.append(forString(R.string.percent))
            holder.vSpo2hText3.gone()
            // Empty analyseData is turned into null so that the elvis fallbacks below pick a
            // built-in label.
            val analyseData = if(entity.cardData!!.analyseData.isNullOrEmpty()) null else entity.cardData!!.analyseData
            // The band depends only on avg, checked from the top: 95 and above is normal, 90 up to
            // 95 is low, 80 up to 90 is anoxia, and above 0 up to 80 is severe. When analyseData
            // is present it replaces the text but keeps the band's colours. Example: avg 92 with
            // no analyseData shows spo2h_low in label_4 on a warning background, and avg 0 hides
            // the label.
            if(avg >= 95) {
                holder.vSpo2hRisk.text = analyseData ?: forString(R.string.normal)
                holder.vSpo2hRisk.setTextColor(forColor(R.color.label_normal))
                holder.vSpo2hRisk.setBackgroundResource(R.drawable.shape_normal_label)
                holder.vSpo2hRisk.visible()
            } else if (avg >= 90) {
                holder.vSpo2hRisk.text = analyseData ?: forString(R.string.spo2h_low)
                holder.vSpo2hRisk.setTextColor(forColor(R.color.label_4))
                holder.vSpo2hRisk.setBackgroundResource(R.drawable.shape_warning_label)
                holder.vSpo2hRisk.visible()
            } else if (avg >= 80) {
                holder.vSpo2hRisk.text = analyseData ?: forString(R.string.anoxia)
                holder.vSpo2hRisk.setTextColor(forColor(R.color.label_warning))
                holder.vSpo2hRisk.setBackgroundResource(R.drawable.shape_warning_label)
                holder.vSpo2hRisk.visible()
            } else if (avg > 0) {
                holder.vSpo2hRisk.text = analyseData ?: forString(R.string.severeHypoxia)
                holder.vSpo2hRisk.setTextColor(forColor(R.color.label_error))
                holder.vSpo2hRisk.setBackgroundResource(R.drawable.shape_error_label)
                holder.vSpo2hRisk.visible()
            } else {
                holder.vSpo2hRisk.invisible()
            }
            // An empty or null list from getSpo2hList hides the chart. Otherwise the list is drawn
            // with minSpo2h passed as the chart's threshold.
            if (entity.cardData?.getSpo2hList().isNullOrEmpty()) {
                holder.vSpo2hChart.gone()
            } else {
                holder.vSpo2hChart.visible()
                holder.vSpo2hChart.setSpo2List(entity.cardData?.getSpo2hList() ?: ArrayList(), standard.minSpo2h)
            }
        }
    }

    /**
     * Sleep card. value1 is the duration in seconds, formatted as hours and minutes.
     */
    private fun fillSleepVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vSleepCardBgImage.setImageResource(R.mipmap.xintai_img_home_sleep_def_bg)
            holder.vSleepText1.text = entity.cardName
            holder.vSleepTime.text = ""
            holder.vSleepText2.gone()
            holder.vSleepText3.text = entity.cardSubName
            holder.vSleepText3.visible()
            holder.vSleepRisk.gone()
            holder.vSleepChart.gone()
            holder.vSleepPlaceholder.gone()
        }else {
            val duration = entity.cardData!!.value1
            holder.vSleepCardBgImage.setImageResource(0)
            holder.vSleepText1.text = entity.cardName
            holder.vSleepTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vSleepText2.visible()
            holder.vSleepText2.text = ""
            // Example: 27000 seconds gives 7 hours and 27000 % 3600 / 60 = 30 minutes. From 61 to
            // 3599 seconds only minutes show, so 1500 gives 25. At 60 or less the text shows "--"
            // minutes.
            if(duration >= 3600) {
                val seconds = duration.toInt()
                holder.vSleepText2.append(createScaleFontSpan((seconds / 3600).toString(), 1.4f))
                holder.vSleepText2.append(forString(R.string.hrs))
                holder.vSleepText2.append(createScaleFontSpan((seconds % 3600 / 60).toString(), 1.4f))
                holder.vSleepText2.append(forString(R.string.mins))
            }else if(duration > 60) {
                holder.vSleepText2.append(createScaleFontSpan((duration.toInt() % 3600 / 60).toString(), 1.4f))
                holder.vSleepText2.append(forString(R.string.mins))
            }else {
                holder.vSleepText2.append(createScaleFontSpan("--", 1.4f))
                holder.vSleepText2.append(forString(R.string.mins))
            }
            holder.vSleepText3.gone()
            // Once data exists the label is always visible. Without analyseData, more than 36000
            // seconds (10 hours at 3600 per hour) is too high, less than 21600 (6 hours) is too
            // low, and the inclusive range between them is normal. analyseData, when present, is
            // shown in error colours.
            holder.vSleepRisk.visible()
            if(entity.cardData!!.analyseData.isNullOrEmpty()) {
                if(entity.cardData!!.value1 > 36000) {
                    holder.vSleepRisk.setText(R.string.too_high)
                    holder.vSleepRisk.setTextColor(forColor(R.color.label_error))
                    holder.vSleepRisk.setBackgroundResource(R.drawable.shape_error_label)
                }else if(entity.cardData!!.value1 < 21600) {
                    holder.vSleepRisk.setText(R.string.too_low)
                    holder.vSleepRisk.setTextColor(forColor(R.color.label_error))
                    holder.vSleepRisk.setBackgroundResource(R.drawable.shape_error_label)
                }else {
                    holder.vSleepRisk.setText(R.string.normal)
                    holder.vSleepRisk.setTextColor(forColor(R.color.label_normal))
                    holder.vSleepRisk.setBackgroundResource(R.drawable.shape_normal_label)
                }
            }else {
                holder.vSleepRisk.text = entity.cardData!!.analyseData
                holder.vSleepRisk.setTextColor(forColor(R.color.label_error))
                holder.vSleepRisk.setBackgroundResource(R.drawable.shape_error_label)
            }
            // A null sleepListVo counts as empty, so the early return below is skipped and the
            // chart path runs.
            val sleepList = entity.cardData!!.sleepListVo ?: ArrayList()
            // Only type-1 records: show the small placeholder instead of the chart
            if(sleepList.isNotEmpty() && sleepList.all { it.type == 1 }) {
                holder.vSleepPlaceholder.gone()
                holder.vSleepChart.gone()
                holder.vLittleSleepPlaceholder.visible()
                return
            }
            // Only type-0 records feed the chart. vLittleSleepPlaceholder is hidden again here
            // because a reused holder may still show it from the early-return path.
            val mainSleepList = sleepList.filter { it.type == 0 }
            holder.vLittleSleepPlaceholder.gone()
            // The chart shows only for a positive duration. The large placeholder shows when no
            // main record has sleepLine data, and that includes an empty list, because all returns
            // true on empty.
            holder.vSleepChart.isVisible = duration > 0
            holder.vSleepPlaceholder.isVisible = mainSleepList.all { it.sleepLine.isNullOrEmpty() }
            fillSleepDurationDailyChartData(true, mainSleepList.toMutableList(), holder.vSleepChart)
        }
    }

    /**
     * Exercise card. value1 is shown with the step unit, and the progress follows the step card's
     * rule: truncate, then raise 0 to 1. No calorie or distance text is written.
     */
    private fun fillSportVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vSportCardBgImage.setImageResource(R.mipmap.xintai_img_home_sport_def_bg)
            holder.vSportText1.text = entity.cardName
            holder.vSportTime.text = ""
            holder.vSportText2.gone()
            holder.vSportText3.text = entity.cardSubName
            holder.vSportText3.visible()
            holder.vSportChart.gone()
        }else {
            holder.vSportCardBgImage.setImageResource(0)
            holder.vSportText1.text = entity.cardName
            holder.vSportTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vSportText2.visible()
            holder.vSportText2.text = ""
            holder.vSportText2.append(createScaleFontSpan(entity.cardData!!.value1.toInt().toString(), 1.4f))
            holder.vSportText2.append(forString(R.string.step))
            val step = entity.cardData!!.getSportData()?.totalStep ?: 0.0
            val target = entity.cardData!!.getSportData()?.targetStep ?: 0.0
            if(step > 0 && target > 0) {
                val percentage = (step / target * 100).toInt()
                holder.vSportChart.progress = if(percentage != 0) percentage else 1
            }else {
                holder.vSportChart.progress = 0
            }
            holder.vSportChart.visible()
        }
    }

    /**
     * Blood sugar card, also used for unknown card types. value2 is shown with one decimal below
     * the label from getBsTypeStringRes, or "--" when it is not positive.
     */
    private fun fillBloodSugarVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vBsCardBgImage.setImageResource(R.mipmap.xintai_img_home_bs_def_bg)
            holder.vBsText1.text = entity.cardName
            holder.vBsTime.text = ""
            holder.vBsText2.gone()
            holder.vBsText3.text = entity.cardSubName
            holder.vBsText3.visible()
            holder.vBsRisk.gone()
            holder.vBsChart.gone()
        }else {
            val value5 = entity.cardData!!.value5
            val value2 = entity.cardData!!.value2
            holder.vBsCardBgImage.setImageResource(0)
            holder.vBsText1.text = entity.cardName
            holder.vBsTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vBsText2.visible()
            holder.vBsText2.text = ""
            holder.vBsText2.append(forString(entity.cardData!!.getBsTypeStringRes()))
            holder.vBsText2.append("\n")
            holder.vBsText2.append(createScaleFontSpan(if(value2 > 0) value2.round(1) else "--", 1.4f))
            holder.vBsText2.append(forString(R.string.mmolL))
            holder.vBsText3.gone()
            // The label shows analyseData as is. Its colours are normal only when it equals the
            // exact literal compared below, and error for any other text.
            if(entity.cardData!!.analyseData.isNullOrEmpty()) {
                holder.vBsRisk.invisible()
            }else {
                holder.vBsRisk.visible()
                holder.vBsRisk.text = entity.cardData!!.analyseData
                if(entity.cardData!!.analyseData == "血糖正常") {
                    holder.vBsRisk.setTextColor(forColor(R.color.label_normal))
                    holder.vBsRisk.setBackgroundResource(R.drawable.shape_normal_label)
                }else {
                    holder.vBsRisk.setTextColor(forColor(R.color.label_error))
                    holder.vBsRisk.setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.vBsChart.visible()
            // value5 picks the chart indicator after toInt truncation: 50001 gives index 1, 50002
            // gives 0, and every other value, including 0, gives 2.
            holder.vBsChart.indicatorIndex = if(value5.toInt() == 50001) 1 else if (value5.toInt() == 50002) 0 else 2
        }
    }

    /**
     * Blood pressure card. dbp is read from value1 and sbp from value2, both truncated to Int, and
     * shown as sbp/dbp, so value2 120.0 and value1 80.0 give 120/80. If either is 0 or below, the
     * text is "--".
     */
    private fun fillBpVer(holder: Holder, position: Int, entity: CardModule) {
        if(entity.cardData == null) {
            holder.vBpCardBgImage.setImageResource(R.mipmap.xintai_img_home_bp_def_bg)
            holder.vBpText1.text = entity.cardName
            holder.vBpTime.text = ""
            holder.vBpText2.gone()
            holder.vBpText3.text = entity.cardSubName
            holder.vBpText3.visible()
            holder.vBpRisk.gone()
            holder.vBpChart.gone()
        }else {
            val dbp = entity.cardData?.value1?.toInt() ?: 0
            val sbp = entity.cardData?.value2?.toInt() ?: 0
            holder.vBpCardBgImage.setImageResource(0)
            holder.vBpText1.text = entity.cardName
            holder.vBpTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
            holder.vBpText2.visible()
            holder.vBpText2.text = ""
            holder.vBpText2.append(createScaleFontSpan(if(dbp > 0 && sbp > 0) "${sbp}/${dbp}" else "--"))
            holder.vBpText2.append(forString(R.string.mmhg))
            holder.vBpText3.gone()
            if(entity.cardData!!.analyseData.isNullOrEmpty()) {
                // With no analyseData, the normal label is shown when both values lie within their
                // inclusive ranges.
                if((sbp in 90..140) && (dbp in 60..90)) {
                    // Example: sbp 140 with dbp 90 still counts as normal, while sbp 141 or dbp 59
                    // hides the label.
                    holder.vBpRisk.visible()
                    holder.vBpRisk.setText(R.string.normal)
                    holder.vBpRisk.setTextColor(forColor(R.color.label_normal))
                    holder.vBpRisk.setBackgroundResource(R.drawable.shape_normal_label)
                }else {
                    holder.vBpRisk.invisible()
                }
            }else {
                holder.vBpRisk.visible()
                holder.vBpRisk.text = entity.cardData!!.analyseData
                // analyseData is displayed verbatim, and the literal comparison decides only the
                // colours.
                if(entity.cardData!!.analyseData == "血压正常") {
                    holder.vBpRisk.setTextColor(forColor(R.color.label_normal))
                    holder.vBpRisk.setBackgroundResource(R.drawable.shape_normal_label)
                }else {
                    holder.vBpRisk.setTextColor(forColor(R.color.label_error))
                    holder.vBpRisk.setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.vBpChart.visible()
            // The chart gets bpListVo, or an empty list when it is null, together with maxSBp and
            // minDBp from the config.
            holder.vBpChart.setBloodPressure(entity.cardData?.bpListVo ?: ArrayList(), standard.maxSBp, standard.minDBp)
        }
    }

    /**
     * Temperature card. value1 is passed through round() and followed by a Celsius suffix, or
     * shown as "--" when it is not positive.
     */
    private fun fillTempVer(holder: Holder, position: Int, entity: CardModule) {
      if(entity.cardData == null) {
          holder.vTempCardBgImage.setImageResource(R.mipmap.xintai_img_home_temp_def_bg)
          holder.vTempText1.text = entity.cardName
          holder.vTempTime.text = ""
          holder.vTempText2.gone()
          holder.vTempText3.text = entity.cardSubName
          holder.vTempText3.visible()
          holder.vTempRisk.gone()
          holder.vTempChart.gone()
      }else {
          val avg = entity.cardData?.value1 ?: 0.0
          holder.vTempCardBgImage.setImageResource(0)
          holder.vTempText1.text = entity.cardName
          holder.vTempTime.text = if(entity.cardData!!.recordTime > 0) entity.cardData!!.recordTime.toPatternString("M/d") else ""
          holder.vTempText2.visible()
          holder.vTempText2.text = ""
          holder.vTempText2.append(createScaleFontSpan(if(avg > 0) avg.round() else "--", 1.4f))
          holder.vTempText2.append("°C")
          holder.vTempText3.gone()
          // The range check comes first and is strict at both ends. An in-range avg shows the
          // normal label even when analyseData holds other text. Only outside the range is
          // analyseData shown in error colours, and the label is hidden when analyseData is empty.
          if(avg > standard.minTemperature && avg < standard.maxTemperature) {
              holder.vTempRisk.visible()
              holder.vTempRisk.setText(R.string.normal)
              holder.vTempRisk.setTextColor(forColor(R.color.label_normal))
              holder.vTempRisk.setBackgroundResource(R.drawable.shape_normal_label)
          }else {
              if(entity.cardData!!.analyseData.isNullOrEmpty()) {
                  holder.vTempRisk.invisible()
              }else {
                  holder.vTempRisk.visible()
                  holder.vTempRisk.text = entity.cardData!!.analyseData
                  holder.vTempRisk.setTextColor(forColor(R.color.label_error))
                  holder.vTempRisk.setBackgroundResource(R.drawable.shape_error_label)
              }
          }
          holder.vTempChart.visible()
          // The chart gets avg even when it is 0 and the text shows "--".
          holder.vTempChart.setCurrent(avg.toFloat())
      }
    }
}
