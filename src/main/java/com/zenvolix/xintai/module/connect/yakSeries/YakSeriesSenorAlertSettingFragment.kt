/*
 * Builds an alert-threshold screen with one or two ruler pickers. Subclasses supply the label, tip
 * and ruler-parameter arrays and implement saving and measuring. initialize copies the labels into
 * the layout and configures each ruler, showing its value with one decimal. bindEvent keeps those
 * value texts in step as the rulers move and hands both current values to saveSetting. An empty
 * ruler2Sets hides and skips the whole second group.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.tools.formatDecimal
import com.zenvolix.xintai.view.RulerView

abstract class YakSeriesSenorAlertSettingFragment : CommonFragment() {

    /**
     * initialize passes this straight to setText as a string resource id.
     */
    open val normalRangeTipRes: Int = 0

    /**
     * Index 0 is the alert name and index 1 the unit. initialize reads both indices, so an
     * override needs at least two entries. labelRes2 is read only when ruler2Sets is non-empty.
     */
    open val labelRes1 = intArrayOf()
    open val labelRes2 = intArrayOf()

    /**
     * * 0:最小值
     * * 1:最大值
     * * 2:current
     * * 3:最小刻度尺value
     * * 4:每多少格一个长线刻度
     */
    open val ruler1Sets = floatArrayOf()
    /**
     * 为空时不显示第二组设置
     */
    open val ruler2Sets = floatArrayOf()


    override fun initialize() {
        requireView().findViewById<TextView>(R.id.alertName1).setText(labelRes1[0])
        requireView().findViewById<TextView>(R.id.valueUnit1).setText(labelRes1[1])
        requireView().findViewById<TextView>(R.id.normalRangeTip).setText(normalRangeTipRes)
        // The arguments follow the documented index order. For example, the temperature ruler 34,
        // 45, 37.2, 0.1, 10 gives 0.1 per cell and a long tick every 1.0 degree.
        requireView().findViewById<RulerView>(R.id.rulerView1).setValue(
                ruler1Sets[0],
                ruler1Sets[1],
                ruler1Sets[2],
                ruler1Sets[3],
                ruler1Sets[4].toInt()
        )
        // The text is taken from the ruler's own currentValue after setValue, not from
        // ruler1Sets[2], so it shows whatever value the ruler settled on.
        requireView().findViewById<TextView>(R.id.alertValue1).setText(
                requireView().findViewById<RulerView>(R.id.rulerView1).currentValue.formatDecimal(1)
        )

        // Visibility is set before the early return so the second group is hidden even when
        // nothing else in it is configured.
        requireView().findViewById<ConstraintLayout>(R.id.alertLayout2).visibility =
                if (ruler2Sets.isNotEmpty()) View.VISIBLE else View.GONE
        if (ruler2Sets.isEmpty()) return
        requireView().findViewById<TextView>(R.id.alertName2).setText(labelRes2[0])
        requireView().findViewById<TextView>(R.id.valueUnit2).setText(labelRes2[1])
        requireView().findViewById<RulerView>(R.id.rulerView2).setValue(
                ruler2Sets[0],
                ruler2Sets[1],
                ruler2Sets[2],
                ruler2Sets[3],
                ruler2Sets[4].toInt()
        )
        requireView().findViewById<TextView>(R.id.alertValue2).setText(
                requireView().findViewById<RulerView>(R.id.rulerView2).currentValue.formatDecimal(1)
        )
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_yak_senor_alert_setting
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<RulerView>(R.id.rulerView1).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue1).setText(it.formatDecimal(1))
        }
        // This listener is attached even when the second group is hidden. That ruler is then never
        // configured by initialize.
        requireView().findViewById<RulerView>(R.id.rulerView2).setOnValueChangedListener {
            requireView().findViewById<TextView>(R.id.alertValue2).setText(it.formatDecimal(1))
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Values keep the ruler's step (0.1 on the temperature rulers), and -1 marks an absent
            // second value, so a real threshold of -1 cannot be told apart.
            saveSetting(
                    requireView().findViewById<RulerView>(R.id.rulerView1).currentValue,
                    if (ruler2Sets.isEmpty()) -1f else requireView().findViewById<RulerView>(R.id.rulerView2).currentValue
            )
        }

        requireView().findViewById<TextView>(R.id.measureNow).setOnClickListener {
            measureNow()
        }
    }

    /**
     * Wired to the measureNow button in bindEvent.
     */
    abstract fun measureNow()

    /**
     * value1 comes from the first ruler. value2 comes from the second ruler, or is -1 when
     * ruler2Sets is empty.
     */
    abstract fun saveSetting(value1: Float, value2: Float)

}
