/*
 * Screen for recording one blood sugar reading with a date, a time and a measurement period.
 * initialize fills the date and time labels from a single Calendar, resets the selected period to
 * the first entry and creates the period adapter. bindEvent has to run after that, because it sets
 * a callback on that adapter. Each ruler value is shown and checked against the selected period's
 * normal bounds, and choosing a period repeats the check with the ruler's current value. Commit
 * passes submission to runTask, or does nothing when no family is selected.
 */
package com.zenvolix.xintai.module.data.bs

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ResKit.forAttrColor
import com.jstudio.jkit.TimeKit.toPatternString
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlinx.android.synthetic.main.activity_input_blood_sugar.*
import kotlinx.android.synthetic.main.item_rv_blood_sugar_time_period.view.*
import java.util.Calendar

class InputBloodSugarActivity : CommonActivity() {

    companion object {
        /**
         * Describes one measurement period: a periodCode, an icon and label, range text, and the
         * numeric bounds that updateBloodSugarValueTip compares a reading against.
         */
        data class PeriodRes(
            val periodCode: Int,
            @DrawableRes val iconResId: Int,
            @StringRes val iconDescResId: Int,
            @StringRes val normalRangeResId: Int,
            val normalMinValue: Float,
            val normalMaxValue: Float
        )

        class PeriodAdapter(context: Context, collection: MutableList<PeriodRes>) :
            ListAdapter<PeriodRes>(context, collection) {

            var onIconSelected: ((Int) -> Unit)? = null

            /**
             * An icon is drawn as selected when its position equals currentIndex. Tapping the icon
             * that is already selected does nothing, so onIconSelected fires only when the period
             * changes. The callback only reports the position, so the selected state is redrawn
             * only if the listener refreshes the list.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: PeriodRes) {
                holder.containerView.periodIcon.setImageResource(entity.iconResId)
                holder.containerView.periodIcon.setOnClickListener {
                    if (position != currentIndex) {
                        onIconSelected?.invoke(position)
                    }
                }
                holder.containerView.periodIcon.isSelected = position == currentIndex
                holder.containerView.period.setText(entity.iconDescResId)
            }

            override fun setViewLayout(type: Int) = R.layout.item_rv_blood_sugar_time_period
        }

        /**
         * currentIndex lives in the companion, so it is shared by every adapter and activity
         * instance and keeps its value after this screen closes; initialize resets it so a reopened
         * screen starts with the first period selected.
         */
        var currentIndex = 0
    }


    internal val calendar = Calendar.getInstance()

    /**
     * Positions in this list, not periodCode, are what currentIndex selects. Index 0 is the random
     * period (code 4, 4.4 to 10.0), so the screen opens with that range.
     */
    private val periodResList = mutableListOf(
        PeriodRes(
            4,
            R.drawable.ic_bs_period_random,
            R.string.random,
            R.string.random_bs_normal_range,
            4.4f,
            10.0f
        ),
        PeriodRes(
            1,
            R.drawable.ic_bs_period_fasting,
            R.string.fasting,
            R.string.fasting_bs_normal_range,
            4.4f,
            6.1f
        ),
        PeriodRes(
            3,
            R.drawable.ic_bs_period_before_meal,
            R.string.before_meal,
            R.string.before_meal_bs_normal_range,
            4.4f,
            10.0f
        ),
        PeriodRes(
            2,
            R.drawable.ic_bs_period_postprandial,
            R.string.postprandial,
            R.string.postprandial_bs_normal_range,
            4.4f,
            7.8f
        )
    )

    override fun setViewLayout() = R.layout.activity_input_blood_sugar

    override fun initialize() {
        setAppBarTitle(R.string.input_blood_sugar)
        date.text = calendar.timeInMillis.toPatternString("yyyy/MM/dd")
        time.text = calendar.timeInMillis.toPatternString("HH:mm")
        currentIndex = 0
        adapter = PeriodAdapter(this, periodResList)
        periodRecyclerView.adapter = adapter
    }

    lateinit var adapter: PeriodAdapter

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            onBackPressedSupport()
        }
        dateLayout.setOnClickListener {
            val startDate = Calendar.getInstance()
            // Sets 2020-01-01 00:00 with seconds at 0; month 0 is January in Calendar.
            // Milliseconds keep the value from getInstance.
            startDate[2020, 0, 1, 0, 0] = 0
            DatePickerDialogFragment.show(
                supportFragmentManager,
                calendar,
                startDate,
                onSelectedBlock = {
                    calendar.timeInMillis = it.time
                    date.text = calendar.timeInMillis.toPatternString("yyyy/MM/dd")
                }
            )
        }
        timeLayout.setOnClickListener {
            TimePickerDialogFragment.show(supportFragmentManager, calendar) {
                calendar.timeInMillis = it.time
                time.text = calendar.timeInMillis.toPatternString("HH:mm")
            }
        }
        // Each new ruler value updates the number text and the tip, using whatever period is
        // selected at that moment.
        bloodSugarRulerView.setOnValueChangedListener {
            bloodSugar.text = it.toString()
            updateBloodSugarValueTip(it)
        }
        // Example: selecting index 3 (postprandial, 4.4 to 7.8) while the ruler reads 8.0 shows
        // too_high. It also makes the postprandial description visible, because that period's code
        // is 2.
        adapter.onIconSelected = {
            currentIndex = it
            adapter.notifyDataSetChanged()
            val res = adapter.getItem(currentIndex)
            bloodSugarRangeTip.setText(res.normalRangeResId)
            postprandialPeriodDesc.visibility = if (res.periodCode == 2) View.VISIBLE else View.INVISIBLE
            updateBloodSugarValueTip(bloodSugarRulerView.currentValue)
        }
        commit.setOnClickListener {
            // With no selected family id, the click returns before any task starts.
            val familyId = UserConfigMMKV.selectedFamilyId ?: return@setOnClickListener
            runTask(
                this,
                InputBloodSugarActivityBindEventClosure6x1(this, familyId),
                null,
                InputBloodSugarActivityBindEventClosure6x2(this),
                InputBloodSugarActivityBindEventClosure6x3(this)
            )
        }
    }


    override fun doExtra() {
        // The ruler runs from 2.0 to 15.0 in steps of 0.1 and starts at 5.0, which is inside every
        // period's bounds.
        bloodSugarRulerView.setValue(
            min = 2.0f, max = 15.0f, value = 5.0f, unit = 0.1f,
            perCount = 10
        )
    }

    /**
     * The comparisons are strict, so a value equal to a bound counts as normal. Example: fasting
     * (4.4 to 6.1) with 6.2 gives too_high in label_3's colour, and 4.4 gives normal.
     */
    private fun updateBloodSugarValueTip(bs: Float) {
        val normalValueRange = adapter.getItem(currentIndex).let {
            it.normalMinValue to it.normalMaxValue
        }
        val display = when {
            bs < normalValueRange.first -> Pair(R.string.too_low, R.attr.label_4)
            bs > normalValueRange.second -> Pair(R.string.too_high, R.attr.label_3)
            else -> Pair(R.string.normal, R.attr.label_normal)
        }
        // Compares against the resolved string so the text and colour are reset only when the
        // category changes.
        if (bloodSugarValueTip.text != display.first.forString()) {
            bloodSugarValueTip.setText(display.first)
            bloodSugarValueTip.setTextColor(display.second.forAttrColor(this))
        }
    }
}
