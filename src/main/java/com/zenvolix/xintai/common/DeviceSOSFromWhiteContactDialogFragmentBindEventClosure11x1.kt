/*
 * Callable that posts a FreeMemberGiveEvent on the default EventBus and only then dismisses the
 * fragment it was given.
 */
package com.zenvolix.xintai.common

import com.zenvolix.xintai.event.FreeMemberGiveEvent
import org.greenrobot.eventbus.EventBus

internal class DeviceSOSFromWhiteContactDialogFragmentBindEventClosure11x1(
    private val fragment: DeviceSOSFromWhiteContactDialogFragment
) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(FreeMemberGiveEvent())
        fragment.dismiss()
    }
}
