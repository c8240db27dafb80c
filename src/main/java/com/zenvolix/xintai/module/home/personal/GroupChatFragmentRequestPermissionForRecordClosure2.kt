/*
 * A no-argument callback whose invocation does nothing at all.
 */
package com.zenvolix.xintai.module.home.personal

internal object GroupChatFragmentRequestPermissionForRecordClosure2 : () -> Unit {
    override fun invoke() {
    }
}
