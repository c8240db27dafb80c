package com.zenvolix.xintai.common

import android.view.LayoutInflater
import app.ui.binding.AlertDialogBinding

/**
 * Binding-based confirm dialog: shows content, runs onConfirm and closes on confirm, closes on
 * cancel.
 */
class AlertDialogXFragment : CommonXDialogFragment<AlertDialogBinding>() {

    @set:JvmName("assignContent")
    var content: CharSequence? = null

    @set:JvmName("assignOnConfirm")
    var onConfirm: () -> Unit = {}

    fun setContent(content: CharSequence?) {
        this.content = content
    }

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun getViewBinding(inflater: LayoutInflater) = AlertDialogBinding.inflate(inflater)

    override fun initialize() {
        binding.alertContent.text = content
    }

    override fun bindEvent() {
        binding.confirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }
}
