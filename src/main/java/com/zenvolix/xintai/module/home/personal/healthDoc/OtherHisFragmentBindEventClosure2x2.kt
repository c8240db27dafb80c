/*
 * Handles the text a user enters for a history entry. Empty text only shows a toast. If the
 * fragment's hisType needs a date, a date picker opens, limited to the range from minCalendar to
 * now. Otherwise the entry is inserted at the top of the list.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import android.text.Editable
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.entity.ItemOtherHis
import com.jstudio.jkit.ToastKit

internal class OtherHisFragmentBindEventClosure2x2(private val fragment: OtherHisFragment) : (Editable) -> Unit {

    override fun invoke(it: Editable) {
        val his: String = it.toString()
        if (his.isEmpty()) {
            ToastKit.show(R.string.content_should_not_be_empty)
        } else {
            // In this branch nothing is added yet: the text goes to
            // OtherHisFragmentBindEventClosure2x2x1, which is the callback that receives the
            // picked date.
            if (fragment.needInputDate(fragment.hisType)) {
                DatePickerDialogFragment.show(
                    fragment.parentFragmentManager,
                    fragment.now,
                    fragment.minCalendar,
                    fragment.now,
                    fragment.getSelectTimeTitle(fragment.hisType),
                    OtherHisFragmentBindEventClosure2x2x1(his, fragment)
                )
            } else {
                val newItem = ItemOtherHis(his)
                // An empty list is showing the empty state, switch back to content before adding
                if (fragment.adapter.itemCount <= 0) {
                    fragment.loadService.showSuccess()
                }
                // Inserting at index 0 puts the newest entry first, so scrolling to position 0
                // brings it into view.
                fragment.adapter.addData(0, mutableListOf(newItem))
                fragment.view!!.findViewById<RecyclerView>(R.id.otherHisRecyclerView)
                    .scrollToPosition(0)
            }
        }
    }
}
