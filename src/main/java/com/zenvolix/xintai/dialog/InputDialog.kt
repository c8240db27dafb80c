/*
 * Asks the user for one line of text. Callers set initialText, defaultText and the callbacks
 * before the dialog is shown, initData applies them to the views, and the buttons route the result
 * to onCancel or onConfirm before dismissing.
 */
package com.zenvolix.xintai.dialog

import android.view.LayoutInflater
import android.widget.EditText
import app.support.BaseDialogFragment
import com.zenvolix.xintai.tools.ToastHelper
import app.ui.binding.InputDialogBinding
import app.res.StringResIds

class InputDialog : BaseDialogFragment<InputDialogBinding>() {

    override fun initView() {
        binding.cancel.setOnClickListener {
            onCancel()
            dismiss()
        }
        binding.confirm.setOnClickListener {
            // Empty input shows a hint toast and keeps the dialog open; whitespace-only text
            // counts as input and is passed on unchanged.
            if (binding.editInput.text.isNullOrEmpty()) {
                ToastHelper.showErrorRes(StringResIds.hint_plz_input)
            } else {
                onConfirm(binding.editInput.text.toString())
                dismiss()
            }
        }
    }

    override fun initData() {
        if (initialText.isNotEmpty()) {
            binding.editInput.setText(initialText)
        }
        binding.title.setText(defaultText)
        onEditTextReady(binding.editInput)
    }

    var initialText: String = ""

    var defaultText: String = ""

    var onEditTextReady: EditText.() -> Unit = {}

    var onCancel: () -> Unit = {}

    var onConfirm: (String) -> Unit = {}

    override fun createBinding(inflater: LayoutInflater): InputDialogBinding =
        InputDialogBinding.inflate(inflater)
}
