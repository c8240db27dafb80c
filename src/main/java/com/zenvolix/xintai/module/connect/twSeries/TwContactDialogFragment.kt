package com.zenvolix.xintai.module.connect.twSeries

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.TwContact
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast

/**
 * Adds a TW-series contact, or edits or deletes [twContact] when one is given: name, phone and
 * whether it is an SOS number.
 */
class TwContactDialogFragment : CommonDialogFragment() {

    var twContact: TwContact? = null

    private var onConfirm: ((TwContact) -> Unit)? = null
    private var onDelete: (() -> Unit)? = null

    fun setOnConfirm(block: (TwContact) -> Unit) {
        onConfirm = block
    }

    fun setOnDelete(block: () -> Unit) {
        onDelete = block
    }

    override fun setViewLayout(): Int = R.layout.dialog_fragment_tw_contact

    override fun initialize() {
        val contact = twContact
        requireView().findViewById<TextView>(R.id.contactTitle)
            .setText(if (contact == null) R.string.add_contact else R.string.edit_contact)
        // Nothing to delete while adding a new contact.
        requireView().findViewById<TextView>(R.id.delete).visibility =
            if (contact == null) View.GONE else View.VISIBLE
        requireView().findViewById<EditText>(R.id.name).setText(contact?.name)
        requireView().findViewById<EditText>(R.id.phone).setText(contact?.phone)
        requireView().findViewById<SwitchMaterial>(R.id.sosSwitch).isChecked = contact?.isSos == true
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val phone = requireView().findViewById<EditText>(R.id.phone).text.toString()
            if (phone.isEmpty()) {
                showErrorToast(R.string.plz_input_correct_phone)
                return@setOnClickListener
            }
            onConfirm?.invoke(
                TwContact(
                    phone = phone,
                    name = requireView().findViewById<EditText>(R.id.name).text.toString(),
                    isSos = requireView().findViewById<SwitchMaterial>(R.id.sosSwitch).isChecked
                )
            )
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.delete).setOnClickListener {
            newAlertDialog(R.string.sure_to_delete_contact, {
                onDelete?.invoke()
                dismiss()
            })
        }
    }
}
