/*
 * Shows the fragment's progress dialog with the operating text whenever this function value is
 * invoked.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.common.CommonFragment

internal class DeviceLogicClearAndBindNewDeviceClosure2(private val commonFragment: CommonFragment) : () -> Unit {
    override fun invoke() {
        commonFragment.showProgressDialog(com.zenvolix.xintai.R.string.operating)
    }
}
