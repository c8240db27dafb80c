/*
 * A settings row that inflates a measure-setting layout into itself, with an on/off toggle and a
 * tappable interval row shown in minutes. Each toggle change enables or dims the interval row.
 * Tapping the row calls the host-set showIntervalSelect callback.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MeasureSettingBinding
import app.res.StringResIds
import app.res.StyleableRes

class DetectMeasureSetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        MeasureSettingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val toggleState: Boolean
        get() = runCatching { binding.functionToggle.isChecked }.getOrNull() ?: false

    /**
     * The setter writes the number into the interval text before storing it; the initial 0 skips
     * the setter, so it is never shown.
     */
    var interval: Int = 0
        set(value) {
            binding.intervalTime.text = value.toString()
            field = value
        }

    var showIntervalSelect: (() -> Unit)? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.DetectMeasureSetView, 0, 0);

        val showMeasureToggle = typedArray.getBoolean(StyleableRes.DetectMeasureSetView_showToggle, true)
        // The toggle row stays visible when the attribute is absent.
        binding.measureSwitchLayout.visibility = if (!showMeasureToggle) View.GONE else View.VISIBLE

        typedArray.recycle()

        binding.intervalUnit.setText(StringResIds.minute)

        binding.functionToggle.setOnCheckedChangeListener { _, isChecked ->
            binding.remindIntervalLayout.isEnabled = isChecked
            binding.remindIntervalLayout.alpha = if (isChecked) 1f else 0.5f
        }

        binding.remindIntervalLayout.setOnClickListener {
            // Does nothing until a host assigns the callback.
            showIntervalSelect?.invoke()
        }
    }

    fun setToggleCheck(checked: Boolean) {
        binding.functionToggle.isChecked = checked
    }

    fun showToggle(show: Boolean) {
        // Unlike the XML attribute, this also hides the divider line.
        binding.line.visibility = if (show) View.VISIBLE else View.GONE
        binding.measureSwitchLayout.visibility = if (show) View.VISIBLE else View.GONE
    }
}
