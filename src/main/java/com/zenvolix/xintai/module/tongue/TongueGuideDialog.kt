/*
 * Shows a tip dialog whose close and start buttons both only dismiss it, so any follow-up action
 * is left to whoever shows it.
 */
package com.zenvolix.xintai.module.tongue

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import app.ui.binding.TongueFrontTipDialogBinding

class TongueGuideDialog : BaseDialogFragment<TongueFrontTipDialogBinding>() {

    override fun initListener() {
        binding.close.setOnClickListener { dismiss() }
        binding.start.setOnClickListener { dismiss() }
    }

    override fun createBinding(inflater: LayoutInflater) = TongueFrontTipDialogBinding.inflate(inflater)
}
