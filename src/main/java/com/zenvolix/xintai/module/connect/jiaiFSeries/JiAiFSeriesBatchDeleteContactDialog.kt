/*
 * Shows a dialog that loads a device's white-list contacts, lets the user tick at most two valid
 * ones, and sends a delete request for them. The nested adapter keeps the tick state keyed by list
 * position and turns it back into contacts when the user confirms. doExtra loads the list once and
 * works out whether deleting is allowed this month and whether add or delete requests are still
 * pending. The confirm button stays enabled only when none of these checks block deleting.
 * onDeleteFinishBlock runs on cancel, on a sent request and on a load error, each time just before
 * the dialog is dismissed.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.content.Context
import android.util.SparseBooleanArray
import android.widget.ImageView
import android.widget.TextView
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

class JiAiFSeriesBatchDeleteContactDialog : CommonDialogFragment() {

    private lateinit var adapter: Adapter

    /**
     * The defaults are restrictive, so deleting counts as blocked until doExtra has finished
     * loading.
     */
    private var canOperateDel = false
    private var hasPendingDeleteTask = true
    private var hasPendingAddTask = true

    var onDeleteFinishBlock: (() -> Unit)? = null
    private var historyWhiteListContacts: List<FSeriesWhiteListContact>? = null

    /**
     * Passed to both the query call and the delete call, so set it before the dialog starts
     * loading.
     */
    var isFamilyDevice: Boolean = false

    companion object {
        class Adapter(context: Context, collection: MutableList<FSeriesWhiteListContact>?) :
            ListAdapter<FSeriesWhiteListContact>(context, collection) {
            /**
             * Maps an adapter position to its ticked flag. Unticking stores false instead of
             * removing the key, so callers must test each value.
             */
            private val sparseArray = SparseBooleanArray()
            /**
             * Recomputed after every toggle. It blocks new ticks once two rows are ticked, but
             * unticking is still allowed.
             */
            private var canSelectMore = true

            /**
             * Counts only keys whose value is true, because unticked positions stay in the array
             * as false.
             */
            fun getCheckedCount(): Int {
                val count = sparseArray.size()
                var total = 0
                for (i in 0 until count) {
                    val key = sparseArray.keyAt(i)
                    if (sparseArray[key]) {
                        total += 1
                    }
                }
                return total
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: FSeriesWhiteListContact
            ) {

                // State 0 marks a request under review: delete_request 1 means a removal and 0
                // means an addition. Any other combination shows no status text.
                val contactStatusText = if (entity.state == 0 && entity.delete_request == 1) {
                    forString(R.string.del_in_review)
                } else if (entity.state == 0 && entity.delete_request == 0) {
                    forString(R.string.add_in_review)
                } else {
                    ""
                }
                holder.containerView.findViewById<ImageView>(R.id.checkbox).setImageResource(if (sparseArray.get(position)) R.drawable.ic_checked else R.drawable.ic_unchecked)

                // Rows under review are dimmed, and their checkbox is disabled so that a pending
                // contact cannot be ticked for deletion.
                if (entity.state == 0) {
                    holder.containerView.alpha = 0.5f
                    holder.containerView.findViewById<ImageView>(R.id.checkbox).isEnabled = false
                } else {
                    holder.containerView.alpha = 1f
                    holder.containerView.findViewById<ImageView>(R.id.checkbox).isEnabled = true
                }

                holder.containerView.findViewById<TextView>(R.id.contactName).text = entity.remark
                holder.containerView.findViewById<TextView>(R.id.contactPhone).text = entity.whitenumber
                holder.containerView.findViewById<TextView>(R.id.contactStatus).text = contactStatusText

                holder.containerView.findViewById<ImageView>(R.id.checkbox).setOnClickListener {
                    val isCheck =
                        sparseArray.get(position)//默认是false，后面取反

                    // Example: with rows 0 and 1 ticked, the count is 2 and canSelectMore is
                    // false. Tapping row 3 (unticked) shows the toast, while tapping row 1 unticks
                    // it and drops the count to 1.
                    if (canSelectMore || isCheck) {
                        sparseArray.put(
                            position,
                            !isCheck
                        )
                        canSelectMore = getCheckedCount() < 2 // 最多只能选2个
                        // Redraws the row so that the checkbox image matches the new flag.
                        notifyItemChanged(position)
                    } else {
                        ToastKit.show(R.string.two_contact_at_most)
                    }
                }
            }

            fun getSelectedContacts(): MutableList<FSeriesWhiteListContact> {
                val data = mutableListOf<FSeriesWhiteListContact>()
                val count = sparseArray.size()
                for (i in 0 until count) {
                    val key = sparseArray.keyAt(i)
                    if (sparseArray[key]) {
                        // Each key is a position in the current collection, so the ticked contacts
                        // come back in ascending position order.
                        data.add(collection!![key])
                    }
                }
                return data
            }

            override fun setViewLayout(viewType: Int): Int =
                R.layout.item_rv_select_contact_to_remove
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_f_series_delete_white_list_contact
    }

    override fun initialize() {
        // Blocks back-press and outside-touch dismissal, so only the two buttons close the dialog
        // and both paths run onDeleteFinishBlock.
        isCancelable = false
        // Starts with no data. doExtra supplies the valid contacts through setData once they are
        // loaded.
        adapter = Adapter(
            context = supportActivity!!,
            collection = null
        )

        requireView().findViewById<RecyclerView>(R.id.contactList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.contactList).adapter = adapter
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

    /**
     * Fetches the full history once and reuses it for every check and for the filtered list of
     * valid contacts. A failure shows the error, notifies the caller and closes the dialog.
     */
    override fun doExtra() {
        runTask(block = {
            historyWhiteListContacts =
                JiAiFSeriesNetworkService.queryAllWhiteListContact(isFamilyDevice)
            canOperateDel =
                JiAiFSeriesNetworkService.canDeleteThisMonth(historyWhiteListContacts)
            hasPendingDeleteTask =
                JiAiFSeriesNetworkService.hasPendingDeleteWhiteListTask(historyWhiteListContacts)
            hasPendingAddTask =
                JiAiFSeriesNetworkService.hasPendingAddWhiteListTask(historyWhiteListContacts)

            val contacts =
                JiAiFSeriesNetworkService.queryValidWhiteListContact(historyWhiteListContacts)
            adapter.setData(contacts)
            requireView().findViewById<TextView>(R.id.confirmDelete).isEnabled =
                !(!canOperateDel || hasPendingDeleteTask || hasPendingAddTask)
            if (!canOperateDel) {
                // The monthly limit takes priority. The pending-task hint appears only when
                // deleting is otherwise allowed this month.
                requireView().findViewById<TextView>(R.id.canNotDelHint).visible()
                requireView().findViewById<TextView>(R.id.canNotDelHint)
                    .setText(R.string.already_deleted_this_month)
            } else if (hasPendingAddTask || hasPendingDeleteTask) {
                requireView().findViewById<TextView>(R.id.canNotDelHint).visible()
                requireView().findViewById<TextView>(R.id.canNotDelHint)
                    .setText(R.string.wait_for_pending_task)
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

    /**
     * Sends the ticked contacts as a single delete request. The dialog stays open with a hint
     * toast if nothing is ticked, and no network call is made in that case.
     */
    private fun deleteContacts() {
        runTask(block = {
            val selectedContacts = adapter.getSelectedContacts()
            if (selectedContacts.isEmpty()) {
                ToastKit.show(R.string.plz_select_num_to_del)
            } else {
                // Passes no onError handler here, so a failed request leaves the dialog open and
                // does not invoke onDeleteFinishBlock.
                JiAiFSeriesNetworkService.deleteWhiteListContact(
                    contacts = selectedContacts,
                    isFamilyDevice = isFamilyDevice
                )
                ToastKit.show(R.string.del_num_request_sent)
                onDeleteFinishBlock?.invoke()
                dismiss()
            }

        }, onError = null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }
}
