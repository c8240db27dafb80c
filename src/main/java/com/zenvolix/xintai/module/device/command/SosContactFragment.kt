/*
 * Loads a device's contact list from the repository, shows it in a RecyclerView, lets the user
 * add, edit and delete entries through dialogs, and saves by sending a command. initData splits
 * the alert data's phl string into the shared contacts list and refreshes the adapter that
 * initViews set up with that list as its models. Each edit mutates contacts first and then calls
 * the matching adapter notify method. Saving reads the alert data again, appends its sos numbers
 * as flagged entries, and sends every entry with a total count.
 */
package com.zenvolix.xintai.module.device.command

import com.zenvolix.xintai.tools.decodeUnicode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.support.BaseBindingFragment
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import com.zenvolix.xintai.databinding.ItemRvFSeriesContactBinding
import app.ui.binding.Iw36SeriesContactBinding
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.dialog.ContactEditDialog
import com.zenvolix.xintai.dialog.ListPickerDialog
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class SosContactFragment : BaseBindingFragment<Iw36SeriesContactBinding>() {
    /**
     * Taken from the "arg1" argument, or else the current user's uid, and read once on first use.
     * It is null if neither exists.
     */
    private val userId by lazy {
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }
    /**
     * Each add, edit, delete and reload changes this list first, then notifies the adapter.
     */
    private val contacts = mutableListOf<FSeriesContact>()

    /**
     * The new contact goes at the end. Since the list cannot be empty after this, the list is
     * shown and the content state replaces any empty or error state.
     */
    private fun onContactAdded(contact: FSeriesContact) {
        contacts.add(contact)
        binding.contactList.bindingAdapter.notifyDataSetChanged()
        binding.contactList.visibility = View.VISIBLE
        binding.pageStateLayout.showContent()
    }

    private fun showAddDialog() {
        ContactEditDialog().apply {
            // No contact is set here, unlike the edit path, so the dialog opens with nothing
            // filled in.
            arguments = null
            onSave = {
                onContactAdded(it)
            }
        }.showDialog(parentFragmentManager, null)
    }

    private fun showItemMenu(adapter: BindingAdapter.BindingViewHolder, viewId: Int) {
        val actions = listOf(
            StringResIds.edit,
            StringResIds.delete,
            StringResIds.cancel,
        )
        // The picker shows the resource ids through getString and passes the chosen index to
        // handleMenuAction.
        ListPickerDialog(actions, {
            handleMenuAction(adapter, it)
        }) {
            ResourceUtils.getString(it)
        }.showDialog(parentFragmentManager, null)
    }

    private fun handleMenuAction(adapter: BindingAdapter.BindingViewHolder, action: Int) {
        // The action is an index into the actions list: 0 edits, 1 asks before deleting, and 2
        // (cancel) falls through to else.
        when (action) {
            0 -> {
                ContactEditDialog().apply {
                    arguments = null
                    contact = adapter.getModel<FSeriesContact>()
                    onSave = {
                        onContactEdited(adapter, it)
                    }
                }.showDialog(parentFragmentManager, null)
            }

            1 -> {
                ConfirmDialog().apply {
                    arguments = null
                    message = ResourceUtils.getString(StringResIds.sure_to_delete_contact)
                    confirmListener = {
                        deleteContact(adapter)
                    }
                }.showDialog(parentFragmentManager, null)
            }

            else -> {}
        }
    }

    private fun onContactEdited(adapter: BindingAdapter.BindingViewHolder, modified: FSeriesContact) {
        // The holder's modelPosition is read when the dialog saves, and that slot is replaced.
        contacts[adapter.modelPosition] = modified
        binding.contactList.bindingAdapter.notifyItemChanged(adapter.modelPosition)
    }

    private fun deleteContact(adapter: BindingAdapter.BindingViewHolder) {
        // The same position is used both to remove the item and to notify the adapter. Once the
        // last item is gone, the list is hidden and the empty state is shown.
        contacts.removeAt(adapter.modelPosition)
        binding.contactList.bindingAdapter.notifyItemRemoved(adapter.modelPosition)
        binding.contactList.visibility = if (contacts.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (contacts.isEmpty()) {
            binding.pageStateLayout.showEmpty()
        }
    }

    private fun showLoadError(error: Throwable) {
        binding.pageStateLayout.showError(error.getErrorMsg())
    }

    override fun initData() {
        execute(
            lifecycleScope,
            block = {
                if (contacts.isEmpty()) {
                    // The spinner is shown only on a first or empty load, so a reload keeps the
                    // current rows visible until they are replaced.
                    binding.pageStateLayout.showLoading()
                }
                val alertDeviceData = DeviceRepository.getAlertDeviceData(userId)

                contacts.clear()
                // phl holds "phone,name" pairs joined by commas
                alertDeviceData.phl?.run {
                    if (this.isNotEmpty()) {
                        // The values come in phone and name order. For example, "111,Ann,222,Bob"
                        // becomes [111,Ann] and [222,Bob], and each name is decoded. An odd
                        // trailing value forms a one-item chunk, which the size check drops.
                        split(",").chunked(2).forEach {
                            if (it.size == 2) {
                                contacts.add(FSeriesContact(it[1].decodeUnicode(), it[0]))
                            }
                        }
                    }
                }
                binding.contactList.bindingAdapter.notifyDataSetChanged()
                if (contacts.isEmpty()) {
                    binding.contactList.visibility = View.GONE
                    binding.pageStateLayout.showEmpty()
                } else {
                    binding.contactList.visibility = View.VISIBLE
                    binding.pageStateLayout.showContent()
                }
            },
            onError = { showLoadError(it) },
            onStart = { }, onFinally = {}
        )
    }

    private fun setupContactList(adapter: BindingAdapter, contactList: RecyclerView) {
        // Only one item type is registered, so every model in the list must be a FSeriesContact.
        adapter.addType<FSeriesContact>(LayoutIds.item_rv_f_series_contact)
        adapter.onBind { bindContactItem() }
    }

    private fun BindingAdapter.BindingViewHolder.bindContactItem() {
        val itemBinding = getBinding<ItemRvFSeriesContactBinding>()
        val contactInfo = getModel<FSeriesContact>()
        itemBinding.apply {
            // The flag view shows only on entries marked as sos.
            sosFlag.visibility = if (contactInfo.sosFlag) {
                View.VISIBLE
            } else {
                View.GONE
            }
            contactName.text = contactInfo.contactName
            contactNumber.text = contactInfo.contactPhone
        }
    }

    override fun initViews() {
        setTitle(StringResIds.watch_contact_list)
        // The divider and adapter are set up before the models are assigned. initListeners later
        // reaches this adapter through bindingAdapter.
        binding.contactList.divider(DrawableResources.shape_layout_divider_with_padding)
            .setup(::setupContactList)
            .models = contacts
        binding.lmAppBar.setRightIcon(DrawableResources.ic_add)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        Iw36SeriesContactBinding.inflate(inflater, container, false)


    override fun initListeners() {
        binding.lmAppBar.onRightIconClick {
            showAddDialog()
        }
        // Tapping the moreAction view in a row opens the menu for that row's holder.
        binding.contactList.bindingAdapter.onClick(ViewIds.moreAction) {
            showItemMenu(this, it)
        }
        binding.saveSetting.setOnClickListener {
            execute(
                lifecycleScope,
                block = {
                    val alertDeviceData = DeviceRepository.getAlertDeviceData(userId)
                    val settingContacts = ArrayList<String>()
                    contacts.forEach {
                        // Each contact adds all of the strings returned by its toIw36Cmd to one
                        // flat list, in list order.
                        settingContacts.addAll(it.toIw36Cmd())
                    }
                    val sosNumbers = alertDeviceData.sos ?: ""
                    val sos =
                        sosNumbers.split(",")
                    if (sosNumbers.isNotEmpty()) {
                        sos.forEach { sosNumber ->
                            if (sosNumber.isNotEmpty()) {
                                settingContacts.addAll(FSeriesContact("", sosNumber, true).toIw36Cmd())
                            }
                        }
                    }
                    val contactFSeriesCount = contacts.size + if (sosNumbers.isEmpty()) {
                        0
                    } else {
                        sos.count { it.isNotEmpty() }
                    }
                    Iw36Commands.sendCommand0x30WithParams(
                        userId,
                        contactFSeriesCount,
                        settingContacts.toTypedArray()
                    )
                    ToastHelper.showSuccessRes(StringResIds.save_successful)
                    backDispatcher.onBackPressed()
                },
                onError = null,
                onStart = {
                    showLoadingRes(StringResIds.operating)
                },
                onFinally = { hideLoading() },
            )
        }
    }
}
