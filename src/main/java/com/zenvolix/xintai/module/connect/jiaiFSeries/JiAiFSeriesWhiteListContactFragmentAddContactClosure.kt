/*
 * Suspend block that adds the given contact using the fragment's family-device flag, reloads the
 * fragment's contacts and shows a saved toast.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.JiAiSeriesContact
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class JiAiFSeriesWhiteListContactFragmentAddContactClosure(
    private val contact: JiAiSeriesContact, private val fragment: JiAiFSeriesWhiteListContactFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        JiAiFSeriesNetworkService.addWhiteListContact(
            contact.phone, contact.name, fragment.isFamilyDevice
        )
        // This runs only after the add call returns, so an exception from that call skips both the
        // reload and the toast.
        fragment.loadContacts()
        ToastKit.show(R.string.save_successful)
    }
}
