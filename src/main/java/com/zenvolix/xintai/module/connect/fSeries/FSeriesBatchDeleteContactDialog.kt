/*
 * A non-cancelable dialog that loads a device's whitelist contacts, decides whether deleting is
 * allowed right now, and lets the user pick at most two contacts to delete. doExtra fetches every
 * contact through FSeriesNetworkService, derives the permission flags from that list, fills the
 * adapter, then enables the confirm button or shows a hint. Confirming reads the adapter's
 * selection and sends one delete request. The cancel button, a load failure and a sent delete
 * request each call onDeleteFinishBlock and then dismiss. isFamilyDevice is read by both the load
 * and the delete, so it should be set before the dialog loads.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.keyIterator
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class FSeriesBatchDeleteContactDialog: CommonDialogFragment() {

    /**
     * Runs on cancel, on a load failure and after a delete request is sent, but not when the user
     * confirms with nothing selected.
     */
    var onDeleteFinishBlock:(()->Unit)? = null
    var isFamilyDevice:Boolean = false

    /**
     * These three start in the blocking state, and doExtra overwrites all of them before it sets
     * the confirm button's enabled state.
     */
    private var canOperateDel = false
    private var hasPendingDeleteTask = true
    private var hasPendingAddTask = true
    private lateinit var adapter: Adapter

    /**
     * Assigned only inside doExtra's task, so reading it before that task runs throws.
     */
    private lateinit var historyWhiteListContacts: List<FSeriesWhiteListContact>

    override fun setViewLayout(): Int = R.layout.dialog_fragment_f_series_delete_white_list_contact

    override fun initialize() {
        // With back press and outside touches ignored, the user leaves through the cancel button,
        // which calls onDeleteFinishBlock.
        isCancelable = false
        // The adapter starts with no collection, and doExtra's setData later supplies the rows.
        adapter = Adapter(supportActivity!!, null)
        requireView().findViewById<RecyclerView>(R.id.contactList).apply {
            addPaddingItemDecoration()
            adapter = this@FSeriesBatchDeleteContactDialog.adapter
        }
    }
    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            onDeleteFinishBlock?.invoke()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.confirmDelete).setOnClickListener {
            deleteContacts()
        }
    }
    override fun doExtra() {
        runTask({
            historyWhiteListContacts = FSeriesNetworkService.queryAllWhiteListContact(isFamilyDevice)
            canOperateDel = FSeriesNetworkService.canDeleteThisMonth(historyWhiteListContacts)
            hasPendingDeleteTask = FSeriesNetworkService.hasPendingDeleteWhiteListTask(historyWhiteListContacts)
            hasPendingAddTask = FSeriesNetworkService.hasPendingAddWhiteListTask(historyWhiteListContacts)
            val contacts = FSeriesNetworkService.queryValidWhiteListContact(historyWhiteListContacts)
            adapter.setData(contacts)

            // Enabled only when deleting is allowed this month and no add or delete is pending.
            // For example, canOperateDel true with hasPendingAddTask true gives false.
            requireView().findViewById<TextView>(R.id.confirmDelete).isEnabled = !(!canOperateDel || hasPendingDeleteTask || hasPendingAddTask)
            // When both cases apply, the monthly-limit hint takes priority over the pending-task
            // hint.
            if (!canOperateDel) {
                requireView().findViewById<TextView>(R.id.canNotDelHint).also { textView ->
                    textView.visible()
                    textView.setText(R.string.already_deleted_this_month)
                }
            } else if (hasPendingAddTask || hasPendingDeleteTask) {
                requireView().findViewById<TextView>(R.id.canNotDelHint).also { textView ->
                    textView.visible()
                    textView.setText(R.string.wait_for_pending_task)
                }
            }
        }, {
            ToastKit.show(it.getErrorMsg())
            onDeleteFinishBlock?.invoke()
            dismiss()
        }, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    private fun deleteContacts() {
        runTask({
            // The adapter maps its checked positions back to contact entities.
            val contacts = adapter.getSelectedContacts()
            if (contacts.isEmpty()) {
                ToastKit.show(R.string.plz_select_num_to_del)
                // This returns only from the task lambda, so the dialog stays open for the user to
                // make a selection.
                return@runTask
            }
            FSeriesNetworkService.deleteWhiteListContact(contacts, isFamilyDevice)
            ToastKit.show(R.string.del_num_request_sent)
            // The finish callback and dismiss run only after deleteWhiteListContact returns.
            onDeleteFinishBlock?.invoke()
            dismiss()
        }, null, {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    companion object {
        class Adapter(context: Context, collection: MutableList<FSeriesWhiteListContact>?): ListAdapter<FSeriesWhiteListContact>(context, collection) {
            override fun setViewLayout(type: Int) = R.layout.item_rv_select_contact_to_remove

            private val sparseArray = SparseBooleanArray()
            private var canSelectMore = true

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: FSeriesWhiteListContact
            ) {
                // A row with state 0 gets a review label chosen by delete_request: 1 means a
                // deletion is under review and 0 means an addition is. Any other state gets no
                // label.
                val contactStatus = when {
                    entity.state == 0 && entity.delete_request == 1 -> forString(R.string.del_in_review)
                    entity.state == 0 && entity.delete_request == 0 -> forString(R.string.add_in_review)
                    else -> ""
                }
                holder.containerView.findViewById<ImageView>(R.id.checkbox).setImageResource(if (sparseArray[position]) R.drawable.ic_checked else R.drawable.ic_unchecked)
                // Rows with state 0 are dimmed and their checkbox is disabled, so pending contacts
                // cannot be selected.
                if (entity.state == 0) {
                    holder.containerView.alpha = 0.5f
                    holder.containerView.findViewById<ImageView>(R.id.checkbox).isEnabled = false
                } else {
                    holder.containerView.alpha = 1.0f
                    holder.containerView.findViewById<ImageView>(R.id.checkbox).isEnabled = true
                }
                holder.containerView.findViewById<TextView>(R.id.contactName).text = entity.remark
                holder.containerView.findViewById<TextView>(R.id.contactPhone).text = entity.whitenumber
                holder.containerView.findViewById<TextView>(R.id.contactStatus).text = contactStatus
                holder.containerView.findViewById<ImageView>(R.id.checkbox).setOnClickListener {
                    // sparseArray is keyed by adapter position. A position that was never touched
                    // reads as false.
                    val checked = sparseArray[position]
                    // at most two contacts may be selected; unchecking is always allowed
                    if (canSelectMore || checked) {
                        val newState = !checked
                        sparseArray.put(position, newState)
                        // For example, after checking one box the count is 1 and selection stays
                        // open. After the second it is 2, so canSelectMore becomes false and
                        // clicking a third unchecked box shows a toast. Unchecking either box
                        // drops the count to 1 and reopens selection.
                        canSelectMore = getCheckedCount() < 2
                        notifyItemChanged(position)
                    } else {
                        ToastKit.show(R.string.two_contact_at_most)
                    }

                }
            }

            /**
             * Unchecked positions remain in the array as false entries, so the method counts only
             * true values rather than keys.
             */
            fun getCheckedCount(): Int {
                var count = 0
                for (it in sparseArray.keyIterator()) {
                    count += if (sparseArray[it]) 1 else 0
                }
                return count
            }

            /**
             * The result follows ascending position, because SparseBooleanArray keeps its keys
             * sorted.
             */
            fun getSelectedContacts(): List<FSeriesWhiteListContact> {
                val result = mutableListOf<FSeriesWhiteListContact>()
                for (index in sparseArray.keyIterator()) {
                    if (sparseArray[index]) {
                        result.add((collection!! as List<FSeriesWhiteListContact>)[index])
                    }
                }
                return result
            }
        }
    }
}
