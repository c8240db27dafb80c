/*
 * Shows a dialog built from the face tip layout. Both the close button and the start button only
 * dismiss it, so the caller cannot tell which one was tapped.
 */
package com.zenvolix.xintai.module.tongue

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import app.ui.binding.DialogFaceTipBinding

class TongueIntroFragment : BaseDialogFragment<DialogFaceTipBinding>() {

    override fun initView() {
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.start.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater): DialogFaceTipBinding {
        return DialogFaceTipBinding.inflate(inflater)
    }
}
