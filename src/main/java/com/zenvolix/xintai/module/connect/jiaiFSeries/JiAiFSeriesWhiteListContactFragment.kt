/*
 * Shows a device's whitelist of contacts and lets the user add or batch-delete entries and raise a
 * ticket. initialize sets up the list and its empty state, and bindEvent wires the buttons.
 * doExtra runs loadContacts under a progress dialog. loadContacts fetches the full contact
 * history, derives the delete permission and the valid list from it, fills the adapter, updates
 * the counter, and pushes the shown list to the watch through setNumberToWatch. Adding a contact
 * goes through a dialog and a background task. Finishing a batch delete calls doExtra again, so
 * every derived value is rebuilt from a fresh query.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.entity.JiAiSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.module.connect.CommitTicketDialogFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.coroutines.delay

class JiAiFSeriesWhiteListContactFragment : CommonFragment() {

    /**
     * Read once from the "arg1" boolean argument, defaulting to false when there are no arguments;
     * it selects which list is queried and is handed on to the delete dialog.
     */
    val isFamilyDevice by lazy { (arguments?.getBoolean("arg1") ?: false) }

    private lateinit var loadService: LoadService<Any>
    private lateinit var adapter: WhiteListContactAdapter
    /**
     * Full query result, including entries still in review; the delete permission, pending flags
     * and valid list are all computed from it.
     */
    private var historyWhiteListContacts: List<FSeriesWhiteListContact>? = null
    private var hasPendingDeleteTask: Boolean = false
    /**
     * Stays false until a load succeeds, so tapping delete before then only shows the
     * already-deleted toast.
     */
    private var canDeleteThisMonth: Boolean = false

    override fun setViewLayout(): Int = R.layout.fragment_f_series_white_list_contact

    override fun initialize() {
        setAppBarTitle(R.string.set_relatives_phone)
        adapter = WhiteListContactAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.contactList).apply {
            addPaddingItemDecoration(this)
            adapter = this@JiAiFSeriesWhiteListContactFragment.adapter
        }
        // The RecyclerView is wrapped so that the empty-list callback can be shown in its place.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactList))
        // The empty layout's action view gets a click listener that holds a reference to this
        // fragment.
        loadService.setCallBack(ListEmptyCallback::class.java) { _: Context, v: View ->
            v.findViewById<TextView>(R.id.action).apply {
                setOnClickListener(JiAiFSeriesWhiteListContactFragmentInitializeInvokeInlinedOnClickClosure1x1(this@JiAiFSeriesWhiteListContactFragment))
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.addNumber).setOnClickListener {
            showAddContactDialog()
        }
        requireView().findViewById<TextView>(R.id.deleteNumber).setOnClickListener {
            if (canDeleteThisMonth) showDeleteContactDialog()
            else ToastKit.show(R.string.already_deleted_this_month)
        }
        requireView().findViewById<TextView>(R.id.commitTicket).setOnClickListener {
            CommitTicketDialogFragment()
                .apply {
                    arguments = bundleOf("arg1" to 1)
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }
                .show(parentFragmentManager, null)
        }
    }

    /**
     * The third block shows a progress dialog and the fourth dismisses it; on failure the error
     * message is toasted and the fragment is popped, so a failed load leaves the screen.
     */
    public override fun doExtra() {
        runTask({
            loadContacts()
        }, {
            ToastKit.show(it.getErrorMsg())
            pop()
        }, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * History must be fetched before the three derived values, and the adapter must be filled
     * before setNumberToWatch, which reads adapter.collection; both lateinit fields require
     * initialize to have run.
     */
    suspend fun loadContacts() {
        historyWhiteListContacts = JiAiFSeriesNetworkService.queryAllWhiteListContact(isFamilyDevice)
        canDeleteThisMonth = JiAiFSeriesNetworkService.canDeleteThisMonth(historyWhiteListContacts)
        hasPendingDeleteTask = JiAiFSeriesNetworkService.hasPendingDeleteWhiteListTask(historyWhiteListContacts)
        val contacts = JiAiFSeriesNetworkService.queryValidWhiteListContact(historyWhiteListContacts)
        adapter.setData(contacts)
        if (contacts.isEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
        val count = contacts.size
        // The list is capped at 5 entries; with 3 contacts the text is formatted with 3 and 2, and
        // the add button stays enabled until the count reaches 5.
        requireView().findViewById<TextView>(R.id.alreadyAdded).text = String.format(forString(R.string.already_add_x_contacts), count, 5 - count)
        requireView().findViewById<TextView>(R.id.addNumber).isEnabled = count < 5
        // The shown list is sent to the watch on every load, including the reload after a delete.
        setNumberToWatch()
        // Reveal the ticket action while an add request is still pending
        if (FSeriesNetworkService.hasPendingAddWhiteListTask(historyWhiteListContacts)) {
            // Waits one second, then animates the ticket button into the action layout through
            // beginDelayedTransition.
            delay(1000)
            TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.whiteListActionLayout))
            requireView().findViewById<TextView>(R.id.commitTicket).visible()
        } else {
            requireView().findViewById<TextView>(R.id.commitTicket).gone()
        }
    }

    /**
     * Maps each shown contact, using "--" for a null remark and the fixed fallback for a null
     * number; a null collection sends an empty list.
     */
    internal suspend fun setNumberToWatch() {
        val contacts = adapter.collection ?: arrayListOf()
        val aiContacts = contacts.map { JiAiSeriesContact(it.remark ?: "--", it.whitenumber ?: "000") }
        JiAiFSeriesNetworkService.setWhiteListContact(aiContacts)
    }

    private fun addContact(contact: JiAiSeriesContact) {
        // No error block is passed here; the contact and this fragment go to the task closure,
        // wrapped in an operating progress dialog.
        runTask(JiAiFSeriesWhiteListContactFragmentAddContactClosure(contact, this), null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    private fun showAddContactDialog() {
        // Mirrors the count < 5 button rule; when the collection is null, the dialog still opens.
        if (adapter.collection?.size == 5) ToastKit.show(R.string.max_amount_of_phones_is_5)
        else {
            JiAiFSeriesAddContactDialog()
                .apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }
                .apply {
                    onContactCreatedBlock = {
                        addContact(it)
                    }
                }
                .show(parentFragmentManager, null)
        }
    }

    private fun showDeleteContactDialog() {
        val list = adapter.collection
        // A null or empty list only shows a toast, and no dialog is created.
        if (list.isNullOrEmpty()) ToastKit.show(R.string.no_phone_to_delete)
        else
            JiAiFSeriesBatchDeleteContactDialog()
                .apply {
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }.apply {
                    // Reloading through doExtra recomputes canDeleteThisMonth and the counter
                    // after a delete.
                    onDeleteFinishBlock = {
                        doExtra()
                    }
                    isFamilyDevice = this@JiAiFSeriesWhiteListContactFragment.isFamilyDevice
                }
                .show(parentFragmentManager, null)
    }

    companion object {
        class WhiteListContactAdapter(context: Context) : ListAdapter<FSeriesWhiteListContact>(context, null) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_contact

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesWhiteListContact) {
                // An entry in state 0 gets a review suffix: delete_request 1 shows
                // delete-in-review and 0 shows add-in-review. For example, remark "A" with state 0
                // and delete_request 1 becomes "A(" plus the del_in_review text plus ")". Any
                // other state shows the bare remark.
                val name = when {
                    entity.state == 0 && entity.delete_request == 1 -> {
                        entity.remark + "(${forString(R.string.del_in_review)})"
                    }
                    entity.state == 0 && entity.delete_request == 0 -> {
                        entity.remark + "(${forString(R.string.add_in_review)})"
                    }
                    else -> entity.remark
                }
                holder.containerView.findViewById<TextView>(R.id.contactName).text = name
                holder.containerView.findViewById<TextView>(R.id.contactNumber).text = entity.whitenumber
                // Uses invisible rather than gone, so the row layout keeps the action's space.
                holder.containerView.findViewById<ShapeableImageView>(R.id.moreAction).invisible()
            }
        }
    }
}
