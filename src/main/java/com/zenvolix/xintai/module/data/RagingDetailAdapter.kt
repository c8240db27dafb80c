/*
 * An abstract list adapter that turns a subclass-converted list of T into a flat, three-level
 * list: one title row with the overall count, then a sub-header for each source group followed by
 * that group's rows. setDataWithAutoFormat builds this list. The titleLevel of each row then
 * serves as its view type, which picks both the layout in setViewLayout and the binding branch in
 * fillContent.
 */
package com.zenvolix.xintai.module.data

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.RagingStyleEntity
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

abstract class RagingDetailAdapter<T>(context: Context) : ListAdapter<RagingStyleEntity>(context) {
    /**
     * Subclasses supply this mapping; it runs once per input element in setDataWithAutoFormat.
     */
    abstract fun T.convertToRagingDetail(): RagingStyleEntity

    /**
     * Level 1 and level 2 rows get header layouts; every other value falls through to the item
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).titleLevel
    }

    /*
    标题
      分类1: 数量汇总
        愤怒时间
        愤怒时间
      ------------------
      分类2: 数量汇总
      分类3: 数量汇总

     */

    private val ragingSourceStrResIds = listOf(
        forString(R.string.system_classification),
        forString(R.string.data_classification),
        forString(R.string.report_classification),
        forString(R.string.official_modification),
        forString(R.string.questionnaire_classification),
        forString(R.string.timing_classification),
    )

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: RagingStyleEntity) {
        when (entity.titleLevel) {

            1 -> {
                holder.containerView.findViewById<TextView>(R.id.ragingHeadTitle).text = entity.label
                // The count is shown with the localized unit string appended, e.g. count 5 becomes
                // "5" followed by that unit text.
                holder.containerView.findViewById<TextView>(R.id.ragingHeadTitleCount).text = entity.count.toString() + forString(R.string.times)
            }

            2 -> {
                holder.containerView.findViewById<TextView>(R.id.ragingSubTitle).text = entity.label
            }

            else -> {
                holder.containerView.findViewById<TextView>(R.id.ragingLabel).text = entity.label
                // Tints the label's compound drawables with the row's own color resource.
                holder.containerView.findViewById<TextView>(R.id.ragingLabel).setCompoundDrawableTintList(ColorStateList.valueOf(forColor(entity.labelColorRes)))
                holder.containerView.findViewById<TextView>(R.id.ragingCountWithUnit).text = entity.count.toString() + forString(R.string.times)
            }
        }
    }

    open fun setDataWithAutoFormat(title: String, data: List<T>) {
        val result = mutableListOf<RagingStyleEntity>()
        val convertedData = data.map {
            it.convertToRagingDetail()
        }
        var totalCount = 0
        /*
        [
          {来源:0 label:xx},
          {来源1 label:xx},
          {来源1 label:xx},
        ]
        变成 按来源分组
        mapOf(
          0 to list[{来源:0 label:xx}]
          1 to list[{来源:1 label:xx},{来源:1 label:xx}]
        )
         */
        val sourceData = convertedData.groupBy { it.source }.toList()
        // The title total sums the counts of all rows, whatever their source.
        convertedData.forEach {
            totalCount += it.count
        }
        result.add(RagingStyleEntity(label = title, count = totalCount, titleLevel = 1))

        sourceData.forEach { pair ->

            val ragingSortStr = if (pair.first !in 0 until ragingSourceStrResIds.size) {
                // Any source outside the six known labels, such as 7 or -1, is shown under the
                // "other" label.
                forString(R.string.other)
            } else {
                ragingSourceStrResIds.get(pair.first)
            }
            // Groups appear in the order their source is first met in the data, because groupBy
            // keeps encounter order.
            result.add(RagingStyleEntity(label = ragingSortStr, titleLevel = 2))
            result.addAll(pair.second)
        }
        // The title row is always added, so a size of 1 means the input was empty; setData is then
        // skipped and the old list stays.
        if (result.size <= 1)//EmptyView
            return

        setData(result)
    }

    override fun setViewLayout(type: Int): Int {
        return when (type) {
            1 -> R.layout.item_rv_raging_detail_title
            2 -> R.layout.item_rv_raging_detail_sub_title
            else -> R.layout.item_rv_raging_detail
        }
    }
}
