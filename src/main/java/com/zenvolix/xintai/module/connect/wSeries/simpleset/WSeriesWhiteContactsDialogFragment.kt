/*
 * Shows and edits the W-series device's white-list contacts. On refresh it fetches every
 * white-list contact, records whether a task is pending, keeps the valid entries, and copies SOS
 * flags into them from the stored phl settings string. The adapter then shows them. Each added
 * contact is sent to the server right away and also appended to a local list. Finish sends that
 * whole list through setFamilyPhoneNum, so only contacts added before finish are included.
 */
package com.zenvolix.xintai.module.connect.wSeries.simpleset

import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceWhiteContactSettingDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.entity.WSeriesContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.wSeries.WSeriesNetworkService
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.getInt
import com.jstudio.jkit.ToastKit

class WSeriesWhiteContactsDialogFragment : DeviceWhiteContactSettingDialogFragment() {

    /**
     * Flat phone, name, sos sequence built by addContact and sent whole on finish; it starts empty
     * for each fragment instance and nothing here clears it.
     */
    private val contactList = mutableListOf<String>()

    override fun initialize() {
        super.initialize()
        // Relabels the inherited next-step button, since this dialog saves and closes instead of
        // moving on.
        requireView().findViewById<TextView>(R.id.nextStep).setText(R.string.finish)
    }

    override suspend fun getWhiteListAndRefresh() {
        val allWhiteListContact = WSeriesNetworkService.queryAllWhiteListContact()
        hasPendingDeleteTask = WSeriesNetworkService.hasPendingAddWhiteListTask(allWhiteListContact)
        val validWhiteListContact = WSeriesNetworkService.queryValidWhiteListContact(allWhiteListContact)

        val wSeriesSettings = DeviceConfigMMKV.wSeriesSettings

        // With no settings, the empty string splits into one entry, so the early return below is
        // taken.
        val phl = wSeriesSettings?.phl ?: ""
        val entries = phl.split(",")

        // 没有sos信息时，直接刷新
        if (entries.size < 3) {
            adapter.setData(validWhiteListContact)
            return
        }

        // phl数据保存方式：phone,name,sos,phone,name,sos
        val inUsedList = arrayListOf<WSeriesContact>()
        // Reads one triple per step: "138,Ann,1" gives phone 138, name Ann, sos true.
        for (i in 0..entries.size - 1 step 3) {
            val phone = entries[i]
            val name = entries[i + 1].decodeUnicode()
            val sos = entries[i + 2] == "1"
            inUsedList.add(WSeriesContact(name = name, phone = phone, sosFlag = sos))
        }
        // 将是否允许SOS赋值给联系人列表
        for (i in validWhiteListContact.indices) {
            // Matches on phone alone and takes the first hit; unmatched contacts keep their
            // current sosFlag.
            val sosState = inUsedList.find { it.phone == validWhiteListContact[i].whitenumber }
            sosState?.let {
                validWhiteListContact[i].sosFlag = sosState.sosFlag
            }
        }
        adapter.setData(validWhiteListContact)
    }

    override fun addContact(contact: FSeriesContact) {
        val phone = contact.contactPhone ?: return
        val name = contact.contactName ?: return
        val sos = contact.sosFlag.getInt()
        contactList.addAll(listOf(phone, name, sos.toString()))
        runTask({
            // Only phone and name go to the server here; the sos value is sent later, with
            // setFamilyPhoneNum.
            WSeriesNetworkService.addWhiteListContact(phone, name, false)
        }, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun nextActionWithDismiss() {
        runTask({
            // The toast and dismiss run only after setFamilyPhoneNum returns inside the task.
            WSeriesNetworkService.setFamilyPhoneNum(contactList.toTypedArray())
            ToastKit.show(R.string.save_successful)
            dismiss()
        }, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
