/*
 * Builds a contact label from the number and a parenthesized remark, so number 555 and remark Home
 * give 555(Home).
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.entity.FSeriesWhiteListContact

internal object KSeriesSOSFromWhiteListFragmentShowListDialogClosure2 : (FSeriesWhiteListContact) -> String {
    override fun invoke(it: FSeriesWhiteListContact): String {
        return (it.whitenumber ?: "") + '(' + it.remark + ')'
    }

}
