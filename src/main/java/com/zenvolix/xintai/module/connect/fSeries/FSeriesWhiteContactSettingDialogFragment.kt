/*
 * A white-list contact dialog that fills the inherited adapter from FSeriesNetworkService, adds
 * single contacts, and on dismissal sends the adapter's current list to the watch before opening
 * the SOS dialog. Each load also sets the inherited hasPendingDeleteTask flag.
 */
package com.zenvolix.xintai.module.connect.fSeries

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceWhiteContactSettingDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.encodeToUnicode
import com.jstudio.jkit.ToastKit

class FSeriesWhiteContactSettingDialogFragment : DeviceWhiteContactSettingDialogFragment() {

    override suspend fun getWhiteListAndRefresh() {
        val allContacts = FSeriesNetworkService.queryAllWhiteListContact()
        // The pending-delete check and the filtered list both use the one allContacts result, so
        // they see the same snapshot.
        hasPendingDeleteTask = FSeriesNetworkService.hasPendingDeleteWhiteListTask(allContacts)
        val data = FSeriesNetworkService.queryValidWhiteListContact(allContacts)
        adapter.setData(data)
    }

    override fun addContact(contact: FSeriesContact) {
        runTask({
            // A null phone or name is replaced by a placeholder, so the add still goes ahead.
            val phone = contact.contactPhone ?: "000"
            val name = contact.contactName ?: "--"
            FSeriesNetworkService.addWhiteListContact(phone, name)
            // The toast shows only if both the add and the reload return without throwing.
            getWhiteListAndRefresh()
            ToastKit.show(R.string.save_successful)
        }, null, {
            showProgressDialog(R.string.operating)
        },{
            dismissProgressDialog()
        })
    }

    override fun nextActionWithDismiss() {
        runTask(lifecycleScope) {
            // The SOS dialog opens only after saveContact has returned.
            setToWatch()
            FSeriesSOSFromWhiteContactDialogFragment::class.java.newInstance().apply {
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, null)
        }

    }

    // Sends the contacts to the watch as alternating number / unicode-encoded remark entries
    private suspend fun setToWatch() {
        // Each contact gives two entries in order, so contacts A and B give [numberA, remarkA,
        // numberB, remarkB]; a null collection sends an empty array.
        val args = ArrayList<String>().apply {
            (adapter.collection as List<FSeriesWhiteListContact>? ?: emptyList<FSeriesWhiteListContact>())
                .forEach {
                    add(it.whitenumber ?: "000")
                    add((it.remark ?: "--").encodeToUnicode())
                }
        }.toTypedArray()
        FSeriesNetworkService.saveContact(args)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
