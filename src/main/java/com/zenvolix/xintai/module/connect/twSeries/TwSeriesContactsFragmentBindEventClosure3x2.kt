/*
 * Callback for an edited contact that runs one runTask job: it replaces the adapter entry at the
 * captured position, sends the fragment's contact string list to the device, then requests alert
 * and device info, with a progress dialog shown around the whole job.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.TwContact
import com.zenvolix.xintai.network.runTask

class TwSeriesContactsFragmentBindEventClosure3x2(private val fragment: TwSeriesContactsFragment, private val position: Int) :
    (TwContact) -> Unit {

    override fun invoke(newContact: TwContact) {
        runTask(
            fragment,
            {
                // Update the list locally, push it to the device, then refresh device info
                fragment.twContactAdapter.setData(position, newContact)
                // The first argument is true only when familyUserId is neither null nor empty.
                TwSeriesNetworkService.setContacts(
                    !fragment.familyUserId.isNullOrEmpty(),
                    fragment.buildContactStrList()
                )
                TwSeriesNetworkService.getAlertAndDeviceInfo()
            },
            onError = null,
            onStart = { fragment.showProgressDialog(R.string.operating) },
            onFinally = { fragment.dismissProgressDialog() }
        )
    }
}
