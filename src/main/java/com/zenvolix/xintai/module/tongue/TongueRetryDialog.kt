/*
 * Shows a failure dialog with a reason text; its retake button runs the caller's callback before
 * dismissing, while close only dismisses.
 */
package com.zenvolix.xintai.module.tongue

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import app.ui.binding.TongueFailTipBinding

class TongueRetryDialog : BaseDialogFragment<TongueFailTipBinding>() {

    /**
     * Optional; when null, retake just dismisses.
     */
    var retakeAction: (() -> Unit)? = null
    var hint: String = ""

    override fun initListener() {
        binding.close.setOnClickListener { dismiss() }
        binding.reRec.setOnClickListener { retakeAction?.invoke();dismiss() }
    }

    override fun initData() {
        binding.reason.text = hint
    }

    override fun createBinding(inflater: LayoutInflater) = TongueFailTipBinding.inflate(inflater)
}
