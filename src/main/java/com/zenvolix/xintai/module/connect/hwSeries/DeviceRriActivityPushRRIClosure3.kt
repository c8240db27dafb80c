/*
 * Shared single instance whose invoke body is empty, so calling it has no effect.
 */
package com.zenvolix.xintai.module.connect.hwSeries

internal object DeviceRriActivityPushRRIClosure3 : () -> Unit {
    override fun invoke() {
    }
}
