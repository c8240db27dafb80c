/*
 * Turns an SOS contact into a list label of phone then name in parentheses; a null phone yields
 * just "(name)".
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.entity.FSeriesContact

internal object N126SeriesSOSFragmentShowListDialogClosure2 : (FSeriesContact) -> String {
    override fun invoke(contact: FSeriesContact): String {
        return "${contact.contactPhone ?: ""}(${contact.contactName})"
    }
}
