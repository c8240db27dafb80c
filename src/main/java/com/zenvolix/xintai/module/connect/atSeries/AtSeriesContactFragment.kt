/*
 * Shows and edits a watch contact list kept as a comma-separated phl setting in DeviceConfigMMKV,
 * using the contact adapter from FSeriesContactFragment. initialize must run before bindEvent and
 * doExtra, because both use the adapter and loadService it creates. Edits from the add/edit dialog
 * go straight into the adapter. saveContacts hands the adapter's current collection to a save
 * closure. loadService switches between the list and an empty view whose action button also opens
 * the add dialog.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAddContactDialog
import com.zenvolix.xintai.module.connect.fSeries.FSeriesContactFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.ToastKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.android.synthetic.main.fragment_f_series_contact.*

class AtSeriesContactFragment : CommonFragment() {

    // Read from the "arg1" argument. When it is null or empty, the contacts come from atSettings;
    // otherwise they come from familyAtSettings.
    val familyUserId: String? by lazy { arguments?.getString("arg1") }

    lateinit var adapter: FSeriesContactFragment.Companion.ContactAdapter
    lateinit var loadService: LoadService<Any>

    override fun setViewLayout() = R.layout.fragment_f_series_contact

    override fun initialize() {
        setAppBarTitle(R.string.watch_contact_list)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = FSeriesContactFragment.Companion.ContactAdapter(supportActivity)
        contactList.addPaddingItemDecoration()
        contactList.adapter = adapter
        loadService = LoadSir.getDefault().register(contactList)
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            val actionButton = view.findViewById<TextView>(R.id.action)
            actionButton.setText(R.string.to_add_contact)
            actionButton.setOnClickListener {
                showAddOrEditContactDialog(null)
            }
        }
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressed()
        }
        collapseAppBarRightButton.setOnClickListener {
            showAddOrEditContactDialog(null)
        }
        adapter.onActionMoreBlock = {
            showActionMenu(adapter.getItem(it), it)
        }
        saveSetting.setOnClickListener {
            saveContacts()
        }
    }

    override fun doExtra() {
        loadContacts()
    }

    private fun loadContacts() {
        runTask(this, {
            val atSettings = if (familyUserId.isNullOrEmpty()) {
                DeviceConfigMMKV.atSettings
            } else {
                DeviceConfigMMKV.familyAtSettings
            }
            // phl holds pairs in the form num1,name1,num2,name2, so splitting gives numbers at
            // even indices and names at odd indices.
            val phl = (atSettings?.phl ?: "").split(",")
            val data: MutableList<FSeriesContact>
            // entries alternate: even positions pair with the following odd position
            if (phl.size % 2 == 0) {
                val nums = phl.filterIndexed { index, _ -> index % 2 == 0 }
                val names = phl.filterIndexed { index, _ -> index % 2 == 1 }
                if (nums.size != names.size) {
                    return@runTask
                }
                // Each number pairs with the name at the same index after decodeUnicode. For
                // example, num2 at split index 2 becomes nums[1] and pairs with names[1], which
                // came from split index 3.
                data = nums.mapIndexed { index, num -> FSeriesContact(names[index].decodeUnicode(), num) }.toMutableList()
            } else {
                data = mutableListOf()
            }
            adapter.setData(data)
            // An empty result shows the empty callback rather than an empty list, so the user
            // still gets the add button.
            if (data.isEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }, {
            // Error: fall back to the empty view, which still offers a way to add
            loadService.showCallback(ListEmptyCallback::class.java)
        }, {
            // Shown before the task starts and dismissed in the final block.
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })

    }

    private fun saveContacts() {
        // A null collection is saved as an empty list rather than skipping the save.
        val list = adapter.collection ?: arrayListOf()
        runTask(this, AtSeriesContactFragmentSaveContactsClosure(list, this), null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    private fun showActionMenu(contact: FSeriesContact, position: Int) {
        // Menu entries 0, 1 and 2. Entry 0 opens the editor and entry 1 asks for confirmation
        // before the delete closure runs. Entry 2 has no branch here, so choosing it does nothing
        // in this handler.
        ListDialogFragment(arrayListOf(0, 1, 2), { i: Int ->
            when (i) {
                0 -> {
                    showAddOrEditContactDialog(contact)
                }
                1 -> {
                    newAlertDialog(
                        R.string.sure_to_delete_contact,
                        AtSeriesContactFragmentShowActionMenuClosure1x1(this@AtSeriesContactFragment, contact, position)
                    )
                }
            }
        }, AtSeriesContactFragmentShowActionMenuClosure2).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            show(this@AtSeriesContactFragment.parentFragmentManager, this@AtSeriesContactFragment.javaClass.simpleName)
        }
    }

    fun showAddOrEditContactDialog(contact: FSeriesContact?) {
        // The cap of 10 applies only to new contacts (contact is null). Editing an existing
        // contact is allowed even when the list already holds 10 or more.
        if (contact == null && (adapter.collection?.size ?: 0) >= 10) {
            ToastKit.show(R.string.jiai_contact_limit)
            return
        }
        FSeriesAddContactDialog().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            this.contact = contact
            // After an edit the whole list is refreshed. The empty-versus-list view is then
            // rechecked from the collection.
            onContactChangedBlock = {
                this@AtSeriesContactFragment.adapter.notifyDataSetChanged()
                if (this@AtSeriesContactFragment.adapter.collection.isNullOrEmpty()) {
                    this@AtSeriesContactFragment.loadService.showCallback(ListEmptyCallback::class.java)
                } else {
                    this@AtSeriesContactFragment.loadService.showSuccess()
                }
            }
            // A new contact is inserted at itemCount, which appends it at the end. The list then
            // has at least one entry, so the success view is shown directly.
            onContactCreatedBlock = {
                this@AtSeriesContactFragment.adapter.addData(this@AtSeriesContactFragment.adapter.itemCount, listOf(it))
                this@AtSeriesContactFragment.loadService.showSuccess()
            }
        }.show(parentFragmentManager, null)
    }
}
