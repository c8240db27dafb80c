/*
 * Shows the stored W-series family phone contacts in a dialog, lets the user add or delete
 * entries, and sends the list to the device. The contacts list is filled in doExtra, grows when a
 * contact is added, and is flattened and padded in the finish handler before it is sent. The
 * adapter is created in initialize, and doExtra and bindEvent both use it, so they depend on
 * initialize running first.
 */
package com.zenvolix.xintai.module.connect.wSeries.simpleset

import android.view.Gravity
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.WSeriesContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.wSeries.WSeriesContactFragment.Companion.WSeriesContactAdapter
import com.zenvolix.xintai.module.connect.wSeries.WSeriesContactSettingDialogFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesNetworkService
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_dialog_w_series_contact_list.*

class WSeriesContactsDialogFragment : CommonDialogFragment() {

    private lateinit var adapter: WSeriesContactAdapter
    private val contacts = arrayListOf<WSeriesContact>()

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            // Full screen width and 80% of screen height, anchored to the bottom edge.
            setLayout(GlobalVar.obtain().screenWith, (GlobalVar.obtain().screenHeight * 0.8).toInt())
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_dialog_w_series_contact_list
    }

    override fun initialize() {
        adapter = WSeriesContactAdapter(requireContext())
        contactList.adapter = adapter
        contactList.addPaddingItemDecoration()
    }

    override fun doExtra() {
        // stored as "number,name,flag" triples in one comma-separated string
        val strings = DeviceConfigMMKV.wSeriesSettings?.phl?.split(",") ?: listOf()
        // With fewer than three fields there is no whole triple, so an empty list is shown instead
        // of indexing past the end.
        if (strings.size < 3){
            adapter.setData(contacts)
            return
        }
        // Reads one contact per triple. The stored string is expected to hold whole triples; the
        // empty triples a save pads the list to 30 fields with are skipped.
        for (i in 0..strings.size - 1 step 3){
            if (strings[i].isEmpty() && strings[i + 1].isEmpty()) continue
            // For a stored "123,Amy,1", the contact gets the decoded "Amy", the number "123" and a
            // flag of true; any third field other than "1" gives false.
            contacts.add(WSeriesContact(strings[i + 1].decodeUnicode(), strings[i], strings[i + 2] == "1"))
        }
        adapter.setData(contacts)
    }

    override fun bindEvent() {
        // Picking index 0 (delete) opens a confirmation, and confirming removes the item through
        // the adapter; cancel does nothing.
        adapter.onMoreAction = { item, extra ->
            ListDialogFragment(arrayListOf(R.string.delete, R.string.cancel), {
                if (it == 0){
                    newAlertDialog(R.string.sure_to_delete_contact, {
                        adapter.removeData(item)
                    })
                }
            }, { forString(this) }).apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, javaClass.simpleName)
        }
        addContact.setOnClickListener {
            WSeriesContactSettingDialogFragment::class.java.newInstance().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                // A null contact opens the setting dialog for a new entry, which is appended
                // through the handleContact callback.
                contact = null
                handleContact = {
                    contacts.add(it)
                    this@WSeriesContactsDialogFragment.adapter.setData(contacts)
                }
            }.show(parentFragmentManager, null)
        }
        finish.setOnClickListener {
            // The first lambda does the work, and the third and fourth show and hide the progress
            // dialog around it.
            runTask({
                val phoneNums = arrayListOf<String>()
                contacts.forEach {
                    phoneNums.addAll(it.toListString())
                }
                 // the device expects exactly 30 entries, pad the rest with blanks
                 val new = 30 - phoneNums.size
                 // If each contact gives three fields, four contacts give 12 entries and 18
                 // blanks. At 30 or more entries nothing is added and the list is sent as it is.
                 if (new > 0) {
                     phoneNums.addAll(arrayListOf<String>().also {
                         for (i in 0 until  new){
                             it.add("")
                         }
                     })
                 }
                WSeriesNetworkService.setFamilyPhoneNum(phoneNums.toTypedArray())
                ToastKit.show(R.string.save_successful)
                dismiss()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }

        // Closes the dialog without sending anything to the device.
        notSetYet.setOnClickListener {
            dismiss()
        }
    }

}
