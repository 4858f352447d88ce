/*
 * Shows the saved favourites in a SwipeListView, where each row can be opened or deleted. onCreate
 * loads the list from DAO once into favourites, and the inline adapter reads that list for every
 * row. The delete button removes the entry from the database and from the same list, then
 * refreshes the adapter, so the screen and the list stay in step. A row tap opens WebSmartActivity
 * with the favourite's URL as the url extra.
 */
package com.eldetix.pricesmart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.db.DAO;
import com.eldetix.pricesmart.model.Price;
import com.eldetix.pricesmart.widget.SwipeListView;

import java.util.ArrayList;

/**
 * The favourites: a tap opens the page, a row swiped open shows its delete button.
 */
public class SaveActivity extends Activity implements AdapterView.OnItemClickListener {
    // DAO.loadFavourites carries the rowid in salePrice, title in marketPrice, url in currency and time in unit.
    ArrayList<Price> favourites;
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save);
        favourites = new DAO(this).loadFavourites();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return favourites.size();
            }

            @Override
            public Object getItem(int position) {
                return favourites.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are plain positions, so they shift when a row above is deleted.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final Price favourite = favourites.get(position);
                // A new row is inflated on every call and convertView is never reused, so each
                // delete listener belongs to the favourite at its own position.
                View row = View.inflate(SaveActivity.this, R.layout.save_item, null);
                // The text part takes the full screen width, so at rest it fills the row the list
                // shows.
                row.findViewById(R.id.save_item_text).getLayoutParams().width = AppConstants.screenWidth;
                ((TextView) row.findViewById(android.R.id.text1)).setText(favourite.getMarketPrice());
                ((TextView) row.findViewById(android.R.id.text2)).setText(favourite.getUnit());
                row.findViewById(R.id.save_item_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The database row is removed first, then the same object is removed from
                        // the in-memory list, and the redraw uses the shortened list.
                        new DAO(SaveActivity.this).deleteFavourite(favourite.getSalePrice());
                        favourites.remove(favourite);
                        // This resolves to the enclosing adapter's method, because the click
                        // listener has no method of that name.
                        notifyDataSetChanged();
                    }
                });
                return row;
            }
        };
        SwipeListView list = (SwipeListView) findViewById(R.id.save_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WebSmartActivity.class);
        intent.putExtra("url", favourites.get(position).getCurrency());
        startActivity(intent);
    }
}
