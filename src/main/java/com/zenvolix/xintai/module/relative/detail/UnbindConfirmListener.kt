package com.zenvolix.xintai.module.relative.detail

/** Confirming the unbind prompt ends the link to the relative the page shows. */
internal class UnbindConfirmListener(private val fragment: RelativeDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.unbind()
    }
}
