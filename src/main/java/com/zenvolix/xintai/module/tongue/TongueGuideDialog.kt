package com.zenvolix.xintai.module.tongue

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import app.ui.binding.TongueFrontTipDialogBinding

/**
 * Tip dialog for the front photo; both buttons only close it, so whatever follows must start on
 * dismissal.
 */
class TongueGuideDialog : BaseDialogFragment<TongueFrontTipDialogBinding>() {

    override fun bindListeners() {
        binding.close.setOnClickListener { dismiss() }
        binding.start.setOnClickListener { dismiss() }
    }

    override fun inflate(inflater: LayoutInflater) = TongueFrontTipDialogBinding.inflate(inflater)
}
