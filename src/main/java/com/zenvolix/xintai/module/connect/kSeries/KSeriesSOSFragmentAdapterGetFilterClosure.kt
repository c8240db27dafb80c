package com.zenvolix.xintai.module.connect.kSeries

import android.widget.Filter
import com.zenvolix.xintai.entity.FSeriesContact

class KSeriesSOSFragmentAdapterGetFilterClosure internal constructor(private val fragment: KSeriesSOSFragment, private val adapter: KSeriesSOSFragment.Adapter) :
    Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        val searchList = arrayListOf<FSeriesContact>()
        // A null constraint leaves the list empty, so no contacts are shown.
        constraint?.let { s ->
            val list = fragment.contactList.filter { it.contactName?.contains(s) == true || it.contactPhone?.contains(s) == true }
            searchList.addAll(list)
        }
        // The adapter's data is replaced here, before publishResults is called.
        adapter.data = searchList
        results.count = searchList.size
        results.values = searchList
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.notifyDataSetChanged()
    }
}
