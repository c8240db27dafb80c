/*
 * Shows a full-width, bottom-anchored dialog with an embedded year-month-day wheel picker and
 * reports the chosen Date through a callback. The companion show sets a new instance's fields and
 * then shows it. initialize reads those fields to build the picker inside pickerContainer. Confirm
 * calls returnData, which fires the builder's select listener and so onSelectedDate, then
 * dismisses. Cancel dismisses without calling back.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.jstudio.jkit.ResKit
import androidx.fragment.app.FragmentManager
import kotlinx.android.synthetic.main.dialog_fragment_picker.*
import java.util.Calendar
import java.util.Date

class DatePickerDialogFragment : CommonDialogFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            defaultDate: Calendar? = null,
            minDate: Calendar? = null,
            maxDate: Calendar? = null,
            title: String? = null,
            onSelectedBlock: ((Date) -> Unit)? = null
        ) {
            // Settings live in plain fields rather than an arguments bundle, so a fragment the
            // system recreates starts from the field defaults and has no callback.
            DatePickerDialogFragment::class.java.newInstance().run {

                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                this.title = title
                this.onSelectedDate = onSelectedBlock
                this.minDate = minDate
                this.maxDate = maxDate
                // A null defaultDate keeps the field's initial value, which is the calendar taken
                // when the instance was created.
                if (defaultDate != null) {
                    this.defaultDate = defaultDate
                }
                show(fragmentManager, null)
            }
        }
    }

    private var defaultDate = Calendar.getInstance()
    private var title: String? = null
    private var minDate: Calendar? = null
    private var onSelectedDate: ((Date) -> Unit)? = null
    private var maxDate: Calendar? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The width is the full screen width and the height keeps the window's current value;
            // the gravity pins the dialog to the bottom edge.
            setLayout(GlobalVar.obtain().getScreenWith(), attributes.height)
            setGravity(Gravity.BOTTOM)
        }

    }

    override fun setViewLayout(): Int = R.layout.dialog_fragment_picker

    override fun initialize() {

        if (title == null) {
            pickDateTimeTitle.setText(R.string.choose_date)
        } else {
            pickDateTimeTitle.text = title
        }


        // The picker is built each time initialize runs, and the select listener only forwards the
        // date to onSelectedDate, which may be null.
        val pickView = TimePickerBuilder(
            context
        ) { date, _ ->
            onSelectedDate?.invoke(date)
        }.setLayoutRes(R.layout.view_picker_view) {

        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)
            .setTitleSize(15)
            .setSubCalSize(15)
            .isCenterLabel(false).setDecorView(pickerContainer)
            .isDialog(false)
            .setDividerColor(ResKit.forAttrColor(supportActivity!!, R.attr.divider_1))
            .setOutSideColor(ResKit.forAttrColor(supportActivity!!, R.attr.windowBg_1))
            .setTextColorOut(forColor(R.color.gray))
            .setTextColorCenter(forColor(R.color.theme))
            .setOutSideCancelable(false)
            .setGravity(Gravity.CENTER)
            .apply {
                // A range is applied only when minDate is set. With maxDate null the upper bound
                // is the current moment, so a minDate of 1 Jan 2020 gives a range from 1 Jan 2020
                // to now. A maxDate without a minDate is ignored.
                minDate?.let { minDate ->
                    maxDate?.let { maxDate ->
                        setRangDate(
                            minDate,
                            maxDate
                        )
                    }
                        ?: setRangDate(
                            minDate,
                            Calendar.getInstance()
                        )
                }
            }
            .setDate(defaultDate)
            .build()

        pickView.show(false)

        // Consume clicks on the picker container so they do nothing
        (pickView.dialogContainerLayout)?.apply {
            setOnClickListener { }
        }

        pickView.setKeyBackCancelable(false)
        cancel.setOnClickListener {

            dismiss()
        }

        confirm.setOnClickListener {

            // returnData is what delivers the selection to onSelectedDate; dismissing without it,
            // as cancel does, reports nothing to the caller.
            pickView.returnData()
            dismiss()
        }


    }

}
