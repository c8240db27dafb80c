/*
 * Narrows the fragment's contact list to entries whose name or phone contains the typed text;
 * performFiltering builds the matches off the UI thread, then publishResults swaps them into the
 * adapter and redraws.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.widget.Filter
import com.zenvolix.xintai.entity.FSeriesContact

class KSeriesSOSFragmentAdapterGetFilterClosure internal constructor(private val fragment: KSeriesSOSFragment, private val adapter: KSeriesSOSFragment.Adapter) :
    Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        val searchList = arrayListOf<FSeriesContact>()
        // A null constraint leaves the result empty, which clears the shown list.
        constraint?.let { s ->
            val list = fragment.contactList.filter { it.contactName?.contains(s) == true || it.contactPhone?.contains(s) == true }
            searchList.addAll(list)
        }
        // The adapter's data is replaced in publishResults, on the main thread.
        results.count = searchList.size
        results.values = searchList
        return results
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        (results?.values as? ArrayList<FSeriesContact>)?.let { adapter.data = it }
        adapter.notifyDataSetChanged()
    }
}
