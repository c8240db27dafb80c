/*
 * Single shared function object whose invoke does nothing.
 */
package com.zenvolix.xintai.module.data.heart

internal object HeartPpgDataXtActivityRefreshContentClosure2 : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
