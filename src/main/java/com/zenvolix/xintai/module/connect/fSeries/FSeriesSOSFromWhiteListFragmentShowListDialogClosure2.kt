/*
 * Builds a contact label of the number, then the remark in parentheses; a null number leaves just
 * the parenthesized remark.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.entity.FSeriesWhiteListContact

internal object FSeriesSOSFromWhiteListFragmentShowListDialogClosure2 : Function1<FSeriesWhiteListContact, String> {
    override fun invoke(it: FSeriesWhiteListContact): String {
        return "${it.whitenumber ?: ""}(${it.remark})"
    }
}
