/*
 * Displays and edits a watch's phone contact list, which is kept as one comma-separated string in
 * device config. On start, loadContacts reads that string from the family or regular settings,
 * splits it into phone and name pairs, and fills ContactAdapter. The load service then shows
 * either an empty-state view or the list. Adding, editing and deleting only change the adapter's
 * in-memory collection. saveContacts later turns the collection back into alternating phone and
 * encoded-name strings and passes them to a task. adapter and loadService are lateinit and are set
 * in initialize, so bindEvent and doExtra need it to have run first.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.encodeToUnicode
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

class FSeriesContactFragment : CommonFragment() {

    /**
     * This is false when the fragment has no arguments or no "arg1" key. It chooses which settings
     * object loadContacts reads.
     */
    internal val isFamilyDevice by lazy {
        arguments?.getBoolean("arg1") ?: false
    }
    internal lateinit var adapter: ContactAdapter
    internal lateinit var loadService: LoadService<Any>

    override fun initialize() {
        setAppBarTitle(R.string.watch_contact_list)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = ContactAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.contactList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.contactList).adapter = adapter
        // Registering the RecyclerView lets showCallback and showSuccess switch between the
        // empty-state view and the list.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactList))
        // The empty-state action button is relabelled as an add prompt, and its click handler is
        // given as a closure object.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            val actionButton = view.findViewById<TextView>(R.id.action)
            actionButton.setText(R.string.to_add_contact)
            actionButton.setOnClickListener(FSeriesContactFragmentInitializeInvokeInlinedOnClickClosure1x1(this@FSeriesContactFragment))
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_contact
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener {
            showAddOrEditContactDialog(null)
        }
        // The adapter reports the row position, which is used to look up the contact the menu will
        // act on.
        adapter.onActionMoreBlock = {
            val data = adapter.getItem(it)
            showActionMenu(data, it)
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            saveContacts()
        }
    }

    override fun doExtra() {
        loadContacts()
    }

    private fun loadContacts() {
        runTask(this, {
            // phl holds comma separated pairs: phone number, then unicode-encoded name
            val phl = (if (isFamilyDevice) DeviceConfigMMKV.familyFSettings else DeviceConfigMMKV.fSettings)?.phl
            // A null phl becomes "", which splits into one element; that odd count gives an empty
            // list. For example, "a,x,b,y" splits into four parts, so the numbers are a and b and
            // the names are x and y. Any odd count, such as a stray trailing value, drops every
            // entry.
            val split = (phl ?: "").split(",")
            val list = if (split.size % 2 == 0) {
                val numbers = split.filterIndexed { index, _ -> index % 2 == 0 }
                val names = split.filterIndexed { index, _ -> index % 2 == 1 }
                if (numbers.size != names.size) return@runTask
                numbers.mapIndexed { index, s ->
                    FSeriesContact(names[index].decodeUnicode(), s)
                }.toMutableList()
            } else mutableListOf<FSeriesContact>()
            adapter.setData(list)
            if (list.isEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }, FSeriesContactFragmentLoadContactsClosure2(this), {
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
    }

    private fun saveContacts() {
        // A null collection saves an empty argument list.
        val list = adapter.collection ?: mutableListOf()
        val args = arrayListOf<String>()
        list.forEach {
            // Fallbacks keep every contact as exactly two entries, so the list stays even-length
            // and loadContacts can read it back.
            args.add(it.contactPhone ?: "000")
            args.add((it.contactName ?: "--").encodeToUnicode())
        }

        runTask(this, FSeriesContactFragmentSaveContactsClosure2(args, this), null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    private fun showActionMenu(contact: FSeriesContact, position: Int) {
        // Option 0 edits the contact and option 1 asks before deleting it. Any other choice does
        // nothing.
        ListDialogFragment(arrayListOf(0, 1, 2), {
            when (it) {
                0 -> showAddOrEditContactDialog(contact)
                1 -> newAlertDialog(
                    R.string.sure_to_delete_contact,
                    FSeriesContactFragmentShowActionMenuClosure1x1(this, contact, position)
                )
                else -> {}
            }
        }, FSeriesContactFragmentShowActionMenuClosure2).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, javaClass.simpleName)
    }

    internal fun showAddOrEditContactDialog(c: FSeriesContact?) {
        // The 50-contact cap applies only when adding. When collection is null, the size check is
        // null, not 50, so the add goes ahead.
        if (c == null && adapter.collection?.size == 50) {
            ToastKit.show(R.string.max_amount_of_phones_is_50)
            return
        }
        FSeriesAddContactDialog::class.java.newInstance().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.apply {
            // A non-null contact opens the dialog in edit mode. After a change, every row is
            // rebound and the empty or list state is chosen again.
            contact = c
            onContactChangedBlock = {
                adapter.notifyDataSetChanged()
                if (adapter.collection.isNullOrEmpty()) {
                    loadService.showCallback(ListEmptyCallback::class.java)
                } else {
                    loadService.showSuccess()
                }
            }
            // New contacts are appended at the end of the list.
            onContactCreatedBlock = {
                adapter.addData(adapter.itemCount, listOf(it))
                loadService.showSuccess()
            }
        }.show(parentFragmentManager, null)
    }

    companion object {

        class ContactAdapter(context: Context) : ListAdapter<FSeriesContact>(context, null) {

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_f_series_contact
            }

            override fun fillContent(holder: Holder, position: Int, entity: FSeriesContact) {
                // The SOS badge is hidden with GONE rather than INVISIBLE, so it takes up no space
                // when the flag is off.
                holder.containerView.findViewById<TextView>(R.id.sosFlag).visibility =
                    if (entity.sosFlag) View.VISIBLE else View.GONE
                holder.containerView.findViewById<TextView>(R.id.contactName).text = entity.contactName
                holder.containerView.findViewById<TextView>(R.id.contactNumber).text = entity.contactPhone
                holder.containerView.findViewById<ShapeableImageView>(R.id.moreAction).setOnClickListener {
                    // The position is read when the row is clicked, not when it is bound, so it
                    // stays correct after rows are inserted or removed.
                    onActionMoreBlock?.invoke(holder.bindingAdapterPosition)
                }
            }

            /**
             * bindEvent sets this. While it is null, clicks on the more button are ignored.
             */
            var onActionMoreBlock: ((Int) -> Unit)? = null
        }
    }
}
