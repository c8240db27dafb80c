/*
 * Shows an alert whose texts, cancel-button visibility and button callbacks come from public
 * fields that the caller sets before the views are built. initData copies the fields into the
 * binding. initListener makes each button run its optional callback and then dismiss, so a tap
 * closes the dialog even when no listener is set.
 */
package com.zenvolix.xintai.dialog

import app.support.BaseDialogFragment
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.core.view.isGone
import app.ui.binding.AlertDialogBinding
import com.zenvolix.xintai.tools.hide

class ConfirmDialog : BaseDialogFragment<AlertDialogBinding>() {

    var title: String? = null
    var message: String? = null
    var cancelText: String? = null
    var confirmText: String? = null
    var showCancel: Boolean = true
    var cancelListener: (() -> Unit)? = null
    var confirmListener: (() -> Unit)? = null

    override fun initListener() {
        binding.cancel.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        binding.confirm.setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
    }

    override fun initData() {
        binding.alertTitle.text = title ?: ""
        binding.alertContent.text = message ?: ""
        // A null cancelText or confirmText keeps the label the layout already has.
        cancelText?.let {
            binding.cancel.text = it
        }
        confirmText?.let {
            binding.confirm.text = it
        }
        binding.cancel.isGone = !showCancel
        // Example: with title null and message "Delete?", the title view shows "Delete?" in the
        // default typeface instead of the title style.
        if (title.isNullOrEmpty()) {
            // 没有标题，那就直接划掉content的占位
            binding.alertContent.hide()
            binding.alertTitle.text = message
            binding.alertTitle.typeface = Typeface.DEFAULT
        }
    }

    override fun createBinding(inflater: LayoutInflater): AlertDialogBinding {
        return AlertDialogBinding.inflate(inflater)
    }
}
