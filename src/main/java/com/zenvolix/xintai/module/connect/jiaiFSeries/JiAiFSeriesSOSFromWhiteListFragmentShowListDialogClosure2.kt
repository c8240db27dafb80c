/*
 * Singleton mapper that turns a white-list contact into a one-line label: its number, then its
 * remark in parentheses.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.entity.FSeriesWhiteListContact

internal object JiAiFSeriesSOSFromWhiteListFragmentShowListDialogClosure2 : (FSeriesWhiteListContact) -> String {
    override fun invoke(it: FSeriesWhiteListContact): String {
        // orEmpty makes a null whitenumber print as nothing, so a null number with remark Home
        // gives (Home), while number 123 gives 123(Home).
        return "${it.whitenumber.orEmpty()}(${it.remark})"
    }
}
