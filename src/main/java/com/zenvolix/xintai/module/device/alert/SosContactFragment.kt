/*
 * Reads the alert device's contacts and SOS numbers from the device repository and lets the user
 * add SOS numbers by picking from those contacts. It then sends the saved SOS list to the device.
 * fetchContacts must fill the inherited contacts list before resolveSosContact can offer anything.
 * A successful save tells the hosting settings activity to refresh.
 */
package com.zenvolix.xintai.module.device.alert

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.module.deviceContact.ContactPickerDialog
import com.zenvolix.xintai.module.deviceContact.DeviceContact
import com.zenvolix.xintai.module.deviceContact.DeviceSosFragment
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.ToastHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import app.res.StringResIds
import kotlin.coroutines.resume

class SosContactFragment : DeviceSosFragment() {

    override suspend fun fetchContacts(): List<DeviceContact> {
        val phl = DeviceRepository.getAlertDeviceData().phl
        if (phl.isNullOrEmpty()) return emptyList()
        // phl is a comma-separated sequence of name,phone pairs
        return runCatching {
            // Each chunk of two becomes a name and a phone, so "A,1,B,2" gives two contacts. An
            // odd count such as "A,1,B" leaves a one-item chunk, it[1] throws, the result is an
            // empty list, and nothing is added to contacts.
            phl.split(",").chunked(2).map { DeviceContact(it[0], it[1]) }
        }.getOrNull()?.also { contacts.addAll(it) } ?: emptyList()
    }

    override suspend fun fetchSosContacts(): List<DeviceContact> {
        val sos = DeviceRepository.getAlertDeviceData().sos
        return buildList {
            // Empty entries are dropped, so "123,,456" yields two SOS contacts with blank names.
            sos?.split(",")?.forEach { value ->
                if (value.isNotEmpty()) {
                    add(DeviceContact(name = "", phone = value, sosFlag = true))
                }
            }
        }
    }

    override suspend fun resolveSosContact(currentList: List<DeviceContact>): DeviceContact? {
        if (contacts.isEmpty()) {
            ToastHelper.showError("请先设置联系人")
            return null
        }
        if (currentList.size >= 3) {
            ToastHelper.showError("最多只能添加3个SOS号码")
            return null
        }
        // Suspends until the dialog's onPick resumes it with the chosen contact.
        return suspendCancellableCoroutine { cont ->
            ContactPickerDialog().apply {
                this.contacts = this@SosContactFragment.contacts
                onPick = { contact -> cont.resume(contact) }
            }.show(parentFragmentManager, null)
        }
    }

    override fun saveSosContacts(sosList: List<DeviceContact>) {
        lifecycleScope.execute({
            val phones = ArrayList<CharSequence>()
            // Only the first three entries are sent, and null or empty phones are left out rather
            // than sent as blanks.
            for (i in 0 until 3) {
                val num = sosList.getOrNull(i)?.phone
                if (num != null && num.isNotEmpty()) {
                    phones.add(num)
                }
            }
            DeviceCommandSender.sendSosList(phones)
            ToastHelper.showSuccessRes(StringResIds.save_success)
            // The detail page is told to reload only after the send returns without throwing.
            (host as? AtDeviceSettingActivity)?.refreshData()
        }, null, { showLoading() }, { hideLoading() })
    }
}
