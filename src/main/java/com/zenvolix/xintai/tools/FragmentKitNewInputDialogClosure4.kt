/*
 * A no-op callback with no arguments; invoking it does nothing.
 */
package com.zenvolix.xintai.tools

internal object FragmentKitNewInputDialogClosure4 : () -> Unit {
    override fun invoke() {
    }
}
