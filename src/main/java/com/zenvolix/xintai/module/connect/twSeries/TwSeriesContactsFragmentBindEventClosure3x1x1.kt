/*
 * Deletes the contact at a stored position, then sends the whole remaining list to the device.
 */
package com.zenvolix.xintai.module.connect.twSeries

import kotlinx.coroutines.CoroutineScope

internal class TwSeriesContactsFragmentBindEventClosure3x1x1(
    private val fragment: TwSeriesContactsFragment,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Removal comes first, so the list built next leaves that contact out.
        fragment.twContactAdapter.removeData(position)
        val isFamilyAccount = !fragment.familyUserId.isNullOrEmpty()
        val str = fragment.buildContactStrList()
        TwSeriesNetworkService.setContacts(isFamilyAccount, str)
        TwSeriesNetworkService.getAlertAndDeviceInfo()
    }
}
