/*
 * Shows a capture-failure dialog with the reason held in failDesc; its retry button runs the
 * optional onReRec callback and then dismisses the dialog.
 */
package com.zenvolix.xintai.module.tongue.flow

import android.view.LayoutInflater
import com.zenvolix.xintai.common.CommonXDialogFragment
import com.zenvolix.xintai.databinding.DialogFragmentTongueFailTipBinding

class TongueFailXDialogFragment : CommonXDialogFragment<DialogFragmentTongueFailTipBinding>() {
    var onReRec: (() -> Unit)? = null
    /**
     * This is read only in initialize(), so it must be set before the dialog is shown.
     */
    var failDesc = ""

    override fun getViewBinding(inflater: LayoutInflater) = DialogFragmentTongueFailTipBinding.inflate(inflater)

    override fun initialize() {
        binding.reason.text = failDesc
    }

    override fun bindEvent() {
        binding.close.setOnClickListener { dismiss() }
        binding.reRec.setOnClickListener {
            onReRec?.invoke()
            dismiss()
        }
    }
}
