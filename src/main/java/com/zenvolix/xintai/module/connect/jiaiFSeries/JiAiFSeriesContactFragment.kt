/*
 * Shows the watch's contact list and lets the user add, edit, delete and save it. doExtra parses
 * the stored comma-separated setting into contacts and fills the adapter. The add button and the
 * empty-state action open the add/edit dialog, and each row's more button opens an edit/delete
 * menu. Save sends the adapter's collection to JiAiFSeriesNetworkService and leaves the screen.
 * bindEvent and doExtra use the lateinit adapter and loadService, so initialize must run before
 * them.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.JiAiSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

class JiAiFSeriesContactFragment : CommonFragment() {
    companion object {
        /**
         * Rows are bound by position; the more button reports the row's position at the time of
         * the click through onActionMoreBlock.
         */
        class JSeriesContactAdapter(context: Context) : ListAdapter<JiAiSeriesContact>(context, null) {
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: JiAiSeriesContact) {
                holder.containerView.apply {
                    findViewById<TextView>(R.id.contactName).text = entity.name
                    findViewById<TextView>(R.id.contactNumber).text = entity.phone
                    findViewById<ShapeableImageView>(R.id.moreAction).setOnClickListener {
                        // The holder's current position is read at click time, so the menu acts on
                        // the row as it is now.
                        val current = holder.bindingAdapterPosition
                        if (current != RecyclerView.NO_POSITION) onActionMoreBlock?.invoke(current)
                    }
                }
            }

            override fun setViewLayout(viewType: Int): Int = R.layout.item_rv_f_series_contact

            /**
             * Receives the clicked row's position as its receiver, so the handler reads it as
             * this.
             */
            var onActionMoreBlock: (Int.() -> Unit)? = null
        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_jiai_series_contact

    /**
     * Assigned in initialize; any access before that throws.
     */
    lateinit var adapter: JSeriesContactAdapter
    lateinit var loadService: LoadService<Any>

    override fun initialize() {
        setAppBarTitle(R.string.watch_contact_list)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = JSeriesContactAdapter(getSupportActivity())
        requireView().findViewById<RecyclerView>(R.id.contactRecyclerView).adapter = adapter
        addPaddingItemDecoration(requireView().findViewById<RecyclerView>(R.id.contactRecyclerView))
        loadService =
            LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactRecyclerView))
        // The empty view's action button is relabelled to open the add dialog, so an empty list
        // can still be filled.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).apply {
                setText(R.string.to_add_contact)
                setOnClickListener {
                    showAddOrEditContactDialog()
                }
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressedSupport()
        }
        requireView().findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            // Adding is refused once the list already holds 10 contacts.
            if (adapter.itemCount >= 10) {
                ToastKit.show(R.string.jiai_contact_limit)
            } else {
                showAddOrEditContactDialog()
            }
        }
        // The adapter's position is used to look up the entity, and both are passed on so the
        // delete step knows which row to act on.
        adapter.onActionMoreBlock = {
            showActionMenu(adapter.getItem(this), this)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // Saving is refused only above 10, so a list of exactly 10 is saved.
            if (adapter.itemCount > 10) {
                ToastKit.show(R.string.jiai_contact_limit)
            } else {
                // The last two blocks show and dismiss a progress dialog around the request. Toast
                // and pop run only after setWhiteListContact returns within the task block.
                runTask(
                    this,
                    {
                        // A null collection is sent as an empty list.
                        JiAiFSeriesNetworkService.setWhiteListContact(adapter.collection.orEmpty())
                        ToastKit.show(R.string.save_successful)
                        pop()
                    },
                    null,
                    {
                        showProgressDialog(R.string.operating)
                    },
                    {
                        dismissProgressDialog()
                    }
                )
            }
        }
    }

    override fun doExtra() {
        // phl holds alternating phone and unicode-encoded name entries
        DeviceConfigMMKV.jiAiFSettings?.phl.orEmpty().split(",")?.let { content ->
            val list = mutableListOf<JiAiSeriesContact>()
            // Entries are read in pairs of phone then encoded name. For example, "a,b,c,d" gives
            // two contacts: phone a with name b, and phone c with name d. An odd count, including
            // the single empty string that an empty setting splits into, leaves the list empty.
            if (content.size.mod(2) == 0) {
                var i = 0
                while (i < content.size) {
                    // The name comes from the odd index and the phone from the even index, in the
                    // constructor's name-then-phone order.
                    list.add(JiAiSeriesContact(content[i + 1].decodeUnicode(), content[i]))
                    i += 2
                }
            }
            adapter.setData(list)
        }
        // Picks the empty view or the list depending on whether parsing produced any contacts.
        if (adapter.itemCount == 0) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
    }

    private fun showActionMenu(contact: JiAiSeriesContact, position: Int) {
        // Offers items 0, 1 and 2. Only 0 (edit) and 1 (delete after confirmation) have branches
        // here.
        ListDialogFragment(
            arrayListOf(0, 1, 2),
            {
                when (it) {
                    0 -> showAddOrEditContactDialog(contact)
                    1 -> {
                        newAlertDialog(
                            R.string.sure_to_delete_contact,
                            JiAiFSeriesContactFragmentShowActionMenuClosure1x1(this, contact, position)
                        )
                    }
                }
            },
            JiAiFSeriesContactFragmentShowActionMenuClosure2
        ).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.run {
            // Shown on the parent fragment manager, tagged with this class's simple name.
            show(
                this@JiAiFSeriesContactFragment.parentFragmentManager,
                this@JiAiFSeriesContactFragment.javaClass.simpleName
            )
        }
    }

    private fun showAddOrEditContactDialog(contact: JiAiSeriesContact? = null) {
        // Created by reflection, which needs a public no-argument constructor on the dialog.
        JiAiFSeriesAddContactDialog::class.java.newInstance().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // Null when opened from the add buttons, or the row's entity when editing.
            this.contact = contact
            // A new contact is appended, so the list can no longer be empty and the success view
            // is shown.
            onContactCreatedBlock = {
                adapter.addData(JiAiSeriesContact(it.name, it.phone))
                loadService.showSuccess()
            }
            // Redraws every row and rechecks emptiness, so a change that leaves no contacts brings
            // back the empty view.
            onContactChangedBlock = {
                adapter.notifyDataSetChanged()
                if (adapter.collection.isNullOrEmpty()) {
                    loadService.showCallback(ListEmptyCallback::class.java)
                } else {
                    loadService.showSuccess()
                }
            }
            // Shown without a tag.
            show(this@JiAiFSeriesContactFragment.parentFragmentManager, null)
        }
    }
}
