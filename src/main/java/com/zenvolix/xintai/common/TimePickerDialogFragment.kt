/*
 * Shows a bottom-anchored dialog that embeds a wheel time picker with only the hour and minute
 * columns enabled. The companion show sets the dialog style, stores the callback and optionally
 * replaces the starting time, all before the fragment is shown; initialize then builds the picker
 * from those fields. Confirm calls returnData, which passes the selected Date through the
 * builder's listener to the stored callback and then closes the dialog. Cancel closes the dialog
 * without calling back.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.jstudio.jkit.ResKit
import java.util.Calendar
import java.util.Date

class TimePickerDialogFragment : CommonDialogFragment() {

    /**
     * Callback for the confirmed time; when it is null, the confirmed value is silently dropped.
     */
    private var onSelectedDate: ((Date) -> Unit)? = null
    /**
     * Set to the current time when the fragment is created; show replaces it only when the caller
     * passes a non-null Calendar.
     */
    private var defaultDate: Calendar = Calendar.getInstance()

    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            window.setLayout(GlobalVar.obtain().screenWith, window.attributes.height)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun setViewLayout(): Int = R.layout.dialog_fragment_picker

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.pickDateTimeTitle).setText(R.string.choose_time)
        val view = requireView().findViewById<FrameLayout>(R.id.pickerContainer)
        // The builder calls this listener only from returnData, that is, on confirm; the second
        // argument is not used.
        val builder = TimePickerBuilder(context) { d, _ ->
            onSelectedDate?.invoke(d)
        }
            .setLayoutRes(R.layout.view_picker_view) { v ->
            }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)
            .setTitleSize(15)
            .setSubCalSize(15)
            .isCenterLabel(false)
            .setDecorView(view)
            .isDialog(false)
            .setDividerColor(ResKit.forAttrColor(supportActivity!!, R.attr.divider_1))
            .setOutSideColor(ResKit.forAttrColor(supportActivity!!, R.attr.windowBg_1))
            .setTextColorOut(forColor(R.color.gray))
            .setTextColorCenter(forColor(R.color.theme))
            .setOutSideCancelable(false)
            .setGravity(Gravity.CENTER)
            .setDate(defaultDate)
        val pickTime = builder.build()
        // The picker draws itself inside pickerContainer, which was set as its decor view, so it
        // sits inside the dialog's own layout.
        pickTime.show(false)
        val timePickerView = pickTime.dialogContainerLayout
        // Consume clicks on the picker container so they do nothing
        timePickerView.setOnClickListener {}
        // Stops the back key from cancelling the embedded picker view.
        pickTime.setKeyBackCancelable(false)
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            // returnData must run before dismiss so the callback gets the wheel's current value.
            pickTime.returnData()
            dismiss()
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            defaultDate: Calendar? = null,
            onSelectedBlock: ((Date) -> Unit)? = null
        ) {
            TimePickerDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                this.onSelectedDate = onSelectedBlock
                // A null argument keeps the current time as the starting value.
                defaultDate?.also {
                    this.defaultDate = it
                }
            }.show(fragmentManager, null)
        }
    }
}
