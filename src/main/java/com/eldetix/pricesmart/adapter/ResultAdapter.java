/*
 * Turns the Store results that PriceSmartFragment collects into two-line rows, with the title
 * above the price. It keeps the list it is given rather than a copy, so appending to that list and
 * calling notifyDataSetChanged, as ResultHandler does, shows the new rows.
 */
package com.eldetix.pricesmart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldetix.pricesmart.model.Store;

import java.util.ArrayList;

/**
 * Search results: a row shows a result's title above its price.
 */
public class ResultAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Store> stores;

    public ResultAdapter(Context context, ArrayList<Store> stores) {
        this.context = context;
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one; both texts are set on every call, so a
        // recycled row never shows old values.
        View row = convertView != null ? convertView : View.inflate(context, android.R.layout.simple_list_item_2, null);
        ((TextView) row.findViewById(android.R.id.text1)).setText(stores.get(position).getTitle());
        ((TextView) row.findViewById(android.R.id.text2)).setText(stores.get(position).getPrice());
        return row;
    }
}
