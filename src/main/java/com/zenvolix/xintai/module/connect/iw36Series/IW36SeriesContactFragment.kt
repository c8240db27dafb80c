/*
 * Shows and edits the contact list of an IW36 watch, reading the stored "phl" string from the
 * device settings or, when a family user id was passed, from the family settings. initialize
 * builds the shared adapter and load service, and bindEvent then attaches callbacks to that
 * adapter, so it must run after initialize. doExtra loads the list in a background task. The
 * add/edit dialog and the action menu change the adapter in place. Saving turns every adapter item
 * plus each stored SOS number into command strings and sends them all in one setContacts call.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

class IW36SeriesContactFragment : CommonFragment() {
    lateinit var adapter: FSeriesContactFragment.Companion.ContactAdapter
    lateinit var loadService: LoadService<Any>
    /**
     * A null or empty value means the watch's own settings are used; any other value switches both
     * loading and saving to the family settings.
     */
    private val familyUserId by lazy { arguments?.getString("arg1") }
    override fun setViewLayout(): Int = R.layout.fragment_f_series_contact

    override fun initialize() {
        setAppBarTitle(R.string.watch_contact_list)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = FSeriesContactFragment.Companion.ContactAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.contactList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.contactList).adapter = adapter

        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactList));
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).let {
                it.setText(R.string.to_add_contact)
                it.setOnClickListener { showAddOrEditContactDialog(null) }
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener {
            showAddOrEditContactDialog(null)
        }
        adapter.onActionMoreBlock = { position ->
            showActionMenu(adapter.getItem(position), position)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            saveContacts()
        }
    }

    override fun doExtra() {
        loadContacts();
    }

    private fun loadContacts() {
        runTask({
            val phl = if (familyUserId.isNullOrEmpty())DeviceConfigMMKV.iw36Settings?.phl else DeviceConfigMMKV.familyIW36Settings?.phl
            // Empty or missing settings give [""], one element, so the odd branch yields an empty
            // list.
            val phlInfo : List<String> = (phl?:"").split(",")
            val list:MutableList<FSeriesContact>
            // Entries alternate mobile then name. For example, "138,4D4F,139,6B6F" gives mobiles
            // [138, 139] and names [4D4F, 6B6F], and each name is passed through decodeUnicode.
            if (phlInfo.size % 2 == 0) {//偶数
                val mobiles = phlInfo.filterIndexed { index, _ -> index % 2 == 0 }
                val names = phlInfo.filterIndexed { index, _ -> index % 2 == 1 }
                if (mobiles.size != names.size) {
                    return@runTask
                }
                list = mobiles.mapIndexed { index, mobile ->
                    FSeriesContact(names[index].decodeUnicode(), mobile)
                }.toMutableList()
            } else {
                list = mutableListOf()
            }
            adapter.setData(list)
            // The load service shows the empty view, whose action still opens the add dialog, or
            // shows the list.
            if (list.isEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }, {
            // Error: fall back to the empty view, which still offers a way to add
            loadService.showCallback(ListEmptyCallback::class.java)
        }, {
            showProgressDialog(R.string.loading)
        }){
            dismissProgressDialog()
        }
    }

    private fun saveContacts() {
        runTask({
            val list = mutableListOf<String>()
            (adapter.collection ?: arrayListOf()).forEach {
                list.addAll(it.toIw36Cmd())
            }
            val sosStr = if (familyUserId.isNullOrEmpty())DeviceConfigMMKV.iw36Settings?.sos else DeviceConfigMMKV.familyIW36Settings?.sos
            // Empty entries, such as the one after a trailing comma, are dropped, so only stored
            // numbers are sent and counted.
            val sosList = (sosStr?:"").split(",").filter { it.isNotEmpty() }
            // SOS numbers are appended after the regular contacts as contacts with an empty name
            // and the third flag set.
            sosList.forEach {sosContact->
                list.addAll(FSeriesContact("", sosContact,true).toIw36Cmd())
            }
            // The count covers both kinds. For example, 3 listed contacts and sos "110,120" send
            // 5. The first argument is true only for a family user.
            IW36SeriesNetWorkService.setContacts(familyUserId.isNullOrEmpty().not(), adapter.itemCount + sosList.size, list.toTypedArray())
            ToastKit.show(R.string.save_successful)
            // These lines are reached only if setContacts returns without throwing, and this task
            // has no error handler.
            setFragmentResult(Activity.RESULT_OK,null)
            pop()
        }, null, {
            showProgressDialog(R.string.operating)
        }){
            dismissProgressDialog()
        }
    }

    private fun showActionMenu(contact: FSeriesContact, position: Int) {
        // Option 0 edits, option 1 asks to confirm deletion, and any other option does nothing.
        val dialog = ListDialogFragment(arrayListOf(0, 1, 2), {
            when (it) {
                0 -> showAddOrEditContactDialog(contact)
                1 -> {
                    // The confirm action receives this fragment, the contact and its position so
                    // it can remove the right row.
                    newAlertDialog(R.string.sure_to_delete_contact, IW36SeriesContactFragmentShowActionMenuClosure1x1(this, contact, position))
                }

                else -> {}
            }
        }, IW36SeriesContactFragmentShowActionMenuClosure2)
        dialog.setStyle(2, R.style.DialogFragmentTheme)
        dialog.show(parentFragmentManager, javaClass.simpleName)
    }

    internal fun showAddOrEditContactDialog(c: FSeriesContact?){
        if(c==null){
            // The limit of 10 applies only to adding. Editing (non-null c) bypasses it. With 10
            // items, tapping add only shows a toast.
            if((adapter.collection?.size?:0) >= 10){
                ToastKit.show(R.string.jiai_contact_limit)
                return
            }
        }
        // The dialog is created through its no-argument constructor, and its callbacks are set
        // before show.
        FSeriesAddContactDialog::class.java.newInstance().apply {
            this.setStyle(2, R.style.DialogFragmentTheme)
            this.contact = c
            // After an edit the whole list is redrawn, and the view switches to the empty view if
            // the collection became empty.
            this.onContactChangedBlock = {
                adapter.notifyDataSetChanged()
                if (adapter.collection.isNullOrEmpty().not()) {
                    loadService.showSuccess()
                } else {
                    loadService.showCallback(ListEmptyCallback::class.java)
                }
            }
            // A new contact is appended at the end, so the list is non-empty and the success view
            // is shown.
            this.onContactCreatedBlock = {
                adapter.addData(adapter.itemCount,listOf(it))
                loadService.showSuccess()
            }
        }.show(parentFragmentManager, null)
    }
}
