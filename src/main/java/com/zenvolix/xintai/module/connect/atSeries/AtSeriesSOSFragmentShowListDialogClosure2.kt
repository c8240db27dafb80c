/*
 * Formats a contact as phone then parenthesized name, with a null phone shown as empty.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.entity.FSeriesContact

internal object AtSeriesSOSFragmentShowListDialogClosure2 : (FSeriesContact) -> String {
    override fun invoke(contact: FSeriesContact) =
        "${contact.contactPhone ?: ""}(${contact.contactName})"
}
