/*
 * Collects a marital status and fertility and pregnancy text, and passes both to onContentInput on
 * confirm. Confirm needs a checked radio button and non-empty text, otherwise it shows a toast and
 * the dialog stays open. The selected button is turned into a numeric flag before the callback
 * runs, and then the dialog closes.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.jstudio.jkit.ToastKit

/**
 * 我的健康档案-生育 和 孕史 Dialog
 */
class MaritalDialogFragment : CommonDialogFragment() {
    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_marital
    }

    /**
     * Set by the caller. If it is left null, confirm still dismisses and the input is dropped.
     */
    var onContentInput: ((flag: Int, content: String) -> Unit)? = null

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            val rgId = requireView().findViewById<RadioGroup>(R.id.marryRadioGroup).checkedRadioButtonId
            val content = requireView().findViewById<EditText>(R.id.fertilityContent).text.toString()
            // checkedRadioButtonId is -1 when nothing is selected. isNotEmpty does not trim, so
            // text made only of spaces passes.
            if (rgId >= 0 && content.isNotEmpty()) {
                // Maps married to 1, unmarried to 0 and divorced to 2. For example, choosing
                // divorced with the text "two children" calls the callback with (2, "two
                // children").
                val flag =  when (rgId) {
                    requireView().findViewById<RadioButton>(R.id.married).id -> {
                        1
                    }
                    requireView().findViewById<RadioButton>(R.id.unmarried).id -> {
                        0
                    }
                    requireView().findViewById<RadioButton>(R.id.divorced).id -> {
                        2
                    }
                   else -> 0
                }
                // The callback runs before dismiss, while the dialog's views still exist.
                onContentInput?.invoke(flag,content)
                dismiss()

            } else {
                ToastKit.show(R.string.content_should_not_be_empty)
            }
        }

        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
