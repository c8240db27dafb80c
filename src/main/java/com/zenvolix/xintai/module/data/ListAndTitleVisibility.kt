package com.zenvolix.xintai.module.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible

/**
 * The same rule as setEvaluationListContent for a result already awaited: the title and the list
 * are shown with the data, or hidden together when there is none.
 */
fun <T> setListAndTitleVisibility(titleView: View?, listView: RecyclerView?, adapter: ListAdapter<T>, data: List<T>?) {
    if (data.isNullOrEmpty()) {
        titleView?.gone()
        listView?.gone()
    } else {
        titleView?.visible()
        listView?.visible()
        adapter.setData(data)
    }
}
