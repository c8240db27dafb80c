/*
 * Supplies a shared settings screen with one or two ruler-driven alert values and a reminder
 * interval, leaving subclasses to provide the labels, ruler setups and persistence. A subclass
 * fills the open fields in initValue, which initialize calls before reading any of them.
 * initialize then draws the views from those fields, and bindEvent keeps the value labels in step
 * with the rulers. The save button hands the ruler readings and the chosen interval to
 * saveSetting.
 */
package com.zenvolix.xintai.module.connect.m3Series

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.RulerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.gone
import com.jstudio.jkit.round

abstract class M3SensorMeasureSettingFragment : CommonFragment() {

    open val appBarTitleRes = R.string.setting
    open var labelRes1 = intArrayOf()
    open var labelRes2 = intArrayOf()
    /**
     * Holds the incoming value until initialize rewrites it in place. From then on, it and the
     * list picker both work in minutes.
     */
    open var interval = 10
    open var decimalRange = false
    /**
     * Needs at least five entries: the first four go to RulerView.setValue as floats, and the
     * fifth is truncated to an Int.
     */
    open var ruler1Set = floatArrayOf()
    /**
     * Leaving this empty turns off the whole second value: its views are hidden and -1F is saved
     * for it.
     */
    open var ruler2Set = floatArrayOf()

    abstract fun saveSetting(value1: Float, value2: Float, interval: Int)

    override fun setViewLayout(): Int = R.layout.fragment_m3_measure_setting

    override fun initialize() {
        setAppBarTitle(appBarTitleRes)
        requireView().findViewById<LinearLayout>(R.id.measureSwitchLayout).gone()
        requireView().findViewById<TextView>(R.id.measureNow).gone()
        initValue()

        // Read before the conversion below, since afterwards interval can never be 0. For example,
        // 0 leaves the toggle off but still shows 30, 3600 shows 60, and the default 10 shows 30
        // with the toggle on.
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle).isChecked =
            interval != 0
        // Shown in minutes; anything below 600 falls back to 30
        interval = if (interval >= 600) interval / 60 else 30
        requireView().findViewById<TextView>(R.id.intervalTime).text =
            interval.toString()
        // first() is the name and last() the unit, so an empty array throws and a one-element
        // array reuses the same resource for both.
        requireView().findViewById<TextView>(R.id.alertName1).setText(labelRes1.first())
        requireView().findViewById<TextView>(R.id.valueUnit1).setText(labelRes1.last())
        requireView().findViewById<RulerView>(R.id.rulerView1).setValue(
            ruler1Set[0], ruler1Set[1], ruler1Set[2], ruler1Set[3], ruler1Set[4].toInt()
        )
        // Without decimalRange the value is truncated rather than rounded, so 98.9 shows as 98.
        requireView().findViewById<TextView>(R.id.alertValue1).text =
            if (decimalRange)
                requireView().findViewById<RulerView>(R.id.rulerView1).currentValue.round(1)
            else
                requireView().findViewById<RulerView>(R.id.rulerView1).currentValue.toInt()
                    .toString()
        requireView().findViewById<ConstraintLayout>(R.id.alertLayout2).isVisible = ruler2Set.isNotEmpty()
        requireView().findViewById<FrameLayout>(R.id.rulerLayout2).isVisible = ruler2Set.isNotEmpty()
        requireView().findViewById<TextView>(R.id.normalRangeTip).setText(getNormalRangeTip())
        // Returning here leaves labelRes2 and the second ruler unused.
        if (ruler2Set.isEmpty()) return
        requireView().findViewById<TextView>(R.id.alertName2).setText(labelRes2.first())
        requireView().findViewById<TextView>(R.id.valueUnit2).setText(labelRes2.last())
        requireView().findViewById<RulerView>(R.id.rulerView2).setValue(
            ruler2Set[0], ruler2Set[1], ruler2Set[2], ruler2Set[3], ruler2Set[4].toInt()
        )
        requireView().findViewById<TextView>(R.id.alertValue2).text =
            if (decimalRange)
                requireView().findViewById<RulerView>(R.id.rulerView2).currentValue.round(1)
            else
                requireView().findViewById<RulerView>(R.id.rulerView2).currentValue.toInt()
                    .toString()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressedSupport()
        }
        requireView().findViewById<SwitchMaterial>(R.id.functionToggle)
            .setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).isEnabled =
                    isChecked
                // Dimming to half opacity goes along with disabling, so the row looks inactive
                // while the toggle is off.
                requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).alpha =
                    if (isChecked) 1F else 0.5F
            }
        // A picked entry replaces interval with that list value, which is later passed to
        // saveSetting as is.
        requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout).setOnClickListener {
            ListDialogFragment(M3SeriesNetWorkService.intervalMinute,
                { position ->
                    interval = M3SeriesNetWorkService.intervalMinute[position]
                    requireView().findViewById<TextView>(R.id.intervalTime).text =
                        interval.toString()
                }, {
                    "$this".plus(R.string.minute.forString())
                }).apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, javaClass.simpleName)
        }
        requireView().findViewById<RulerView>(R.id.rulerView1).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue1).text =
                if (decimalRange) it.round(1) else it.toInt().toString()
        }
        requireView().findViewById<RulerView>(R.id.rulerView2).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue2).text =
                if (decimalRange) it.round(1) else it.toInt().toString()
        }
        // The interval sent is the value in minutes, not the original: an incoming 3600 is saved
        // as 60 unless a new one is picked.
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            saveSetting(
                requireView().findViewById<RulerView>(R.id.rulerView1).currentValue,
                if (ruler2Set.isEmpty()) -1F
                else requireView().findViewById<RulerView>(
                    R.id.rulerView2
                ).currentValue,
                interval
            )
        }
        // initialize hides this button, so it only matters if a subclass shows it again.
        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            measureNow()
        }
    }

    /**
     * Subclasses return the string shown in normalRangeTip.
     */
    @StringRes
    open fun getNormalRangeTip() = 0

    open fun measureNow() {}

    /**
     * Runs first in initialize, so overrides can set labelRes, ruler arrays, decimalRange and
     * interval before any view reads them.
     */
    open fun initValue() {}
}
