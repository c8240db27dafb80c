/*
 * Shows the report-identify tip layout as a dialog whose close button dismisses it.
 */
package com.zenvolix.xintai.dialog

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import app.ui.binding.ReportIdentifyTipBinding

class CloseDialog : BaseDialogFragment<ReportIdentifyTipBinding>() {
    override fun initView() {
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ReportIdentifyTipBinding =
        ReportIdentifyTipBinding.inflate(inflater)
}
