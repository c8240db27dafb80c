/*
 * White-contact dialog built on the shared setting dialog. A refresh queries the full white list
 * once, takes both the pending-delete flag and the valid contacts from it, and fills the adapter.
 * Adding a contact runs a network call with a progress dialog. Dismissing first pushes the
 * adapter's contacts to the watch, then opens the SOS dialog.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceWhiteContactSettingDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.entity.JiAiSeriesContact
import com.zenvolix.xintai.network.runTask

class JiAiFSeriesWhiteContactsDialogFragment : DeviceWhiteContactSettingDialogFragment() {

    override suspend fun getWhiteListAndRefresh() {
        // One query feeds both steps below, so the flag and the shown contacts come from the same
        // list.
        val whiteList = JiAiFSeriesNetworkService.queryAllWhiteListContact()
        hasPendingDeleteTask = JiAiFSeriesNetworkService.hasPendingDeleteWhiteListTask(whiteList)
        val contacts = JiAiFSeriesNetworkService.queryValidWhiteListContact(whiteList)
        adapter.setData(contacts)
    }

    override fun addContact(contact: FSeriesContact) {
        runTask({
            // A missing phone or name falls back to "000" or "--", and the family flag is always
            // false here.
            val phone = contact.contactPhone ?: "000"
            val name = contact.contactName ?: "--"
            JiAiFSeriesNetworkService.addWhiteListContact(phone, name, false)
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    override fun nextActionWithDismiss() {
        runTask(lifecycleScope) {
            // The white list is written before the SOS dialog is created, so an exception here
            // means no dialog is shown.
            setToWatch()
            val dialog = JiAiFSeriesSOSFromWhiteContactDialogFragment::class.java.newInstance()
                .apply {
                    setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                }
            dialog.show(parentFragmentManager, null)
        }
    }

    private suspend fun setToWatch() {
        // A null adapter collection sends an empty list.
        val list = adapter.collection ?: ArrayList()
        val whiteList = ArrayList<JiAiSeriesContact>()
        list.forEach {
            whiteList.add(JiAiSeriesContact(it.remark ?: "--", it.whitenumber ?: "000"))
        }
        JiAiFSeriesNetworkService.setWhiteListContact(whiteList)
    }
}
