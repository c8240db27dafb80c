/*
 * Fills a fixed grid of home function tiles. Each tile's title and icon come from its position,
 * not from the Int value in the list. Only the third tile has an unread badge. Its count is stored
 * in this adapter and changed through setUnread, which redraws just that tile.
 */
package com.zenvolix.xintai.module.home.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.jstudio.jkit.gone
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class HomeFunctionAdapter(
    context: Context,
    collection: MutableList<Int>
) : ListAdapter<Int>(context, collection) {
    /**
     * Holds the count shown on the badge at position 2. It starts at 0, so the badge is hidden
     * until setUnread is called with a positive number.
     */
    private var unreadCount = 0

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Int) {
        // Positions 0, 1 and 3 always hide the badge. Positions past 3 get no title, icon or badge
        // set here.
        when (position) {
            0 -> {
                holder.containerView.findViewById<TextView>(R.id.unread).gone()
                holder.containerView.findViewById<TextView>(R.id.functionTitle)
                    .setText(R.string.cvd_disease)
                holder.containerView.findViewById<ImageView>(R.id.functionIcon)
                    .setImageResource(R.mipmap.ic_tool_cvd)
            }
            1 -> {
                holder.containerView.findViewById<TextView>(R.id.unread).gone()
                holder.containerView.findViewById<TextView>(R.id.functionTitle)
                    .setText(R.string.health_portrait)
                holder.containerView.findViewById<ImageView>(R.id.functionIcon)
                    .setImageResource(R.mipmap.ic_tool_portrait)
            }
            2 -> {

                // The badge shows only when the count is above zero. setUnread(3) shows "3", while
                // 0 or a negative number hides it, even though its text is still updated.
                holder.containerView.findViewById<TextView>(R.id.unread).visibility =
                    if (unreadCount > 0) View.VISIBLE else View.GONE
                holder.containerView.findViewById<TextView>(R.id.unread).text =
                    unreadCount.toString()
                holder.containerView.findViewById<TextView>(R.id.functionTitle)
                    .setText(R.string.expert_consult)
                holder.containerView.findViewById<ImageView>(R.id.functionIcon)
                    .setImageResource(R.mipmap.ic_tool_expert)
            }
            3 -> {
                holder.containerView.findViewById<TextView>(R.id.unread).gone()
                holder.containerView.findViewById<TextView>(R.id.functionTitle)
                    .setText(R.string.report_analyse)
                holder.containerView.findViewById<ImageView>(R.id.functionIcon)
                    .setImageResource(R.mipmap.ic_tool_report)
            }
            else -> {}
        }
    }

    /**
     * Only item 2 is redrawn, because that is the only position that reads unreadCount.
     */
    fun setUnread(num: Int) {
        unreadCount = num
        notifyItemChanged(2)
    }

    override fun setViewLayout(type: Int): Int {
        return R.layout.item_rv_function_grid
    }

}
