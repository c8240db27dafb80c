/*
 * A callback that, when invoked, tells the held fragment to cancel authorization.
 */
package com.zenvolix.xintai.module.home.personal

internal class HuaweiHealthKitAuthFragmentBindEventClosure4x1(private val fragment: HuaweiHealthKitAuthFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.cancelAuthorization()
    }
}
