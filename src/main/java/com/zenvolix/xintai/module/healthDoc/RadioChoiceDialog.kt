/*
 * Collects a marital status from a radio group plus free text and passes both to listener. The
 * dialog closes itself on a valid confirm or on cancel.
 */
package com.zenvolix.xintai.module.healthDoc

import android.view.LayoutInflater
import com.zenvolix.xintai.tools.ToastHelper
import app.ui.binding.MaritalDialogBinding
import app.res.StringResIds
import app.support.BaseDialogFragment

class RadioChoiceDialog : BaseDialogFragment<MaritalDialogBinding>() {

    /**
     * Receives the status code and the entered text. If it is unset, confirm still validates and
     * dismisses, delivering nothing.
     */
    var listener: (((type: Int, content: CharSequence) -> Unit))? = null

    override fun createBinding(inflater: LayoutInflater): MaritalDialogBinding {
        return MaritalDialogBinding.inflate(inflater)
    }

    override fun initData() {
        binding.confirm.setOnClickListener {
            val radioId = binding.marryRadioGroup.checkedRadioButtonId
            val content = binding.fertilityContent.text.toString()
            // checkedRadioButtonId is -1 when no button is chosen. Only a completely empty text is
            // rejected, so whitespace passes.
            if (radioId < 0 || content.isEmpty()) {
                ToastHelper.showErrorRes(StringResIds.content_should_not_be_empty)
                return@setOnClickListener
            }

            listener?.invoke(
                when (radioId) {
                    binding.married.id -> 1
                    binding.unmarried.id -> 0
                    binding.divorced.id -> 2
                    else -> 0
                }, content
            )

            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }


}
