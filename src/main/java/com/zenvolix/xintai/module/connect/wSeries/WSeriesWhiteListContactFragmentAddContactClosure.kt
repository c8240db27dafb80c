/*
 * A suspending callback that adds one contact to the device white list over the network, passing
 * the fragment's family-device flag, then reloads the fragment's contacts and shows a save-success
 * toast.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FSeriesContact
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class WSeriesWhiteListContactFragmentAddContactClosure(
    private val contact: FSeriesContact,
    private val fragment: WSeriesWhiteListContactFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Missing contact fields are sent as placeholder values
        val phone = contact.contactPhone ?: "000"
        val name = contact.contactName ?: "--"
        WSeriesNetworkService.addWhiteListContact(phone, name, fragment.isFamilyDevice)
        // Runs only after the add call returns, so if that call throws, neither the reload nor the
        // toast happens.
        fragment.loadContacts()
        ToastKit.show(R.string.save_successful)
    }
}
