/*
 * Shows a fixed array of product type strings, one per row, reusing each row's TextView through a
 * holder kept in the view's tag. The array is supplied at construction and is never changed here.
 * A null array yields zero rows, and reads check the index against the array length.
 */
package com.altania.wear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvolix.xintai.R;

/**
 * Product type adapter
 */
public class ProductTypeAdapter extends BaseAdapter {
    public String[] products;

    public LayoutInflater layoutInflater;
    public Context context;

    public ProductTypeAdapter(Context context, String[] productTypes) {
        this.context = context;
        this.products = productTypes;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list, so the view shows no rows.
        return (products != null) ? products.length : 0;
    }

    @Override
    public Object getItem(int pos) {
        // Returns null instead of throwing when the array is null or pos is at or past its end.
        return (products != null && pos < products.length) ? products[pos] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.td_listitem_product, null);
            viewHolder.productType = (TextView) view.findViewById(R.id.product_type_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // If the guard fails, the row is returned without setting text, so a recycled row keeps
        // its old label.
        if (products != null && position < products.length) {
            viewHolder.productType.setText(products[position]);
        }
        return view;
    }

    public class ViewHolder {
        public TextView productType;
    }
}
