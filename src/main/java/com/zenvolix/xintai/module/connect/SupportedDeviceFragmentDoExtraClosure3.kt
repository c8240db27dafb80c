/*
 * An object that can be called like a function but does nothing when invoked.
 */
package com.zenvolix.xintai.module.connect

internal object SupportedDeviceFragmentDoExtraClosure3 : () -> Unit {

    override operator fun invoke() {
    }
}
