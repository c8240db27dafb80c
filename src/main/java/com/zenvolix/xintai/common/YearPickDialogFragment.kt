package com.zenvolix.xintai.common

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.jstudio.jkit.ResKit
import java.util.Calendar
import java.util.Date

/** Picks a year, as MonthPickerDialogFragment picks a month, under a title of the caller's. */
class YearPickDialogFragment : CommonDialogFragment() {

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            defaultDate: Calendar? = null,
            minDate: Calendar? = null,
            maxDate: Calendar? = null,
            title: String? = null,
            onSelectedBlock: ((Date) -> Unit)? = null
        ) {
            YearPickDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                this.onSelectedDate = onSelectedBlock
                if (defaultDate != null) this.defaultDate = defaultDate
                this.minDate = minDate
                this.maxDate = maxDate
                this.title = title
                show(fragmentManager, null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(GlobalVar.obtain().screenWith, attributes.height)
            setGravity(Gravity.BOTTOM)
        }
    }

    private var maxDate: Calendar? = null
    private var minDate: Calendar? = null
    private var defaultDate: Calendar = Calendar.getInstance()
    private var title: String? = null
    private var onSelectedDate: ((Date) -> Unit)? = null

    override fun initialize() {
        val titleView = requireView().findViewById<TextView>(R.id.pickDateTimeTitle)
        if (title.isNullOrEmpty()) titleView.setText(R.string.choose_date) else titleView.text = title

        val timeSelect = TimePickerBuilder(context) { date, _ ->
            onSelectedDate?.invoke(date)
        }.setLayoutRes(R.layout.view_picker_view) {

        }.setType(booleanArrayOf(true, false, false, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)
            .setTitleSize(15)
            .setSubCalSize(15)
            .isCenterLabel(false)
            .setDecorView(requireView().findViewById<FrameLayout>(R.id.pickerContainer))
            .isDialog(false)
            .setDividerColor(ResKit.forAttrColor(supportActivity!!, R.attr.divider_1))
            .setOutSideColor(ResKit.forAttrColor(supportActivity!!, R.attr.windowBg_1))
            .setTextColorOut(forColor(R.color.gray))
            .setTextColorCenter(forColor(R.color.theme))
            .setOutSideCancelable(false)
            .setGravity(Gravity.CENTER)
            .apply {
                setDate(defaultDate)
                val min = minDate
                val max = maxDate
                if (min != null && max != null) setRangDate(min, max)
            }
            .build()
        timeSelect.show(false)
        timeSelect.dialogContainerLayout.setOnClickListener {}
        timeSelect.setKeyBackCancelable(false)
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            timeSelect.returnData()
            dismiss()
        }
    }

    override fun setViewLayout() = R.layout.dialog_fragment_picker
}
