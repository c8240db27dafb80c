/*
 * Shows a blood pressure result as a dialog that cannot be cancelled. The caller sets result,
 * saveListener and againListener before showing it, and initData copies the systolic, diastolic
 * and heart-rate values into the views. If result is null, each line shows the text "null" in
 * front of its unit.
 */
package com.zenvolix.xintai.module.device2.bioBp

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import com.zenvolix.xintai.entity.BioBPResult
import app.ui.binding.BioBpResultDialogBinding

class BioBpResultFragment : BaseDialogFragment<BioBpResultDialogBinding>() {
    var result: BioBPResult? = null

    var saveListener: (() -> Unit)? = null

    var againListener: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps can no longer close it, so the two buttons are the way out
        // here.
        isCancelable = false
    }

    override fun initListener() {
        binding.save.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            saveListener?.invoke()
            dismiss()
        }

        binding.again.setOnClickListener {
            againListener?.invoke()
            dismiss()
        }
    }

    override fun initData() {
        binding.sBp.text = "${result?.sBP}mmHg"
        binding.dBp.text = "${result?.dBP}mmHg"
        binding.hr.text = "${result?.heart}次/分"
    }

    override fun createBinding(inflater: LayoutInflater): BioBpResultDialogBinding {
        return BioBpResultDialogBinding.inflate(inflater)
    }
}
