/*
 * Lets the user view, add, edit and delete up to three SOS phone numbers for a device and send
 * them to it as one command. The contacts list is handed to the adapter as its model list, so each
 * change to it is followed by the matching notify call and a switch between the list and the empty
 * tip. Loading splits the stored comma-separated sos string into contacts. Saving turns each
 * contact into command strings, appends the stored phl pairs, and sends the total entry count with
 * all strings through Iw36Commands. The device id comes from the "arg1" argument, or else from the
 * current user's uid.
 */
package com.zenvolix.xintai.module.device.command

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.dialog.ContactEditDialog
import com.zenvolix.xintai.dialog.ListPickerDialog
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import app.ui.binding.ContactItemBinding
import app.ui.binding.Iw36SosBinding
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds

class SosContactFragment2 : BaseBindingFragment<Iw36SosBinding>() {

    /**
     * Resolved on first use and then cached, so later changes to the arguments or the logged-in
     * user are not picked up.
     */
    private val uidLazy by lazy { loadUid() }

    /**
     * Backing list shared with the adapter; it must be changed only together with a bindingAdapter
     * notify call.
     */
    private val contacts = mutableListOf<FSeriesContact>()

    override fun initViews() {
        setTitleRes(StringResIds.sos_num)
        binding.lmAppBar.setRightIcon(DrawableResources.ic_add)
        binding.contactList
            .divider(DrawableResources.shape_layout_divider_with_padding)
            .setup {
                setupContactList(this)
            }.models = contacts
    }

    override fun initData() {
        binding.lmAppBar.onRightIconClick { onAddContact() }
        binding.contactList.bindingAdapter.onClick(ViewIds.moreAction) {
            showContactMenu(this, it)
        }
        binding.saveSetting.setOnClickListener {
            lifecycleScope.execute({
                val data = DeviceRepository.getAlertDeviceData(getUid())
                val setPhonesList = mutableListOf<String>()
                contacts.forEach {
                    // Every listed contact is sent with its SOS flag set, including ones added or
                    // edited through the dialog.
                    it.sosFlag = true
                    setPhonesList.addAll(it.toIw36Cmd())
                }
                var alertNum = 0
                // phl holds name,phone pairs that are sent again as non-SOS contacts
                data.phl.orEmpty().takeIf { it.isNotEmpty() }?.let {
                    // Items are taken in name, phone order; "Ann,123,Bob" gives [Ann,123] and
                    // [Bob], so only Ann is sent and alertNum becomes 1.
                    it.split(",").chunked(2).forEach { map ->
                        if (map.size == 2) {
                            ++alertNum
                            setPhonesList.addAll(
                                FSeriesContact(
                                    contactName = map[0],
                                    contactPhone = map[1]
                                ).toIw36Cmd()
                            )
                        }
                    }
                }

                // The count covers SOS contacts plus the phl pairs counted above, e.g. 2 contacts
                // and 1 pair send 3.
                Iw36Commands.sendCommand0x30WithParams(
                    getUid(),
                    contacts.size + alertNum,
                    setPhonesList.toTypedArray()
                )
                ToastHelper.showSuccessRes(StringResIds.save_successful)
                // Runs only after the send returns without throwing, so a failed save leaves the
                // screen open.
                backDispatcher.onBackPressed()
            }, null, { showLoadingRes(StringResIds.operating) }, { hideLoading() })
        }
    }

    override fun initListeners() {
        lifecycleScope.execute({
            val data = DeviceRepository.getAlertDeviceData(getUid())
            // A null or empty sos string shows the empty tip and adds no contacts.
            if (data.sos.isNullOrEmpty()) {
                binding.contactList.isVisible = false
                binding.noDataTip.isVisible = true
            } else {
                data.sos?.split(",")?.forEach {
                    // Skips empty pieces, so "111,,222" yields two contacts; stored entries carry
                    // only a phone and no name.
                    if (it.isNotEmpty()) {
                        contacts.add(
                            FSeriesContact(
                                contactPhone = it,
                                contactName = "",
                                sosFlag = true
                            )
                        )
                    }
                }
                binding.contactList.bindingAdapter.notifyDataSetChanged()
                // The visibility is set again here because a string made only of commas leaves the
                // list empty.
                binding.contactList.isVisible = contacts.isNotEmpty()
                binding.noDataTip.isVisible = contacts.isEmpty()
            }
        }, null, { showLoadingRes(StringResIds.loading) }, { hideLoading() })
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Iw36SosBinding {
        return Iw36SosBinding.inflate(inflater, parent, false)
    }

    private fun onAddContact() {
        // Caps the list at three entries; editing an existing contact is not limited.
        if (contacts.size >= 3) {
            ToastHelper.showError("最多只能添加3个SOS号码")
            return
        }
        ContactEditDialog().apply {
            arguments = null
            nameRequired = false
            // Each saved contact is appended at the end, so only the last row is reported as
            // inserted.
            onSave = {
                contacts.add(it)
                binding.contactList.bindingAdapter.notifyItemInserted(contacts.size - 1)
                binding.contactList.isVisible = true
                binding.noDataTip.isVisible = false
            }
        }.show(parentFragmentManager, null)
    }

    private fun showContactMenu(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val items = listOf(
            StringResIds.edit,
            StringResIds.delete,
            StringResIds.cancel
        )
        ListPickerDialog(items,
            callback = { index ->
                onMenuItemSelected(holder, index)
            },
            formatter = {
                ResourceUtils.getString(it)
            }
        ).show(parentFragmentManager, null)
    }

    private fun onMenuItemSelected(holder: BindingAdapter.BindingViewHolder, index: Int) {
        // Indices follow the items order in showContactMenu: 0 edit, 1 delete, 2 cancel (does
        // nothing).
        when (index) {
            0 -> {
                ContactEditDialog().apply {
                    arguments = null
                    nameRequired = false
                    // Pre-fills the dialog with the row's current model.
                    contact = holder.getModel()
                    onSave = {
                        updateContact(holder, it)
                    }
                }.show(parentFragmentManager, null)
            }

            1 -> {
                ConfirmDialog().apply {
                    arguments = null
                    message = ResourceUtils.getString(StringResIds.sure_to_delete_contact)
                    confirmListener = {
                        removeContact(holder)
                    }
                }.show(parentFragmentManager, null)
            }

            else -> {}
        }
    }

    private fun updateContact(holder: BindingAdapter.BindingViewHolder, result: FSeriesContact) {
        // Replaces the whole model at the row's position with the dialog result instead of
        // changing it in place.
        contacts[holder.modelPosition] = result
        binding.contactList.bindingAdapter.notifyItemChanged(holder.modelPosition)
    }

    private fun removeContact(holder: BindingAdapter.BindingViewHolder) {
        // Removes the model first, then notifies at the same position, then shows the tip when
        // nothing is left.
        contacts.removeAt(holder.modelPosition)
        binding.contactList.bindingAdapter.notifyItemRemoved(holder.modelPosition)
        binding.contactList.isVisible = contacts.isNotEmpty()
        binding.noDataTip.isVisible = contacts.isEmpty()
    }

    private fun getUid(): String? {
        return uidLazy
    }

    private fun loadUid(): String? {
        // A uid passed in the arguments takes precedence over the logged-in user's uid; both may
        // be absent, giving null.
        return arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    private fun setupContactList(setup: BindingAdapter) {
        setup.addType<FSeriesContact>(LayoutIds.item_rv_f_series_contact)
        setup.onBind {
            val data = getModel<FSeriesContact>()
            val binding = getBinding<ContactItemBinding>()
            // Rows always show the SOS marker and hide the name, so only the phone number is
            // visible.
            binding.sosFlag.isVisible = true
            binding.contactName.isVisible = false
            binding.contactNumber.text = data.contactPhone
        }
    }
}
