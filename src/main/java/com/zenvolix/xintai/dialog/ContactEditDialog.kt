/*
 * Dialog for adding or editing one contact. The caller sets contact, nameRequired and onSave
 * before showing it. initData fills the fields and picks the title, and confirm validates the
 * input, hands the contact to onSave and closes.
 */
package com.zenvolix.xintai.dialog

import android.view.LayoutInflater
import android.view.View
import app.support.BaseDialogFragment
import app.res.StringResIds
import app.ui.binding.DialogFragmentDeviceContactBinding
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.tools.ToastHelper

class ContactEditDialog : BaseDialogFragment<DialogFragmentDeviceContactBinding>() {
    var contact: FSeriesContact? = null
    var onSave: ((FSeriesContact) -> Unit)? = null
    var nameRequired = true

    override fun initListener() {
        binding.confirm.setOnClickListener {
            // Writes the typed values into the same object the caller passed, so the caller gets
            // back that instance. The empty fallback is only reached if initData has not replaced
            // a null contact.
            val contact = contact ?: FSeriesContact("", "")
            contact.contactName = binding.name.text.toString()
            contact.contactPhone = binding.phone.text.toString()
            if (nameRequired && contact.contactName.isNullOrEmpty()) {
                ToastHelper.showError("请完善姓名")
                return@setOnClickListener
            }
            if (contact.contactPhone.isNullOrEmpty()) {
                ToastHelper.showError("请完善号码")
                return@setOnClickListener
            }
            onSave?.invoke(contact)
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }

    override fun initData() {
        binding.name.setText(contact?.contactName)
        binding.phone.setText(contact?.contactPhone)
        // The title is chosen before a null contact is replaced below; reversing the order would
        // always show the edit title.
        binding.contactTitle.setText(if (contact == null) StringResIds.add_contact else StringResIds.edit_contact)
        if (contact == null) {
            contact = FSeriesContact("", "")
        }
        binding.nameLayout.visibility = if (nameRequired) View.VISIBLE else View.GONE
    }

    override fun createBinding(inflater: LayoutInflater): DialogFragmentDeviceContactBinding {
        return DialogFragmentDeviceContactBinding.inflate(inflater)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
    }
}
