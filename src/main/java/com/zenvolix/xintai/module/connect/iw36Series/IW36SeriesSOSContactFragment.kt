/*
 * Shows and edits a device's list of SOS phone numbers. doExtra reads the numbers from one
 * comma-separated settings string, choosing the family copy when a family user id was passed. It
 * then fills the adapter or shows an empty-state view. The app-bar add button and each row's
 * more-action menu open the add/edit dialog, which updates the adapter in place. The save button
 * hands work to runTask. initialize must run before bindEvent and doExtra, because both use the
 * lateinit adapter and loadService it assigns.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAddContactDialog
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir

class IW36SeriesSOSContactFragment : CommonFragment() {

    companion object {


        class IW36ContactAdapter(context: Context) : ListAdapter<FSeriesContact>(context, null) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_f_series_contact

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder, position: Int, entity: FSeriesContact
            ) {
                // The SOS badge is shown on every row, since this list only ever holds SOS
                // numbers.
                holder.containerView.findViewById<TextView>(R.id.sosFlag).isVisible = true
                holder.containerView.findViewById<TextView>(R.id.contactName).text =
                    entity.contactName
                holder.containerView.findViewById<TextView>(R.id.contactNumber).text =
                    entity.contactPhone
                // bindingAdapterPosition is read when the tap happens rather than captured at bind
                // time, so the reported index stays current after rows are appended.
                holder.containerView.findViewById<ShapeableImageView>(R.id.moreAction)
                    .setOnClickListener { onActionMoreBlock?.invoke(holder.bindingAdapterPosition) }
            }

            /**
             * Assigned by the fragment in bindEvent; while it is null, taps on the more-action
             * icon do nothing.
             */
            var onActionMoreBlock: ((Int) -> Unit)? = null
        }
    }


    /**
     * A null or empty value selects the device's own settings in doExtra; any other value selects
     * the family settings.
     */
    internal val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    override fun setViewLayout(): Int = R.layout.fragment_iw36_series_sos_contact_fragment

    override fun initialize() {
        setAppBarTitle(R.string.sos_num)
        setAppBarOptionButton(R.drawable.ic_add)
        adapter = IW36ContactAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.contactList).adapter = adapter
        // LoadSir wraps the RecyclerView so that the empty callback can replace the list on
        // screen, and showSuccess can bring it back.
        loadService = LoadSir.getDefault().register(requireView().findViewById<RecyclerView>(R.id.contactList))
        loadService.setCallBack(
            ListEmptyCallback::class.java,
            IW36SeriesSOSContactFragmentInitializeClosure
        )
    }

    lateinit var adapter: IW36ContactAdapter
    lateinit var loadService: LoadService<Any>

    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.appBarLeftButton)
            .setOnClickListener { supportActivity.onBackPressedSupport() }

        requireView().findViewById<ImageView>(R.id.appBarRightButton)
            .setOnClickListener { showAddOrEditContactDialog(null) }

        adapter.onActionMoreBlock = { i ->
            val contact = adapter.getItem(i)
            showActionMenu(contact, i)
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            runTask(
                IW36SeriesSOSContactFragmentBindEventClosure4x1(this),
                null,
                IW36SeriesSOSContactFragmentBindEventClosure4x2(this),
                IW36SeriesSOSContactFragmentBindEventClosure4x3(this)
            )
        }

    }

    override fun doExtra() {
        runTask(
            block = {
                // SOS numbers are stored as one comma-separated string
                val contacts = if (familyUserId.isNullOrEmpty()) {
                    DeviceConfigMMKV.iw36Settings
                } else {
                    DeviceConfigMMKV.familyIW36Settings
                }?.sos.orEmpty().split(",").filter { it.isNotEmpty() }.map {
                    FSeriesContact("", it, true)
                }
                if (contacts.isEmpty()) {
                    loadService.showCallback(ListEmptyCallback::class.java)
                } else {
                    loadService.showSuccess()
                    adapter.setData(contacts.toMutableList())
                }
            },
            onError = IW36SeriesSOSContactFragmentDoExtraClosure2,
            onStart = { showProgressDialog(R.string.loading) },
            onFinally = { dismissProgressDialog() })
    }

    private fun showAddOrEditContactDialog(c: FSeriesContact?) {

        // The cap of three applies only when adding (c is null), so an existing number can still
        // be edited while the list is full. A null collection counts as zero.
        if (c == null && adapter.collection.orEmpty().size >= 3) {
            ToastKit.show("最多只能添加3个SOS号码")
            return
        }

        // Reflective creation needs FSeriesAddContactDialog to have a public no-argument
        // constructor.
        val dialog = FSeriesAddContactDialog::class.java.newInstance()
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        dialog.nameFlag = false
        dialog.contact = c
        dialog.onContactChangedBlock = { contact ->
            adapter.notifyDataSetChanged()
        }
        dialog.onContactCreatedBlock = { contact ->
            adapter.addData(adapter.itemCount, listOf(contact))
            loadService.showSuccess()
        }
        dialog.show(parentFragmentManager, null)
    }

    private fun showActionMenu(contact: FSeriesContact, position: Int) {
        // Option 0 edits the contact and option 1 asks for confirmation before deleting it. Option
        // 2 has no branch in this lambda.
        val dialog = ListDialogFragment<Int>(arrayListOf(0, 1, 2), {
            when (it) {
                0 -> showAddOrEditContactDialog(contact)
                1 -> newAlertDialog(R.string.sure_to_delete_contact,
                    IW36SeriesSOSContactFragmentShowActionMenuClosure1x1(this, contact, position))
            }
        }, IW36SeriesSOSContactFragmentShowActionMenuClosure2)
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        dialog.show(parentFragmentManager, javaClass.simpleName)
    }

}
