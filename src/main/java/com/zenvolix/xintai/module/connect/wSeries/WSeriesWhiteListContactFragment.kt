/*
 * Shows the whitelist contacts of a W-series device, lets the user add contacts (at most five) or
 * delete them, and pushes the resulting list to the device. doExtra runs loadContacts in a
 * background task with a progress dialog. loadContacts fetches the full contact history, works out
 * the delete and pending flags from it, fills the adapter with the valid contacts, updates the
 * counters and buttons, and then calls setNumberToWatch to send a 30-slot array to the device. The
 * add and delete dialogs both lead back to server calls. Deletion finishes by calling doExtra,
 * which reloads everything. loadContacts uses adapter and loadService, so initialize must have run
 * first.
 */
package com.zenvolix.xintai.module.connect.wSeries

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
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.encodeToUnicode
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.mmkv.int
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.onClick
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.coroutines.delay

class WSeriesWhiteListContactFragment : CommonFragment() {


    companion object {
        /**
         * Builds each row's title from the remark. A pending state (0) adds a review label:
         * delete_request 1 means a pending deletion and delete_request 0 means a pending addition.
         */
        class WhiteListContactAdapter(context: Context) : ListAdapter<FSeriesWhiteListContact>(context, null) {
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesWhiteListContact) {
                val name = if (entity.state == 0 && entity.delete_request == 1) {
                    "${entity.remark}(${forString(R.string.del_in_review)})"
                } else if (entity.state == 0 && entity.delete_request==0) {
                    "${entity.remark}(${forString(R.string.add_in_review)})"
                } else {
                    // Any other combination shows the bare remark, including state 0 with some
                    // other delete_request value.
                    entity.remark
                }


                // Uses invisible rather than gone, so the row keeps the space of the SOS badge.
                holder.containerView.findViewById<TextView>(R.id.sosFlag).run { if (entity.sosFlag) visible() else invisible() }
                holder.containerView.findViewById<TextView>(R.id.contactName).text = name

                holder.containerView.findViewById<TextView>(R.id.contactNumber).text = entity.whitenumber


                //禁止点击底部小箭头修改SOS标记
                val outlinedButton = holder.containerView.findViewById<ShapeableImageView>(R.id.moreAction)
                outlinedButton.invisible()
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_contact
        }
    }

    /**
     * Read once, on first access. Without arguments it falls back to false.
     */
    val isFamilyDevice: Boolean by lazy {
        arguments?.getBoolean("arg1") ?: false
    }

    /**
     * Holds every record returned by the server, including pending ones. The flag checks run on
     * this list, while the adapter only gets the valid subset.
     */
    private lateinit var historyWhiteListContacts:List<FSeriesWhiteListContact>

    private lateinit var adapter: WhiteListContactAdapter

    private lateinit var loadService: LoadService<Any>

    /**
     * Starts as false, so the delete button shows the already-deleted toast until a load succeeds.
     */
    private var canDeleteThisMonth = false
    private var hasPendingDeleteTask = false

    override fun initialize() {
        setAppBarTitle(R.string.set_relatives_phone)
        adapter = WhiteListContactAdapter(getSupportActivity())
        requireView().findViewById<RecyclerView>(R.id.contactList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.contactList).adapter = adapter
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactList))
        // When the empty-state view is attached, its action button gets a click handler bound to
        // this fragment.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            val actionButton = view.findViewById<TextView>(R.id.action)
            actionButton.setOnClickListener(WSeriesWhiteListContactFragmentInitializeInvokeInlinedOnClickClosure1x1(this@WSeriesWhiteListContactFragment))
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).onClick {
            getSupportActivity().onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.addNumber).onClick {
            showAddContactDialog()
        }

        requireView().findViewById<TextView>(R.id.deleteNumber).onClick {
            if (canDeleteThisMonth) {
                showDeleteContactDialog()
            } else {
                ToastKit.show(R.string.already_deleted_this_month)
            }
        }

        requireView().findViewById<TextView>(R.id.commitTicket).onClick {
            // The ticket dialog gets "arg1" set to 1, and the frameless dialog theme.
            val ticketDialog = CommitTicketDialogFragment::class.java.newInstance().apply {
                arguments = bundleOf("arg1" to 1)
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }
            ticketDialog.show(parentFragmentManager, null)
        }
    }

    public override fun doExtra() {
        // If loading fails, the error message is shown and the fragment is popped. The progress
        // dialog is dismissed in onFinally whether the load succeeds or fails.
        runTask(block = {
            loadContacts()
        }, onError = {
            ToastKit.show(getErrorMsg(it))
            pop()
        }, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    suspend fun loadContacts() {
        // Which contacts are queried depends on isFamilyDevice.
        historyWhiteListContacts = WSeriesNetworkService.queryAllWhiteListContact(isFamilyDevice)
        canDeleteThisMonth = WSeriesNetworkService.canDeleteThisMonth(historyWhiteListContacts)
        hasPendingDeleteTask = WSeriesNetworkService.hasPendingDeleteWhiteListTask(historyWhiteListContacts)
        // Only this filtered list is shown and later pushed to the device.
        val whiteListContactValid = WSeriesNetworkService.queryValidWhiteListContact(historyWhiteListContacts)
        adapter.setData(whiteListContactValid)

        if (whiteListContactValid.isEmpty()){
            loadService.showCallback(ListEmptyCallback::class.java)
        }else{
            loadService.showSuccess()
        }

        //显示文本 已添加 x 个联系人，还可以添加 x 个联系人
        val alreadyAddedNum = whiteListContactValid.size
        // Example: 3 valid contacts gives "3 added, 2 more can be added".
        val canAddNumber = 5 - alreadyAddedNum
        requireView().findViewById<TextView>(R.id.alreadyAdded).text = String.format(forString(R.string.already_add_x_contacts), alreadyAddedNum, canAddNumber)

        //已经添加满5个联系人了，就禁用添加联系人的按钮
        requireView().findViewById<TextView>(R.id.addNumber).isEnabled = alreadyAddedNum < 5

        // Must run after adapter.setData, because setNumberToWatch builds its payload from
        // adapter.collection.
        setNumberToWatch()

        //有待提交的添加工单
        if (WSeriesNetworkService.hasPendingAddWhiteListTask(historyWhiteListContacts)){
            // Waits one second, then animates the layout change so the ticket button fades into
            // the action row.
            delay(1000)
            TransitionManager.beginDelayedTransition(requireView().findViewById<LinearLayout>(R.id.whiteListActionLayout))
            requireView().findViewById<TextView>(R.id.commitTicket).visible()
        } else {
            requireView().findViewById<TextView>(R.id.commitTicket).gone()
        }
    }

    //往设备推送白名单联系人
    internal suspend fun setNumberToWatch() {
        // A null collection is treated as empty, so the payload is then 30 blank strings.
        val contacts = adapter.collection ?: mutableListOf()

        //"[\"123456\", \"张三\", \"0\", \"\", \"\", \"\"]"
        val numberList = mutableListOf<String>()
        contacts.forEach {
            // Each contact takes three consecutive slots: number, remark encoded to Unicode, and
            // SOS flag as an int string. A missing number becomes "000" and a missing remark
            // becomes "--".
            numberList.add(it.whitenumber ?: "000")
            numberList.add((it.remark ?: "--").encodeToUnicode())
            numberList.add(it.sosFlag.int.toString())
        }

        //白名单占据 30个数组位置，如果不满30个位置就填充它
        if (numberList.size < 30) {
            val fillSize = 30 - numberList.size
            for (i in 0 until fillSize) {
                numberList.add("")
            }
        }

        WSeriesNetworkService.setFamilyPhoneNum(numberList.toTypedArray())
    }

    private fun addContact(contact: FSeriesContact) {
        // No onError handler is passed here. The progress dialog covers the operation and is
        // removed in onFinally.
        runTask(
            WSeriesWhiteListContactFragmentAddContactClosure(contact, this),
            onError = null,
            onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            }
        )
    }


    private fun showAddContactDialog() {
        // Counts the contacts currently shown, with a null list counting as 0. Once five are
        // shown, only the limit toast appears.
        if ((adapter.collection?.size ?: 0) >= 5) {
            ToastKit.show(R.string.max_amount_of_phones_is_5)
        } else {
            val addContactDialog = FSeriesAddContactDialog::class.java.newInstance()
            addContactDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // A contact created in the dialog goes straight to addContact.
            addContactDialog.onContactCreatedBlock = {
                addContact(it)
            }
            addContactDialog.show(parentFragmentManager, null)
        }
    }


    private fun showDeleteContactDialog() {
        if (adapter.collection.isNullOrEmpty()) {
            ToastKit.show(R.string.no_phone_to_delete)
        } else {
            val deleteContactDialog = WSeriesBatchDeleteContactDialog::class.java.newInstance()
            deleteContactDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // After a deletion, doExtra reloads the list, which also pushes the updated numbers to
            // the device.
            deleteContactDialog.onDeleteFinishBlock = {
                doExtra()
            }
            // The dialog gets the same device type that was used to load the list.
            deleteContactDialog.isFamilyDevice = isFamilyDevice
            deleteContactDialog.show(parentFragmentManager, null)
        }
    }


    override fun setViewLayout(): Int = R.layout.fragment_f_series_white_list_contact

}
