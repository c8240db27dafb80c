/*
 * Shows the watch contact list for one of two devices, picked by the "arg1" argument, and lets the
 * user add, edit, delete and save contacts. Contacts are read from the comma-separated phl string
 * in DeviceConfigMMKV, either kSettings or familyKSettings, and parsed into the adapter. Add, edit
 * and delete only change the in-memory list. saveContacts sends the list as three command groups
 * through KSeriesNetworkService and then writes the joined string back. The adapter and
 * loadService are lateinit and set in initialize, so bindEvent and loadContacts depend on it
 * running first.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.tools.forString
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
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
import com.zenvolix.xintai.tools.encodeToUnicode
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

class KSeriesContactFragment : CommonFragment() {

    /**
     * Defaults to false when there are no arguments. Every read and write then picks
     * familyKSettings when true and kSettings otherwise.
     */
    private val isFamilyDevice: Boolean by lazy {  arguments?.getBoolean("arg1") ?: false }

    private lateinit var adapter: ContactAdapter
    private lateinit var loadService: LoadService<Any>

    override fun setViewLayout(): Int = R.layout.fragment_f_series_contact

    override fun initialize() {
        setAppBarTitle(R.string.watch_contact_list)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = ContactAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.contactList).apply {
            addPaddingItemDecoration(this)
            this.adapter = this@KSeriesContactFragment.adapter
        }
        // Registering wraps the RecyclerView, so the empty callback can replace it on screen. The
        // callback's action button opens the add dialog, where null means create rather than edit.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactList))
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).apply {
                setText(R.string.to_add_contact)
                setOnClickListener { showAddOrEditContactDialog(null) }
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).apply { setOnClickListener { supportActivity.onBackPressed() } }
        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).apply { setOnClickListener { showAddOrEditContactDialog(null) } }
        adapter.onActionMoreBlock = {
            val contact = adapter.getItem(it)
            showActionMenu(contact, it)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).apply { setOnClickListener { saveContacts() } }
    }

    override fun doExtra() {
        loadContacts()
    }

    private fun loadContacts() {
        runTask({
            // An empty phl splits into a single empty token, so its size is 1 and odd, and the
            // list shows empty.
            val pb = (if (isFamilyDevice) DeviceConfigMMKV.familyKSettings?.phl else DeviceConfigMMKV.kSettings?.phl).orEmpty()
            val list = pb.split(",")
            val contactList = mutableListOf<FSeriesContact>()
            // stored as phone,name pairs; an odd count is shown as an empty list
            if (list.size % 2 == 0) {
                // oddList takes indices 0, 2, 4 and so on, which are the phones. evenList takes
                // indices 1, 3, 5 and so on, which are the stored names.
                val oddList = list.filterIndexed { index, _ -> index % 2 == 0 }
                val evenList = list.filterIndexed { index, _ -> index % 2 == 1 }
                if (oddList.size != evenList.size) {
                    return@runTask
                }
                // Each phone is paired with the name at the same pair index. For example,
                // "p1,n1,p2,n2" yields two contacts: (decoded n1, p1) and (decoded n2, p2).
                list.filterIndexed { index, _ -> index % 2 == 0 }.mapIndexed { index, it ->
                    contactList.add(FSeriesContact(contactName = evenList[index].decodeUnicode(), contactPhone = it))
                }
            }
            adapter.setData(contactList)
            if (contactList.isEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            }else {
                loadService.showSuccess()
            }
        }, onError = {
            // Error: fall back to the empty view, which still offers a way to add
            loadService.showCallback(ListEmptyCallback::class.java)
        }, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun saveContacts() {
        // A null collection becomes an empty list, so all three groups stay empty.
        val contactList = adapter.collection ?: emptyList()
        val firstGroup = mutableListOf<String>()
        val secondGroup = mutableListOf<String>()
        val thirdGroup = mutableListOf<String>()
        // Each contact adds two tokens: the phone, or "000" if it is null, and the Unicode-encoded
        // name, or "--" if it is null. With 7 contacts, firstGroup gets 10 tokens, secondGroup
        // gets 4 and thirdGroup stays empty. Contacts past index 14 are dropped.
        contactList.forEachIndexed { index, contact ->
            when (index) {
                in 0..4 -> {
                    firstGroup.add(contact.contactPhone ?: "000")
                    firstGroup.add((contact.contactName ?: "--").encodeToUnicode())
                }
                in 5..9 -> {
                    secondGroup.add(contact.contactPhone ?: "000")
                    secondGroup.add((contact.contactName ?: "--").encodeToUnicode())
                }
                in 10..14 -> {
                    thirdGroup.add(contact.contactPhone ?: "000")
                    thirdGroup.add((contact.contactName ?: "--").encodeToUnicode())
                }
                else -> {}
            }
        }
        runTask({
            // When no settings object is stored, the task returns before any command is sent.
            val settings = (if (isFamilyDevice) DeviceConfigMMKV.familyKSettings else DeviceConfigMMKV.kSettings) ?: return@runTask
            // The watch takes its contacts as three groups of five, each in its own command.
            KSeriesNetworkService.saveContact(firstGroup.toTypedArray(), isFamilyDevice)
            // The sends run before the local write. If one of them throws, phl is left as it was.
            KSeriesNetworkService.saveContact2(secondGroup.toTypedArray(), isFamilyDevice)
            KSeriesNetworkService.saveContact3(thirdGroup.toTypedArray(), isFamilyDevice)
            // The joined string keeps the phone,name order that loadContacts parses, and the names
            // stay encoded to match its decodeUnicode call. With 7 contacts, this gives 14 tokens.
            settings.phl = (firstGroup + secondGroup + thirdGroup).joinToString(",")
            if (isFamilyDevice) {
                DeviceConfigMMKV.familyKSettings = settings
            } else {
                DeviceConfigMMKV.kSettings = settings
            }
        }, onError = null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun showActionMenu(contact: FSeriesContact, position: Int) {
        // Codes are 0 for edit and 1 for delete. Code 2 is labelled cancel and has no branch in
        // the click handler, so choosing it does nothing.
        val actions = arrayListOf(0, 1, 2)
        ListDialogFragment(actions, {
            when (it) {
                0 -> { showAddOrEditContactDialog(contact) }
                1 -> {
                    newAlertDialog(R.string.sure_to_delete_contact, {
                        // This changes only the adapter's list. The stored phl keeps the contact
                        // until saveContacts runs.
                        adapter.collection?.remove(contact)
                        // Rows report their current position when tapped, so only the removed
                        // row needs to be notified.
                        adapter.notifyItemRemoved(position)
                        if (adapter.collection.isNullOrEmpty()) {
                            loadService.showCallback(ListEmptyCallback::class.java)
                        }
                    })
                }
            }
        }, {
            // The label lambda receives the action code as its receiver and maps it to a string
            // resource.
            forString(when (this) {
                0 -> R.string.edit
                1 -> R.string.delete
                else -> R.string.cancel
            })
        }).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, javaClass.simpleName)
    }

    private fun showAddOrEditContactDialog(c: FSeriesContact?) {
        if (c == null) {
            // The cap of 15 matches the three groups of five that saveContacts sends. It applies
            // only when adding, because editing passes a non-null contact.
            if ((adapter.collection?.size ?: 0) >= 15) {
                ToastKit.show(R.string.max_amount_of_phones_is_15)
                return
            }
        }
        // Class.newInstance calls the dialog's public no-argument constructor. The contact and the
        // callbacks are set before the dialog is shown.
        FSeriesAddContactDialog::class.java.newInstance().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            contact = c
            // The callback gets no position, so the whole list is redrawn. The empty or list view
            // is then picked from the collection's current size.
            onContactChangedBlock = {
                adapter.notifyDataSetChanged()
                if (adapter.collection.isNullOrEmpty()) {
                    loadService.showCallback(ListEmptyCallback::class.java)
                }else {
                    loadService.showSuccess()
                }
            }
            // The new contact is appended at the end. The list is now non-empty, so the success
            // view is shown.
            onContactCreatedBlock = {
                adapter.addData(it)
                loadService.showSuccess()
            }
        }.show(parentFragmentManager, null)
    }

    companion object {
        /**
         * Each row reports its current position on a tap of its more-action button. The fragment
         * then looks up the item at that position through getItem.
         */
        class ContactAdapter(context: Context) : ListAdapter<FSeriesContact>(context, null) {

            /**
             * Set by bindEvent. While it is null, taps on the more button are ignored.
             */
            var onActionMoreBlock: ((position: Int) -> Unit)? = null

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_contact

            /**
             * Binds the name and phone text for each row. A new click listener is attached on
             * every bind.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesContact) {
                holder.containerView.findViewById<TextView>(R.id.contactName).apply {
                    text = entity.contactName
                }
                holder.containerView.findViewById<TextView>(R.id.contactNumber).apply {
                    text = entity.contactPhone
                }
                holder.containerView.findViewById<ShapeableImageView>(R.id.moreAction).apply {
                    setOnClickListener {
                        // The position is read at click time rather than captured at bind time, so
                        // it stays correct after rows above are removed.
                        val current = holder.bindingAdapterPosition
                        if (current != RecyclerView.NO_POSITION) onActionMoreBlock?.invoke(current)
                    }
                }
            }
        }
    }

}
