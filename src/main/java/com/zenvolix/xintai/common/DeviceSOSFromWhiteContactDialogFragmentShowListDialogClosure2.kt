/*
 * Formats a white-list contact as its number followed by its remark in parentheses; a null number
 * leaves an empty prefix.
 */
package com.zenvolix.xintai.common

import com.zenvolix.xintai.entity.FSeriesWhiteListContact

internal object DeviceSOSFromWhiteContactDialogFragmentShowListDialogClosure2 : (FSeriesWhiteListContact) -> String {
    override fun invoke(it: FSeriesWhiteListContact): String {
        return "${it.whitenumber ?: ""}(${it.remark})"
    }
}
