/*
 * Date picker callback that builds an item from the given content and the chosen date formatted as
 * yyyy-MM-dd, then inserts it at the top of the fragment's list. It switches the view out of the
 * empty state only when no rows existed before.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ItemOtherHis
import com.jstudio.jkit.TimeKit.toPatternString
import java.util.Date

internal class OtherHisFragmentBindEventClosure2x2x1(
    private val content: String,
    private val fragment: OtherHisFragment) : (Date) -> Unit {
    override fun invoke(date: Date) {
        val data = ItemOtherHis(
            content,
            date.toPatternString("yyyy-MM-dd")
        )
        if (fragment.adapter.itemCount <= 0) {
            fragment.loadService.showSuccess()
        }
        fragment.adapter.addData(0, mutableListOf(data))
        fragment.requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView)
            .scrollToPosition(0)
    }

}
