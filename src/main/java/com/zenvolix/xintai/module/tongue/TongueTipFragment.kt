/*
 * Shows a dialog built from the back tip layout. Both the close button and the start button only
 * dismiss it, so the caller cannot tell which one was tapped.
 */
package com.zenvolix.xintai.module.tongue

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import app.ui.binding.TongueBackTipBinding

class TongueTipFragment : BaseDialogFragment<TongueBackTipBinding>() {

    override fun initView() {
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.start.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater): TongueBackTipBinding {
        return TongueBackTipBinding.inflate(inflater)
    }
}
