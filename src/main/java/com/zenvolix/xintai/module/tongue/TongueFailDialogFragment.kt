/*
 * Shows a failure dialog with a reason text and a retry button. The caller sets failDesc and
 * onReRec, initialize copies the reason into the layout, and either button closes the dialog.
 */
package com.zenvolix.xintai.module.tongue

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.google.android.material.button.MaterialButton

class TongueFailDialogFragment : CommonDialogFragment() {
    var onReRec: (() -> Unit)? = null
    /**
     * Copied into the reason view only in initialize, so later changes to it are not shown.
     */
    var failDesc: String = ""

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.reason).text = failDesc
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.reRec).setOnClickListener {
            onReRec?.invoke()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_tongue_fail_tip
    }

}
