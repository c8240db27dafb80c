// Stand-in for jkit's BaseRecyclerAdapter: a RecyclerView adapter over a collection of any shape.
package com.jstudio.jkit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class BaseRecyclerAdapter<C, T> extends RecyclerView.Adapter<BaseRecyclerAdapter.Holder> {

    private C collection;
    private Function3<? super View, ? super Integer, ? super Integer, Unit> onItemClickBlock;

    public BaseRecyclerAdapter(C collection) {
        this.collection = collection;
    }

    public C getCollection() {
        return collection;
    }

    public void setCollection(C collection) {
        this.collection = collection;
    }

    public Function3<? super View, ? super Integer, ? super Integer, Unit> getOnItemClickBlock() {
        return onItemClickBlock;
    }

    /** The block gets the clicked item view, its adapter position and its view type. */
    public void setOnItemClickBlock(Function3<? super View, ? super Integer, ? super Integer, Unit> block) {
        this.onItemClickBlock = block;
    }

    public abstract T getItem(int position);

    public abstract int setViewLayout(int type);

    public abstract void fillContent(@NonNull Holder holder, int position, T entity);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(setViewLayout(viewType), parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickBlock != null && position != RecyclerView.NO_POSITION) {
                onItemClickBlock.invoke(v, position, viewType);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        fillContent(holder, position, getItem(position));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final View containerView;

        public Holder(@NonNull View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        @NonNull
        public View getContainerView() {
            return containerView;
        }
    }
}
