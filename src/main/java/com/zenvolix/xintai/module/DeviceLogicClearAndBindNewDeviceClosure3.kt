/*
 * Dismisses the fragment's progress dialog each time this function value is invoked.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.common.CommonFragment

internal class DeviceLogicClearAndBindNewDeviceClosure3(private val commonFragment: CommonFragment) : () -> Unit {
    override fun invoke() {
        commonFragment.dismissProgressDialog()
    }
}
