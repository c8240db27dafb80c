/*
 * Function value that, when invoked, calls onSetDate on the held activity.
 */
package com.zenvolix.xintai.module.data.heart

internal class HeartPpgDataXtActivityDoExtraClosure1x1(private val activity: HeartPpgDataXtActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onSetDate()
    }
}
