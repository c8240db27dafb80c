/*
 * Loads a device's whitelist contacts, lets the user tick up to two of them and sends a delete
 * request for the ticked ones. doExtra fetches the full history and derives whether deletion is
 * allowed this month and whether any add or delete task is pending. It then fills the adapter with
 * the valid contacts and enables the confirm button only when those checks pass. The adapter keeps
 * tick state per row position, and deleteContacts reads it back through getSelectedContacts.
 * Cancel, a load error and a sent request each invoke onDeleteFinishBlock before dismissing.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.content.Context
import android.util.SparseBooleanArray
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.forEach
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

class WSeriesBatchDeleteContactDialog : CommonDialogFragment() {

    /**
     * Passed to every network call to choose whose whitelist is queried and deleted from, so it
     * must be set before doExtra runs.
     */
    var isFamilyDevice = false

    /**
     * These defaults describe a blocked state; doExtra overwrites all three from the loaded
     * history before reading them.
     */
    private var canOperateDel = false
    private var hasPendingDeleteTask = true
    private var hasPendingAddTask = true

    private lateinit var adapter: Adapter
    /**
     * Holds the full history, including pending entries, from which the three flags are derived;
     * the list shows only the subset returned by queryValidWhiteListContact.
     */
    private var historyWhiteListContacts: List<FSeriesWhiteListContact>? = null

    var onDeleteFinishBlock: (() -> Unit)? = null
    override fun setViewLayout(): Int = R.layout.dialog_fragment_f_series_delete_white_list_contact

    override fun initialize() {
        // The dialog cannot be dismissed by back or outside taps, so it closes only through paths
        // that invoke onDeleteFinishBlock.
        isCancelable = false
        // The adapter starts empty; doExtra fills it once the query returns.
        adapter = Adapter(supportActivity!!, null)
        requireView().findViewById<RecyclerView>(R.id.contactList).apply {
            addPaddingItemDecoration()
            adapter = this@WSeriesBatchDeleteContactDialog.adapter
        }
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            // The callback fires on cancel too, so the caller is notified however the dialog
            // closes.
            onDeleteFinishBlock?.invoke()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirmDelete).setOnClickListener {
            deleteContacts()
        }
    }

    override fun doExtra() {
        runTask({
            historyWhiteListContacts = WSeriesNetworkService.queryAllWhiteListContact(isFamilyDevice)
            canOperateDel = WSeriesNetworkService.canDeleteThisMonth(historyWhiteListContacts)
            hasPendingDeleteTask = WSeriesNetworkService.hasPendingDeleteWhiteListTask(historyWhiteListContacts)
            hasPendingAddTask = WSeriesNetworkService.hasPendingAddWhiteListTask(historyWhiteListContacts)
            val existingWhiteListContacts = WSeriesNetworkService.queryValidWhiteListContact(historyWhiteListContacts)
            adapter.setData(existingWhiteListContacts)
            // Deletion must be allowed this month and no add or delete may be pending; for
            // example, canOperateDel true with hasPendingAddTask true gives a disabled button.
            requireView().findViewById<TextView>(R.id.confirmDelete).isEnabled = when {
                !canOperateDel -> false
                hasPendingDeleteTask || hasPendingAddTask -> false
                else -> true
            }

            // The monthly-limit hint takes precedence over the pending-task hint; when neither
            // applies, the hint view is left as the layout defines it.
            if (!canOperateDel) {
                requireView().findViewById<TextView>(R.id.canNotDelHint).visible()
                requireView().findViewById<TextView>(R.id.canNotDelHint).setText(R.string.already_deleted_this_month)
            } else if (hasPendingAddTask || hasPendingDeleteTask) {
                requireView().findViewById<TextView>(R.id.canNotDelHint).visible()
                requireView().findViewById<TextView>(R.id.canNotDelHint).setText(R.string.wait_for_pending_task)
            }
        }, onError = {
            ToastKit.show(it.getErrorMsg())
            onDeleteFinishBlock?.invoke()
            dismiss()
        }, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun deleteContacts() {
        runTask({
            val selectedContacts = adapter.getSelectedContacts()
            // An empty selection shows a toast and returns without calling the service, so the
            // dialog stays open for another try.
            if (selectedContacts.isEmpty()) {
                ToastKit.show(R.string.plz_select_num_to_del)
                return@runTask
            }
            // If this call throws, the lines below are skipped, so the success toast, callback and
            // dismiss happen only after the request returns.
            WSeriesNetworkService.deleteWhiteListContact(selectedContacts, isFamilyDevice)
            ToastKit.show(R.string.del_num_request_sent)
            onDeleteFinishBlock?.invoke()
            dismiss()
        }, onError = null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    companion object {

        class Adapter(context: Context, collection: List<FSeriesWhiteListContact>?) :
            ListAdapter<FSeriesWhiteListContact>(context, collection) {

            /**
             * Keys are row positions and values are tick state; unticking stores false rather than
             * removing the key, so counts must scan the values.
             */
            private val sparseArray = SparseBooleanArray()
            private var canSelectMore = true

            /**
             * Counts only true values; for example, {0: true, 3: false, 5: true} gives 2.
             */
            val checkedCount: Int get() {
                var count = 0
                sparseArray.forEach { _, value ->
                    if (value) count++
                }
                return count
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_select_contact_to_remove

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesWhiteListContact) {
                // State 0 with delete_request 1 reads as deletion under review, state 0 with
                // delete_request 0 as addition under review, and anything else gets no label.
                val status = when {
                    entity.state == 0 && entity.delete_request == 1 -> forString(R.string.del_in_review)
                    entity.state == 0 && entity.delete_request == 0 -> forString(R.string.add_in_review)
                    else -> ""
                }
                holder.containerView.findViewById<ImageView>(R.id.checkbox).setImageResource(if (sparseArray[position]) R.drawable.ic_checked else R.drawable.ic_unchecked)
                // Rows in state 0 are dimmed and their checkbox disabled, so pending entries
                // cannot be ticked.
                if (entity.state == 0) {
                    holder.containerView.alpha = 0.5f
                    holder.containerView.findViewById<ImageView>(R.id.checkbox).isEnabled = false
                } else {
                    holder.containerView.alpha = 1f
                    holder.containerView.findViewById<ImageView>(R.id.checkbox).isEnabled = true
                }
                holder.containerView.findViewById<TextView>(R.id.contactName).text = entity.remark
                holder.containerView.findViewById<TextView>(R.id.contactPhone).text = entity.whitenumber
                holder.containerView.findViewById<TextView>(R.id.contactStatus).text = status
                holder.containerView.findViewById<ImageView>(R.id.checkbox).setOnClickListener {
                    val isChecked = sparseArray[position]
                    // At the limit only ticked rows may toggle, so the user can still untick; with
                    // two ticked, tapping a third shows the toast and changes nothing.
                    if (!canSelectMore && !isChecked) {
                        ToastKit.show(R.string.two_contact_at_most)
                        return@setOnClickListener
                    }
                    // After this put, ticking a second row makes the count 2 and blocks further
                    // ticks, while unticking one brings it to 1 and allows them again.
                    sparseArray.put(position, !isChecked)
                    // at most two contacts may be selected at once
                    canSelectMore = checkedCount < 2
                    notifyItemChanged(position)
                }
            }

            /**
             * Maps each ticked position back to the entry at that index in the adapter's current
             * collection, in ascending position order.
             */
            fun getSelectedContacts(): List<FSeriesWhiteListContact> {
                val out = mutableListOf<FSeriesWhiteListContact>()
                sparseArray.forEach { key, value ->
                    if (value) out.add(collection!![key])
                }
                return out
            }

        }

    }

}
