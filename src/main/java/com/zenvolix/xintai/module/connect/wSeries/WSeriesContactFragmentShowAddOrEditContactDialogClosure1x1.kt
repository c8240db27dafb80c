/*
 * Applies the contact returned by the add/edit dialog to the fragment's list, either appending it
 * or replacing the entry at position.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.entity.WSeriesContact

class WSeriesContactFragmentShowAddOrEditContactDialogClosure1x1(private val contact: WSeriesContact?,private val position:Int,private val fragment: WSeriesContactFragment) : (WSeriesContact) -> Unit {
    override fun invoke(param: WSeriesContact) {
        // Add mode needs both a null contact and position -1. Any other pairing takes the replace
        // branch.
        if (contact == null && position == -1){
            // Leaves the empty view before the first insert so that the new row shows.
            if (fragment.adapter.itemCount <= 0){
                fragment.loadService.showSuccess()
            }
            // The adapter holds wContactList itself, so this appends to it and notifies the insert.
            fragment.adapter.addData(param)
        }else{
            // Position must be a valid index of wContactList.
            fragment.wContactList[position] = param
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
