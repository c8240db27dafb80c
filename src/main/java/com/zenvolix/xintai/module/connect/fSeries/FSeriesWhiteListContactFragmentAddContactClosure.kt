/*
 * A suspending block that adds one contact to the white list with the fragment's isFamilyDevice
 * flag, then reloads the fragment's contacts and shows a saved toast.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FSeriesContact
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class FSeriesWhiteListContactFragmentAddContactClosure(
    private val contact: FSeriesContact,
    private val fragment: FSeriesWhiteListContactFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null phone or name becomes a placeholder.
        FSeriesNetworkService.addWhiteListContact(contact.contactPhone ?: "000",
            contact.contactName ?: "--", fragment.isFamilyDevice)
        fragment.loadContacts()
        ToastKit.show(R.string.save_successful)
    }
}
