package com.zenvolix.xintai.dialog

import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.common.ListDialogFragment

/**
 * A list to pick one item from: callback receives the index of the chosen item, and formatter
 * gives the text each item shows. The list dialog of ListDialogFragment does the work.
 */
class ListPickerDialog<T>(
    items: List<T>,
    callback: (Int) -> Unit,
    formatter: (T) -> String
) : ListDialogFragment<T>(items, callback, { formatter(this) }) {

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)
}
