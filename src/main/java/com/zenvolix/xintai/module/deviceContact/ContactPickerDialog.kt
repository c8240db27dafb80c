/*
 * Shows contacts in a list and returns the one the user taps. initView builds the adapter with the
 * contacts as its models, so contacts must be set first. Tapping an item's row passes its model to
 * onPick and closes the dialog. Cancel closes it without a callback.
 */
package com.zenvolix.xintai.module.deviceContact

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.support.BaseDialogFragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import app.ui.binding.ContactBinding
import app.ui.binding.DeviceContactListDialogBinding
import com.zenvolix.xintai.R

/**
 * 通讯录选择弹窗。点列表项时回调 [onPick] 并关闭。
 */
class ContactPickerDialog : BaseDialogFragment<DeviceContactListDialogBinding>() {

    var contacts: List<DeviceContact> = mutableListOf()
    var onPick: ((DeviceContact) -> Unit)? = null

    override fun initListener() {
        // getModel returns the DeviceContact bound at the tapped position.
        binding.rvContact.bindingAdapter.onClick(R.id.contactItemLayout) {
            onPick?.invoke(getModel<DeviceContact>())
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }

    override fun initView() {
        binding.rvContact.divider(R.drawable.shape_layout_divider).setup {
            addType<DeviceContact>(R.layout.item_rv_device_contact)
            onBind {
                val model = getModel<DeviceContact>()
                val contact = getBinding<ContactBinding>()
                // A null or empty name hides the name view, so only the phone shows; null values
                // are rendered as empty text.
                contact.name.isVisible = !model.name.isNullOrEmpty()
                contact.name.text = model.name ?: ""
                contact.phone.text = model.phone ?: ""
            }
        }.models = contacts
    }

    override fun createBinding(inflater: LayoutInflater) = DeviceContactListDialogBinding.inflate(inflater)

    override fun onStart() {
        super.onStart()
        // Set in onStart so that back and outside taps cannot close the picker.
        setCancelable(false)
    }
}
