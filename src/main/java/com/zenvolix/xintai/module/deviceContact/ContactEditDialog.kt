/*
 * Form dialog for adding or editing one contact. initView fills the fields from contact, and shows
 * the delete button and the name row according to contact and nameRequired. Save validates the
 * input and reports code 0 with a new DeviceContact through onResult, without closing the dialog.
 * Delete asks for confirmation, then reports code 1 with the original contact and closes. initView
 * reads the public properties, so they must be set before the view is initialised.
 */
package com.zenvolix.xintai.module.deviceContact

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.support.BaseDialogFragment
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import app.ui.binding.DeviceContactBinding
import com.zenvolix.xintai.R

/**
 * 联系人编辑弹窗。
 *
 * - 删除按钮仅在 [contact] 不为空时显示，确认删除后以 1 和 [contact] 回调 [onResult]。
 * - [nameRequired] 为 true 时必须填写名字；为 false 时隐藏名字输入框。
 * - [contacts] 用于去重（已添加过的号码不能再加）。
 * - 保存时以 0 和新建的联系人回调 [onResult]。
 */
class ContactEditDialog : BaseDialogFragment<DeviceContactBinding>() {

    /**
     * The contact being edited; null means a new contact is being added.
     */
    var contact: DeviceContact? = null
    var contacts: List<DeviceContact> = emptyList()
    var nameRequired: Boolean = true
    var onResult: ((Int, DeviceContact?) -> Unit)? = null

    override fun initListener() {
        binding.close.setOnClickListener { dismiss() }
        binding.save.setOnClickListener {
            val name = binding.name.text.toString()
            val phone = binding.phone.text.toString()
            if (nameRequired && name.isEmpty()) {
                ToastHelper.showErrorRes(R.string.plz_input_name)
                return@setOnClickListener
            }
            if (phone.isEmpty()) {
                ToastHelper.showErrorRes(R.string.plz_input_phone)
                return@setOnClickListener
            }
            // A phone already in contacts is rejected unless it equals the edited contact's own
            // phone. For example, editing 100 and keeping 100 passes, but changing it to 200 fails
            // if another entry has 200.
            if (contacts.firstOrNull { it.phone == phone && phone != contact?.phone } != null) {
                ToastHelper.showError("已添加过该联系人")
                return@setOnClickListener
            }
            // sosFlag is carried over from the edited contact, or false for a new one; the
            // caller's onResult must dismiss the dialog if needed.
            onResult?.invoke(0, DeviceContact(name, phone, contact?.sosFlag ?: false))
        }
        binding.delete.setOnClickListener {
            ConfirmDialog().apply {
                message = ResourceUtils.getString(R.string.confirm_delete_data)
                // The delete button is shown only when contact was set, so this passes back the
                // contact that was being edited.
                confirmListener = {
                    this@ContactEditDialog.onResult?.invoke(1, this@ContactEditDialog.contact)
                    this@ContactEditDialog.dismiss()
                }
            }.show(parentFragmentManager, null)
        }
    }

    override fun initView() {
        // Back and outside taps do not close the dialog; only close, a confirmed delete, or the
        // caller do.
        setCancelable(false)
        if (contact != null) {
            binding.name.setText(contact?.name)
            binding.phone.setText(contact?.phone)
            binding.delete.isVisible = true
        } else {
            binding.delete.isVisible = false
        }
        if (!nameRequired) {
            binding.nameLayout.isVisible = false
        } else {
            binding.nameLayout.isVisible = true
        }
    }

    override fun createBinding(inflater: LayoutInflater) = DeviceContactBinding.inflate(inflater)
}
