/*
 * Shows and saves the device's alert contacts. Contacts are parsed from the comma-separated phl
 * string in the alert device data. On save, the whole list is sent to the device, and then the
 * list is read again.
 */
package com.zenvolix.xintai.module.device.alert

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.module.deviceContact.DeviceContact
import com.zenvolix.xintai.module.deviceContact.DeviceContactFragment
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.ToastHelper
import app.res.StringResIds

class ContactAlertFragment : DeviceContactFragment() {

    override suspend fun fetchContacts(): List<DeviceContact> {
        val deviceData = DeviceRepository.getAlertDeviceData()
        // Values are taken in pairs, so "A,1,B,2" becomes two contacts; an odd count such as
        // "A,1,B" leaves a one-item chunk, chunk[1] throws, and runCatching turns the whole result
        // into an empty list.
        return if (!deviceData.phl.isNullOrEmpty()) {
            runCatching {
                deviceData.phl.orEmpty().split(",").chunked(2).map { chunk ->
                    DeviceContact(chunk[0], chunk[1])
                }
            }.getOrDefault(emptyList())
        } else {
            emptyList()
        }
    }

    override fun saveContacts(contactList: List<DeviceContact>) {
        // Null names or phones are sent as empty strings, and the list is reloaded in onFinally
        // even when sending fails.
        lifecycleScope.execute(block = {
            val contactsData = contactList.map { contact ->
                mapOf("name" to (contact.name ?: ""), "phone" to (contact.phone ?: ""))
            }
            DeviceCommandSender.sendContactList(contactsData)
            ToastHelper.showSuccessRes(StringResIds.save_success)
            (host as? AtDeviceSettingActivity)?.refreshData()
        }, null, onStart = {
            closeDialog()
        }, onFinally = {
            refreshContacts()
        })
    }

    /** Closes the contact dialogs this page opened before the list is saved. */
    private fun closeDialog() {
        // This dismisses every DialogFragment held by the parent fragment manager, and
        // dismissAllowingStateLoss avoids an exception if state was already saved.
        parentFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** Reads the contacts from the device config again. */
    private fun refreshContacts() = initData()
}
