/*
 * A non-cancelable dialog that asks for text in an autocomplete field and suggests matches from
 * dataList. initialize fills the labels, caps the length, sets the default text and attaches the
 * adapter. bindEvent wires the two buttons: each hides the keyboard, runs its callback and
 * dismisses. The adapter's filter rebuilds the suggestion list as the user types.
 */
package com.zenvolix.xintai.common

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.Filter
import com.zenvolix.xintai.R
import com.jstudio.jkit.UIKit
import kotlinx.android.synthetic.main.dialog_fragment_auto_input.*

/**
 * 带自动补全输入框的弹窗
 */
class AutoInputDialogFragment(
    private val messageRes: Int,
    private val hintRes: Int,
    private val defContent: String? = "",
    private val dataList: List<String>,
    private val yesRes: Int = R.string.confirm,
    private val noRes: Int = R.string.cancel,
    private val maxLength: Int = 30,
    private val inputType: Int = InputType.TYPE_CLASS_TEXT
) :
    CommonDialogFragment() {

    // Assigned in initialize; reading it before then throws.
    private lateinit var adapter: ArrayAdapter<String>

    // Receives the field's live Editable, not a copied string; set it before the user can press
    // confirm.
    var confirmBlock: (Editable) -> Unit = {}

    var cancelBlock: () -> Unit = {}

    override fun setViewLayout(): Int = R.layout.dialog_fragment_auto_input

    override fun initialize() {
        isCancelable = false
        title.setText(messageRes)
        autoInputContent.setHint(hintRes)
        cancel.setText(noRes)
        confirm.setText(yesRes)
        // The filter is installed before setText, so a defContent longer than maxLength is cut to
        // maxLength characters.
        autoInputContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        autoInputContent.inputType = inputType
        autoInputContent.setText(defContent)
        // Focus and the keyboard are requested 300 ms after initialize runs, not immediately.
        autoInputContent.postDelayed({
            autoInputContent.requestFocus()
            (supportActivity)?.let { UIKit.showKeyboard(it, autoInputContent) }
        }, 300L)
        adapter = AutoInputAdapter(requireActivity().baseContext, R.layout.item_rv_auto_text)
        autoInputContent.setAdapter(adapter)
    }

    override fun bindEvent() {
        confirm.setOnClickListener {
            // An empty field leaves the dialog open and calls neither callback.
            if (autoInputContent.text.isNullOrEmpty()) return@setOnClickListener
            (supportActivity)?.let { UIKit.hideKeyboard(it, autoInputContent) }
            confirmBlock.invoke(autoInputContent.text)
            dismiss()
        }
        cancel.setOnClickListener {
            (supportActivity)?.let { UIKit.hideKeyboard(it, autoInputContent) }
            cancelBlock.invoke()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class AutoInputAdapter(context: Context, resourceId: Int) :
        ArrayAdapter<String>(context, resourceId) {
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val results = FilterResults()
                    // A null constraint leaves values null and count 0, so publishResults returns
                    // and the shown suggestions stay as they were.
                    if (constraint == null) return results
                    val suggestions: List<String> =
                        dataList.filter { it.contains(constraint, true) }
                    results.values = suggestions
                    results.count = suggestions.size
                    return results
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    if (results == null) return
                    val suggestions = results.values as? MutableList<String> ?: return
                    // Replaces the adapter's items with the new matches rather than appending to
                    // them.
                    clear()
                    addAll(suggestions)
                    notifyDataSetChanged()
                }
            }
        }
    }


}
