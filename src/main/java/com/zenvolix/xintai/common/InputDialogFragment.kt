/*
 * Shows a modal dialog with a title, one text field and confirm and cancel buttons, built on
 * CommonDialogFragment, which is expected to take the layout from setViewLayout and call
 * initialize and bindEvent once the view exists. initialize sets up the field from the constructor
 * arguments. bindEvent makes each button hide the keyboard, run its callback and then dismiss, in
 * that order.
 */
package com.zenvolix.xintai.common

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.EmojiFilter
import com.jstudio.jkit.UIKit

class InputDialogFragment(
    private val messageRes: Int,
    private val hintRes: Int,
    private val defContent: String? = "",
    private val yesRes: Int = R.string.confirm,
    private val noRes: Int = R.string.cancel,
    private val maxLength: Int = 30,
    private val inputType: Int = InputType.TYPE_CLASS_TEXT,
    private val digits: String? = null
) : CommonDialogFragment() {

    /**
     * Receives the field's text when confirm is tapped; it runs before dismiss, while the view is
     * still attached.
     */
    var confirmBlock: (Editable) -> Unit = {}

    var cancelBlock: () -> Unit = {}

    override fun initialize() {

        // Back presses and outside taps do not close the dialog, so it ends through the two
        // buttons.
        isCancelable = false

        requireView().findViewById<TextView>(R.id.title).setText(messageRes)

        requireView().findViewById<EditText>(R.id.inputContent).setHint(hintRes)

        requireView().findViewById<TextView>(R.id.cancel).setText(noRes)
        requireView().findViewById<TextView>(R.id.confirm).setText(yesRes)

        // Filters also apply to the setText below, so a defContent of 40 characters with the
        // default maxLength of 30 is cut to 30.
        requireView().findViewById<EditText>(R.id.inputContent).filters =
            arrayOf(InputFilter.LengthFilter(maxLength), EmojiFilter())
        requireView().findViewById<EditText>(R.id.inputContent).inputType = inputType
        requireView().findViewById<EditText>(R.id.inputContent).setText(defContent)
        // Focus the input and open the keyboard once the dialog has been laid out
        requireView().findViewById<EditText>(R.id.inputContent).postDelayed({
            // The dialog may be gone before the 300 ms delay ends; in that case nothing is done.
            val view = view ?: return@postDelayed
            view.findViewById<EditText>(R.id.inputContent).requestFocus()
            supportActivity?.run {
                UIKit.showKeyboard(this, view.findViewById(R.id.inputContent))
            }
        }, 300)

        if (!digits.isNullOrEmpty()) {
            // Setting a key listener also resets the input type from that listener, so when digits
            // is given it takes precedence over the inputType set above.
            requireView().findViewById<EditText>(R.id.inputContent).keyListener =
                DigitsKeyListener.getInstance(digits)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            (supportActivity as? Activity)?.run {
                UIKit.hideKeyboard(this, requireView().findViewById(R.id.inputContent))
            }
            confirmBlock(requireView().findViewById<EditText>(R.id.inputContent).text)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            (supportActivity as? Activity)?.run {
                UIKit.hideKeyboard(this, requireView().findViewById(R.id.inputContent))
            }
            cancelBlock()
            dismiss()
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_input
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
