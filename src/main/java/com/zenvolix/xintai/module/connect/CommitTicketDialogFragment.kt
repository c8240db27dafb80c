/*
 * Lets the user file a support ticket of type 1 or 2 with a written description and posts it to
 * the server. initialize reads the "arg1" argument to preset the type. A value of 1 or 2 locks the
 * selector. Any other value leaves the selector open, and submitting is refused until the user
 * picks a type. bindEvent wires the selector to a two-item list dialog and the confirm button to
 * commitTicket. defTicketType is the state these three steps share, and commitTicket reads it when
 * it builds the request.
 */
package com.zenvolix.xintai.module.connect

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.setCompoundDrawable
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 提交工单对话框
 */
class CommitTicketDialogFragment: CommonDialogFragment() {

    /**
     * Chosen ticket type. commitTicket accepts only 1 or 2, and 0 or any other value means no type
     * has been picked yet.
     */
    private var defTicketType: Int = 0

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_commit_ticket
    }

    override fun initialize() {
        // Missing arguments give 0, which falls into the else branch below.
        defTicketType = arguments?.getInt("arg1") ?: 0
        when(defTicketType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).setText(R.string.sim_type_ticket)
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).isEnabled = false
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).alpha = 0.5f
                // Removing the end drawable hides the dropdown cue, because the type can no longer
                // be changed.
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).setCompoundDrawable(drawableEnd = null)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).setText(R.string.membership_type_ticket)
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).isEnabled = false
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).alpha = 0.5f
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).setCompoundDrawable(drawableEnd = null)
            }
            else -> {
                // The label shows the first option, but defTicketType keeps its value (for example
                // 0), so confirming before choosing still shows the choose-type toast.
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).setText(R.string.sim_type_ticket)
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).isEnabled = true
                requireView().findViewById<TextView>(R.id.ticketTypeSelector).alpha = 1.0f
            }
        }
    }

    override fun bindEvent() {
        // 选择类型
        requireView().findViewById<TextView>(R.id.ticketTypeSelector).setOnClickListener {

            ListDialogFragment(arrayListOf(R.string.sim_type_ticket
                , R.string.membership_type_ticket), {
                // it is the picked list position: position 0 stores type 1 and position 1 stores
                // type 2, so the stored type is the position plus one.
                when(it) {
                    0 -> {
                        defTicketType = 1
                        requireView().findViewById<TextView>(R.id.ticketTypeSelector).setText(R.string.sim_type_ticket)
                    }
                    1 -> {
                        defTicketType = 2
                        requireView().findViewById<TextView>(R.id.ticketTypeSelector).setText(R.string.membership_type_ticket)
                    }
                }
            }, {
                forString(this)
            }).apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, javaClass.simpleName)
        }
        // 提交
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            commitTicket()
        }
    }

    /**
     * 提交工单
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun commitTicket() {

        if(defTicketType != 1 && defTicketType != 2) {
            ToastKit.show(R.string.choose_ticket_type)
            return
        }
        val text = requireView().findViewById<EditText>(R.id.ticketContent).text
        // Trimming makes input that is only whitespace count as empty.
        val content = text?.toString()?.trim()
        if(content.isNullOrEmpty()) {
            ToastKit.show(R.string.plz_fill_ticket_content)
            return
        }
        // The third and fourth lambdas show and hide a loading dialog around the request block.
        runTask({
            // If no user is stored or the user has no uid, nothing is posted, and the dialog stays
            // open with no message.
            UserConfigMMKV.user?.let {
                it.uid?.let { uid ->
                    postRequest("/work/order/addWorkOrder"
                        , hashMapOf("uid" to uid
                            , "type" to defTicketType
                            , "issue" to content)
                        , HttpKit.encryptFlag
                        , false
                        , CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // Runs only after await has returned. The parsed body is typed as Any and is
                    // not used.
                    ToastKit.show(R.string.commit_succeeded)
                    dismiss()
                }
            }
        }, null, {
            // Shown while the request runs, so the user cannot tap confirm again unseen.
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }
}
