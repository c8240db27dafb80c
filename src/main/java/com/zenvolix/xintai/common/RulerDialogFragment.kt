/*
 * Shows a bottom-anchored, full-width dialog where the user picks a number on a RulerView and
 * confirms it. The companion show() copies its arguments into the public fields before the
 * fragment is shown. The fragment then reads those fields once in initialize(). A listener mirrors
 * the ruler's value into a label while the user drags. Confirm passes the ruler's current value to
 * onSelectedBlock and closes the dialog; cancel closes it without a callback.
 */
package com.zenvolix.xintai.common

import android.view.Gravity
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.round

class RulerDialogFragment: CommonDialogFragment() {

    var title: String? = null
    var unitString: String? = null
    var minValue: Float = 0f
    var maxValue: Float = 0f
    var defValue: Float = 0f
    var unit: Float = 0f
    var preCount: Int = 0
    var isDiscardDecimal: Boolean = false
    var onSelectedBlock: ((Float) -> Unit)? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            unitString: String,
            minValue: Float,
            maxValue: Float,
            defValue: Float,
            unit: Float = 1f,
            preCount: Int = 10,
            isDiscardDecimal: Boolean = false,
            onSelectedBlock: ((Float) -> Unit)? = null
        ) {
            // The fields are assigned after construction and before show(), so they are already
            // set when initialize() reads them.
            val ruler = RulerDialogFragment()
            ruler.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            ruler.title = title
            ruler.unitString = unitString
            ruler.minValue = minValue
            ruler.maxValue = maxValue
            ruler.defValue = defValue
            ruler.unit = unit
            ruler.preCount = preCount
            ruler.isDiscardDecimal = isDiscardDecimal
            ruler.onSelectedBlock = onSelectedBlock
            ruler.show(fragmentManager, null)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_ruler
    }

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.pickValueTitle).text = title
        requireView().findViewById<TextView>(R.id.selectUnit).text = unitString
        // The listener is registered before setValue below, so any change that setValue reports
        // also reaches the label.
        requireView().findViewById<RulerView>(R.id.rulerView).setOnValueChangedListener {
            // With isDiscardDecimal, toInt() truncates toward zero: 72.9 shows as "72" and -0.5
            // shows as "0".
            requireView().findViewById<TextView>(R.id.selectValue).text = if (isDiscardDecimal) it.toInt().toString() else it.round()
        }
        requireView().findViewById<RulerView>(R.id.rulerView).setValue(minValue, maxValue, defValue, unit, preCount)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Width becomes the stored screen width while the height from the window attributes is
            // kept, so only the horizontal size changes.
            setLayout(GlobalVar.obtain().screenWith, attributes.height)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            // The value is read from the ruler at click time, not from the last label update.
            onSelectedBlock?.invoke(requireView().findViewById<RulerView>(R.id.rulerView).currentValue)
            dismiss()
        }
    }
}
