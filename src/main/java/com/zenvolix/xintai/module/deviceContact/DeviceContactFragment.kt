/*
 * Shows a device's contact list, lets the user add, edit or delete entries through
 * ContactEditDialog, and hands the list to a subclass to save. Every change goes to the `contacts`
 * list first and is then announced to the adapter by position. Subclasses supply fetchContacts,
 * which initData runs in lifecycleScope to fill the list, and saveContacts, which the save button
 * calls. The page state layout switches among loading, empty, content and error as the list fills
 * or empties.
 */
package com.zenvolix.xintai.module.deviceContact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import app.ui.binding.DeviceContactBinding2
import com.zenvolix.xintai.databinding.ItemRvFSeriesContactBinding
import com.zenvolix.xintai.R

abstract class DeviceContactFragment : BaseBindingFragment<DeviceContactBinding2>() {
    /**
     * The adapter's models; each dialog also gets this list through its `contacts` property.
     */
    private val contacts = mutableListOf<DeviceContact>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DeviceContactBinding2 {
        return DeviceContactBinding2.inflate(inflater, container, false)
    }

    override fun initViews() {
        setTitle(R.string.contact)

        // The right app bar icon acts as the add button.
        getAppBar()?.setRightIcon(R.drawable.ic_add)

        binding.contactList.setup {
            addType<DeviceContact>(R.layout.item_rv_f_series_contact)
            onBind {
                val item = getModel<DeviceContact>()
                val binding = getBinding<ItemRvFSeriesContactBinding>()
                // Only SOS contacts show the SOS marker; other rows hide it entirely with GONE.
                binding.sosFlag.visibility = if (item.sosFlag) View.VISIBLE else View.GONE
                binding.contactName.text = item.name
                binding.contactNumber.text = item.phone
            }

        }.models = contacts
    }

    override fun initListeners() {
        getAppBar()?.onRightIconClick {
            ContactEditDialog().apply {
                this.contacts = this@DeviceContactFragment.contacts
                // A null contact adds nothing, but the dialog is still dismissed.
                this.onResult = { which, contact ->
                    contact?.let {
                        // Going from zero to one contact moves the page from its empty state to
                        // content. New contacts go to index 0, which matches the
                        // notifyItemInserted(0) call.
                        if (this@DeviceContactFragment.contacts.isEmpty()) {
                            this@DeviceContactFragment.binding.pageStateLayout.showContent()
                        }
                        this@DeviceContactFragment.contacts.add(0, it)
                        this@DeviceContactFragment.binding.contactList.bindingAdapter.notifyItemInserted(0)
                    }
                    // The dialog leaves closing after a save to its caller.
                    dismiss()
                }
            }.show(parentFragmentManager, null)
        }

        binding.contactList.bindingAdapter.onClick(R.id.deviceContactLayout) {
            ContactEditDialog().apply {
                this.contact = this@onClick.getModel<DeviceContact>()
                this.contacts = this@DeviceContactFragment.contacts
                this.onResult = { which, contact ->
                    when (which) {
                        // 0: the edited contact was saved
                        0 -> {
                            contact?.apply {
                                // The position is read when the result arrives. For example,
                                // tapping row 2 and saving replaces contacts[2] and refreshes row
                                // 2.
                                this@DeviceContactFragment.contacts[this@onClick.adapterPosition] = this
                                this@DeviceContactFragment.binding.contactList.bindingAdapter.notifyItemChanged(this@onClick.adapterPosition)
                            }
                            // The dialog leaves closing after a save to its caller; a delete
                            // closes it itself.
                            dismiss()
                        }
                        // 1: the contact was deleted
                        1 -> {
                            // The row is removed from the list before the adapter is told, so the
                            // two stay in step. Removing the last contact shows the empty state.
                            // Values of `which` other than 0 and 1 do nothing.
                            this@DeviceContactFragment.contacts.removeAt(this@onClick.adapterPosition)
                            this@DeviceContactFragment.binding.contactList.bindingAdapter.notifyItemRemoved(this@onClick.adapterPosition)
                            if (this@DeviceContactFragment.contacts.isEmpty()) {
                                this@DeviceContactFragment.binding.pageStateLayout.showEmpty()
                            }
                        }
                    }
                }
            }.show(parentFragmentManager, null)
        }

        binding.saveSetting.setOnClickListener {
            saveContacts(contacts)
        }
    }

    abstract suspend fun fetchContacts(): List<DeviceContact>
    abstract fun saveContacts(contacts: List<DeviceContact>)

    override fun initData() {
        // The loading view appears only when the list is empty, so a reload keeps the current rows
        // visible. The list is then replaced with the fetched contacts and the whole adapter is
        // refreshed. On failure, the error view shows the message from getErrorMsg.
        lifecycleScope.execute({
            if (contacts.isEmpty()) {
                binding.pageStateLayout.showLoading()
            }
            contacts.clear()
            contacts.addAll(fetchContacts())
            if (contacts.isEmpty()) {
                binding.pageStateLayout.showEmpty()
            } else {
                binding.pageStateLayout.showContent()
            }
            binding.contactList.bindingAdapter.notifyDataSetChanged()
        }, {
            binding.pageStateLayout.showError(it.getErrorMsg())
        })
    }
}
