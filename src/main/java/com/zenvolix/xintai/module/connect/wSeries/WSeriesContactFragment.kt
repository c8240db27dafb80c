/*
 * Shows a watch's contact list and lets the user add, edit, delete and save it, using either the
 * user's own stored settings or a family member's. initialize builds the adapter and the loading
 * wrapper around the list. doExtra then parses the stored comma-separated field list into
 * contacts. bindEvent wires the app bar buttons, the row menu and the save button. Saving flattens
 * the adapter's contacts back into exactly 30 fields and sends them through WSeriesNetworkService;
 * it leaves the page only when that call succeeds.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.WSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.math.absoluteValue

class WSeriesContactFragment : CommonFragment() {

    /**
     * Null means the user's own watch. The same value picks which stored settings doExtra reads
     * and which boolean is sent when saving.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }

    lateinit var loadService: LoadService<Any>
    /**
     * Filled only by doExtra; initialize hands it to the adapter before any contact has been
     * added.
     */
    val wContactList: MutableList<WSeriesContact> = mutableListOf()

    lateinit var adapter: WSeriesContactAdapter

    override fun initialize() {
        setAppBarTitle(R.string.address_book)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = WSeriesContactAdapter(supportActivity)
        val rv = requireView().findViewById<RecyclerView>(R.id.contactRecyclerView)
        rv.adapter = adapter
        rv.addPaddingItemDecoration()
        adapter.setData(wContactList)
        // Registering the RecyclerView lets the empty view and the list swap in its place.
        loadService = LoadSir.getDefault().register(rv)
        // The empty view's action button opens the add dialog, so a first contact can be created
        // from the empty state.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).apply {
                setText(R.string.to_add_contact)
                setOnClickListener {
                    showAddOrEditContactDialog()
                }
            }
        }
    }

    override fun doExtra() {
        val phl = if (familyUserId == null) {
            DeviceConfigMMKV.wSeriesSettings?.phl
        } else {
            DeviceConfigMMKV.familyWSeriesSettings?.phl
        }
        // stored as consecutive triples: phone, unicode-encoded name, sos flag
        val contacts = phl?.split(",") ?: emptyList()
        // A null list becomes empty and a blank string splits into one empty field, so both land
        // here. Fewer than three fields cannot hold one triple.
        if (contacts.size < 3) {
            loadService.showCallback(ListEmptyCallback::class.java)
            return
        }
        // Example: "111,,0,,,0" gives i = 0 with phone "111", empty name and sos false, which is
        // kept. It then gives i = 3 with empty phone and empty name, which is skipped as padding.
        for (i in contacts.indices step 3) {
            val phone = contacts[i]
            // Only a triple whose phone and name are both empty is dropped; a name without a phone
            // is still listed.
            if (phone.isEmpty() && contacts[i + 1].isEmpty()) continue
            val name = contacts[i + 1].decodeUnicode()
            val sos = contacts[i + 2] == "1"
            wContactList.add(WSeriesContact(name, phone, sos))
        }
        // A saved list of padding alone holds no contact, so it shows the empty view too.
        if (wContactList.isEmpty()) loadService.showCallback(ListEmptyCallback::class.java) else loadService.showSuccess()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton)
            .setOnClickListener {
                supportActivity.onBackPressedSupport()
            }
        requireView().findViewById<ImageView>(R.id.appBarRightButton)
            .setOnClickListener {
                // The limit of 10 contacts is checked against the adapter, which holds the current
                // edits, not against the stored list.
                val contactCount = adapter.itemCount
                if (contactCount >= 10) {
                    ToastKit.show(R.string.jiai_contact_limit)
                } else {
                    showAddOrEditContactDialog()
                }
            }
        // The row's more button calls showActionMenu with the contact and its bound position.
        adapter.onMoreAction = ::showActionMenu
        requireView().findViewById<TextView>(R.id.saveSetting)
            .setOnClickListener {
                runTask(
                    block = {
                        val adapterData = adapter.collection ?: return@runTask
                        val phl = mutableListOf<String>().also { list ->
                            adapterData.forEach {
                                // Each contact's fields are appended in list order, so the saved
                                // order follows the adapter's order.
                                list.addAll(it.toListString())
                            }
                        }
                        // pad or trim to exactly 30 fields
                        val leftCount = 30 - phl.size
                        if (leftCount > 0) {
                            for (i in 0 until leftCount) {
                                phl.add("")
                            }
                        }
                        if (leftCount < 0) {
                            // leftCount is negative here, so its absolute value is the number of
                            // surplus fields to drop from the end.
                            for (i in 0 until with(leftCount) { absoluteValue }) {
                                phl.removeLast()
                            }
                        }
                        // A family member's id sends the list to their watch, as doExtra read it
                        // from their settings; a failed send is told as such and the page stays.
                        if (!WSeriesNetworkService.setFamilyPhoneNum(phl.toTypedArray(), familyUserId != null)) {
                            showErrorToast(R.string.save_fail)
                            return@runTask
                        }
                        ToastKit.show(R.string.save_successful)
                        pop()
                    },
                    onError = null,
                    onStart = {
                        showProgressDialog(R.string.operating)
                    },
                    onFinally = {
                        dismissProgressDialog()
                    }
                )
            }
    }

    /**
     * Menu value 0 opens the edit dialog for this contact and index, and 1 asks for delete
     * confirmation. The item labels come from the converter block.
     */
    fun showActionMenu(contact: WSeriesContact, index: Int) {
        ListDialogFragment(
            listContent = arrayListOf(0, 1, 2),
            itemClickBlock = {
                when (it) {
                    0 -> {
                        showAddOrEditContactDialog(contact, index)
                    }

                    1 -> newAlertDialog(
                        R.string.sure_to_delete_contact,
                        WSeriesContactFragmentShowActionMenuClosure1x1(this, contact)
                    )
                }
            },
            converterBlock = WSeriesContactFragmentShowActionMenuClosure2
        ).apply {
            // Frameless style, so the dialog theme alone decides its look.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            show(this@WSeriesContactFragment.parentFragmentManager, this@WSeriesContactFragment.javaClass.simpleName)
        }
    }

    /**
     * The defaults, null and -1, open the dialog for adding; a contact and position open it for
     * editing that row.
     */
    private fun showAddOrEditContactDialog(
        contact: WSeriesContact? = null,
        position: Int = -1
    ) {
        WSeriesContactSettingDialogFragment().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            this.contact = contact
            // The handler captures contact, position and this fragment, so its result applies to
            // the row the dialog was opened for.
            handleContact =
                WSeriesContactFragmentShowAddOrEditContactDialogClosure1x1(contact, position, this@WSeriesContactFragment)
            show(this@WSeriesContactFragment.parentFragmentManager, null)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_w_series_contact
    }

    companion object {

        class WSeriesContactAdapter(context: Context) :
            ListAdapter<WSeriesContact>(context, null) {

            var onMoreAction: ((contact: WSeriesContact, index: Int) -> Unit)? = null

            /**
             * The position captured when the row is bound is the index passed to onMoreAction when
             * the button is tapped.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: WSeriesContact) {
                with(holder) {
                    containerView.findViewById<TextView>(R.id.name).text = entity.name
                    containerView.findViewById<TextView>(R.id.phoneNum).text = entity.phone
                    // GONE rather than INVISIBLE, so rows without the sos flag collapse the
                    // badge's space.
                    containerView.findViewById<TextView>(R.id.sosFlag).visibility = if (entity.sosFlag) VISIBLE else GONE
                    containerView.findViewById<ShapeableImageView>(R.id.moreAction)
                        .setOnClickListener {
                            onMoreAction?.invoke(entity, position)
                        }
                }
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_w_series_contact
            }
        }
    }
}
