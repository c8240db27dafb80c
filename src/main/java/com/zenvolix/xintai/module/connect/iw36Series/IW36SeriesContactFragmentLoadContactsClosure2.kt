/*
 * Error callback that ignores every throwable passed to it.
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal object IW36SeriesContactFragmentLoadContactsClosure2 : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Do nothing
    }

}
