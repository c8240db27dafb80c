// Stand-in for jkit's ListAdapter: a BaseRecyclerAdapter over a List, with data helpers that notify the RecyclerView.
package com.jstudio.jkit.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T> extends BaseRecyclerAdapter<List<T>, T> {

    private final Context context;

    public ListAdapter(Context context) {
        this(context, null);
    }

    public ListAdapter(Context context, List<T> collection) {
        super(collection);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public T getItem(int position) {
        return getCollection().get(position);
    }

    @Override
    public int getItemCount() {
        List<T> list = getCollection();
        return list == null ? 0 : list.size();
    }

    public void setData(List<T> data) {
        setData(data, null, false);
    }

    /** An ArrayList is kept by reference, so later changes to it show after a notify; other lists are copied. */
    public void setData(List<T> data, DiffUtil.Callback diffCallback, boolean detectMoves) {
        List<T> list = data == null || data instanceof ArrayList ? data : new ArrayList<>(data);
        if (diffCallback == null) {
            setCollection(list);
            notifyDataSetChanged();
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, detectMoves);
            setCollection(list);
            result.dispatchUpdatesTo(this);
        }
    }

    public void setData(int position, T item) {
        mutableCollection().set(position, item);
        notifyItemChanged(position);
    }

    public void addData(T item) {
        List<T> list = mutableCollection();
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void plusAssign(T item) {
        addData(item);
    }

    public void addData(List<T> items) {
        addData(getItemCount(), items);
    }

    public void addData(int index, List<T> items) {
        if (items == null || items.isEmpty()) return;
        mutableCollection().addAll(index, items);
        notifyItemRangeInserted(index, items.size());
    }

    public void removeData(int position) {
        mutableCollection().remove(position);
        notifyItemRemoved(position);
    }

    public void removeData(T item) {
        List<T> list = getCollection();
        int position = list == null ? -1 : list.indexOf(item);
        if (position >= 0) removeData(position);
    }

    public void clearData() {
        mutableCollection().clear();
        notifyDataSetChanged();
    }

    private List<T> mutableCollection() {
        List<T> list = getCollection();
        if (!(list instanceof ArrayList)) {
            list = list == null ? new ArrayList<>() : new ArrayList<>(list);
            setCollection(list);
        }
        return list;
    }
}
