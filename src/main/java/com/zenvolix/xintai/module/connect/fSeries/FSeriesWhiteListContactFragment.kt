/*
 * Shows a device's white-list contacts, lets the user add or batch-delete them, and sends the
 * resulting list back through FSeriesNetworkService. doExtra runs loadContacts inside runTask
 * behind a progress dialog. loadContacts fetches the full history, derives the monthly delete
 * allowance and the valid subset, fills the adapter and the count text, and then calls
 * setNumberToWatch, which reads the adapter. A new contact returns through addContact, and a
 * finished batch delete reruns doExtra, so each change ends in a fresh load.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.module.connect.CommitTicketDialogFragment
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.encodeToUnicode
import com.zenvolix.xintai.tools.forString
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import android.transition.TransitionManager
import kotlinx.coroutines.delay

class FSeriesWhiteListContactFragment : CommonFragment() {

    /**
     * Read once from the "arg1" argument; missing arguments or a missing key give false. It is
     * passed to queryAllWhiteListContact and copied into the batch-delete dialog.
     */
    val isFamilyDevice: Boolean by lazy {
        arguments?.getBoolean("arg1") ?: false
    }

    /**
     * Holds every queried entry, including ones under review; it stays null until the first load,
     * and the derived checks in loadContacts all read it.
     */
    private var historyWhiteListContacts: List<FSeriesWhiteListContact>? = null
    /**
     * Stays false until loadContacts succeeds, so tapping delete before then only shows the
     * already-deleted toast.
     */
    private var canDeleteThisMonth = false
    private var hasPendingDeleteTask = false

    companion object {
        class WhiteListContactAdapter(context: Context) : ListAdapter<FSeriesWhiteListContact>(context, null) {
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesWhiteListContact) {
                // State 0 with delete_request 1 adds the delete-in-review label, and state 0 with
                // delete_request 0 adds the add-in-review label; any other state shows the bare
                // remark. For example, remark "Mom" with state 0 and delete_request 1 becomes
                // "Mom(" + that label + ")".
                val contactName = if (entity.state == 0 && entity.delete_request == 1)
                    "${entity.remark}(${forString(R.string.del_in_review)})"
                else if (entity.state == 0 && entity.delete_request == 0)
                    "${entity.remark}(${forString(R.string.add_in_review)})"
                else entity.remark
                holder.containerView.findViewById<TextView>(R.id.contactName).text = contactName
                holder.containerView.findViewById<TextView>(R.id.contactNumber).text = entity.whitenumber
                val moreAction = holder.containerView.findViewById<ShapeableImageView>(R.id.moreAction)
                // The more-action icon is hidden on every row, because deletion goes through the
                // batch dialog rather than per item.
                moreAction.invisible()
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_contact
        }
    }

    private lateinit var adapter: WhiteListContactAdapter
    private lateinit var loadService: LoadService<Any>

    override fun setViewLayout(): Int = R.layout.fragment_f_series_white_list_contact

    override fun initialize() {
        setAppBarTitle(R.string.set_relatives_phone)
        adapter = WhiteListContactAdapter(supportActivity)

        requireView().findViewById<RecyclerView>(R.id.contactList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.contactList).adapter = adapter

        // Registering wraps the RecyclerView, so showCallback and showSuccess in loadContacts can
        // swap it for the empty view. The empty view's action button is wired when that callback
        // is set up.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactList))
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).setOnClickListener(FSeriesWhiteListContactFragmentInitializeInvokeInlinedOnClickClosure1x1(this@FSeriesWhiteListContactFragment))
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<TextView>(R.id.addNumber).setOnClickListener { showAddContactDialog() }
        requireView().findViewById<TextView>(R.id.deleteNumber).setOnClickListener {
            // Uses the allowance from the most recent load.
            if (canDeleteThisMonth) {
                showDeleteContactDialog()
            } else {
                ToastKit.show(R.string.already_deleted_this_month)
            }
        }
        requireView().findViewById<TextView>(R.id.commitTicket).setOnClickListener {
            val commitTicketDialogFragment = CommitTicketDialogFragment::class.java.newInstance().apply {
                // Passes 1 under "arg1" to the ticket dialog.
                arguments = bundleOf("arg1" to 1)
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }
            commitTicketDialogFragment.show(parentFragmentManager, null)
        }
    }

    public override fun doExtra() {
        // Lambdas run in order: work, failure, start, finish. A failed load shows the error text
        // and pops this screen, so the list is never left half-filled.
        runTask(
            {
                loadContacts()
            },
            {
                ToastKit.show(it.getErrorMsg())
                pop()
            },
            {
                showProgressDialog(R.string.loading)
            },
            {
                dismissProgressDialog()
            }
        )
    }

    suspend fun loadContacts() {
        // This must come first, because the three derived values below are computed from this
        // history.
        historyWhiteListContacts = FSeriesNetworkService.queryAllWhiteListContact(isFamilyDevice)
        canDeleteThisMonth = FSeriesNetworkService.canDeleteThisMonth(historyWhiteListContacts)
        hasPendingDeleteTask = FSeriesNetworkService.hasPendingDeleteWhiteListTask(historyWhiteListContacts)
        val validWhiteListContacts = FSeriesNetworkService.queryValidWhiteListContact(historyWhiteListContacts)
        // The adapter must be filled before setNumberToWatch, which sends adapter.collection
        // rather than this local list.
        adapter.setData(validWhiteListContacts)

        if (validWhiteListContacts.isEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }

        // At most 5 white list contacts are allowed
        val validWhiteListContactCount = validWhiteListContacts.size
        // With 3 valid contacts, the text receives 3 and 2, and adding stays enabled since 3 < 5;
        // at 5 the add button is disabled.
        requireView().findViewById<TextView>(R.id.alreadyAdded).text = String.format(forString(R.string.already_add_x_contacts), validWhiteListContactCount, 5 - validWhiteListContactCount)
        requireView().findViewById<TextView>(R.id.addNumber).isEnabled = validWhiteListContactCount < 5

        setNumberToWatch()

        val hasPendingAddWhiteListTask = FSeriesNetworkService.hasPendingAddWhiteListTask(historyWhiteListContacts)
        // Without a pending add task, the ticket button is hidden explicitly so that one shown by
        // an earlier load does not stay visible. Otherwise it appears after one second with an
        // animated layout change.
        if (!hasPendingAddWhiteListTask) {
            requireView().findViewById<TextView>(R.id.commitTicket).isVisible = false
            return
        }
        delay(1000)
        TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.whiteListActionLayout))
        requireView().findViewById<TextView>(R.id.commitTicket).visible()
    }

    internal suspend fun setNumberToWatch() {
        // A null collection sends an empty array.
        val validWhiteListContacts = adapter.collection ?: mutableListOf()
        // Number and unicode-encoded remark are sent as alternating entries
        val contacts = mutableListOf<String>()
        validWhiteListContacts.forEach {
            // Entries alternate number, remark, so two contacts give four strings; the "000" and
            // "--" defaults keep the pairs aligned when a field is null.
            contacts += it.whitenumber ?: "000"
            contacts += (it.remark ?: "--").encodeToUnicode()
        }
        FSeriesNetworkService.saveContact(contacts.toTypedArray())
    }

    private fun addContact(contact: FSeriesContact) {
        // No failure handler is passed here, unlike doExtra.
        runTask(
            FSeriesWhiteListContactFragmentAddContactClosure(contact, this),
            null,
            {
                showProgressDialog(R.string.operating)
            },
            {
                dismissProgressDialog()
            }
        )
    }

    private fun showAddContactDialog() {
        // Matches only a size of exactly 5; the add button is also disabled at that count by
        // loadContacts.
        if (adapter.collection?.size == 5) {
            ToastKit.show(R.string.max_amount_of_phones_is_5)
            return
        }
        val addContactDialog = FSeriesAddContactDialog::class.java.newInstance().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            onContactCreatedBlock = {
                addContact(it)
            }
        }
        addContactDialog.show(parentFragmentManager, null)
    }

    private fun showDeleteContactDialog() {
        // Covers both a null list and an empty list, for example before any load has succeeded.
        if (adapter.collection.isNullOrEmpty()) {
            ToastKit.show(R.string.no_phone_to_delete)
            return
        }

        val batchDeleteDialog = FSeriesBatchDeleteContactDialog::class.java.newInstance().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // Reruns the whole load, which refreshes the allowance and sends the shortened list to
            // the device.
            onDeleteFinishBlock = {
                doExtra()
            }
            isFamilyDevice = this@FSeriesWhiteListContactFragment.isFamilyDevice
        }
        batchDeleteDialog.show(parentFragmentManager, null)
    }

}
