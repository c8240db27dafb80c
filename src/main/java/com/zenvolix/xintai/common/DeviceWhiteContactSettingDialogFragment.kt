/*
 * Base bottom dialog for managing a device's white-list contacts, shown full width at 80% of
 * screen height, with subclasses supplying loading, adding and the next step. The adapter is
 * lateinit and set in initialize, and both bindEvent and doExtra read it, so initialize has to run
 * before them. doExtra waits for the subclass to fill the list and then writes the count tip. The
 * add button sends each new contact from FSeriesAddContactDialog to the subclass's addContact. The
 * next-step button calls nextActionWithDismiss before dismissing.
 */
package com.zenvolix.xintai.common

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAddContactDialog
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.invisible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

import org.greenrobot.eventbus.EventBus

abstract class DeviceWhiteContactSettingDialogFragment : CommonDialogFragment() {

    /**
     * While true, the add button shows a wait message instead of opening the add dialog; it is
     * protected so subclasses can set it.
     */
    protected var hasPendingDeleteTask = false
    protected lateinit var adapter: WhiteListContactAdapter

    override fun onStart() {
        super.onStart()
        // Touching outside the dialog does not close it; it closes through its own buttons.
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        if (null != window) {
            window.setLayout(
                GlobalVar.obtain().screenWith,
                (GlobalVar.obtain().screenHeight * 0.8).toInt()
            )
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun initialize() {
        adapter = WhiteListContactAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.contactList).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.contactList).addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.addContact).setOnClickListener {
            // at most 5 contacts
            if (adapter.itemCount > 4) {
                ToastKit.show(R.string.max_amount_of_phones_is_5)
                return@setOnClickListener
            }
            if (hasPendingDeleteTask) {
                ToastKit.show(R.string.wait_for_pending_task)
                return@setOnClickListener
            }
            // The new contact is handed straight to the subclass; this class does not insert it
            // into the adapter.
            val fragment = FSeriesAddContactDialog::class.java.newInstance()
            fragment.setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            fragment.onContactCreatedBlock = {
                addContact(it)
            }
            fragment.show(parentFragmentManager, null)
        }
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            nextActionWithDismiss()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.notSetYet).setOnClickListener {
            // The free-member event is posted and the dialog closed only if the user confirms the
            // alert.
            newAlertDialog(
                R.string.confirm_no_set_yet,
                {
                    EventBus.getDefault().post(FreeMemberGiveEvent())
                    dismiss()
                }
            )
        }
    }

    override fun doExtra() {
        runTask(lifecycleScope) {
            getWhiteListAndRefresh()
            val tip = requireView().findViewById<TextView>(R.id.contactNumTip)
            // The tip runs after the refresh so it counts the loaded rows; with 3 contacts it
            // shows 3 added and 5 - 3 = 2 remaining.
            tip.text =
                String.format(forString(R.string.already_add_x_contacts), adapter.itemCount, 5 - adapter.itemCount)
        }
    }

    protected abstract fun nextActionWithDismiss()

    /**
     * Expected to fill the adapter; doExtra reads adapter.itemCount once this returns.
     */
    protected abstract suspend fun getWhiteListAndRefresh()

    protected abstract fun addContact(contact: FSeriesContact)

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_white_contact_setting
    }

    companion object {
        class WhiteListContactAdapter(context: Context) :
            ListAdapter<FSeriesWhiteListContact>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_f_series_contact
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: FSeriesWhiteListContact
            ) {

                // A row with state 0 is under review: delete_request 1 appends the deletion-review
                // label, delete_request 0 the addition-review label, and any other combination
                // shows the plain remark.
                val contactName = if (entity.state == 0 && entity.delete_request == 1) {
                    entity.remark + "(" + forString(R.string.del_in_review) + ")"
                } else if (entity.state == 0 && entity.delete_request == 0) {
                    entity.remark + "(" + forString(R.string.add_in_review) + ")"
                } else {
                    entity.remark
                }
                holder.containerView.findViewById<TextView>(R.id.sosFlag).isVisible = entity.sosFlag
                holder.containerView.findViewById<TextView>(R.id.contactName).text = contactName
                holder.containerView.findViewById<TextView>(R.id.contactNumber).text =
                    entity.whitenumber
                // The per-row action icon is hidden, so rows here only display contacts.
                holder.containerView.findViewById<ShapeableImageView>(R.id.moreAction)
                    .invisible()
            }

        }
    }
}
