/*
 * Shows, edits and saves the contact list of an N126 watch, drawing on the F-series contact
 * entity, dialog and layouts. loadContacts parses the stored comma-separated phone list from
 * device settings into the shared adapter, and the add, edit and delete flows change that
 * adapter's collection in place. saveContacts later hands that same collection to a background
 * task. The adapter and loadService are created in initialize and then used by every other method.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAddContactDialog
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.android.synthetic.main.fragment_f_series_contact.*

class N126SeriesContactFragment : CommonFragment() {

    // Read once from the "arg1" argument, and false when there are no arguments. It picks which
    // MMKV settings (family or regular) loadContacts reads from.
    internal val isFamilyDevice by lazy {
        arguments?.getBoolean("arg1") ?: false
    }

    // Assigns the lateinit adapter and loadService, so it must run before bindEvent or
    // loadContacts touch them.
    override fun initialize() {
        setAppBarTitle(R.string.watch_contact_list)
        setAppBarOptionButton(R.drawable.ic_add)

        adapter = ContactAdapter(supportActivity)
        contactList.addPaddingItemDecoration()
        contactList.adapter = adapter

        val loadSir = LoadSir.getDefault()
        loadService = loadSir.register(contactList)
        // Customizes the empty-state view so its action button reads "add contact" and gets its
        // own click handler.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).apply {
                setText(R.string.to_add_contact)
                setOnClickListener(N126SeriesContactFragmentInitializeInvokeInlinedOnClickClosure1x1(this@N126SeriesContactFragment))
            }
        }
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        collapseAppBarRightButton.setOnClickListener {
            showAddOrEditContactDialog(null)
        }
        // The adapter passes back the row position at click time, and the contact is looked up
        // from it here.
        adapter.onActionMoreBlock = { position ->
            val contact = adapter.getItem(position)
            showActionMenu(contact, position)
        }
        saveSetting.setOnClickListener {
            saveContacts()
        }
    }

    override fun doExtra() {
        loadContacts()
    }

    // The last two lambdas passed to runTask show and dismiss the loading progress dialog.
    private fun loadContacts() {
        runTask({
            val deviceSettings =
                if (isFamilyDevice) DeviceConfigMMKV.familyN126Settings else DeviceConfigMMKV.n126Settings
            // phl alternates entries: even positions hold phones, odd positions hold encoded names
            val splitsOfPhone = deviceSettings?.phl.orEmpty().split(",")
            // Only an even number of parts can pair up. For example, "111,A,222,B" gives phones
            // [111, 222] and names [A, B], so it makes two contacts. "111,A,222" has three parts,
            // so it yields an empty list and the empty view.
            val contacts = if (splitsOfPhone.size % 2 == 0) {
                val phones = splitsOfPhone.filterIndexed { index, _ -> index % 2 == 0 }
                val names = splitsOfPhone.filterIndexed { index, _ -> index % 2 == 1 }
                if (phones.size == names.size) {
                    phones.mapIndexed { index, phone ->
                        FSeriesContact(names[index].decodeUnicode(), phone)
                    }.toMutableList()
                } else return@runTask
            } else {
                mutableListOf()
            }
            // Both the adapter and the empty-or-success state are set from the parsed list.
            adapter.setData(contacts)
            if (contacts.isEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }, N126SeriesContactFragmentLoadContactsClosure2(this), {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    private fun saveContacts() {
        // If the adapter has no collection yet, an empty list is saved.
        val contacts = adapter.collection ?: mutableListOf()
        runTask(N126SeriesContactFragmentSaveContactsClosure(contacts, this), null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    // A null contact means adding a new one. The 10-contact cap is checked only for additions;
    // edits are never blocked.
    internal fun showAddOrEditContactDialog(contact: FSeriesContact?) {
        if (contact == null && adapter.collection?.size == 10) {
            ToastKit.show(R.string.max_amount_of_phones_is_10)
            return
        }
        FSeriesAddContactDialog().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            this.contact = contact
            // Edits change the contact object in place, so a full refresh is enough. The empty
            // state is then checked again.
            onContactChangedBlock = {
                adapter.notifyDataSetChanged()
                if (adapter.collection.isNullOrEmpty()) {
                    loadService.showCallback(ListEmptyCallback::class.java)
                } else {
                    loadService.showSuccess()
                }
            }
            // New contacts are appended after the last row. The list is then known to be
            // non-empty, so the success state is shown directly.
            onContactCreatedBlock = {
                adapter.addData(adapter.itemCount, listOf(it))
                loadService.showSuccess()
            }
        }.show(parentFragmentManager, null)
    }

    private fun showActionMenu(contact: FSeriesContact, position: Int) {
        // Each value is an action id: 0 opens the edit dialog and 1 asks to confirm deletion. Any
        // other id does nothing in this handler.
        val actionList = arrayListOf(0, 1, 2)
        ListDialogFragment(actionList, {
            when (it) {
                0 -> {
                    showAddOrEditContactDialog(contact)
                }
                1 -> {
                    // The confirm callback receives the contact and its row position.
                    newAlertDialog(
                        R.string.sure_to_delete_contact,
                        N126SeriesContactFragmentShowActionMenuClosure1x1(this, contact, position)
                    )
                }
            }
        }, N126SeriesContactFragmentShowActionMenuClosure2).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, this::class.java.simpleName)
    }

    // Shared by the load, save and edit flows as the one source of the current contacts.
    internal lateinit var adapter: ContactAdapter
    internal lateinit var loadService: LoadService<Any>


    override fun setViewLayout() = R.layout.fragment_f_series_contact

    companion object {

        class ContactAdapter(context: Context) : ListAdapter<FSeriesContact>(context, null) {

            /**
             * Set by the fragment in bindEvent. A click does nothing while it is null.
             */
            var onActionMoreBlock: ((Int) -> Unit)? = null

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesContact) {
                holder.containerView.run {
                    findViewById<TextView>(R.id.sosFlag).isVisible = entity.sosFlag
                    findViewById<TextView>(R.id.contactName).text = entity.contactName
                    findViewById<TextView>(R.id.contactNumber).text = entity.contactPhone
                    findViewById<ShapeableImageView>(R.id.moreAction).setOnClickListener {
                        // bindingAdapterPosition is read when the click happens, not at bind time,
                        // so the position stays correct after rows are inserted or removed.
                        onActionMoreBlock?.invoke(holder.bindingAdapterPosition)
                    }
                }
            }

            override fun setViewLayout(type: Int) = R.layout.item_rv_f_series_contact
        }
    }

}
