/*
 * Suspend function object that adds one contact to the device white list, using fixed placeholders
 * for a missing phone or name, then reloads the fragment's contacts and shows a saved toast.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FSeriesContact
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class KSeriesWhiteListContactFragmentAddContactClosure(
    private val contact: FSeriesContact,
    private val fragment: KSeriesWhiteListContactFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KSeriesNetworkService.addWhiteListContact(
            phoneNumber = contact.contactPhone ?: "000",
            remark = contact.contactName ?: "--",
            fragment.isFamilyDevice
        )
        fragment.loadContacts()
        ToastKit.show(R.string.save_successful)
    }
}
