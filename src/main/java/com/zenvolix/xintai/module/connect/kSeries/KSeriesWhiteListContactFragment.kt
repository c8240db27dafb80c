/*
 * Shows the device's whitelist of up to five phone numbers and lets the user add numbers,
 * batch-delete them and open a ticket dialog. doExtra runs loadContacts as a background task
 * behind a progress dialog. loadContacts fetches the full contact history and derives the
 * monthly-delete and pending-task flags from it. It then fills the adapter with the valid entries,
 * updates the counter and the add button, and passes the shown list to
 * KSeriesNetworkService.saveContact through setNumberToWatch. The add dialog hands its contact to
 * addContact, and the delete dialog's finish callback re-runs doExtra so every flag and the list
 * are rebuilt.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.content.Context
import android.transition.TransitionManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.module.connect.CommitTicketDialogFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAddContactDialog
import com.zenvolix.xintai.module.connect.fSeries.FSeriesBatchDeleteContactDialog
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.encodeToUnicode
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

class KSeriesWhiteListContactFragment : CommonFragment() {

    /**
     * Created in initialize; loadContacts, setNumberToWatch and both dialog checks read it, so
     * initialize must run before doExtra.
     */
    private lateinit var adapter: WhiteListContactAdapter

    private lateinit var loadService: LoadService<Any>
    /**
     * Assigned only by loadContacts, so until the first load succeeds the delete button just shows
     * the toast.
     */
    private var canDeleteThisMonth: Boolean = false
    private var hasPendingDeleteTask: Boolean = false

    /**
     * Keeps the unfiltered query result, because the delete and pending flags are computed from it
     * rather than from the shown list.
     */
    private var historyWhiteListContacts: List<FSeriesWhiteListContact>? = null

    /**
     * Read from "arg1" on first access and cached; absent arguments or key give false.
     */
    internal val isFamilyDevice: Boolean by lazy { arguments?.getBoolean("arg1", false) ?: false }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_white_list_contact
    }

    override fun initialize() {
        setAppBarTitle(R.string.set_relatives_phone)

        adapter = WhiteListContactAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.contactList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.contactList).adapter = adapter

        // Registering wraps the RecyclerView so the load service can swap it for the empty-state
        // view.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactList))
        // Wires the empty-state view's action button to a click closure that holds this fragment.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).setOnClickListener(
                KSeriesWhiteListContactFragmentInitializeInvokeInlinedOnClickClosure1x1(this@KSeriesWhiteListContactFragment)
            )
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
            if (canDeleteThisMonth) {
                showDeleteContactDialog()
            } else {
                ToastKit.show(R.string.already_deleted_this_month)
            }
        }

        requireView().findViewById<TextView>(R.id.commitTicket).setOnClickListener {
            CommitTicketDialogFragment().apply {
                // The ticket dialog receives 1 under "arg1".
                arguments = bundleOf("arg1" to 1)
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, null)
        }
    }

    /**
     * Also called after a batch delete finishes; any failure shows the error message and pops this
     * fragment, so a failed load leaves the screen.
     */
    public override fun doExtra() {
        runTask(
            this@KSeriesWhiteListContactFragment,
            block = {
                loadContacts()
            },
            onError = {
                ToastKit.show(it.getErrorMsg())
                pop()
            },
            onStart = { showProgressDialog(R.string.loading) },
            onFinally = { dismissProgressDialog() })
    }

    internal suspend fun loadContacts() {
        historyWhiteListContacts = KSeriesNetworkService.queryAllWhiteListContact(isFamilyDevice)
        canDeleteThisMonth = KSeriesNetworkService.canDeleteThisMonth(historyWhiteListContacts)
        hasPendingDeleteTask = KSeriesNetworkService.hasPendingDeleteWhiteListTask(historyWhiteListContacts)

        // Only the valid subset is displayed and counted; for example, seven history entries with
        // three valid ones give a list of three.
        val list = KSeriesNetworkService.queryValidWhiteListContact(historyWhiteListContacts)
        adapter.setData(list)
        if (list.isEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }

        // The format gets the count and the remaining slots; three contacts give 3 and 2.
        requireView().findViewById<TextView>(R.id.alreadyAdded).text = String.format(
            R.string.already_add_x_contacts.forString(),
            list.size,
            5 - list.size
        )
        // Adding is disabled at five contacts; showAddContactDialog repeats the check in case the
        // button is reached anyway.
        requireView().findViewById<TextView>(R.id.addNumber).isEnabled = list.size < 5

        // Runs on every load, so after an add or delete refresh the watch gets the newly shown
        // list.
        setNumberToWatch()

        // When no add request is pending the ticket button is hidden and the method returns here.
        if (KSeriesNetworkService.hasPendingAddWhiteListTask(historyWhiteListContacts).not()) {
            requireView().findViewById<TextView>(R.id.commitTicket).gone()
            return
        }

        // Reveal the ticket button once a pending add request exists
        delay(1000)
        // Starting the transition before the visibility change makes the button's appearance
        // animate inside whiteListActionLayout.
        TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.whiteListActionLayout))
        requireView().findViewById<TextView>(R.id.commitTicket).visible()
    }

    // Sends the current numbers with their unicode-encoded remarks to the watch
    internal suspend fun setNumberToWatch() {
        // A null collection is treated as empty, so an empty array is saved.
        val list = adapter.collection ?: listOf()
        val tmp = arrayListOf<String>()
        list.forEach {
            tmp.apply {
                // The array alternates number and encoded remark, so two contacts give four
                // elements; a missing number becomes "000" and a missing remark "--".
                add(it.whitenumber ?: "000")
                add((it.remark ?: "--").encodeToUnicode())
            }
        }
        KSeriesNetworkService.saveContact(tmp.toTypedArray())
    }

    private fun addContact(contact: FSeriesContact) {
        // With onError null, the failure handling is left to runTask; the progress dialog is still
        // dismissed in onFinally.
        runTask(
            this@KSeriesWhiteListContactFragment,
            block = KSeriesWhiteListContactFragmentAddContactClosure(contact, this),
            onError = null,
            onStart = { showProgressDialog(R.string.operating) },
            onFinally = { dismissProgressDialog() })
    }

    private fun showAddContactDialog() {
        // A null collection counts as zero contacts.
        if ((adapter.collection?.size ?: 0) >= 5) {
            ToastKit.show(R.string.max_amount_of_phones_is_5)
            return
        }

        FSeriesAddContactDialog().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            onContactCreatedBlock = { contact ->
                addContact(contact)
            }
        }.show(parentFragmentManager, null)
    }

    private fun showDeleteContactDialog() {
        // Both null and empty collections stop here with the no-phone toast.
        if (adapter.collection.isNullOrEmpty()) {
            ToastKit.show(R.string.no_phone_to_delete)
            return
        }

        FSeriesBatchDeleteContactDialog().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // A finished delete reloads everything through doExtra, refreshing the flags, the list
            // and the watch copy.
            onDeleteFinishBlock = {
                this@KSeriesWhiteListContactFragment.doExtra()
            }
            // The dialog gets the same family-device flag this fragment used for its query.
            isFamilyDevice = this@KSeriesWhiteListContactFragment.isFamilyDevice
        }.show(parentFragmentManager, null)
    }

    companion object {
        class WhiteListContactAdapter(context: Context) : ListAdapter<FSeriesWhiteListContact>(context, null) {

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_f_series_contact
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesWhiteListContact) {
                // With state 0, delete_request 1 marks a deletion under review and 0 an addition
                // under review; any other state or delete_request value shows the bare remark. For
                // example, remark "Mom" with state 0 and delete_request 1 shows "Mom(" plus the
                // review text plus ")".
                var text = when {
                    entity.state == 0 && entity.delete_request == 1 -> "${entity.remark}(${R.string.del_in_review.forString()})"
                    entity.state == 0 && entity.delete_request == 0 -> "${entity.remark}(${R.string.add_in_review.forString()})"
                    else -> entity.remark
                }

                holder.containerView.findViewById<TextView>(R.id.contactName).text = text
                holder.containerView.findViewById<TextView>(R.id.contactNumber).text = entity.whitenumber
                // invisible hides the more-action icon but keeps its space, so row layout stays
                // aligned.
                holder.containerView.findViewById<ShapeableImageView>(R.id.moreAction).invisible()
            }
        }
    }
}
