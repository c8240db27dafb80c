/*
 * Bottom-aligned dialog that embeds a year-month-day wheel picker in its own layout and reports
 * the chosen date. Callers configure it through show or the setters before it is displayed.
 * initData applies the title and builds the picker. Confirm asks the picker to return its data,
 * which flows through onDatePicked to onDateSelected before the dialog closes, while cancel closes
 * without reporting.
 */
package com.zenvolix.xintai.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.support.AppEnv
import app.support.BaseDialogFragment
import app.res.ColorRes
import app.res.LayoutIds
import app.ui.binding.DialogSurgeryDateBinding
import com.zenvolix.xintai.tools.ResourceUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

class DatePickerDialog : BaseDialogFragment<DialogSurgeryDateBinding>() {

    companion object {
        fun show(fragmentManager: FragmentManager, onBuilderConfigure: ((TimePickerBuilder) -> Unit)?, onDateSelected: ((Date) -> Unit)?) {
            val dialog = DatePickerDialog()
            dialog.onBuilderConfigure = onBuilderConfigure
            dialog.onDateSelected = onDateSelected
            dialog.show(fragmentManager, null)
        }
    }

    /**
     * Click listener that does nothing; attached to the picker's container so taps on it are
     * consumed by the container.
     */
    class EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) = Unit
    }

    private var title: String? = null
    /**
     * Defaults to the current moment, so the wheels open on today unless setSelectedDate is called
     * first.
     */
    private var selectedDate: Calendar? = Calendar.getInstance()
    private var onBuilderConfigure: ((TimePickerBuilder) -> Unit)? = null
    private var onDateSelected: ((Date) -> Unit)? = null
    private var picker: TimePickerView? = null
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null


    override fun initListener() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.confirm.setOnClickListener {
            // returnData fires the builder's select callback, so onDateSelected runs before
            // dismiss.
            picker?.returnData()
            dismiss()
        }
    }

    override fun initData() {
        title?.let {
            binding.title.text = it
        }
        showPicker()
    }

    override fun createBinding(inflater: LayoutInflater): DialogSurgeryDateBinding {
        return DialogSurgeryDateBinding.inflate(inflater)
    }

    fun setSelectedDate(calendar: Calendar?) {
        selectedDate = calendar
    }

    fun setStartDate(calendar: Calendar?) {
        startDate = calendar
    }

    fun setOnDateSelected(listener: ((Date) -> Unit)?) {
        onDateSelected = listener
    }

    fun setOnBuilderConfigure(configure: ((TimePickerBuilder) -> Unit)?) {
        onBuilderConfigure = configure
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    private fun onPickerViewClick(view: View) {
        
    }

    private fun onDatePicked(date: Date, view: View?) {
        onDateSelected?.invoke(date)
    }

    fun showPicker() {
        // The picker is drawn into binding.pickerContainer rather than as a separate dialog.
        // setType keeps only the year, month and day wheels, and the empty labels drop the unit
        // text after each value.
        val builder = TimePickerBuilder(context) { date, view ->
            onDatePicked(date, view)
        }.setLayoutRes(LayoutIds.view_picker_view) {
            onPickerViewClick(it)
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "").setContentTextSize(24).setTitleSize(15)
            .setSubCalSize(15).isCenterLabel(false).setDecorView(binding.pickerContainer).isDialog(false)
            .setDividerColor(ResourceUtils.getColor(ColorRes.divider_1)).setOutSideColor(ResourceUtils.getColor(ColorRes.windowBg_1)).setTextColorOut(
                ResourceUtils.getColor(ColorRes.divider_1)
            ).setTextColorCenter(ResourceUtils.getColor(ColorRes.md_theme_primary))
            .setOutSideCancelable(false).setGravity(Gravity.CENTER)
        builder.setDate(selectedDate)
        // Runs after the default date is set, so the caller's configuration can override it, but
        // before the range, so startDate takes precedence over any range the caller sets.
        onBuilderConfigure?.invoke(builder)
        startDate?.let { start ->
            endDate?.let { end ->
                builder.setRangDate(start, end)
            } ?: run {
                // With a start but no end, the selectable range runs from startDate up to the
                // current moment.
                builder.setRangDate(start, Calendar.getInstance())
            }
        }
        picker = builder.build().also {
            it?.show(false)
            it?.dialogContainerLayout?.setOnClickListener(EmptyClickListener())
            it?.setKeyBackCancelable(false)
        }
    }

    /**
     * Stretches the window to the full screen width, keeps its height and pins it to the bottom
     * edge.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(AppEnv.getInstance().getScreenWidth(), window.attributes.height)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }
}
