/*
 * Shows each sport diagram of the hosting SportDetailActivity as a line-chart row in a list, with
 * an empty state when there are none. Each read of sportDiagrams builds a fresh mutable copy of
 * the activity's list, so the adapter and the check in doExtra work on separate copies. initialize
 * must run before doExtra, since it assigns the lateinit loadService that doExtra uses. Tapping a
 * chart point writes that point's value and time into its SportDiagram and into the row's labels.
 */
package com.zenvolix.xintai.module.home.sport

import android.content.Context
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.SportDiagram
import com.zenvolix.xintai.entity.SportDiagramTouchPoint
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.tools.setDataToLineChart
import com.zenvolix.xintai.tools.setSingleSportChartStyle
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jstudio.jkit.invisible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.android.synthetic.main.fragment_sport_detail_diagram.*
import kotlinx.android.synthetic.main.item_rv_sport_line_chart.view.*

class SportDetailDiagramFragment : CommonFragment() {


    private lateinit var adapter: SportDiagramAdapter


    // Null when the host is not a SportDetailActivity or has no diagrams; otherwise a new list on
    // every access, so changes to it never reach the activity's list or the adapter's list.
    private val sportDiagrams: MutableList<SportDiagram>? get() = (supportActivity as? SportDetailActivity)?.singleSportDiagrams?.toMutableList()

    override fun initialize() {
        this.loadService = LoadSir.getDefault().register(diagramList)
        // In the empty state the callback's action view is hidden, leaving only the empty message.
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view -> view.findViewById<View>(R.id.action).invisible() }
        this.adapter = SportDiagramAdapter(supportActivity, sportDiagrams)
        diagramList.adapter = this.adapter
    }

    override fun doExtra() {
        val diagrams = this.sportDiagrams
        // A null list and an empty list both lead to the empty callback.
        if (diagrams.isNullOrEmpty()) {
            this.loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            this.loadService.showSuccess()
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_sport_detail_diagram
    }

    private lateinit var loadService: LoadService<Any>

    companion object {
        class SportDiagramAdapter(context: Context, collection: MutableList<SportDiagram>?) : ListAdapter<SportDiagram>(context, collection) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_sport_line_chart
            }


            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SportDiagram) {
                holder.containerView.diagramTitle.setText(entity.dataName)
                holder.containerView.diagramUnit.setText(entity.currentUnit)
                holder.containerView.diagramValue.text = entity.currentValue
                holder.containerView.diagramTime.text = entity.currentTime
                val diagram = holder.containerView.diagram
                // style the chart only once per recycled view
                if (diagram.tag == null) {
                    setSingleSportChartStyle(this.context, diagram)
                    // The tag only marks the chart as styled; it keeps the entity from the first
                    // binding, not the current row's entity, so it must not be read as row data.
                    diagram.tag = entity
                }
                // Data is set on every binding, since a recycled chart can still hold another
                // row's lines.
                setDataToLineChart(entity.lineData, diagram)
                // The listener is replaced on every binding so it captures the current entity and
                // holder.
                holder.containerView.diagram.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onNothingSelected() {
                    }

                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        // A selection is ignored unless the entry carries a SportDiagramTouchPoint
                        // whose time and value are both non-null; in that case neither the entity
                        // nor the labels change.
                        val sportDiagramTouchPoint = (e?.data as? SportDiagramTouchPoint)?.time
                                ?: return
                        val sportDiagramTouchPoint1 = (e.data as? SportDiagramTouchPoint)
                                ?: return
                        val value = sportDiagramTouchPoint1.value ?: return
                        // Storing the selection in the entity makes a later rebind of this row
                        // show the selected point rather than the earlier current value.
                        entity.currentValue = value
                        entity.currentTime = sportDiagramTouchPoint
                        holder.containerView.diagramValue.text = entity.currentValue
                        holder.containerView.diagramTime.text = entity.currentTime
                    }

                })
            }

        }
    }
}
