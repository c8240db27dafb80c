/*
 * Shows the tongue back tip dialog, where the close and start buttons do the same thing: each one
 * only dismisses the dialog and triggers nothing else.
 */
package com.zenvolix.xintai.module.tongue.flow

import android.view.LayoutInflater
import com.zenvolix.xintai.common.CommonXDialogFragment
import com.zenvolix.xintai.databinding.DialogFragmentTongueBackTipBinding

class TongueBackTipXDialogFragment : CommonXDialogFragment<DialogFragmentTongueBackTipBinding>() {
    override fun getViewBinding(inflater: LayoutInflater) = DialogFragmentTongueBackTipBinding.inflate(inflater)

    override fun bindEvent() {
        binding.close.setOnClickListener { dismiss() }
        binding.start.setOnClickListener {
            dismiss()
        }
    }
}
