/*
 * Takes the Store at the tapped position and starts WebSmartActivity with its URL as the url
 * extra. The start goes through the fragment's stored context, and FLAG_ACTIVITY_NEW_TASK lets it
 * succeed even when that context is not an Activity.
 */
package com.eldetix.pricesmart.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldetix.pricesmart.WebSmartActivity;
import com.eldetix.pricesmart.model.Store;

/**
 * Opens a tapped result's page in WebSmartActivity.
 */
class ResultList0ItemClickListener implements AdapterView.OnItemClickListener {
    final PriceSmartFragment outer;

    ResultList0ItemClickListener(PriceSmartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter behind the tapped list, so the subclasses for the other
        // slots work unchanged.
        Store store = (Store) parent.getItemAtPosition(position);
        Intent intent = new Intent(this.outer.context, WebSmartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", store.getUrl());
        this.outer.context.startActivity(intent);
    }
}
