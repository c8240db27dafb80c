/*
 * Filters the fragment's contact list for the adapter against a search query. performFiltering
 * gathers the matching contacts into FilterResults. publishResults then makes them the adapter's
 * data and refreshes the list.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.Filter

import com.zenvolix.xintai.entity.FSeriesContact

class FSeriesSOSFragmentAdapterGetFilterClosure(
    private val fragment: FSeriesSOSFragment,
    private val adapter: FSeriesSOSFragment.Adapter
) : Filter() {
    override fun performFiltering(query: CharSequence?): FilterResults {
        val result: FilterResults = FilterResults()
        val list = arrayListOf<FSeriesContact>()
        // A null query matches nothing, so the list is empty. Otherwise a contact is kept if its
        // name or its phone contains the query, matching case exactly. A null name or phone never
        // matches.
        query?.apply {
            list.addAll(fragment.contactList.filter {
                (it.contactName?.contains(query) == true) || (it.contactPhone?.contains(query) == true)
            })
        }
        // The adapter data is replaced in publishResults, on the UI thread.
        result.count = list.size
        result.values = list
        return result
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        @Suppress("UNCHECKED_CAST")
        adapter.data = (results?.values as? ArrayList<FSeriesContact>) ?: arrayListOf()
        adapter.notifyDataSetChanged()
    }
}
